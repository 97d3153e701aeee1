/*
 * Handles the reply to a save. Both onError and onSuccess dismiss the loading dialog. Only a JSON
 * body with status 1 ends edit mode: it relocks the rows, restores the Edit label and redraws the
 * read-only icons for companySelected. Any other status, a failed request or a body that does not
 * parse leaves edit mode on, so Save can be pressed again. Session expiry resends the save with
 * the current choice.
 */
package cn.talvotor.shell.tabs.default_setting.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class SaveDefaultSettingCallback implements AppsHttpDelegate {

	SaveDefaultSettingCallback(Default_SettingLayout1Fragment fragment) {
		this.fragment = fragment;
	}
	
	final Default_SettingLayout1Fragment fragment;
	
	@Override
	public void onError(AppsHttpRequest request, String errorResult) {
		this.fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String requestUrl, String responseInfo) {
		this.fragment.onCancelLoadingDialog();
		try {
			JSONObject resultObject = new JSONObject(responseInfo);
			if (resultObject.getInt("status") == 1) {
				this.fragment.editing = false;
				this.fragment.companyAccountLayout.setEnabled(false);
				this.fragment.personalAccountLayout.setEnabled(false);
				this.fragment.accountCreateContent.setText(this.fragment.getString(R.string.uc_seat_edit));
				
				if (this.fragment.companySelected) {
					this.fragment.companyImg.setImageResource(R.drawable.common_radio_non_click_focus);
					this.fragment.personalImg.setImageResource(R.drawable.common_radio_non_click);
				} else {
					this.fragment.companyImg.setImageResource(R.drawable.common_radio_non_click);
					this.fragment.personalImg.setImageResource(R.drawable.common_radio_non_click_focus);
				}
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String requestUrl) {
		this.fragment.saveDefaultSetting();
	}
	
	
}
