/*
 * Handles the server reply to deleting the selected orders. A transport error closes the loading
 * dialog and shows a no-network toast. A status of 1 shows a success toast and leaves the screen
 * after 100 ms, while any other status or an unreadable reply shows a message.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderCallback implements AppsHttpDelegate {
	final OrderLayout1DeleteFragment fragment;

	DeleteOrderCallback(OrderLayout1DeleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(AppsHttpRequest request, String error) {
		fragment.onCancelLoadingDialog();
		Toast.makeText(fragment.getActivity(), "暂无网络连接，请检查您的网络设置", Toast.LENGTH_SHORT)
		.show();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String tag, String response) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(response);
			Integer status = jsonObject.getInt("status");
			if (status == 1) {
				Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new DeleteOrderPopRunnable(this),100);
			} else {
				Toast.makeText(fragment.getActivity(), jsonObject.getString("desc"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String message) {
		// An expired session repeats the delete of the currently selected orders without closing
		// the loading dialog.
		fragment.deleteSelectedOrders();
	}
}
