/*
 * Handles the reply to a new-label save: after closing the loading dialog it pops the create
 * screen 100 ms later on status 1, otherwise it shows the server's desc text or a save-failed
 * toast.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class SaveLabelCallback implements AppsHttpDelegate {
    final Label_SettingCreateLayout1Fragment owner;

    SaveLabelCallback(Label_SettingCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    public void onError(AppsHttpRequest request, String action) {
        owner.onCancelLoadingDialog();
        Toast.makeText(owner.getActivity(), "网络连接异常，请检查您的网络设置", Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(AppsHttpRequest request, String url, String response) {
        owner.onCancelLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                new Handler().postDelayed(new PopAfterSaveTask(this), 100);
            } else {
                // A non-1 reply without desc throws JSONException here and falls to the generic
                // failure toast.
                Toast.makeText(owner.getActivity(), jsonObject.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(owner.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void onSessionExpired(AppsHttpRequest request, String action) {
        // Retries by calling saveLabel again, which rereads and retrims the name field.
        owner.saveLabel();
    }
}
