/*
 * Drives paging of the after-service list. onStart resets pageIndex to 1 and loads that page.
 * onStop adds one to pageIndex and loads the next page, so the first onStop after a start loads
 * page 2.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import cn.talvotor.base.views.ListStateCallback;

/**
 * 售后列表界面的分页监听器
 */
class PagingListener implements ListStateCallback {
    final AfterServiceLayout1Fragment fragment;

    PagingListener(AfterServiceLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.pageIndex = 1;
        fragment.loadServices(fragment.pageIndex);
    }

    @Override
    public void onStop() {
        fragment.pageIndex++;
        fragment.loadServices(fragment.pageIndex);
    }
}
