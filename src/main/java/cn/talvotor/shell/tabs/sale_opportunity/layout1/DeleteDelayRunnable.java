/*
 * Pops the delete fragment, reached through its delete callback, once a successful delete has been
 * confirmed.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

class DeleteDelayRunnable implements Runnable {
	final DeleteCallback owner;

	DeleteDelayRunnable(DeleteCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.navigationFragment.pop();
	}
}
