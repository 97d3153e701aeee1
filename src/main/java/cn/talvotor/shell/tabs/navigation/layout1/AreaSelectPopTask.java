/*
 * Runnable that, when run, pops the top screen from the area selection fragment's navigation
 * container.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class AreaSelectPopTask implements Runnable {

   final NavigationAreaSelectFragment fragment;


   AreaSelectPopTask(NavigationAreaSelectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.navigationFragment.pop();
   }
}
