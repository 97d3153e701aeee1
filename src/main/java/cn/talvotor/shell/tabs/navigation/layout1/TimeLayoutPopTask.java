/*
 * Runnable that pops the navigation stack of the fragment reached through the given time save
 * callback.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class TimeLayoutPopTask implements Runnable {

   final TimeStrategySaveCallback callback;

   TimeLayoutPopTask(TimeStrategySaveCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.fragment.navigationFragment.pop();
   }
}
