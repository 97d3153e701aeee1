package cn.talvotor.shell.tabs.inventory.layout1;

import android.view.View;

import cn.talvotor.base.utilities.DialogHelper;
import cn.talvotor.base.vo.nh.CallInfor;

/**
 * Offers a call to CALLER_NO, where CallPhoneListener2 uses CUSTOMER_PHONE.
 */
class ItemCallListener implements View.OnClickListener {

    final VoiceAdapter host;

    private final CallInfor infor;

    ItemCallListener(VoiceAdapter voiceAdapter, CallInfor infor) {
        host = voiceAdapter;
        this.infor = infor;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showCallDialog(host.context, infor.getCALLER_NO(), new ItemCallCallback(this,infor));
    }

}
