package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.SmsContentInfo;
import cn.talvotor.base.vo.nh.SmsSettingInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the settings request started by the fragment's loadData and fills the form from the
 * response.
 */
class SettingsLoadCallback implements AppsHttpDelegate {
    final LeakageHangSmsLayout1Fragment fragment;

    SettingsLoadCallback(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String error) {
        // 8 is View.GONE and 0 is View.VISIBLE, so a failed request hides the form, shows the
        // error view with the fixed message and disables submit.
        this.fragment.onCancelLoadingDialog();
        this.fragment.contentLayout.setVisibility(8);
        this.fragment.errorView.setVisibility(0);
        this.fragment.errorView.setMessage("\u6682\u65e0\u7f51\u7edc\u8fde\u63a5");
        this.fragment.submitButton.setEnabled(false);
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String error) {
        // An expired session just repeats the request through loadData, and the loading dialog is
        // not dismissed here.
        this.fragment.loadData();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action, String jsonString) {
        // The dialog is dismissed before parsing, so it also closes when the JSON cannot be read.
        this.fragment.onCancelLoadingDialog();
        int ok;
        try {
            JSONObject resultObj = new JSONObject(jsonString);
            ok = resultObj.getInt("status");
            // Status 1 shows the form and enables submit before any field is filled.
            if(ok == 1) {
                this.fragment.submitButton.setEnabled(true);
                this.fragment.contentLayout.setVisibility(0);
                this.fragment.errorView.setVisibility(8);
                JSONObject resultMap = resultObj.getJSONObject("resultMap");
                this.fragment.smsSettingInfos = SmsSettingInfos.createFromJson(resultMap);
                this.fragment.templateList.clear();
                this.fragment.shownTemplateList.clear();
                this.fragment.templateList = this.fragment.smsSettingInfos.getTemplateList();
                // only the first three templates are shown
                int i = 0;
                // The loop walks the whole list but copies only indices 0 to 2. For example, five
                // templates put three in shownTemplateList.
                while(i < this.fragment.templateList.size()) {
                    if(i < 3) {
                        this.fragment.shownTemplateList.add((SmsContentInfo) this.fragment.templateList.get(i));
                    }

                    ++i;
                }

                this.fragment.templateAdapter.setData((List) this.fragment.shownTemplateList);
                this.fragment.startTimeText.setText(this.fragment.smsSettingInfos.getUseStrategy().getSTARTTIME());
                this.fragment.endTimeText.setText(this.fragment.smsSettingInfos.getUseStrategy().getENDTIME());
                this.fragment.startTimeText.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                this.fragment.endTimeText.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                this.fragment.updateViews();
                // The phone number is filled only when the selected title id is "1".
                if(this.fragment.selectedTitleId.equals("1")) {
                    this.fragment.phoneText.setText(this.fragment.smsSettingInfos.getUserPhone().getPhone());
                    this.fragment.phoneText.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                }

                // This view shows only when templates exist beyond the three displayed, which
                // means four or more.
                if(this.fragment.templateList.size() < 4) {
                    this.fragment.moreTemplatesView.setVisibility(8);
                }
                else {
                    this.fragment.moreTemplatesView.setVisibility(0);
                }

                this.fragment.repeatDayList = this.fragment.createRepeatDayList();
                this.fragment.notRepeatDay = this.fragment.smsSettingInfos.getUseStrategy().getNOTREPEATDAY();
                // From here ok is reused as an index. The first repeat day whose id matches
                // NOTREPEATDAY gives the label, and with no match the text is left as it was.
                ok = 0;
                while(ok < this.fragment.repeatDayList.size()) {
                    if(((AppsPopupBean) this.fragment.repeatDayList.get(ok)).getId().equals(this.fragment.smsSettingInfos.getUseStrategy().getNOTREPEATDAY())) {
                        this.fragment.repeatDayText.setText(((AppsPopupBean) this.fragment.repeatDayList.get(ok)).getName());
                        this.fragment.repeatDayText.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                        break;
                    }

                    ++ok;
                }

                // The signature list always ends up with exactly one entry, the signature from the
                // response, and it is unchecked.
                this.fragment.signatureList.clear();
                this.fragment.signatureList.add(this.fragment.smsSettingInfos.getSmsSignature());
                for(ok = 0; ok < this.fragment.signatureList.size(); ++ok) {
                    ((AppsPopupBean) this.fragment.signatureList.get(ok)).setCheck(false);
                }

                // That entry's name is shown only if its id equals getSmsSignIdSelect.
                ok = 0;
                while(true) {
                    int size = this.fragment.signatureList.size();
                    if(ok >= size) {
                        break;
                    }

                    if(((AppsPopupBean) this.fragment.signatureList.get(ok)).getId().equals(this.fragment.smsSettingInfos.getSmsSignIdSelect())) {
                        this.fragment.signatureText.setText(((AppsPopupBean) this.fragment.signatureList.get(ok)).getName());
                        this.fragment.signatureText.setTextColor(this.fragment.getResources().getColor(R.color.title_non_click_bg));
                        break;
                    }

                    ++ok;
                }

                // 4 is View.INVISIBLE, so the tip views keep their layout space.
                this.fragment.firstTipView.setVisibility(4);
                this.fragment.secondTipView.setVisibility(4);
                this.fragment.thirdTipView.setVisibility(4);
                this.fragment.fourthTipView.setVisibility(4);
                return;
            }
            else if(resultObj.getInt("status") == -1) {
                this.fragment.contentLayout.setVisibility(8);
                this.fragment.errorView.setVisibility(0);
                this.fragment.errorView.setMessage(resultObj.getString("desc"));
                this.fragment.submitButton.setEnabled(false);
                return;
            }

            this.fragment.contentLayout.setVisibility(8);
            this.fragment.errorView.setVisibility(0);
            this.fragment.errorView.setMessage("\u6682\u65e0\u7f51\u7edc\u8fde\u63a5");
            this.fragment.submitButton.setEnabled(false);
            return;
        }
        catch(JSONException e) {
        }
    }
}
