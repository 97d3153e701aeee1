/*
 * Loads the payment method and order status choices for the create screen from the server reply
 * and stores both option lists on the fragment. It checks the payment option with the fixed
 * default name and sets that option's id and label on the fragment. A refused or unreadable reply
 * leaves the lists unchanged, and an expired session reloads the initial data.
 */
package cn.talvotor.shell.tabs.order.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.OrderTypeInfos;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class OrderTypeCallback implements AppsHttpDelegate{

	final OrderLayout1CreateFragment fragment;

	OrderTypeCallback(OrderLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onError(AppsHttpRequest request, String error) {
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String tag, String response) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(response);
			Integer status = jsonObject.getInt("status");
			if (status == 1) {
				OrderTypeInfos orderType = OrderTypeInfos.createFromJson(jsonObject.getJSONObject("resultMap"));
				// These lists replace any earlier ones and are the ones the payment and status
				// pickers read.
				fragment.payWayOptions = orderType.getPaymentMethod();
				fragment.statusOptions = orderType.getOrderStatus();
				// cash payment is preselected by default
				for(int i = 0 ; i < fragment.payWayOptions.size() ; i++){
					// If several options share that name, each is checked, and the last one sets
					// the id and label.
					if(fragment.payWayOptions.get(i).getName().equals("现金支付")){
						fragment.payWayOptions.get(i).setCheck(true);
						fragment.paymentMethod = fragment.payWayOptions.get(i).getId();
						fragment.payWayView.setText(fragment.payWayOptions.get(i).getName());
					}else{
						fragment.payWayOptions.get(i).setCheck(false);
					}
				}
			}
		}catch (JSONException e) {
			Log.e("OrderTypeCallback", "Failed to parse order type response", e);
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String message) {
		fragment.loadInitData();
	}
}
