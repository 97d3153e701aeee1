/*
 * Handles the reply to the create-customer screen's init request. On status 1 it parses resultMap
 * into AccountInitInfos and stores it and its customer tags on the fragment. It then switches the
 * form to the personal or company layout by customer type. Finally it preselects the default
 * customer source, customer category and linkman category, writing each one's id and display name
 * into the fragment. A network error falls back to the company layout with nothing preselected,
 * and a session expiry sends the init request again.
 */
package cn.talvotor.shell.account.layout15;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountInitInfos;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class CreateInitCallback implements AppsHttpDelegate {
	final AccountLayout15CreateFragment fragment;

	CreateInitCallback(AccountLayout15CreateFragment createFragment) {
		fragment = createFragment;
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
				fragment.customerTags = fragment.customerInfos.getCustomerTag();
				// 客户类型判断
				if (fragment.customerInfos.getCustomerType().equals("personal")) {
					fragment.isCompany = false;
					fragment.personalAccountImg
							.setImageResource(R.drawable.common_radio_focus);
					fragment.companyAccountImg
							.setImageResource(R.drawable.common_radio);
					fragment.contactLayout.setVisibility(View.GONE);
					fragment.lineView.setVisibility(View.GONE);
					fragment.nameLabel.setText("联系人姓名:");
					fragment.customerType = "personal";
				} else {
					fragment.isCompany = true;
					fragment.companyAccountImg
							.setImageResource(R.drawable.common_radio_focus);
					fragment.personalAccountImg
							.setImageResource(R.drawable.common_radio);
					fragment.nameLabel.setText("公司名称:");
					fragment.contactLayout.setVisibility(View.VISIBLE);
					fragment.lineView.setVisibility(View.VISIBLE);
					fragment.customerType = "company";
				}
				// Each source flagged as default is checked and applied; with several, the last
				// wins, and with none, customerSource keeps its earlier value.
				for (int i = 0; i < fragment.customerInfos.getCustomerSource()
						.size(); i++) {
					if (fragment.customerInfos.getCustomerSource().get(i)
							.isDefalut()) {
						fragment.customerInfos.getCustomerSource().get(i)
								.setCheck(true);
						fragment.customerSource = fragment.customerInfos
								.getCustomerSource().get(i).getId();
						// A seven-character name shows as its first six characters plus "...",
						// while a name of exactly six characters shows whole.
						if (fragment.customerInfos.getCustomerSource().get(i)
								.getName().length() > 6) {
							fragment.accountSourceText.setText(fragment.customerInfos
									.getCustomerSource().get(i).getName()
									.substring(0, 6)
									+ "...");
						} else {
							fragment.accountSourceText.setText(fragment.customerInfos
									.getCustomerSource().get(i).getName());
						}
					}
				}
				// 客户归属
				for (int i = 0; i < fragment.customerInfos
						.getCustomerCategory().size(); i++) {
					if (fragment.customerInfos.getCustomerCategory().get(i)
							.isDefalut()) {
						fragment.customerInfos.getCustomerCategory().get(i)
								.setCheck(true);
						fragment.customerCategory = fragment.customerInfos
								.getCustomerCategory().get(i).getId();
						if (fragment.customerInfos.getCustomerCategory().get(i)
								.getName().length() > 6) {
							fragment.accountTypeText.setText(fragment.customerInfos
									.getCustomerCategory().get(i).getName()
									.substring(0, 6)
									+ "...");
						} else {
							fragment.accountTypeText.setText(fragment.customerInfos
									.getCustomerCategory().get(i).getName());
						}
					}
				}
				// 联系人类型
				for (int i = 0; i < fragment.customerInfos.getLinkmanCategory()
						.size(); i++) {
					if (fragment.customerInfos.getLinkmanCategory().get(i)
							.isDefalut()) {
						fragment.customerInfos.getLinkmanCategory().get(i)
								.setCheck(true);
						fragment.linkmanCategory = fragment.customerInfos
								.getLinkmanCategory().get(i).getId();
						if (fragment.customerInfos.getLinkmanCategory().get(i)
								.getName().length() > 6) {
							fragment.linkmanTypeText.setText(fragment.customerInfos
									.getLinkmanCategory().get(i).getName()
									.substring(0, 6)
									+ "...");
						} else {
							fragment.linkmanTypeText.setText(fragment.customerInfos
									.getLinkmanCategory().get(i).getName());
						}
					}
				}
			}
		} catch (JSONException e) {
			// A malformed reply is only logged. The dialog was already closed at the top, and the
			// form keeps its current layout.
			e.printStackTrace();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String tag) {
		// The loading dialog stays open here while loadInitData sends the request again.
		fragment.loadInitData();
	}

	@Override
	public void onError(AppsHttpRequest request, String tag) {
		fragment.onCancelLoadingDialog();
		// Without server data the form is put in the same state as a non-personal customer type.
		fragment.isCompany = true;
		fragment.companyAccountImg
				.setImageResource(R.drawable.common_radio_focus);
		fragment.personalAccountImg.setImageResource(R.drawable.common_radio);
		fragment.nameLabel.setText("公司名称:");
		fragment.contactLayout.setVisibility(View.VISIBLE);
		fragment.lineView.setVisibility(View.VISIBLE);
		fragment.customerType = "company";
	}
}
