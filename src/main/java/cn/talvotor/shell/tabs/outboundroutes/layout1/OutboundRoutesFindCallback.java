/*
 * Handles the response of the route-type lookup that loadRouteType sends, and copies the server's
 * answer into the fragment's routeType and its two line images. A status of 1 leads to resultMap,
 * which is parsed into OutBoundInfos, and then to one of two image pairs for "phone" or "intnet".
 * Other data values, other statuses and unparsable JSON only dismiss the dialog. An error shows
 * the rmb_pwd/unrmb_pwd pair, and a session expiry sends the whole lookup again.
 */
package cn.talvotor.shell.tabs.outboundroutes.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.OutBoundInfos;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class OutboundRoutesFindCallback implements AppsHttpDelegate {
   /**
    * This is the fragment whose package-private routeType and image fields this callback writes
    * directly.
    */
   final OutboundRoutesLayout1Fragment fragment;

   OutboundRoutesFindCallback(OutboundRoutesLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The error path leaves routeType unchanged and draws the single line as rmb_pwd, which is the
    * same pair onClick draws for the default "intnet".
    */
   public void onError(AppsHttpRequest request, String errorMsg) {
      this.fragment.onCancelLoadingDialog();
      this.fragment.singleLineImage.setImageResource(R.drawable.rmb_pwd);
      this.fragment.doubleLineImage.setImageResource(R.drawable.unrmb_pwd);
   }

   public void onSuccess(AppsHttpRequest request, String action, String response) {
      this.fragment.onCancelLoadingDialog();

      try {
         JSONObject jsonObject = new JSONObject(response);
         // Any status other than 1 returns after the dialog closes, so routeType keeps its earlier
         // value, which starts as "intnet".
         if(jsonObject.getInt("status") != 1) {
            return;
         }

         jsonObject = jsonObject.getJSONObject("resultMap");
         OutBoundInfos outBoundInfos = OutBoundInfos.createOutBound(jsonObject);
         if(outBoundInfos.getData().equals("phone")) {
            this.fragment.routeType = "phone";
            this.fragment.doubleLineImage.setImageResource(R.drawable.rmb_pwd_non_click);
            this.fragment.singleLineImage.setImageResource(R.drawable.unrmb_pwd_non_click);
            return;
         }

         // A data value that is neither "phone" nor "intnet" leaves both routeType and the images
         // as they were.
         if(!outBoundInfos.getData().equals("intnet")) {
            return;
         }

         this.fragment.routeType = "intnet";
         this.fragment.singleLineImage.setImageResource(R.drawable.rmb_pwd_non_click);
         this.fragment.doubleLineImage.setImageResource(R.drawable.unrmb_pwd_non_click);
      } catch (JSONException e) {
         return;
      }

   }

   /**
    * loadRouteType builds a fresh callback and shows the loading dialog again.
    */
   public void onSessionExpired(AppsHttpRequest httpRequest, String errorMsg) {
      this.fragment.loadRouteType();
   }
}
