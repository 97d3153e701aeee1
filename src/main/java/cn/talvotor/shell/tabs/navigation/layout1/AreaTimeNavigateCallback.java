/*
 * Handles the reply to saving the navigation area strategy. After the loading dialog closes,
 * status 1 shows a success toast, broadcasts navigation_time with the area type and the fragment's
 * areaCode, and pops the screen 100 ms later. Other statuses and unparsable replies show a failure
 * toast. An expired session repeats the save through saveNavigationStrategy.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class AreaTimeNavigateCallback implements AppsHttpDelegate {

   final NavigationAreaSelectFragment fragment;


   AreaTimeNavigateCallback(NavigationAreaSelectFragment fragment) {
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
            Intent intent = new Intent("navigation_time");
            Bundle bundle = new Bundle();
            String areaType;
            // area_type is "1" when useDefaultArea is set and "0" otherwise.
            // AreaSelectLoadCallback clears useDefaultArea for area code "1", so the all-area
            // choice is sent as "0".
            if(this.fragment.useDefaultArea) {
               areaType = "1";
            } else {
               areaType = "0";
            }

            bundle.putString("area_type", areaType);
            bundle.putString("navigationAreaCode", this.fragment.areaCode);
            intent.putExtras(bundle);
            // The broadcast goes out before the pop is scheduled, while this screen is still on
            // the stack.
            this.fragment.getActivity().sendBroadcast(intent);
            (new Handler()).postDelayed(new AreaTimeNavigatePopTask(this), 100L);
         } else {
            Toast.makeText(this.fragment.getActivity(), "设置地区策略失败", Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         Toast.makeText(this.fragment.getActivity(), "设置地区策略失败", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onSessionExpired(AppsHttpRequest request, String tag) {
      this.fragment.saveNavigationStrategy();
   }
}
