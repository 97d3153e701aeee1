/*
 * Toggles send days in the week grid while the fragment is in edit mode. Index 0 ("all") checks or
 * unchecks every entry at once. Tapping a single day flips it and then sets "all" to match whether
 * Monday to Sunday are all checked.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.vo.nh.SmsContentInfo;

class WeekItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LeakageHangSmsLayout1Fragment fragment;

    WeekItemClickListener(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (fragment.editing) {
            // Tapping a checked "all" clears all eight entries. Tapping an unchecked "all" checks
            // all eight.
            if (i == 0) {
                if (((SmsContentInfo) fragment.weekList.get(i)).getCheck()) {
                    int j = 0;
                    while (j < fragment.weekList.size()) {
                        ((SmsContentInfo) fragment.weekList.get(j)).setCheck(false);
                        j++;
                    }
                } else {
                    for (int j = 0; j < fragment.weekList.size(); j++) {
                        ((SmsContentInfo) fragment.weekList.get(j)).setCheck(true);
                    }

                }
            } else {
                ((SmsContentInfo) fragment.weekList.get(i)).setCheck(!((SmsContentInfo) fragment.weekList.get(i)).getCheck());
                // “所有”仅在周一到周日全部选中时选中
                boolean allDaysChecked = true;
                // Starts at 1 to skip the "all" entry. For example, with Monday to Saturday
                // checked, tapping Sunday makes all seven true, so "all" becomes checked.
                // Unchecking any day then unchecks it again.
                for (int j = 1; j < fragment.weekList.size(); j++) {
                    if (!((SmsContentInfo) fragment.weekList.get(j)).getCheck()) {
                        allDaysChecked = false;
                        break;
                    }
                }
                if (allDaysChecked) {
                    ((SmsContentInfo) fragment.weekList.get(0)).setCheck(true);
                } else {
                    ((SmsContentInfo) fragment.weekList.get(0)).setCheck(false);
                }
            }
            // Redraws the grid from the same list once, after all flags are updated.
            fragment.weekAdapter.setData(fragment.weekList);
        }
    }
}
