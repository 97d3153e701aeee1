/*
 * Runnable that, when run, pops the time fragment's navigation stack through the given time
 * strategy callback.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class TimeStrategyPopTask implements Runnable {

   final TimeStrategyCallback callback;

   TimeStrategyPopTask(TimeStrategyCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.fragment.navigationFragment.pop();
   }
}
