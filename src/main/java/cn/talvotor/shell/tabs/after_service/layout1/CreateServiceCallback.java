/*
 * Handles the reply to the create-after-service request from AfterServiceLayout1CreateFragment.
 * The loading dialog is closed first in every case. A reply with status 1 shows a success toast
 * and pops the screen 100 ms later through CreateSuccessPopRunnable. Other statuses show the
 * server's desc text, and unparsable JSON or a missing key shows a generic failure toast. An
 * expired session calls the fragment's saveService again.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建时访问创建售后业务的网络回调接口
 */
class CreateServiceCallback implements AppsHttpDelegate {
    final AfterServiceLayout1CreateFragment fragment;

    CreateServiceCallback(AfterServiceLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String message, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                Toast.makeText(fragment.getActivity(), "新增成功", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new CreateSuccessPopRunnable(this), 100);

            } else {
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "新增失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        fragment.saveService();
    }
}
