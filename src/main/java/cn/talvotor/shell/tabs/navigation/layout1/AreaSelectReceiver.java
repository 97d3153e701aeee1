/*
 * Updates the area selection fragment from broadcasts. seat_area sets areaCode; navigation_area
 * sets areaCode and areaName. Every received intent, matched or not, clears needsLoad.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class AreaSelectReceiver extends BroadcastReceiver {

   final NavigationAreaSelectFragment fragment;


   AreaSelectReceiver(NavigationAreaSelectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // equals is called on getAction(), so an intent with no action throws NullPointerException.
      if(intent.getAction().equals("seat_area")) {
         Bundle extras = intent.getExtras();
         this.fragment.areaCode = extras.getString("area_code");
      } else if(intent.getAction().equals("navigation_area")) {
         Bundle extras = intent.getExtras();
         this.fragment.areaCode = extras.getString("area_code");
         this.fragment.areaName = extras.getString("area_title");
      }

      this.fragment.needsLoad = false;
   }
}
