/*
 * Rebuilds the edit fragment's chooseRingList from the ringtone list the server returns and sets
 * up the message-setting row. On status 1 a placeholder entry with an empty id goes first, then
 * one entry per server item. The entry whose id matches the ring being edited is marked checked. A
 * messageSetting of "yes" enables the row and shows the icon for the fragment's current flag. Any
 * other value disables the row, forces messageSetting off and shows the non-clickable icon. Other
 * statuses and JSON errors only close the loading dialog.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EditRingtoneListCallback implements AppsHttpDelegate {
    final Ringback_toneEditLayout1Fragment owner;

    EditRingtoneListCallback(Ringback_toneEditLayout1Fragment fragment) {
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
                    // Clearing first means a repeated load, such as a session-expiry retry, does
                    // not stack duplicate entries.
                    owner.chooseRingList.clear();

                    JSONObject jsonArray = jsonData.getJSONObject("resultMap");
                    JSONArray jsonArray2 = jsonArray.getJSONArray("data");

                    // Because the placeholder sits at index 0, server item k lands at index k + 1.
                    AppsPopupBean bean = new AppsPopupBean();
                    bean.setId("");
                    bean.setName("请选择");
                    bean.setCheck(false);
                    owner.chooseRingList.add(bean);

                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray2.get(i);
                        bean = new AppsPopupBean();
                        bean.setId(jsonObject.getString("id"));
                        bean.setName(jsonObject.getString("name"));

                        // If no id matches the edited ring, no entry is checked, not even the
                        // placeholder.
                        if (owner.ringInfo.getRingtoneId().equals(jsonObject.getString("id"))) {
                            bean.setCheck(true);
                        } else {
                            bean.setCheck(false);
                        }
                        owner.chooseRingList.add(bean);
                    }

                    if (jsonArray.getString("messageSetting").equals("yes")) {
                        owner.messageLayout.setEnabled(true);
                        if (owner.messageSetting) {
                            owner.messageIcon
                                    .setImageResource(R.drawable.rmb_pwd);
                        } else {
                            owner.messageIcon
                                    .setImageResource(R.drawable.unrmb_pwd);
                        }
                    } else {
                        owner.messageLayout.setEnabled(false);
                        // Cleared so the fragment's flag agrees with the disabled row.
                        owner.messageSetting = false;
                        owner.messageIcon
                                .setImageResource(R.drawable.unrmb_pwd_non_click);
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
        // On session expiry the whole list is reloaded through the fragment.
        owner.loadRingData();
    }
}
