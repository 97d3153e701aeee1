/*
 * Applies a type pick on the create screen. It unchecks every type option, checks the one at
 * itemIndex, copies its id to serviceType and shows its name in serviceTypeView. itemIndex must
 * lie within serviceTypeOptions, or get throws.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import cn.talvotor.base.views.SeatSelectListener;

/**
 * 售后创建时的售后类型监听器
 */
 class ServiceTypeSelectListener implements SeatSelectListener {
    final AfterServiceLayout1CreateFragment fragment;

    ServiceTypeSelectListener(AfterServiceLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int itemIndex) {
        for (int j = 0; j < fragment.serviceTypeOptions.size(); j++) {
            fragment.serviceTypeOptions.get(j).setCheck(false);
        }
        fragment.serviceTypeOptions.get(itemIndex).setCheck(true);
        fragment.serviceType = fragment.serviceTypeOptions.get(itemIndex).getId();
        // Names longer than six characters show their first six followed by "...". A name of
        // exactly six shows in full.
        if (fragment.serviceTypeOptions.get(itemIndex).getName().length() > 6) {
            fragment.serviceTypeView.setText(fragment.serviceTypeOptions.get(itemIndex).getName().substring(0, 6) + "...");
        } else {
            fragment.serviceTypeView.setText(fragment.serviceTypeOptions.get(itemIndex).getName());
        }
    }
}
