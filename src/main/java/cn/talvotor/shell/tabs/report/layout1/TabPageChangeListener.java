package cn.talvotor.shell.tabs.report.layout1;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final ReportLayout1Fragment fragment;

    TabPageChangeListener(ReportLayout1Fragment tabsReportLayout1Fragment)
    {
        fragment = tabsReportLayout1Fragment;
    }

    /**
     * Every scroll event forces the indicator and tab strip visible; 0 is View.VISIBLE.
     */
    @Override
    public void onPageScrollStateChanged(int nStateNumber) {
        fragment.indicatorView.setVisibility(0);
        fragment.tabView.setVisibility(0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        fragment.indicatorView.setVisibility(0);
        fragment.tabView.setVisibility(0);
    }

    @Override
    public void onPageSelected(int index) {
        fragment.indicatorView.setVisibility(0);
        fragment.tabView.setVisibility(0);
        // Selecting the page that is already current does nothing, so no reload happens. Otherwise
        // the page and query mode are set, paging is reset, tabs and views are refreshed, and
        // loadData runs last. Indices above 3 are ignored.
        switch (index) {
            case 0:
                if (fragment.currentPage != 0) {
                    fragment.currentPage = 0;
                    fragment.queryMode = 3;
                    fragment.resetPage();
                    fragment.refreshTabs();
                    fragment.refreshViews();
                    fragment.loadData();
                }
                break;
            case 1:
                if (fragment.currentPage != 1) {
                    fragment.currentPage = 1;
                    fragment.queryMode = 3;
                    fragment.resetPage();
                    fragment.refreshTabs();
                    fragment.refreshViews();
                    fragment.loadData();
                }
                break;
            case 2:
                if (fragment.currentPage != 2) {
                    fragment.resetPage();
                    fragment.currentPage = 2;
                    fragment.queryMode = 3;
                    fragment.refreshTabs();
                    fragment.refreshViews();
                    fragment.loadData();
                }
                break;
            case 3:
                if (fragment.currentPage != 3) {
                    fragment.resetPage();
                    fragment.currentPage = 3;
                    fragment.queryMode = 3;
                    fragment.refreshTabs();
                    fragment.refreshViews();
                    fragment.loadData();
                }
                break;
        }
    }
}
