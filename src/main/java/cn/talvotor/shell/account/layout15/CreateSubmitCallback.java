/*
 * Handles the reply to a customer submission. It closes the loading dialog, then either reports
 * success and leaves the screen, or shows the server's desc message. A session expiry resubmits
 * the customer.
 */
package cn.talvotor.shell.account.layout15;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class CreateSubmitCallback implements AppsHttpDelegate {
	final AccountLayout15CreateFragment fragment;

	CreateSubmitCallback(AccountLayout15CreateFragment createFragment) {
		fragment = createFragment;
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String tag, String response) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject resultJson = new JSONObject(response);
			int status = resultJson.getInt("status");
			// Status 1 shows success and pops the screen. Any other status shows the server's desc
			// text, and a JSON error shows a failure message.
			if (status == 1) {
				Toast.makeText(fragment.getActivity(), "客户创建成功",
						Toast.LENGTH_SHORT).show();
				// The pop is posted 100 ms later on a Handler bound to the current thread's looper
				// rather than run at once.
				new Handler().postDelayed(new CreateSubmitPopRunnable(this), 100);
			} else {
				Toast.makeText(fragment.getActivity(),
						resultJson.getString("desc"), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			// Unlike the contact create callback, the JSON error is not logged; it is only
			// reported with a toast.
			Toast.makeText(fragment.getActivity(), "客户创建失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String tag) {
		// The dialog is closed first, then submitCustomer sends the request again.
		fragment.onCancelLoadingDialog();
		fragment.submitCustomer();
	}

	@Override
	public void onError(AppsHttpRequest request, String tag) {
		fragment.onCancelLoadingDialog();

	}
}
