/*
 * When run, pops the navigation stack of the fragment held by the delete callback it was built
 * with.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class DeleteNavigationPopRunnable implements Runnable {

    final DeleteNavigationCallback owner;
    
    DeleteNavigationPopRunnable(DeleteNavigationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.navigationFragment.pop();
    }

}
