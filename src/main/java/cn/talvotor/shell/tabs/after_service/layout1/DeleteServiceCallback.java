/*
 * Handles the reply to the delete request issued by AfterServiceLayout1DeleteFragment. The loading
 * dialog is closed on both error and success. Status 1 shows a success toast and pops the screen
 * after 100 ms through DeleteSuccessPopRunnable. Other statuses show the server's desc, and a
 * parse failure shows a generic failure toast. An expired session calls deleteSelected again to
 * resend the request.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除时访问删除售后业务的网络回调接口
 */
class DeleteServiceCallback implements AppsHttpDelegate {
    final AfterServiceLayout1DeleteFragment fragment;

    DeleteServiceCallback(AfterServiceLayout1DeleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        // Unlike the create and edit callbacks, an error here also tells the user to check the
        // network settings.
        fragment.onCancelLoadingDialog();
        Toast.makeText(fragment.getActivity(), "暂无网络连接，请检查您的网络设置", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String message, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new DeleteSuccessPopRunnable(this), 100);

            } else {
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        fragment.deleteSelected();
    }
}
