/*
 * Runnable posted by EditResultListener after a successful save; it pops the fragment's navigation
 * stack to go back one page.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

class PopBackTask implements Runnable {
	final EditResultListener editResultListener;
	PopBackTask(EditResultListener listener){

		this.editResultListener = listener;
	}

	@Override
	public void run() {
		this.editResultListener.fragment.navigationFragment.pop();
	}
}
