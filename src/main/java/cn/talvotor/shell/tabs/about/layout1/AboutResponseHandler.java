/*
 * Handles the outcome of the About request for AboutLayout1Fragment. Each branch first stops the
 * loading dialog or the pull-to-refresh, then uses the fragment's aboutInfo to choose between the
 * content and the empty view. A successful parse replaces aboutInfo. A bad or failed response
 * leaves any earlier value in place, so a failed refresh keeps old content visible.
 */
package cn.talvotor.shell.tabs.about.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AboutVo;

import org.json.JSONException;
import org.json.JSONObject;

class AboutResponseHandler implements AppsHttpDelegate{
    final AboutLayout1Fragment fragment;

    AboutResponseHandler(AboutLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String url, String response) {
        // Both run before parsing, so the spinner stops even when the reply cannot be used.
        fragment.onCancelLoadingDialog();
        fragment.scrollView.onRefreshComplete();

        if(!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing status or resultMap key throws JSONException, which is caught here. That
            // counts the same as a status other than "1": aboutInfo stays unchanged.
            try {
                if (null != jsonObject
                        && jsonObject.getString("status").equals("1")) {
                    JSONObject result = jsonObject.getJSONObject("resultMap");
                    if (null != result) {
                        AboutVo info = AboutVo.createFromJSON(result);
                        if(info != null) {
                            fragment.aboutInfo = info;
                            fragment.showTitle();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // For an unusable reply the empty view's text is refreshed; onError below shows the
        // no-connection state instead.
        if(fragment.aboutInfo != null) {
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        }else{
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.refreshText();
        }
    }

    @Override
    public void onError(AppsHttpRequest request, String erroMessage) {
        fragment.onCancelLoadingDialog();
        fragment.scrollView.onRefreshComplete();

        if(fragment.aboutInfo != null) {
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);

        }else{
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.showNoConnect();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String url) {
        // The loading dialog is not dismissed here; loadAbout shows it again for the repeated
        // request.
        fragment.scrollView.onRefreshComplete();

        fragment.loadAbout();
    }
}
