/*
 * Pops the create screen reached through the submit callback's fragment, once the customer has
 * been created.
 */
package cn.talvotor.shell.account.layout15;

class CreateSubmitPopRunnable implements Runnable {
	final CreateSubmitCallback fragment;

	CreateSubmitPopRunnable(CreateSubmitCallback callback) {
		fragment = callback;
	}

	@Override
	public void run() {
		fragment.fragment.navigationFragment.pop();
	}
}
