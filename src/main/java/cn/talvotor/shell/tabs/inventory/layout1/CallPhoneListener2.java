package cn.talvotor.shell.tabs.inventory.layout1;

import android.view.View;

import cn.talvotor.base.utilities.DialogHelper;
import cn.talvotor.base.vo.nh.CallInfor;

/**
 * Offers a call to CUSTOMER_PHONE of the record bound when this listener was created.
 */
class CallPhoneListener2 implements View.OnClickListener {

	final ReceiveAdapter host;

	private final CallInfor infor;

	CallPhoneListener2(ReceiveAdapter receiveAdapter, CallInfor infor) {
		host = receiveAdapter;
		this.infor = infor;
	}

	@Override
	public void onClick(View v) {
		// 这里是点击打电话的逻辑
		DialogHelper.showCallDialog(host.context, infor.getCUSTOMER_PHONE(), new CallPhoneCallback(this,infor));
	}

}
