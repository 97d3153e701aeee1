/*
 * Handles a choice from the repeat-frequency popup by copying the chosen entry into the fragment's
 * state and its label.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.account.layout15.SelectListener;

class RepeatDaySelectListener implements SelectListener {
    final LeakageHangSmsLayout1Fragment fragment;

    RepeatDaySelectListener(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position) {
        // The id is stored in notRepeatDay, and the name is shown in frequencyView; position
        // indexes frequencyList directly.
        this.fragment.notRepeatDay = ((AppsPopupBean) this.fragment.frequencyList.get(position)).getId();
        this.fragment.frequencyView.setText(((AppsPopupBean) this.fragment.frequencyList.get(position)).getName());
    }
}
