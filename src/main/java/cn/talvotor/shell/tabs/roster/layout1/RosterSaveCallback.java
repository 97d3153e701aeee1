/*
 * Handles the save response for the create screen, always closing the loading dialog first. Status
 * 1 shows a success toast and pops the screen 100 ms later. Any other status shows the server's
 * desc text. A response that cannot be parsed shows a failure toast. An expired session makes it
 * call saveRoster again.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class RosterSaveCallback implements AppsHttpDelegate {

	final RosterLayout1CreateFragment fragment;

	RosterSaveCallback(RosterLayout1CreateFragment f) {
		this.fragment = f;
	}

	@Override
	public void onError(AppsHttpRequest loader, String message) {
		// 取消加载进度对话框
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest requst, String requstUrl, String result) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject jsonResult = new JSONObject(result);
			// A response without a numeric status, or any other JSON problem, lands in the catch
			// block below.
			if (jsonResult.getInt("status") == 1) {
				Toast.makeText(fragment.getActivity(), "新增成功", Toast.LENGTH_SHORT).show();
				// The return leaves the screen to the delayed pop; the other branches keep the
				// user on the form.
				new Handler().postDelayed(new RosterSavePopTask(this),100);
				return;
			} else {
				Toast.makeText(fragment.getActivity(),
						jsonResult.getString("desc"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
			Toast.makeText(fragment.getActivity(), "新增失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest requst, String requstUrl) {
		fragment.onCancelLoadingDialog();
		// saveRoster rereads and revalidates the edit fields, so the retry sends their current
		// contents.
		fragment.saveRoster();
	}

}
