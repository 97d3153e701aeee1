/*
 * Keeps the report fragment's tab state in step with the ViewPager. Each scroll, state change and
 * page selection forces the top navigation and bottom content visible. Selecting one of pages 0 to
 * 3 when it differs from tabType records the new tab and resets periodType to 3. It then clears
 * the data, restyles the tab and period controls and starts loading for that tab.
 */
package cn.talvotor.shell.tabs.report.layout1;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面切换监听
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final ReportLayout1Fragment fragment;

    TabPageChangeListener(ReportLayout1Fragment tabsReportLayout1Fragment)
    {
        fragment = tabsReportLayout1Fragment;
    }

    @Override
    public void onPageScrollStateChanged(int nStateNumber) {
        // Visibility is reset on every pager event so both bars reappear during any swipe.
        fragment.topNavLayout.setVisibility(View.VISIBLE);
        fragment.bottomContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        fragment.topNavLayout.setVisibility(View.VISIBLE);
        fragment.bottomContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageSelected(int index) {
        fragment.topNavLayout.setVisibility(View.VISIBLE);
        fragment.bottomContent.setVisibility(View.VISIBLE);
        // Pages beyond index 3 change no state.
        switch (index) {
            case 0:
                // Re-selecting the page already held in tabType does nothing, so the same data is
                // not cleared and loaded twice.
                if (fragment.tabType != 0) {
                    fragment.tabType = 0;
                    // Every tab switch starts from period type 3.
                    fragment.periodType = 3;
                    fragment.clearDataList();
                    fragment.updateTabStyles();
                    fragment.updatePeriodStyles();
                    // Called last, after tabType and periodType hold the new values and the styles
                    // are updated.
                    fragment.loadCurrentTab();
                }
                break;
            case 1:
                if (fragment.tabType != 1) {
                    fragment.tabType = 1;
                    fragment.periodType = 3;
                    fragment.clearDataList();
                    fragment.updateTabStyles();
                    fragment.updatePeriodStyles();
                    fragment.loadCurrentTab();
                }
                break;
            case 2:
                // Here the data is cleared before tabType is changed; the other steps match pages
                // 0 and 1.
                if (fragment.tabType != 2) {
                    fragment.clearDataList();
                    fragment.tabType = 2;
                    fragment.periodType = 3;
                    fragment.updateTabStyles();
                    fragment.updatePeriodStyles();
                    fragment.loadCurrentTab();
                }
                break;
            case 3:
                if (fragment.tabType != 3) {
                    fragment.clearDataList();
                    fragment.tabType = 3;
                    fragment.periodType = 3;
                    fragment.updateTabStyles();
                    fragment.updatePeriodStyles();
                    fragment.loadCurrentTab();
                }
                break;
        }
    }
}
