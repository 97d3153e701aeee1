/*
 * Handles the response for a fragment's popup options. It dismisses the loading dialog, then
 * resets options to one "请选择" entry with an empty id. When status is 1, it appends one
 * AppsPopupBean per element of resultMap.data. An error only dismisses the dialog, and an expired
 * session calls loadNavigation on the fragment.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹出框数据回调
 */
class PopupDataCallback implements AppsHttpDelegate {
    /**
     * The fragment whose options list this callback rewrites and whose dialog it dismisses.
     */
    final NavigationLayout1CreateFragment f;

    PopupDataCallback(NavigationLayout1CreateFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String requestMark,
                          String responseObj) {
        String result = responseObj;
        f.onCancelLoadingDialog();

        // A placeholder with an empty id is always appended first, even when status is not 1.
        // options is cleared first, so repeated calls do not add more placeholders.
        f.options.clear();
        AppsPopupBean selectBean = new AppsPopupBean();
        selectBean.setId("");
        selectBean.setName("请选择");
        f.options.add(selectBean);
        try {
            // A JSONException, such as from malformed text or a missing status, resultMap or data
            // key, is swallowed. Beans added before it stay in options after the placeholder.
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                JSONObject objects = jsonObject.getJSONObject("resultMap");
                JSONArray arrays = objects.getJSONArray("data");
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject obj = (JSONObject) arrays.get(i);
                    AppsPopupBean bean = new AppsPopupBean();
                    // A missing id or name key leaves that field of the bean unset.
                    if (obj.has("id")) {
                        bean.setId(obj.getString("id"));
                    }
                    if (obj.has("name")) {
                        bean.setName(obj.getString("name"));
                    }

                    f.options.add(bean);
                }
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        f.onCancelLoadingDialog();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        // On session expiry the loading dialog is not dismissed here; loadNavigation is called
        // instead.
        f.loadNavigation();
    }
}
