/*
 * Fills the detail screen from the reply to the detail request. The loading dialog is closed on
 * every path. A network error, a status other than 1, or unparsable JSON hides the scroll view and
 * shows the empty view. Status 1 does the opposite: it parses resultMap into the fragment's
 * serviceInfo and writes the title, status, type, creation, update and remark texts from it. An
 * expired session reloads through loadDetail.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AfterServiceInfos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访问售后详情的接口回调
 */
class ServiceDetailLoadCallback implements AppsHttpDelegate {
    final AfterServiceLayout1DetailFragment fragment;

    ServiceDetailLoadCallback(AfterServiceLayout1DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        fragment.onCancelLoadingDialog();
        fragment.scrollView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSuccess(AppsHttpRequest request, String message, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.scrollView.setVisibility(View.VISIBLE);
                JSONObject detailInfo = json.getJSONObject("resultMap");
                // The parsed record is stored on the fragment rather than in a local variable, so
                // the fragment keeps it after this callback returns.
                fragment.serviceInfo = AfterServiceInfos.createFromJson(detailInfo);
                //初始化售后名称
                fragment.nameText.setText(fragment.serviceInfo.getServiceTitle());
                //初始化状态
                fragment.statusText.setText("状态：" + fragment.serviceInfo.getServiceStatusName());
                //初始化类型
                fragment.typeText.setText("类型：" + fragment.serviceInfo.getServiceTypeName());
                //初始化创建时间
                fragment.createTimeText.setText("创建：" + fragment.serviceInfo.getCreateTime().split(" ")[0] + " " + fragment.serviceInfo.getCreateUser());
                //初始化更新时间
                if (!"null".equals(fragment.serviceInfo.getUpdateTime())) {
                    // Absent fields arrive as the literal string "null". If the update time is
                    // present but the updating user is "null", only the date is shown.
                    if (!"null".equals(fragment.serviceInfo.getUpdateUser())) {
                        // Splitting on a space keeps the text before the first space, so a "date
                        // time" value shows only its date part, followed by the updating user.
                        fragment.updateTimeText.setText("更新：" + fragment.serviceInfo.getUpdateTime().split(" ")[0] + " " + fragment.serviceInfo.getUpdateUser());
                    } else {
                        fragment.updateTimeText.setText("更新：" + fragment.serviceInfo.getUpdateTime().split(" ")[0]);
                    }

                } else {
                    // With no update time, only the label is shown.
                    fragment.updateTimeText.setText("更新：");
                }
                //初始化备注
                if (!"null".equals(fragment.serviceInfo.getServiceRemark())) {
                    fragment.remarkText.setText(fragment.serviceInfo.getServiceRemark());
                } else {
                    // A "null" remark is shown as empty text instead of the word null.
                    fragment.remarkText.setText("");

                }

            } else {
                fragment.scrollView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key also shows the empty view.
            fragment.scrollView.setVisibility(View.GONE);
            // A missing key inside resultMap also ends here, after some fields may already have
            // been written, but the empty view then hides them.
            fragment.emptyView.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        fragment.loadDetail();
    }
}
