/*
 * Ties list state callbacks to page loading. onStart resets the owner's pageIndex to 1 and reloads
 * the first page, while onStop loads whichever page pageIndex currently points to.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.views.ListStateCallback;

class PageRefreshListener implements ListStateCallback {
    final Ringback_ToneLayout1Fragment owner;

    PageRefreshListener(Ringback_ToneLayout1Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onStart() {
        owner.pageIndex = 1;
        owner.loadRingList(owner.pageIndex);
    }

    @Override
    public void onStop() {
        owner.loadRingList(owner.pageIndex);
    }
}
