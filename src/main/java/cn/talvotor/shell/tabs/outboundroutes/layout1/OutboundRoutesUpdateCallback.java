/*
 * Handles the response to updateRouteType for the route type it was created with. On status 1 it
 * draws that type with the _non_click image pair, clears editMode and restores the uc_seat_edit
 * label. Any other status, unparsable JSON or an error only dismisses the dialog, so edit mode
 * stays on and finish can be pressed again. A session expiry sends the same type again.
 */
package cn.talvotor.shell.tabs.outboundroutes.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class OutboundRoutesUpdateCallback implements AppsHttpDelegate {
   final OutboundRoutesLayout1Fragment fragment;
   /**
    * The value that was sent is kept here, so the result and the retry do not depend on later
    * changes to the fragment's routeType.
    */
   private final String routeType;

   OutboundRoutesUpdateCallback(OutboundRoutesLayout1Fragment fragment, String sType) {
      this.fragment = fragment;
      this.routeType = sType;
   }

   public void onError(AppsHttpRequest request, String errorMsg) {
      this.fragment.onCancelLoadingDialog();
   }

   public void onSuccess(AppsHttpRequest request, String action, String response) {
      this.fragment.onCancelLoadingDialog();

      try {
         JSONObject jsonObject = new JSONObject(response);
         if(jsonObject.getInt("status") != 1) {
            return;
         }

         // Any value other than "phone" is drawn as the single-line choice.
         if(this.routeType.equals("phone")) {
            this.fragment.doubleLineImage.setImageResource(R.drawable.rmb_pwd_non_click);
            this.fragment.singleLineImage.setImageResource(R.drawable.unrmb_pwd_non_click);
         } else {
            this.fragment.singleLineImage.setImageResource(R.drawable.rmb_pwd_non_click);
            this.fragment.doubleLineImage.setImageResource(R.drawable.unrmb_pwd_non_click);
         }

         // Leaving edit mode here means later option taps are ignored until the create button is
         // pressed again.
         this.fragment.editMode = false;
         this.fragment.createContentText.setText(this.fragment.getString(R.string.uc_seat_edit));
      } catch (JSONException e) {
      }
   }

   public void onSessionExpired(AppsHttpRequest request, String action) {
       this.fragment.updateRouteType(this.routeType);
   }
}
