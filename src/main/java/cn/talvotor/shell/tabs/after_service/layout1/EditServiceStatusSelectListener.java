/*
 * Applies a status pick on the edit screen. It unchecks every status option, checks the one at
 * itemIndex, stores its id in serviceStatusId and shows its name in statusText. itemIndex must lie
 * within statusOptions, or get throws.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import cn.talvotor.base.views.SeatSelectListener;

/**
 * 编辑售后状态的选项选中监听器
 */
class EditServiceStatusSelectListener implements SeatSelectListener {
    final AfterServiceLayout1EditFragment fragment;

    EditServiceStatusSelectListener(AfterServiceLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int itemIndex) {
        for (int j = 0; j < fragment.statusOptions.size(); j++) {
            fragment.statusOptions.get(j).setCheck(false);
        }
        fragment.statusOptions.get(itemIndex).setCheck(true);
        fragment.serviceStatusId = fragment.statusOptions.get(itemIndex).getId();
        // Names longer than six characters show their first six followed by "...". For example, an
        // eight-character name shows six characters plus the ellipsis.
        if (fragment.statusOptions.get(itemIndex).getName().length() > 6) {
            fragment.statusText.setText(fragment.statusOptions.get(itemIndex).getName().substring(0, 6) + "...");
        } else {
            fragment.statusText.setText(fragment.statusOptions.get(itemIndex).getName());
        }
    }
}
