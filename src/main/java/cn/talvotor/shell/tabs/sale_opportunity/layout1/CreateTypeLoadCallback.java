/*
 * Fills the create fragment's type, stage and status lists from the dictionary reply and
 * preselects the entries flagged as defaults. Every outcome first closes the loading dialog. An
 * error, a status other than 1, or malformed JSON leaves the lists, ids and labels as they were.
 * An expired session asks for the dictionary again through loadSaleDictionary. The create item
 * listeners later index these same lists by position.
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
class CreateTypeLoadCallback implements AppsHttpDelegate {
	final SaleOpportunityLayout1CreateFragment fragment;

	CreateTypeLoadCallback(SaleOpportunityLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String action, String response) {
		fragment.onCancelLoadingDialog();
		try {
			// The reply JSON is read from response, not action; only status 1 replaces the lists.
			JSONObject jsonObject = new JSONObject(response);
			int status = jsonObject.getInt("status");
			if (status == 1) {
				JSONObject resultMap = jsonObject.getJSONObject("resultMap");
				SaleOppTypeInfos saleOppTypeInfos = SaleOppTypeInfos.createFromJson(resultMap);
				/**
				 * 处理数据
				 */
				fragment.saleTypeList = saleOppTypeInfos.getSaleTypeList();
				fragment.saleStageList = saleOppTypeInfos.getSaleStageList();
				fragment.saleStatusList = saleOppTypeInfos.getSaleStatusList();

				// Every entry flagged as default is checked, and the last one flagged sets the id
				// and the label. If none is flagged, saleTypeId and the label keep their previous
				// values.
				for (int x = 0; x < fragment.saleTypeList.size(); x++) {
					if (fragment.saleTypeList.get(x).isDefalut()) {
						fragment.saleTypeList.get(x).setCheck(true);
						fragment.saleTypeId = fragment.saleTypeList.get(x).getId();
						if (fragment.saleTypeList.get(x).getName().length() > 6) {
							// Default labels end in three ASCII dots, while the item listeners use
							// 。。。. A nine-character name shows its first six characters plus
							// "...".
							fragment.saleTypeText.setText(fragment.saleTypeList.get(x).getName().substring(0, 6) + "...");
						} else {
							fragment.saleTypeText.setText(fragment.saleTypeList.get(x).getName());
						}
					}
				}
				// Stage defaults follow the same rule: the last flagged entry wins, and with none
				// flagged the stage id and label stay unchanged.
				for (int x = 0; x < fragment.saleStageList.size(); x++) {
					if (fragment.saleStageList.get(x).isDefalut()) {
						fragment.saleStageList.get(x).setCheck(true);
						fragment.saleStageId = fragment.saleStageList.get(x).getId();
						if (fragment.saleStageList.get(x).getName().length() > 6) {
							fragment.saleStageText.setText(fragment.saleStageList.get(x).getName().substring(0, 6) + "...");
						} else {
							fragment.saleStageText.setText(fragment.saleStageList.get(x).getName());
						}
					}
				}
				// Status defaults follow the same rule, and the label is cut at six characters in
				// the same way.
				for (int x = 0; x < fragment.saleStatusList.size(); x++) {
					if (fragment.saleStatusList.get(x).isDefalut()) {
						fragment.saleStatusList.get(x).setCheck(true);
						fragment.saleStatusId = fragment.saleStatusList.get(x).getId();
						if (fragment.saleStatusList.get(x).getName().length() > 6) {
							fragment.saleStatusText.setText(fragment.saleStatusList.get(x).getName().substring(0, 6) + "...");
						} else {
							fragment.saleStatusText.setText(fragment.saleStatusList.get(x).getName());
						}
					}
				}
			}

		} catch (JSONException e) {}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		// The dictionary is requested again from the start rather than resuming this reply.
		fragment.loadSaleDictionary();
	}
}
