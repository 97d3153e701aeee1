/*
 * Fills the edit fragment's choiceList from a server response, and AreaSelectCallback and
 * SeatSelectCallback read that list by popup position. Each outcome first closes the loading
 * dialog. On success the list is rebuilt as a placeholder entry followed by one entry per item of
 * resultMap.data. An expired session calls loadNavigationInfo.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SeatDataLoadCallback implements AppsHttpDelegate {

    final NavigationSeatLayout1EditFragment fragment;

    SeatDataLoadCallback(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String err) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action, String response) {
        fragment.onCancelLoadingDialog();
        // 列表首项为空选项
        AppsPopupBean temp = new AppsPopupBean();
        // The empty id marks the placeholder, so picking index 0 stores an empty id.
        temp.setId("");
        temp.setName("请选择");
        // The view, and with it this request, is made again when a pushed screen pops back.
        fragment.choiceList.clear();
        fragment.choiceList.add(temp);
        // Any JSONException is swallowed and keeps what was added before it; e.g. two good items
        // then a bad one leave three entries, placeholder included.
        try {
            JSONObject json = new JSONObject(response);
            // A status other than 1 leaves the placeholder as the only entry.
            if (json.getInt("status") == 1) {
                JSONArray data = json.getJSONObject("resultMap").getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = (JSONObject) data.get(i);
                    AppsPopupBean bean = new AppsPopupBean();
                    // A missing id or name key leaves that bean field unset instead of failing the
                    // item.
                    if (item.has("id")) {
                        bean.setId(item.getString("id"));
                    }
                    if (item.has("name")) {
                        bean.setName(item.getString("name"));
                    }
                    fragment.choiceList.add(bean);
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        fragment.loadNavigationInfo();
    }

}
