/*
 * Handles the reply to the save request from AfterServiceLayout1EditFragment. The loading dialog
 * is closed first on both error and success. Status 1 shows a success toast and posts
 * EditSuccessPopRunnable 100 ms later. Other statuses show the server's desc text, and unparsable
 * JSON or a missing key shows a generic failure toast. An expired session calls the fragment's
 * save again.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑时访问保存售后的网络回调接口
 */
class EditServiceCallback implements AppsHttpDelegate {
    final AfterServiceLayout1EditFragment fragment;

    EditServiceCallback(AfterServiceLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        // A network error only closes the dialog, and no message is shown.
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String message, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                Toast.makeText(fragment.getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
                //出栈，返回上一级界面
                new Handler().postDelayed(new EditSuccessPopRunnable(this), 100);

            } else {
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        fragment.save();
    }
}
