/*
 * Pops the contact screen off its navigation stack when run after a contact is created.
 */
package cn.talvotor.shell.account.layout15;

class ContactPopRunnable implements Runnable {
	final ContactCreateCallback fragment;

	ContactPopRunnable(ContactCreateCallback callback) {
		fragment = callback;
	}

	@Override
	public void run() {
		fragment.fragment.navigationFragment.pop();
	}

}
