/*
 * Drives list paging from the pull-to-refresh list. A refresh reloads page 1 with load-more and
 * pull-refresh turned back on. A load-more asks for the next page unless the loading flag is set.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.views.ListStateCallback;

class ListRefreshListener implements ListStateCallback {
    final AccountLayout15Fragment fragment;

    ListRefreshListener(AccountLayout15Fragment accountLayout15Fragment){

        this.fragment = accountLayout15Fragment;
    }

    @Override
    public void onStart() {
        fragment.loading = false;
        fragment.pageIndex = 1;
        fragment.listView.setNoMoreData(false);
        fragment.listView.setLoadMoreEnabled(true);
        fragment.listView.setPullRefreshEnable(true);
        fragment.loadList(fragment.pageIndex);
    }

    @Override
    public void onStop() {
        if (!fragment.loading) {
            fragment.pageIndex++;
            fragment.loadList(fragment.pageIndex);
        }
    }
}
