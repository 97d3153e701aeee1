/*
 * Posted by the save callback after a successful create; it pops the create fragment it reaches
 * through that callback.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

class CreateSaveDelayRunnable implements Runnable {
	final CreateSaveCallback owner;

	CreateSaveDelayRunnable(CreateSaveCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.navigationFragment.pop();
	}
}
