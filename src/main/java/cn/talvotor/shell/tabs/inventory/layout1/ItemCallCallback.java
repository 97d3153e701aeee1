/*
 * Dials the row's CALLER_NO right after the call dialog is confirmed, starting the call from the
 * listener's host context.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.content.Intent;
import android.net.Uri;

import cn.talvotor.base.utilities.OnConfirmListener;
import cn.talvotor.base.vo.nh.CallInfor;

/**
 * The call dialog's "call" button for a voicemail row: dials CALLER_NO.
 */
class ItemCallCallback implements OnConfirmListener {

	final ItemCallListener listener;

	private final CallInfor infor;

	ItemCallCallback(ItemCallListener listener, CallInfor infor) {
		this.listener = listener;
		this.infor = infor;
	}

	@Override
	public void onConfirm() {
		// With ACTION_CALL the number is called at once rather than shown in the dialer; the
		// new-task flag is needed when that context is not an activity.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + infor.getCALLER_NO()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		listener.host.context.startActivity(intent);
	}
}
