/*
 * Handles the reply to the delete fragment's delete request, and every path first closes the
 * loading dialog. A network error shows a no-connection toast. Status 1 shows a success toast and
 * pops the screen 100 ms later. Any other status shows the server's desc and leaves the screen
 * open. An expired session runs submitDelete again.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除回调
 */
class DeleteCallback implements AppsHttpDelegate {
	final SaleOpportunityLayout1DeleteFragment fragment;

	DeleteCallback(SaleOpportunityLayout1DeleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {
		fragment.onCancelLoadingDialog();
		Toast.makeText(
				fragment.getActivity(), "暂无网络连接，请检查您的网络设置", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String action,
			String response) {
		fragment.onCancelLoadingDialog();
		try {
			// Status 1 in the response JSON means deleted; otherwise desc is shown and the screen
			// stays open.
			JSONObject jsonObject = new JSONObject(response);
			int status = jsonObject.getInt("status");
			if (status == 1) {
				Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT)
						.show();
				// The pop is delayed 100 ms through a Handler on the current thread's looper and
				// runs in DeleteDelayRunnable.
				new Handler().postDelayed(new DeleteDelayRunnable(
						DeleteCallback.this), 100);
			} else {
				String desc = jsonObject.getString("desc");
				Toast.makeText(fragment.getActivity(), desc, Toast.LENGTH_SHORT)
				.show();
			}

		} catch (JSONException e) {
			// Reached when the reply is not JSON, lacks status, or has a failing status without
			// desc; the screen stays open.
			Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		// This resends the whole delete request.
		fragment.submitDelete();
	}
}
