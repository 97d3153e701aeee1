/*
 * Handles the server reply to submitting an edited order. The loading dialog is closed on error
 * and on reply. Status 1 shows a success toast and pops the screen 100 ms later, other statuses
 * show the server's desc, and an unreadable reply shows a failure toast.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class EditOrderCallback implements AppsHttpDelegate {
	final OrderLayout1EditFragment fragment;

	EditOrderCallback(OrderLayout1EditFragment fragment) {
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
				Toast.makeText(fragment.getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new EditOrderPopRunnable(this),100);
			} else {
				Toast.makeText(fragment.getActivity(), jsonObject.getString("desc"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String message) {
		// An expired session resubmits the order; the loading dialog stays as it is.
		fragment.submitOrder();
	}
}
