/*
 * When run, pops the current screen from the area fragment's navigation container, returning to
 * the previous screen.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class AreaFragmentPopTask implements Runnable {

   final NavigationAreaLayout1Fragment fragment;


   AreaFragmentPopTask(NavigationAreaLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.navigationFragment.pop();
   }
}
