/*
 * Applies a type pick on the edit screen. It unchecks every type option, checks the one at
 * itemIndex, stores its id in serviceTypeId and shows its name in typeText. itemIndex must lie
 * within typeOptions, or get throws.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import cn.talvotor.base.views.SeatSelectListener;

/**
 * 编辑售后类型的选项选中监听器
 */
class EditServiceTypeSelectListener implements SeatSelectListener {
    final AfterServiceLayout1EditFragment fragment;

    EditServiceTypeSelectListener(AfterServiceLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int itemIndex) {
        for (int j = 0; j < fragment.typeOptions.size(); j++) {
            fragment.typeOptions.get(j).setCheck(false);
        }
        fragment.typeOptions.get(itemIndex).setCheck(true);
        fragment.serviceTypeId = fragment.typeOptions.get(itemIndex).getId();
        // Names over six characters are cut to six plus "...". A name of exactly six shows in
        // full.
        if (fragment.typeOptions.get(itemIndex).getName().length() > 6) {
            fragment.typeText.setText(fragment.typeOptions.get(itemIndex).getName().substring(0, 6) + "...");
        } else {
            fragment.typeText.setText(fragment.typeOptions.get(itemIndex).getName());
        }
    }
}
