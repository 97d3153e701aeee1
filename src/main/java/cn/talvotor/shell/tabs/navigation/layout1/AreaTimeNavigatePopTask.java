/*
 * Runnable that pops the navigation stack of the fragment reached through the given
 * time-navigation callback.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class AreaTimeNavigatePopTask implements Runnable {

   final AreaTimeNavigateCallback callback;


   AreaTimeNavigatePopTask(AreaTimeNavigateCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.fragment.navigationFragment.pop();
   }
}
