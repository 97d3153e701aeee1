/*
 * Handles a pick from the title popup. It closes the popup, shows the chosen title, and switches
 * between the send-frequency and mobile-number sections. It then records the chosen id as smsType
 * and reloads the settings for that type.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.views.AppsTitlePopView;
import cn.talvotor.base.vo.nh.CenterTitleInfo;

class TitlePopItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LeakageHangSmsLayout1Fragment fragment;
    private final AppsTitlePopView popView;

    TitlePopItemClickListener(LeakageHangSmsLayout1Fragment fragment, AppsTitlePopView popView) {
        this.fragment = fragment;
        this.popView = popView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.popView.dismiss();
        this.fragment.centerText.setText(((CenterTitleInfo) this.fragment.titleList.get(position)).getTitle());
        // Id "0" shows the frequency section and hides the number section; any other id, such as
        // "1", does the reverse.
        if(((CenterTitleInfo) this.fragment.titleList.get(position)).getId().equals("0")) {
            this.fragment.sendFrequencyLayout.setVisibility(View.VISIBLE);
            this.fragment.mobileNumberLayout.setVisibility(View.GONE);
        }
        else {
            this.fragment.sendFrequencyLayout.setVisibility(View.GONE);
            this.fragment.mobileNumberLayout.setVisibility(View.VISIBLE);
        }

        // smsType must be set before loadSettings, because SettingsLoadCallback checks it to
        // decide whether to prefill the phone.
        this.fragment.smsType = ((CenterTitleInfo) this.fragment.titleList.get(position)).getId();
        this.fragment.loadSettings();
    }
}
