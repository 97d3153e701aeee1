/*
 * Loads the saved area for the area selection fragment. Each reply or error first closes the
 * loading dialog. When the status is 1, it builds the area from resultMap, copies its code into
 * the fragment and selects either the all-area or the default-area image. An expired session sends
 * the request again through requestStrategy.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.NavigationAreaInfos;

import org.json.JSONException;
import org.json.JSONObject;

class AreaSelectLoadCallback implements AppsHttpDelegate {

   final NavigationAreaSelectFragment fragment;


   AreaSelectLoadCallback(NavigationAreaSelectFragment fragment) {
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
         JSONObject object = new JSONObject(response);
         if(object.getInt("status") == 1) {
            JSONObject resultMap = object.getJSONObject("resultMap");
            this.fragment.selectedArea = NavigationAreaInfos.createFromJson(resultMap);
            this.fragment.areaCode = this.fragment.selectedArea.getAreaCode();
            // Code "1" selects the all-area image and sets useDefaultArea to false. Any other code
            // selects the default-area image and sets it to true.
            if(this.fragment.selectedArea.getAreaCode().equals("1")) {
               this.fragment.useDefaultArea = false;
               this.fragment.selectArea(this.fragment.allAreaImage);
            } else {
               this.fragment.useDefaultArea = true;
               this.fragment.selectArea(this.fragment.defaultAreaImage);
            }
         }
      } catch (JSONException e) {
         // A reply that is not JSON or lacks status or resultMap leaves the fragment's area fields
         // unchanged; the dialog is already closed.
         ;
      }

   }

   @Override
   public void onSessionExpired(AppsHttpRequest request, String tag) {
      this.fragment.requestStrategy();
   }
}
