/*
 * Rebuilds the create fragment's chooseItems from the ringtones the server returns and sets up the
 * message-setting row. On status 1 the list is rebuilt with a "请选择" placeholder of empty id first,
 * then one unchecked entry per server item. A messageSetting of "yes" enables the row and shows
 * the icon for the fragment's messageSetting flag. Other values disable the row and show the
 * non-clickable icon. Other statuses and JSON errors only close the loading dialog.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RingtoneListCallback implements AppsHttpDelegate {
    final Ringback_ToneCreateLayout1Fragment owner;

    RingtoneListCallback(Ringback_ToneCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onError(final AppsHttpRequest customHttpRequest,
                        final String error) {
        owner.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(final AppsHttpRequest customHttpRequest,
                          final String action, final String responseData) {
        owner.onCancelLoadingDialog();

        try {
            JSONObject jsonData = new JSONObject(responseData);
            int responseCode = jsonData.getInt("status");

            switch (responseCode) {
                case 1: {
                    // Cleared first so a reload does not keep entries from an earlier reply.
                    owner.chooseItems.clear();

                    AppsPopupBean bean = new AppsPopupBean();
                    bean.setId("");
                    bean.setName("请选择");
                    bean.setCheck(false);
                    // With the placeholder at index 0, the selection popup maps index 0 to an
                    // empty id, and server item k sits at index k + 1.
                    owner.chooseItems.add(bean);

                    JSONObject jsonArray = jsonData.getJSONObject("resultMap");
                    JSONArray jsonArray2 = jsonArray.getJSONArray("data");
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray2.get(i);
                        bean = new AppsPopupBean();
                        bean.setId(jsonObject.getString("id"));
                        bean.setName(jsonObject.getString("name"));
                        bean.setCheck(false);
                        owner.chooseItems.add(bean);
                    }

                    if (jsonArray.getString("messageSetting").equals("yes")) {
                        owner.messageLayout.setEnabled(true);
                        if (owner.messageSetting) {
                            owner.messageIcon.setImageResource(R.drawable.rmb_pwd);
                        } else {
                            owner.messageIcon.setImageResource(R.drawable.unrmb_pwd);
                        }
                    } else {
                        // Unlike the edit screen's callback, this one leaves messageSetting
                        // unchanged; only the row and the icon change.
                        owner.messageLayout.setEnabled(false);
                        owner.messageIcon.setImageResource(R.drawable.unrmb_pwd_non_click);
                    }
                    break;
                }
            }
        } catch (JSONException ex) {

        }
    }

    @Override
    public void onSessionExpired(final AppsHttpRequest customHttpRequest,
                                 final String error) {
        // On session expiry the list is reloaded through loadRingData.
        owner.loadRingData();
    }
}
