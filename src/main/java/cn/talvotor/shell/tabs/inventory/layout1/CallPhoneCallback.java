/*
 * Dials the row's CUSTOMER_PHONE straight away once the call dialog is confirmed, starting the
 * call through the context of the listener's host.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.content.Intent;
import android.net.Uri;

import cn.talvotor.base.utilities.OnConfirmListener;
import cn.talvotor.base.vo.nh.CallInfor;

/**
 * The call dialog's "call" button for a received row: dials CUSTOMER_PHONE.
 */
class CallPhoneCallback implements OnConfirmListener {

	final CallPhoneListener2 listener;

	private final CallInfor infor;

	CallPhoneCallback(CallPhoneListener2 listener, CallInfor infor) {
		this.listener = listener;
		this.infor = infor;
	}

	@Override
	public void onConfirm() {
		// ACTION_CALL places the call at once instead of showing the number in the dialer;
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + infor.getCUSTOMER_PHONE()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		listener.host.context.startActivity(intent);
	}
}
