/*
 * Turns a dial request for a phone number into a confirmation dialog. The outbound call is
 * reported only after the user presses OK, which is handled by OutcallConfirmDialogCallback.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.unicomcenter.R;

class OutcallConfirmListener implements MissedCallDialListener {

	final InventoryLayout1Fragment fragment;

	OutcallConfirmListener(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}

	@Override
	public void dial(String phone) {
		ButtonDialog dialog = new ButtonDialog(fragment.context, 2);
		dialog.show();
		dialog.setMessage("确定外呼？");
		dialog.setOkText(R.string.sure);
		dialog.setCancelText(R.string.quit);
		// The callback is given the same dialog so that each of its buttons can dismiss it.
		dialog.setListener(new OutcallConfirmDialogCallback(this, dialog,
				phone));
	}
}
