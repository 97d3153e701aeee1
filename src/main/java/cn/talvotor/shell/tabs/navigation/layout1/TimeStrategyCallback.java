/*
 * Handles the reply to saving the seat time. Each reply or error first closes the loading dialog.
 * Success shows a toast and pops the screen 100 ms later; any other outcome shows a failure toast.
 * seatTime is kept so that an expired session can send the same save again through saveSeatTime.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class TimeStrategyCallback implements AppsHttpDelegate {

   final NavigationTimeLayout1Fragment fragment;
   private final String seatTime;


   TimeStrategyCallback(NavigationTimeLayout1Fragment fragment, String seatTime) {
      this.fragment = fragment;
      this.seatTime = seatTime;
   }

   @Override
   public void onError(AppsHttpRequest request, String tag) {
      this.fragment.onCancelLoadingDialog();
   }

   @Override
   public void onSuccess(AppsHttpRequest request, String tag, String response) {
      this.fragment.onCancelLoadingDialog();

      try {
         // Only status 1 counts as success. Any other reply shows the failure toast.
         if(new JSONObject(response).getInt("status") == 1) {
            Toast.makeText(this.fragment.getActivity(), "设置时间策略成功", Toast.LENGTH_SHORT).show();
            (new Handler()).postDelayed(new TimeStrategyPopTask(this), 100L);
         } else {
            Toast.makeText(this.fragment.getActivity(), "设置时间策略失败", Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         // A reply that is not JSON, or that lacks status, gets the same failure toast as a status
         // other than 1.
         Toast.makeText(this.fragment.getActivity(), "设置时间策略失败", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onSessionExpired(AppsHttpRequest request, String tag) {
      this.fragment.saveSeatTime(this.seatTime);
   }
}
