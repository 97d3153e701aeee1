/*
 * Handles the reply to the create fragment's save request, and each path first closes the
 * fragment's loading dialog. On status 1 it shows a success toast and posts a delayed pop of the
 * screen. Any other status shows the server's desc text. An expired session calls the fragment's
 * submit again.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存回调
 */
class CreateSaveCallback implements AppsHttpDelegate {
	final SaleOpportunityLayout1CreateFragment fragment;

	CreateSaveCallback(SaleOpportunityLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {
		// A network error only closes the dialog and shows the user no message.
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String action,
			String response) {
		fragment.onCancelLoadingDialog();
		try {
			// The reply JSON is in response; status 1 is success, otherwise desc holds the message
			// to show.
			JSONObject jsonObject = new JSONObject(response);
			int status = jsonObject.getInt("status");
			if (status == 1) {
				Toast.makeText(fragment.getActivity(), "新增成功", Toast.LENGTH_SHORT)
						.show();
				// The pop runs 100 ms later through a Handler on the current thread's looper,
				// after the success toast has been queued.
				new Handler().postDelayed(new CreateSaveDelayRunnable(
						CreateSaveCallback.this), 100);
			} else {
				String desc = jsonObject.getString("desc");
				Toast.makeText(fragment.getActivity(), desc, Toast.LENGTH_SHORT)
				.show();
			}
		} catch (JSONException e) {
			// Reached when the reply is not JSON, lacks status, or has a failing status without
			// desc.
			Toast.makeText(fragment.getActivity(), "新增失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		fragment.submit();
	}

}
