/*
 * Runnable that, when run, pops the top screen from the week detail fragment's navigation
 * container.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class WeekDetailBackTask implements Runnable {

   final NavigationWeekDetailLayout1Fragment fragment;


   WeekDetailBackTask(NavigationWeekDetailLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.navigationFragment.pop();
   }
}
