/*
 * Listens to the dialog that asks for a name for the selected areas. Back and cancel only dismiss
 * the dialog. Confirm with a non-empty name dismisses it, broadcasts navigation_area with the
 * fragment's selected codes and the name, and then pops the screen.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.talvotor.base.views.InputDialog;
import cn.talvotor.base.views.InputDialogListener;

class AreaNameDialogCallback implements InputDialogListener {

   final NavigationAreaLayout1Fragment fragment;
   private final InputDialog dialog;


   AreaNameDialogCallback(NavigationAreaLayout1Fragment fragment, InputDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public void onBack() {
      this.dialog.dismissDialog();
   }

   @Override
   public void onCancel() {
      this.dialog.dismissDialog();
   }

   @Override
   public void onConfirm(String name) {
      // An empty or null name leaves the dialog open and shows a toast asking for the area name.
      if(!TextUtils.isEmpty(name)) {
         this.dialog.dismissDialog();
         Intent intent = new Intent("navigation_area");
         // selectedCodes must be non-empty here: the substring below drops its last character, and
         // on an empty string it throws StringIndexOutOfBoundsException.
         Bundle bundle = new Bundle();
         // Drops the trailing separator from the collected area codes
         bundle.putString("area_code", this.fragment.selectedCodes.substring(0, this.fragment.selectedCodes.length() - 1).trim());
         bundle.putString("area_title", name);
         intent.putExtras(bundle);
         // After the broadcast, the pop is posted 100 ms later on a new Handler bound to the
         // calling thread's looper.
         this.fragment.getActivity().sendBroadcast(intent);
         (new Handler()).postDelayed(new AreaNameDialogPopTask(this), 100L);
      } else {
         Toast.makeText(this.fragment.getActivity(), "请填写地区名称", Toast.LENGTH_SHORT).show();
      }
   }
}
