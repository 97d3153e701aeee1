/*
 * Pull-to-refresh listener for PageLayout1Fragment. Each pull calls queryAccountInfo, whose
 * callback ends the refresh animation when the response arrives.
 */
package cn.talvotor.shell.tabs.page.layout1;

import cn.talvotor.base.views.PullRefreshCallback;

class PageLayout1RefreshListener implements PullRefreshCallback {
   final PageLayout1Fragment fragment;

   PageLayout1RefreshListener(PageLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   public void onRefresh() {
      this.fragment.queryAccountInfo();
   }
}
