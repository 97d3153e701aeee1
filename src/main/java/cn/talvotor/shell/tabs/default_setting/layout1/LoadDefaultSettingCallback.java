/*
 * Handles the reply to the initial default-setting load. onError and onSuccess both dismiss the
 * loading dialog, then mark the stored choice with read-only radio icons, and onSuccess also
 * copies that choice into the fragment's companySelected. A session expiry repeats the whole load.
 */
package cn.talvotor.shell.tabs.default_setting.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class LoadDefaultSettingCallback implements AppsHttpDelegate {

	LoadDefaultSettingCallback(Default_SettingLayout1Fragment fragment) {
		this.fragment = fragment;
	}
	
	final Default_SettingLayout1Fragment fragment;
	
	@Override
	public void onError(AppsHttpRequest request, String errorResult) {
		this.fragment.onCancelLoadingDialog();
		// On a failed request the company icon is shown as selected, but companySelected is left
		// as it was: true unless an earlier response changed it.
		this.fragment.companyImg.setImageResource(R.drawable.common_radio_non_click_focus);
		this.fragment.personalImg.setImageResource(R.drawable.common_radio_non_click);
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String requestUrl, String responseInfo) {
		this.fragment.onCancelLoadingDialog();
		// A body that is not JSON, or lacks status, resultMap or data, falls back to company, as
		// a status other than 1 does.
		try {
			JSONObject resultObject = new JSONObject(responseInfo);
			if (resultObject.getInt("status") == 1) {
				JSONObject userInfoObject = resultObject.getJSONObject("resultMap");
				String rower = userInfoObject.getString("data");
				// The match is exact and case-sensitive, so only "personal" picks personal;
				// "company", "Personal" or an empty string all pick company.
				if (rower.equals("personal")) {//个人
					this.fragment.personalImg.setImageResource(R.drawable.common_radio_non_click_focus);
					this.fragment.companyImg.setImageResource(R.drawable.common_radio_non_click);
					this.fragment.companySelected = false;
				} else {
					this.fragment.companyImg.setImageResource(R.drawable.common_radio_non_click_focus);
					this.fragment.personalImg.setImageResource(R.drawable.common_radio_non_click);
					this.fragment.companySelected = true;
				}
			} else {
				this.fragment.companyImg.setImageResource(R.drawable.common_radio_non_click_focus);
				this.fragment.personalImg.setImageResource(R.drawable.common_radio_non_click);
				this.fragment.companySelected = true;
			}
		} catch (JSONException e) {
			this.fragment.companyImg.setImageResource(R.drawable.common_radio_non_click_focus);
			this.fragment.personalImg.setImageResource(R.drawable.common_radio_non_click);
			this.fragment.companySelected = true;
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String requestUrl) {
		// Issues the request again with a fresh callback and shows the loading dialog again.
		this.fragment.loadDefaultSetting();
	}
	
	
}
