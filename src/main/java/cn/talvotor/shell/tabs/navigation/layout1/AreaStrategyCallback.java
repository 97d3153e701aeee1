/*
 * Handles the reply to saving the seat area strategy. Errors and replies first close the loading
 * dialog. Status 1 shows a success toast and pops the screen 100 ms later; any other status, or a
 * reply that cannot be parsed, shows a failure toast.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class AreaStrategyCallback implements AppsHttpDelegate {

   final NavigationAreaSelectFragment fragment;


   AreaStrategyCallback(NavigationAreaSelectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(AppsHttpRequest request, String tag) {
      this.fragment.onCancelLoadingDialog();
   }

   @Override
   public void onSuccess(AppsHttpRequest request, String tag, String response) {
      this.fragment.onCancelLoadingDialog();

      try {
         if(new JSONObject(response).getInt("status") == 1) {
            Toast.makeText(this.fragment.getActivity(), "设置地区策略成功", Toast.LENGTH_SHORT).show();
            (new Handler()).postDelayed(new AreaStrategyPopTask(this), 100L);
         } else {
            Toast.makeText(this.fragment.getActivity(), "设置地区策略失败", Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         Toast.makeText(this.fragment.getActivity(), "设置地区策略失败", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onSessionExpired(AppsHttpRequest request, String tag) {
      // An expired session repeats the save through saveSeatStrategy.
      this.fragment.saveSeatStrategy();
   }
}
