/*
 * Opens the detail screen for a picked after-service id. It builds an
 * AfterServiceLayout1DetailFragment whose arguments carry that id and the list fragment's
 * customerId, then pushes it onto the list fragment's navigation stack.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.os.Bundle;

/**
 * 售后被点击时打开详情的列表项监听器
 */
class OpenServiceDetailListener implements OnServiceIdSelectedListener {
    final AfterServiceLayout1Fragment fragment;

    OpenServiceDetailListener(AfterServiceLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceIdSelected(String serviceId) {
        AfterServiceLayout1DetailFragment detailFragment = new AfterServiceLayout1DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("after_service_id", serviceId);
        bundle.putString("customer_id", fragment.customerId);
        detailFragment.setArguments(bundle);
        fragment.navigationFragment.pushNext(detailFragment, true);
    }
}
