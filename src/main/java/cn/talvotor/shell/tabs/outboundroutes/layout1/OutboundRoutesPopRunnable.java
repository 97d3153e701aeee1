/*
 * A Runnable that the route fragment's filter button posts; when run, it pops that fragment's
 * navigationFragment.
 */
package cn.talvotor.shell.tabs.outboundroutes.layout1;

class OutboundRoutesPopRunnable implements Runnable {
   final OutboundRoutesLayout1Fragment fragment;

   OutboundRoutesPopRunnable(OutboundRoutesLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
     this.fragment.navigationFragment.pop();
   }
}
