/*
 * Pops the create-customer screen off its navigation stack when run.
 */
package cn.talvotor.shell.account.layout15;

class CreatePopRunnable implements Runnable {
	final AccountLayout15CreateFragment fragment;

	CreatePopRunnable(AccountLayout15CreateFragment createFragment) {
		fragment = createFragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
