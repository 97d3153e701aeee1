/*
 * Handles the response to the order detail request for OrderLayout1DetailFragment. On success with
 * status 1 it parses resultMap into an OrderInfos stored in the fragment's orderInfo field and
 * fills the fragment's text views from it. On an error, any other status or unparseable JSON it
 * hides the scroll view and shows the empty view. The consignee lines are filled by matching the
 * order's consignee id against the fragment's linkmans list, so they are set only if that list
 * already holds a matching entry. A session expiry reissues loadOrderDetail.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.base.vo.nh.OrderInfos;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailLoadCallback implements AppsHttpDelegate {

	/**
	 * Current Object
	 */
	final OrderLayout1DetailFragment detailFragment;

	/**
	 * Initialization Constructor
	 * 
	 * @param detailFragment
	 *            Owning fragment
	 */
	OrderDetailLoadCallback(OrderLayout1DetailFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public void onError(AppsHttpRequest req, String error) {
		// The loading dialog is closed first, then the detail body is swapped for the empty view.
		detailFragment.onCancelLoadingDialog();
		detailFragment.scrollView.setVisibility(View.GONE);
		detailFragment.emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(AppsHttpRequest req, String message, String resultValue) {
		// The dialog is closed before parsing, so every outcome closes it, including a JSON
		// failure.
		detailFragment.onCancelLoadingDialog();
		try {
			JSONObject object = new JSONObject(resultValue);
			// Only status 1 counts as success, and any other value shows the empty view below. If
			// the status key is absent, getInt throws JSONException and control goes to the catch.
			if (object.getInt("status") == 1) {
				detailFragment.emptyView.setVisibility(View.GONE);
				detailFragment.scrollView.setVisibility(View.VISIBLE);
				JSONObject resultMap = object.getJSONObject("resultMap");
				detailFragment.orderInfo = OrderInfos.createFromJson(resultMap);

				detailFragment.orderNameText.setText(detailFragment.orderInfo.getOrderName());
				// A field holding the literal text "null" is treated as absent, and only the bare
				// label is shown for it.
				if (!"null".equals(detailFragment.orderInfo.getOrderSerialNo())) {
					detailFragment.orderSerialNoText.setText("订单号："
							+ detailFragment.orderInfo.getOrderSerialNo());
				} else {
					detailFragment.orderSerialNoText.setText("订单号：");
				}
				detailFragment.orderMoneyText.setText("总金额："
						+ detailFragment.orderInfo.getOrderAmount());
				detailFragment.orderPayWayText.setText("付款方式："
						+ detailFragment.orderInfo.getPaymentMethodName());
				if (!"null".equals(detailFragment.orderInfo.getDeliveryDate())) {
					detailFragment.orderShipDateText.setText("发货日期："
							+ detailFragment.orderInfo.getDeliveryDate());
				} else {
					detailFragment.orderShipDateText.setText("发货日期：");
				}
				detailFragment.orderStatusText.setText("状态："
						+ detailFragment.orderInfo.getOrderStatusName());
				if (!"null".equals(detailFragment.orderInfo.getOrderRemark())) {
					detailFragment.orderRemarkText.setText(detailFragment.orderInfo
							.getOrderRemark());
				} else {
					detailFragment.orderRemarkText.setText("");
				}
				// An empty or null consignee id resets all five consignee lines to their bare
				// labels. Otherwise the first linkman whose ID equals it supplies them.
				if (!TextUtils.isEmpty(detailFragment.orderInfo.getConsigneeId())) {
					// If no linkman matches, the consignee views keep whatever text they already
					// had.
					for (int i = 0; i < detailFragment.linkmans.size(); i++) {
						if (detailFragment.linkmans.get(i).getID()
								.equals(detailFragment.orderInfo.getConsigneeId())) {
							if (!"null".equals(detailFragment.linkmans.get(i).getNAME())) {
								detailFragment.consigneeNameText.setText("收货人："
										+ detailFragment.linkmans.get(i).getNAME());
							} else {
								detailFragment.consigneeNameText.setText("收货人：");
							}
							if (!"null".equals(detailFragment.linkmans.get(i).getMOBILE())) {
								detailFragment.consigneeMobileText.setText("手机："
										+ detailFragment.linkmans.get(i).getMOBILE());
							} else {
								detailFragment.consigneeMobileText.setText("手机：");
							}
							if (!"null".equals(detailFragment.linkmans.get(i).getWORKPHONE())) {
								detailFragment.consigneePhoneText.setText("固话："
										+ detailFragment.linkmans.get(i).getWORKPHONE());
							} else {
								detailFragment.consigneePhoneText.setText("固话：");
							}
							if (!"null".equals(detailFragment.linkmans.get(i).getEMAIL())) {
								detailFragment.consigneePostcodeText.setText("邮箱："
										+ detailFragment.linkmans.get(i).getEMAIL());
							} else {
								detailFragment.consigneePostcodeText.setText("邮箱：");
							}
							if (!"null".equals(detailFragment.linkmans.get(i).getADDRESS())) {
								detailFragment.consigneeAddressText.setText("地址："
										+ detailFragment.linkmans.get(i).getADDRESS());
							} else {
								detailFragment.consigneeAddressText.setText("地址：");
							}
							// Stopping at the first match means a later entry with the same ID
							// cannot overwrite these values.
							break;
						}
					}
				} else {
					detailFragment.consigneeNameText.setText("收货人：");
					detailFragment.consigneeMobileText.setText("手机：");
					detailFragment.consigneePhoneText.setText("固话：");
					detailFragment.consigneePostcodeText.setText("邮箱：");
					detailFragment.consigneeAddressText.setText("地址：");
				}
				// Only the part of the creation time before the first space is kept, so a value "X
				// Y" shows as "X" followed by the creating user.
				detailFragment.createTimeText.setText("创建："
						+ detailFragment.orderInfo.getCreateTime().split(" ")[0] + " "
						+ detailFragment.orderInfo.getCreateUser());
				// The update line takes one of three forms: date and user, date alone when the
				// user is "null", or just the label when the time is "null".
				if (!"null".equals(detailFragment.orderInfo.getUpdateTime())) {
					if (!"null".equals(detailFragment.orderInfo.getUpdateUser())) {
						detailFragment.updateTimeText.setText("更新："
								+ detailFragment.orderInfo.getUpdateTime().split(" ")[0] + " "
								+ detailFragment.orderInfo.getUpdateUser());
					} else {
						detailFragment.updateTimeText.setText("更新："
								+ detailFragment.orderInfo.getUpdateTime().split(" ")[0]);
					}
				} else {
					detailFragment.updateTimeText.setText("更新：");
				}

			} else {
				detailFragment.scrollView.setVisibility(View.GONE);
				detailFragment.emptyView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing key is shown the same way as a non-success status.
			detailFragment.scrollView.setVisibility(View.GONE);
			detailFragment.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest req, String message) {
		// On session expiry the load is restarted through the fragment instead of showing the
		// empty view.
		detailFragment.loadOrderDetail();
	}
}
