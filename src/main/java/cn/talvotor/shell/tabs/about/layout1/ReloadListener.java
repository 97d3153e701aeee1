/*
 * On each pull-to-refresh, repeats the About request by calling the fragment's loadAbout; the
 * response handler then ends the refresh.
 */
package cn.talvotor.shell.tabs.about.layout1;

import cn.talvotor.base.views.PullRefreshCallback;

class ReloadListener implements PullRefreshCallback{
    final AboutLayout1Fragment fragment;

    ReloadListener(AboutLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAbout();
    }
}
