package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the seat / tone options used by the seat / ringtone popups.
 *
 * <p>Holds a back-reference to the host fragment so we can populate its {@code soundList}
 * and retry on session expiry.
 */
class EditAppsLoadCallback implements AppsHttpDelegate {

    final NavigationLayout1EditFragment fragment;

    EditAppsLoadCallback(NavigationLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest task, String errorString) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest task, String action, String result) {
        // The placeholder with an empty id is added before parsing. This happens even on a non-1
        // status or bad JSON, so position 0 of soundList is always that entry.
        fragment.onCancelLoadingDialog();

        AppsPopupBean defaultBean = new AppsPopupBean();
        defaultBean.setId("");
        defaultBean.setName("请选择");
        // The view, and with it this request, is made again when a pushed screen pops back.
        fragment.soundList.clear();
        fragment.soundList.add(defaultBean);

        try {
            JSONObject resultData = new JSONObject(result);
            if (resultData.getInt("status") == 1) {
                JSONObject resultMap = resultData.getJSONObject("resultMap");
                JSONArray childNavigationList = resultMap.getJSONArray("data");
                for (int i = 0; i < childNavigationList.length(); i++) {
                    JSONObject o = (JSONObject) childNavigationList.get(i);
                    AppsPopupBean bean = new AppsPopupBean();

                    // A missing id or name leaves that field unset on the bean. The item is still
                    // added.
                    if (o.has("id")) {
                        bean.setId((o.getString("id")));
                    }
                    if (o.has("name")) {
                        bean.setName(o.getString("name"));
                    }

                    fragment.soundList.add(bean);

                }
            }
        } catch (JSONException e) {
            // nothing to do
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest task, String errorString) {
        // Session expiry reruns loadNavigation.
        fragment.loadNavigation();
    }
}
