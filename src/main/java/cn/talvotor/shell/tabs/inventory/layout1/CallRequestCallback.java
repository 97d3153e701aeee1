/*
 * Handles the server reply to an outbound-call request for one phone number. Every outcome first
 * dismisses the fragment's loading dialog. A success reply shows a toast with the result, and an
 * expired session sends the same number again through the fragment's reportOutCall.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.text.TextUtils;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class CallRequestCallback implements AppsHttpDelegate {
	final InventoryLayout1Fragment fragment;
	private final String phoneNumber;

	CallRequestCallback(InventoryLayout1Fragment inventoryLayout1Fragment,
			String phoneNumber) {
		fragment = inventoryLayout1Fragment;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest request,
			String action, String response) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A status of 1 means the call went through. Any other status shows the server's desc
			// text, or a generic failure toast when desc is empty.
			if (jsonObject.getInt("status") == 1) {
				Toast.makeText(fragment.getActivity(),
						"呼叫成功", 500).show();
			} else {
				if (TextUtils.isEmpty(jsonObject.getString("desc"))) {
					Toast.makeText(fragment.getActivity(),
							"呼叫失败", 500).show();
				} else {
					Toast.makeText(fragment.getActivity(),
							jsonObject.getString("desc"), 500).show();
				}
			}
		} catch (JSONException e) {
			// If the JSON is malformed or lacks a status or desc key, no toast appears at all and
			// the exception is only printed.
			e.printStackTrace();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		// The stored phone number is reported again instead of the request being dropped.
		fragment.reportOutCall(this.phoneNumber);
	}
}
