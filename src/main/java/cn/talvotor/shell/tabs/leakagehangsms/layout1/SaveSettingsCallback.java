/*
 * Handles the reply to saveSettings. The loading dialog is always closed first. On status 1 it
 * leaves edit mode by reversing the steps that onClick's edit branch took, and on other replies it
 * shows the server's "desc" text. If the session expires, saveSettings is called again, which
 * re-checks the input and sends a new request with a fresh callback.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.view.View;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.SmsContentInfo;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class SaveSettingsCallback implements AppsHttpDelegate {
    final LeakageHangSmsLayout1Fragment fragment;

    SaveSettingsCallback(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    public void onError(AppsHttpRequest request, String action) {
        // On a network error only the dialog closes, so editing stays true and the user can tap
        // save again.
        fragment.onCancelLoadingDialog();
    }

    public void onSuccess(AppsHttpRequest request, String action, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            // Only status 1 ends edit mode. Any other status keeps the user's changes editable.
            if (status == 1) {
                Toast.makeText(fragment.getActivity(), "\u77ED\u4FE1\u8BBE\u7F6E\u6210\u529F", Toast.LENGTH_SHORT).show();
                // Cleared before the rows are redrawn, so the item listeners ignore taps from this
                // point.
                fragment.editing = false;
                int j = 0;
                while (j < fragment.templateList.size()) {
                    ((SmsContentInfo) fragment.templateList.get(j)).setEnable(false);
                    j++;
                }
                for (int k = 0; k < fragment.batchList.size(); k++) {
                    ((SmsContentInfo) fragment.batchList.get(k)).setEnable(false);
                }
                fragment.listAdapter.setData(fragment.batchList);
                for (int l = 0; l < fragment.weekList.size(); l++) {
                    ((SmsContentInfo) fragment.weekList.get(l)).setEnable(false);
                }

                fragment.weekAdapter.setData(fragment.weekList);
                // Sets the editable values back to the non-clickable colour; onClick's edit branch
                // had set them to title_bg.
                fragment.frequencyView.setTextColor(fragment.getResources().getColor(R.color.title_non_click_bg));
                fragment.endTimeView.setTextColor(fragment.getResources().getColor(R.color.title_non_click_bg));
                fragment.startTimeView.setTextColor(fragment.getResources().getColor(R.color.title_non_click_bg));
                fragment.phoneEdit.setTextColor(fragment.getResources().getColor(R.color.title_non_click_bg));
                fragment.smsSignView.setTextColor(fragment.getResources().getColor(R.color.title_non_click_bg));
                fragment.createText.setText(fragment.getString(R.string.uc_seat_edit));
                fragment.phoneEdit.setEnabled(false);
                fragment.rightArrow1.setVisibility(View.INVISIBLE);
                fragment.rightArrow2.setVisibility(View.INVISIBLE);
                fragment.rightArrow3.setVisibility(View.INVISIBLE);
                fragment.rightArrow4.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "\u4FDD\u5B58\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
    }

    public void onSessionExpired(AppsHttpRequest request, String action) {
        // Repeats the whole save, including the phone check and showing the loading dialog again.
        fragment.saveSettings();
    }
}
