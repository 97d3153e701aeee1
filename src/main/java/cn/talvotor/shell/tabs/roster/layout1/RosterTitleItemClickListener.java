/*
 * Applies a choice from the header drop-down. It closes the popup, shows the chosen title,
 * replaces currentTitle, and reloads the list for that type.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.views.AppsTitlePopView;
import cn.talvotor.base.vo.nh.CenterTitleInfo;

class RosterTitleItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final RosterLayout1Fragment fragment;
    private final AppsTitlePopView popView;

    RosterTitleItemClickListener(RosterLayout1Fragment f, AppsTitlePopView view) {
        fragment = f;
        popView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        popView.dismiss();
        fragment.centerText.setText(((CenterTitleInfo) fragment.titleList.get(i)).getTitle());
        // Any id other than "1" is treated as the white list and gets id "2".
        if (((CenterTitleInfo) fragment.titleList.get(i)).getId().equals("1")) {
            fragment.currentTitle = new CenterTitleInfo();
            fragment.currentTitle.setId("1");
            fragment.currentTitle.setTitle("黑名单");
        } else {
            fragment.currentTitle = new CenterTitleInfo();
            fragment.currentTitle.setId("2");
            fragment.currentTitle.setTitle("白名单");
        }
        // fetchList reads the new currentTitle, so it must run after the replacement above.
        fragment.fetchList();
    }
}
