/*
 * Fills the detail fragment's labels from the detail reply and switches between the scroll view
 * and the empty view. Status 1 shows the scroll view, parses the record into saleOpp and formats
 * each label. An error, any other status, or malformed JSON hides the scroll view and shows the
 * empty view. An expired session reloads through loadDetail.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.SaleOppInfos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载明细回调
 * 
 */
class DetailLoadCallback implements AppsHttpDelegate {
	final SaleOpportunityLayout1DetailFragment fragment;

	DetailLoadCallback(SaleOpportunityLayout1DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {
		fragment.onCancelLoadingDialog();
		fragment.scrollView.setVisibility(View.GONE);
		fragment.emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String action, String response) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(response);
			int status = jsonObject.getInt("status");
			// The empty view is hidden before the fields are filled, so a parse failure further on
			// still reaches the catch below, which shows it again.
			if (status == 1) {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.scrollView.setVisibility(View.VISIBLE);
				JSONObject resultMap = jsonObject.getJSONObject("resultMap");
				fragment.saleOpp = SaleOppInfos.createFromJson(resultMap);
				fragment.titleText.setText(fragment.saleOpp.getSaleTitle());
				fragment.statusText.setText("状态："+fragment.saleOpp.getSaleStatusName());
				fragment.stageText.setText("阶段："+fragment.saleOpp.getSaleStageName());
				fragment.typeText.setText("类型："+fragment.saleOpp.getSaleTypeName());
				// A user counts as absent when it is empty or the literal text "null". The date
				// keeps only the text before its first space, so a value made of a day part, a
				// space and a time shows just the day part.
				if (!TextUtils.isEmpty(fragment.saleOpp.getCreateUser())&&!"null".equals(fragment.saleOpp.getCreateUser())) {
					fragment.createTimeText.setText("创建："+fragment.saleOpp.getSaleCreateDate().split(" ")[0]+" "+
							fragment.saleOpp.getCreateUser());
				}else {
					fragment.createTimeText.setText("创建："+fragment.saleOpp.getSaleCreateDate().split(" ")[0]);
				}
				// There are four cases. With a user and a date, the label shows the date and the
				// user. With a user but a "null" date, it shows only the prefix. With no user, it
				// shows the date alone, or only the prefix when the date is "null".
				if (!TextUtils.isEmpty(fragment.saleOpp.getUpdateUser())&&!"null".equals(fragment.saleOpp.getUpdateUser())) {
					if (!"null".equals(fragment.saleOpp.getSaleUpdateDate())) {
						fragment.updateTimeText.setText("更新："+fragment.saleOpp.getSaleUpdateDate().split(" ")[0]+" "+
								fragment.saleOpp.getUpdateUser());
					}else {
						fragment.updateTimeText.setText("更新：");
					}
				}else {
					if (!"null".equals(fragment.saleOpp.getSaleUpdateDate())) {
						fragment.updateTimeText.setText("更新："+fragment.saleOpp.getSaleUpdateDate().split(" ")[0]);
					}else {
						fragment.updateTimeText.setText("更新：");
					}
				}
				// A "null" remark shows as empty. A remark longer than 150 characters is cut to
				// its first 150 plus "...", so a 200-character remark loses its last 50.
				if (!"null".equals(fragment.saleOpp.getSaleRemark())) {
					if (fragment.saleOpp.getSaleRemark().length()>150) {
						fragment.remarkText.setText(fragment.saleOpp.getSaleRemark().subSequence(0, 150)+"...");
					}else {
						fragment.remarkText.setText(fragment.saleOpp.getSaleRemark());
					}
				}else {
					fragment.remarkText.setText("");
				}
			}else {
				fragment.scrollView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			// A reply that cannot be parsed looks the same to the user as a failing status.
			fragment.scrollView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		fragment.loadDetail();
	}
}
