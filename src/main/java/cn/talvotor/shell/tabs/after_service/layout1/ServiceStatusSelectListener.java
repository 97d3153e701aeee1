/*
 * Applies a status pick on the create screen. It unchecks every status option, checks the one at
 * itemIndex, copies its id to serviceStatus and shows its name in serviceStatusView. itemIndex
 * must lie within serviceStatusOptions, or get throws.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import cn.talvotor.base.views.SeatSelectListener;

/**
 * 售后创建时的售后状态监听器
 */
 class ServiceStatusSelectListener implements SeatSelectListener {
    final AfterServiceLayout1CreateFragment fragment;

    ServiceStatusSelectListener(AfterServiceLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int itemIndex) {
        for (int j = 0; j < fragment.serviceStatusOptions.size(); j++) {
            fragment.serviceStatusOptions.get(j).setCheck(false);
        }
        fragment.serviceStatusOptions.get(itemIndex).setCheck(true);
        fragment.serviceStatus = fragment.serviceStatusOptions.get(itemIndex).getId();
        // Names longer than six characters show their first six followed by "...". A name of
        // exactly six shows in full.
        if (fragment.serviceStatusOptions.get(itemIndex).getName().length() > 6) {
            fragment.serviceStatusView.setText(fragment.serviceStatusOptions.get(itemIndex).getName().substring(0, 6) + "...");
        } else {
            fragment.serviceStatusView.setText(fragment.serviceStatusOptions.get(itemIndex).getName());
        }

    }
}
