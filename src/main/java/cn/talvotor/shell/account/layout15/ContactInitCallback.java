/*
 * Handles the reply to the contact screen's init request. On status 1 it parses resultMap into
 * AccountInitInfos and stores both that object and its linkman categories on the fragment. It then
 * preselects the default category by marking it checked, saving its id and showing its name. A
 * session expiry sends the init request again, and an error only closes the loading dialog.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountInitInfos;

import org.json.JSONException;
import org.json.JSONObject;

class ContactInitCallback implements AppsHttpDelegate {
	final AccountLayout15ContactFragment fragment;

	ContactInitCallback(AccountLayout15ContactFragment contactFragment) {
		fragment = contactFragment;
	}

	@Override
	public void onSuccess(AppsHttpRequest request, final String tag,
			String response) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject resultJson = new JSONObject(response);
			int status = resultJson.getInt("status");
			if (status == 1) {
				JSONObject resultMap = resultJson.getJSONObject("resultMap");
				fragment.customerInfos = AccountInitInfos
						.createFromJson(resultMap);
				fragment.linkmanCategories = fragment.customerInfos
						.getLinkmanCategory();
				for (int i = 0; i < fragment.linkmanCategories.size(); i++) {
					// Every entry flagged as default is applied in turn, so if several are flagged
					// the last one's id and name win.
					if (fragment.linkmanCategories.get(i).isDefalut()) {
						fragment.linkmanCategories.get(i).setCheck(true);
						fragment.linkmanCategory = fragment.linkmanCategories
								.get(i).getId();
						// Names longer than six characters show their first six followed by "...":
						// a nine-character name becomes six characters plus the ellipsis.
						if (fragment.linkmanCategories.get(i).getName()
								.length() > 6) {
							fragment.contactTypeText.setText(fragment.linkmanCategories
									.get(i).getName().substring(0, 6)
									+ "...");
						} else {
							fragment.contactTypeText.setText(fragment.linkmanCategories
									.get(i).getName());
						}
					}
				}
			}
		} catch (JSONException e) {
			// A malformed reply is only logged, and the fragment's fields keep whatever values
			// they had.
			e.printStackTrace();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String tag) {
		// The loading dialog is not closed here, unlike the other two paths; loadInitData is
		// called again instead.
		fragment.loadInitData();
	}

	@Override
	public void onError(AppsHttpRequest request, String tag) {
		fragment.onCancelLoadingDialog();
	}
}
