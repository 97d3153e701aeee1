/*
 * Runnable that pops the navigation stack of the fragment reached through the given name-dialog
 * callback.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class AreaNameDialogPopTask implements Runnable {

   final AreaNameDialogCallback callback;


   AreaNameDialogPopTask(AreaNameDialogCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.fragment.navigationFragment.pop();
   }
}
