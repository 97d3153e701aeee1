/*
 * Receives the area list for the area fragment. When the status is 1, it caches the raw reply in
 * shared preferences, then has the fragment parse the list and mark the checked areas. Errors,
 * expired sessions and unparsable replies are ignored.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AreaLoadCallback implements AppsHttpDelegate {

   final NavigationAreaLayout1Fragment fragment;


   AreaLoadCallback(NavigationAreaLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(AppsHttpRequest request, String tag) {}

   @Override
   public void onSuccess(AppsHttpRequest request, String tag, String response) {
      try {
         JSONObject object = new JSONObject(response);
         if(object.getInt("status") == 1) {
            // The cache is written before parsing, so a reply that then fails to parse is still
            // stored.
            SharedPrefsUtil.putPreference(this.fragment.getActivity(), "cache.data", "area", response, 5, true);
            this.fragment.parseAreaList(object);
            this.fragment.markCheckedAreas();
         }
      } catch (JSONException e) {
         ;
      }

   }

   @Override
   public void onSessionExpired(AppsHttpRequest request, String tag) {}
}
