/*
 * Handles the HTTP reply for the fragment's date report and feeds it into dateReportView. The
 * error and success paths first close the loading dialog. Then they clear the fragment's shared
 * dataList and refill it from resultMap only when status is "1" and rows are present. The list
 * goes to updateList with a flag: true after a proper server answer, false after a network or JSON
 * failure, which selects the placeholder text. A session expiry calls the fragment's
 * loadTimeReport instead of touching the view.
 */
package cn.talvotor.shell.tabs.report.layout1;

import android.text.TextUtils;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.ReportInforsVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报表请求回调，结果显示在第一个报表视图
 */
class FirstReportLoadCallback implements AppsHttpDelegate {

    /**
     * Fragment whose shared dataList and dateReportView each reply updates; contents are replaced,
     * never appended.
     */
    final ReportLayout1Fragment fragment;

    FirstReportLoadCallback(ReportLayout1Fragment tabsReportLayout1Fragment)
    {
        fragment = tabsReportLayout1Fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String errorMsg) {
        fragment.onCancelLoadingDialog();
        // Cleared first so updateList receives an empty list and, with false, shows the
        // no-connection placeholder.
        fragment.dataList.clear();
        fragment.dateReportView.updateList(fragment.dataList, false);
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String tag, String result) {
        fragment.onCancelLoadingDialog();
        // An empty or null result only closes the dialog, so the view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(result))
        {
            JSONObject jobRoot = null;
            try {
                jobRoot = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unparseable JSON leaves jobRoot null and shows the error placeholder.
            if (jobRoot != null)
                try {
                    // A missing status or desc key throws here, and then the list is cleared and
                    // the view shows the error placeholder.
                    String statusCode = jobRoot.getString("status");
                    jobRoot.getString("desc");
                    // Only status "1" is a success; any other status is still a valid answer, so
                    // the view gets an empty list with true and shows the refreshText placeholder.
                    if (statusCode.equals("1"))
                    {
                        // getJSONObject throws when resultMap is absent, which falls into the
                        // catch below and is treated as a failure.
                        ReportInforsVo dateReportInforsVo = ReportInforsVo.createFromJSON(jobRoot.getJSONObject("resultMap"));
                        fragment.dataList.clear();
                        if ((dateReportInforsVo != null) && (dateReportInforsVo.getData() != null) && (dateReportInforsVo.getData().size() > 0)) {
                            fragment.dataList.addAll(dateReportInforsVo.getData());
                        }
                        // Called even with zero rows; updateList then shows the empty-reply
                        // placeholder instead of the list.
                        fragment.dateReportView.updateList(fragment.dataList, true);

                        // The footer total is set only when at least one row exists; an empty data
                        // array leaves the previous total text as it was.
                        if ((dateReportInforsVo != null) && (dateReportInforsVo.getData() != null) && (dateReportInforsVo.getData().size() > 0))
                            fragment.dateReportView.showInfors(dateReportInforsVo);
                    }
                    else
                    {
                        fragment.dataList.clear();
                        fragment.dateReportView.updateList(fragment.dataList, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A bad field in the reply is shown like a network failure, with false.
                    fragment.dataList.clear();
                    fragment.dateReportView.updateList(fragment.dataList, false);
                }
            else {
                fragment.dataList.clear();
                fragment.dateReportView.updateList(fragment.dataList, false);
            }
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String errorMsg) {
        // Session expiry leaves the loading dialog alone and starts loading again through
        // loadTimeReport.
        fragment.loadTimeReport();
    }
}
