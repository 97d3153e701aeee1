/*
 * Click listener for one outgoing-call row: it keeps that row's record and passes its called
 * number to the adapter's callback.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.view.View;

import cn.talvotor.base.vo.nh.CallInfor;

class OutCallPhoneListener implements View.OnClickListener {

	final OutCallAdapter adapter;
	
	private final CallInfor infor;
	OutCallPhoneListener(OutCallAdapter adapter,CallInfor infor)
	{
		this.adapter=adapter;
		this.infor=infor;
	}
	@Override
	public void onClick(View v) {
		adapter.callback.dial(infor.getCALLED());
	}

}
