/*
 * Handles the reply to the fragment's settings request and fills the form from it. A reply with
 * status 1 is parsed into SmsSettingInfos, which then feeds the template list, the time range, the
 * phone, the frequency and the signature views. A status of -1 shows the server's desc text. Any
 * other status, a JSON error or a request error shows the empty view with a fixed message and
 * disables the create button. An expired session simply starts the load again.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.SmsContentInfo;
import cn.talvotor.base.vo.nh.SmsSettingInfos;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class SettingsLoadCallback implements AppsHttpDelegate {
    final LeakageHangSmsLayout1Fragment fragment;

    SettingsLoadCallback(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String error) {
        // The loading dialog is closed before the form is swapped for the empty view, so it does
        // not stay over the error state.
        this.fragment.onCancelLoadingDialog();
        this.fragment.scrollView.setVisibility(View.GONE);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
        this.fragment.emptyView.setEmptyText("\u6682\u65e0\u7f51\u7edc\u8fde\u63a5");
        this.fragment.createButton.setEnabled(false);
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String error) {
        // Re-issues the request through loadSettings, so this callback is called again with the
        // new result.
        this.fragment.loadSettings();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action, String jsonString) {
        // The dialog is closed first for every successful reply, whatever its status and even if
        // parsing fails later.
        this.fragment.onCancelLoadingDialog();
        int ok;
        try {
            JSONObject resultObj = new JSONObject(jsonString);
            // getInt throws JSONException when status is missing or not numeric, which sends
            // control to the catch block.
            ok = resultObj.getInt("status");
            if(ok == 1) {
                this.fragment.createButton.setEnabled(true);
                this.fragment.scrollView.setVisibility(View.VISIBLE);
                this.fragment.emptyView.setVisibility(View.GONE);
                JSONObject resultMap = resultObj.getJSONObject("resultMap");
                this.fragment.settings = SmsSettingInfos.createFromJson(resultMap);
                // Clearing batchList before refilling it keeps a reload from adding to the rows of
                // an earlier load.
                this.fragment.templateList.clear();
                this.fragment.batchList.clear();
                this.fragment.templateList = this.fragment.settings.getTemplateList();
                // only the first three templates are shown
                int i = 0;
                while(i < this.fragment.templateList.size()) {
                    // For example, with 5 templates the indices 0, 1 and 2 are added and 3 and 4
                    // are skipped.
                    if(i < 3) {
                        this.fragment.batchList.add((SmsContentInfo) this.fragment.templateList.get(i));
                    }

                    ++i;
                }

                // The adapter gets only the shortened batchList, not the full templateList.
                this.fragment.listAdapter.setData(this.fragment.batchList);
                this.fragment.startTimeView.setText(this.fragment.settings.getUseStrategy().getSTARTTIME());
                this.fragment.endTimeView.setText(this.fragment.settings.getUseStrategy().getENDTIME());
                this.fragment.startTimeView.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                this.fragment.endTimeView.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                this.fragment.buildWeekList();
                // The phone is prefilled only for smsType "1"; smsType is set before the load, as
                // in TitlePopItemClickListener.
                if(this.fragment.smsType.equals("1")) {
                    this.fragment.phoneEdit.setText(this.fragment.settings.getUserPhone().getPhone());
                    this.fragment.phoneEdit.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                }

                // The batch row appears only when there are more templates than the three shown: 3
                // templates hide it and 4 show it.
                if(this.fragment.templateList.size() < 4) {
                    this.fragment.batchLayout.setVisibility(View.GONE);
                }
                else {
                    this.fragment.batchLayout.setVisibility(View.VISIBLE);
                }

                this.fragment.frequencyList = this.fragment.buildFrequencyList();
                // notRepeatDay takes the server value even when no frequency entry has a matching
                // id.
                this.fragment.notRepeatDay = this.fragment.settings.getUseStrategy().getNOTREPEATDAY();
                // ok is reused here as a loop index, since the status value is no longer needed.
                ok = 0;
                // The first entry whose id equals NOTREPEATDAY supplies the label; if none
                // matches, frequencyView keeps its previous text and colour.
                while(ok < this.fragment.frequencyList.size()) {
                    if(((AppsPopupBean) this.fragment.frequencyList.get(ok)).getId().equals(this.fragment.settings.getUseStrategy().getNOTREPEATDAY())) {
                        this.fragment.frequencyView.setText(((AppsPopupBean) this.fragment.frequencyList.get(ok)).getName());
                        this.fragment.frequencyView.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                        break;
                    }

                    ++ok;
                }

                // signList is rebuilt to hold just the one signature from settings, and each entry
                // starts unchecked.
                this.fragment.signList.clear();
                this.fragment.signList.add(this.fragment.settings.getSmsSignature());
                for(ok = 0; ok < this.fragment.signList.size(); ++ok) {
                    ((AppsPopupBean) this.fragment.signList.get(ok)).setCheck(false);
                }

                ok = 0;
                // Shows the name of the entry whose id equals getSmsSignIdSelect; with no match,
                // smsSignView is left as it was.
                while(true) {
                    int size = this.fragment.signList.size();
                    if(ok >= size) {
                        break;
                    }

                    if(((AppsPopupBean) this.fragment.signList.get(ok)).getId().equals(this.fragment.settings.getSmsSignIdSelect())) {
                        this.fragment.smsSignView.setText(((AppsPopupBean) this.fragment.signList.get(ok)).getName());
                        this.fragment.smsSignView.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                        break;
                    }

                    ++ok;
                }

                // All four arrows are hidden once the settings have loaded.
                this.fragment.rightArrow1.setVisibility(View.INVISIBLE);
                this.fragment.rightArrow2.setVisibility(View.INVISIBLE);
                this.fragment.rightArrow3.setVisibility(View.INVISIBLE);
                this.fragment.rightArrow4.setVisibility(View.INVISIBLE);
                return;
            }
            else if(resultObj.getInt("status") == -1) {
                // The server's desc string is shown in the empty view instead of the fixed
                // message.
                this.fragment.scrollView.setVisibility(View.GONE);
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                this.fragment.emptyView.setEmptyText(resultObj.getString("desc"));
                this.fragment.createButton.setEnabled(false);
                return;
            }

            // Any status other than 1 or -1 is handled the same way as a request error.
            this.fragment.scrollView.setVisibility(View.GONE);
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setEmptyText("\u6682\u65e0\u7f51\u7edc\u8fde\u63a5");
            this.fragment.createButton.setEnabled(false);
            return;
        }
        catch(JSONException e) {
            // Malformed JSON, or a missing resultMap or desc key, ends up here with the same fixed
            // message.
            this.fragment.scrollView.setVisibility(View.GONE);
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setEmptyText("\u6682\u65e0\u7f51\u7edc\u8fde\u63a5");
            this.fragment.createButton.setEnabled(false);
        }
    }
}
