/*
 * Handles the HTTP reply for the area report and shows it in the fragment's areaReportView. On
 * error or success it closes the loading dialog, clears the fragment's shared dataList and refills
 * it from resultMap only for status "1" with non-empty data. It passes that list to updateList
 * with true for a valid answer or false for a transport or JSON failure. On session expiry it
 * calls loadAreaReport and leaves the view unchanged.
 */
package cn.talvotor.shell.tabs.report.layout1;

import android.text.TextUtils;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.ReportInforsVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报表请求回调，结果显示在第四个报表视图
 */
class FourthReportLoadCallback implements AppsHttpDelegate {

    /**
     * Fragment that owns the dataList and areaReportView written by this callback; the list is
     * shared with the other report callbacks.
     */
    final ReportLayout1Fragment fragment;

    FourthReportLoadCallback(ReportLayout1Fragment tabsReportLayout1Fragment)
    {
        fragment = tabsReportLayout1Fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String errorMsg) {
        fragment.onCancelLoadingDialog();
        // Emptying the list makes updateList switch to the placeholder; false selects the
        // no-connection text.
        fragment.dataList.clear();
        fragment.areaReportView.updateList(fragment.dataList, false);
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String tag, String result) {
        fragment.onCancelLoadingDialog();
        // TextUtils.isEmpty is true for null as well, so a missing body only dismisses the dialog
        // and changes nothing on screen.
        if (!TextUtils.isEmpty(result))
        {
            JSONObject jobRoot = null;
            try {
                jobRoot = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A parse failure leaves jobRoot null and ends in the else branch, which shows
            // the error placeholder.
            if (jobRoot != null)
                try {
                    // A missing status or desc key throws, and then the list is cleared and the
                    // error placeholder is shown.
                    String statusCode = jobRoot.getString("status");
                    jobRoot.getString("desc");
                    // A reply with any status other than "1" shows an empty list marked as
                    // successful, so the placeholder uses refreshText.
                    if (statusCode.equals("1"))
                    {
                        // A missing resultMap object throws here and is handled as a failed reply
                        // in the catch.
                        ReportInforsVo areaReportInforsVo = ReportInforsVo.createFromJSON(jobRoot.getJSONObject("resultMap"));
                        fragment.dataList.clear();
                        if ((areaReportInforsVo != null) && (areaReportInforsVo.getData() != null) && (areaReportInforsVo.getData().size() > 0)) {
                            fragment.dataList.addAll(areaReportInforsVo.getData());
                        }
                        // Always called on status "1", so an empty data array still switches the
                        // view to its placeholder.
                        fragment.areaReportView.updateList(fragment.dataList, true);

                        // showInfors is reached only with rows; otherwise the footer total keeps
                        // its earlier value.
                        if ((areaReportInforsVo != null) && (areaReportInforsVo.getData() != null) && (areaReportInforsVo.getData().size() > 0))
                            fragment.areaReportView.showInfors(areaReportInforsVo);
                    }
                    else
                    {
                        fragment.dataList.clear();
                        fragment.areaReportView.updateList(fragment.dataList, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed fields give the same empty list and false flag as a network error.
                    fragment.dataList.clear();
                    fragment.areaReportView.updateList(fragment.dataList, false);
                }
            else {
                fragment.dataList.clear();
                fragment.areaReportView.updateList(fragment.dataList, false);
            }
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String errorMsg) {
        // The dialog is not closed here; loading restarts through loadAreaReport.
        fragment.loadAreaReport();
    }
}
