/*
 * Loads the payment methods and order statuses offered by the edit form. On status 1 it parses
 * resultMap into OrderTypeInfos and replaces the fragment's payWayOptions and statusOptions with
 * its lists. It then checks the entries matching the current paymentMethodId and orderStatusId.
 * The payment and status select listeners later index these same lists by seat.
 */
package cn.talvotor.shell.tabs.order.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.OrderTypeInfos;

import org.json.JSONException;
import org.json.JSONObject;

class OrderEditTypesCallback implements AppsHttpDelegate {

	/**
	 * Current Object
	 */
	final OrderLayout1EditFragment editFragment;

	/**
	 * Initialization Constructor
	 * 
	 * @param editFragment
	 *            Owning fragment
	 */
	OrderEditTypesCallback(OrderLayout1EditFragment editFragment) {
		this.editFragment = editFragment;
	}

	@Override
	public void onError(AppsHttpRequest req, String error) {
		// On a request error only the dialog is closed, and the option lists keep their previous
		// contents.
		editFragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest req, String message, String resultValue) {
		editFragment.onCancelLoadingDialog();
		try {
			JSONObject object = new JSONObject(resultValue);
			// A status other than 1 leaves the option lists as they were.
			if (object.getInt("status") == 1) {
				OrderTypeInfos types = OrderTypeInfos.createFromJson(object
						.getJSONObject("resultMap"));
				editFragment.payWayOptions = types.getPaymentMethod();
				editFragment.statusOptions = types.getOrderStatus();

				for (int i = 0; i < editFragment.payWayOptions.size(); i++) {

					// paymentMethodId is the receiver of equals, so it must be non-null here. An
					// id matching no option leaves every payment option unchecked.
					if (editFragment.paymentMethodId
							.equals(editFragment.payWayOptions.get(i).getId())) {
						editFragment.payWayOptions.get(i).setCheck(true);
					} else {
						editFragment.payWayOptions.get(i).setCheck(false);
					}
				}

				for (int i = 0; i < editFragment.statusOptions.size(); i++) {

					// The same rule applies to statuses: only entries whose id equals
					// orderStatusId are checked.
					if (editFragment.orderStatusId
							.equals(editFragment.statusOptions.get(i).getId())) {
						editFragment.statusOptions.get(i).setCheck(true);
					} else {
						editFragment.statusOptions.get(i).setCheck(false);
					}
				}
			}
		} catch (JSONException e) {
			// Malformed response is ignored
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest req, String message) {
		// On session expiry the fragment reruns loadInitData instead of reporting a failure.
		editFragment.loadInitData();
	}
}
