package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Handler;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

/**
 * Callback for the save request of the sale opportunity edit screen. Error and success both
 * dismiss the loading dialog first; a session expiry does not.
 */
class EditResultListener implements AppsHttpDelegate {
	final SaleOpportunityLayout1EditFragment fragment;

	EditResultListener(SaleOpportunityLayout1EditFragment frag) {
		super();
		this.fragment = frag;
	}

	@Override
	public void onError(AppsHttpRequest request, String error) {
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String message) {
		// A session expiry resends the whole save instead of reporting a failure.
		fragment.saveSaleOpportunity();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String message, String response) {
		this.fragment.onCancelLoadingDialog();
		try {
			JSONObject resultObject = new JSONObject(response);
			// Status 1 means saved. Any other status shows the server's desc text. A body that
			// can't be parsed, or a missing key, throws JSONException and a failure message is shown.
			if (resultObject.getInt("status") == 1) {

				Toast.makeText(this.fragment.getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
				// 编辑成功后延时100毫秒返回上一页
				Handler handler = new Handler();
				// new Handler() binds to the calling thread's Looper, so this callback must run on
				// a thread that has one.
				handler.postDelayed(new PopBackTask(this), 100);
			} else {
				Toast.makeText(this.fragment.getActivity(), resultObject.getString("desc"), Toast.LENGTH_SHORT).show();

			}
		} catch (JSONException e) {
			// 响应无法解析时提示编辑失败
			Toast.makeText(this.fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT).show();
		}

	}
}
