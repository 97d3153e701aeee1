/*
 * Drives list paging through the fragment's shared page field: onStart resets it to 1 and reloads,
 * and onStop increments it, say from 2 to 3, and loads that page.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import cn.talvotor.base.views.ListStateCallback;

final class ContractRefreshListener implements ListStateCallback {

    final ContractLayout1Fragment fragment;

    ContractRefreshListener(ContractLayout1Fragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public void onStart() {
        fragment.page = 1;
        fragment.loadPage(fragment.page);
    }

    @Override
    public void onStop() {
        fragment.page = fragment.page + 1;
        fragment.loadPage(fragment.page);
    }
}
