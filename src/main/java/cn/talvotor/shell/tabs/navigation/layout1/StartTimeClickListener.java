/*
 * Forwards a tap on a week row's start-time cell to the adapter's action listener, with the row's
 * position and the startTime action.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener {

   final WeekDetailAdapter adapter;
   private final int position;


   StartTimeClickListener(WeekDetailAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      this.adapter.actionListener.onAction(this.position, "startTime");
   }
}
