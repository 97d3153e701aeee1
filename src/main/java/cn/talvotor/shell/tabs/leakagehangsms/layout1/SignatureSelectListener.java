/*
 * Handles a choice from the signature popup by showing the chosen entry's name in smsSignView.
 * Only the label changes; no id is stored in the fragment.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.account.layout15.SelectListener;

class SignatureSelectListener implements SelectListener {
    final LeakageHangSmsLayout1Fragment fragment;

    SignatureSelectListener(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position) {
        this.fragment.smsSignView.setText(((AppsPopupBean) this.fragment.signList.get(position)).getName());
    }
}
