/*
 * Reloads the edit fragment's type, stage and status lists from the dictionary reply. It checks
 * only the entries whose ids equal the ids the fragment already holds. Unlike the create callback,
 * it ignores default flags and changes no labels. An error, another status, or malformed JSON only
 * closes the loading dialog. An expired session repeats the request through loadDictionary.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.SaleOppTypeInfos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类型字典回调
 */
class EditLoadCallback implements AppsHttpDelegate {
	final SaleOpportunityLayout1EditFragment fragment;

	EditLoadCallback(SaleOpportunityLayout1EditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {
		// A network error closes the dialog silently, and the previous lists and ids stay in
		// place.
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String action,
			String response) {
		fragment.onCancelLoadingDialog();
		try {
			// The reply JSON is read from response; only status 1 replaces the lists.
			JSONObject jsonObject = new JSONObject(response);
			int status = jsonObject.getInt("status");
			if (status == 1) {
				JSONObject resultMap = jsonObject.getJSONObject("resultMap");
				SaleOppTypeInfos saleOppTypeInfos = SaleOppTypeInfos
						.createFromJson(resultMap);
				/**
				 * 处理数据
				 */
				fragment.saleTypeList = saleOppTypeInfos.getSaleTypeList();
				fragment.saleStageList = saleOppTypeInfos.getSaleStageList();
				fragment.saleStatusList = saleOppTypeInfos.getSaleStatusList();
				// saleTypeId must be set, and not null, before this reply arrives, because equals
				// is called on it. Each other entry is unchecked explicitly, so only matching
				// entries end up checked, or none when no id matches.
				for (int x = 0; x < fragment.saleTypeList.size(); x++) {
					if (fragment.saleTypeId.equals(fragment.saleTypeList.get(x).getId())) {
						fragment.saleTypeList.get(x).setCheck(true);
					} else {
						fragment.saleTypeList.get(x).setCheck(false);
					}
				}
				// Stage entries follow the same rule as types and depend on saleStageId being set
				// beforehand.
				for (int x = 0; x < fragment.saleStageList.size(); x++) {
					if (fragment.saleStageId.equals(fragment.saleStageList.get(x).getId())) {
						fragment.saleStageList.get(x).setCheck(true);
					} else {
						fragment.saleStageList.get(x).setCheck(false);
					}
				}
				// Status entries follow the same rule and depend on saleStatusId being set
				// beforehand.
				for (int x = 0; x < fragment.saleStatusList.size(); x++) {
					if (fragment.saleStatusId.equals(fragment.saleStatusList.get(x).getId())) {
						fragment.saleStatusList.get(x).setCheck(true);
					} else {
						fragment.saleStatusList.get(x).setCheck(false);
					}
				}
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		fragment.loadDictionary();
	}
}
