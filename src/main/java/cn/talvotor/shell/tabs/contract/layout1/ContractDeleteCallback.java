/*
 * Handles the server reply to a contract-delete request from ContractLayout1DeleteFragment. A
 * reply with status 1 toasts success and posts ContractDeletePopTask to pop the screen 100 ms
 * later. Other statuses show the server's desc, and parse failures show a generic failure toast. A
 * transport error closes the loading dialog and reports no network connection.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ContractDeleteCallback implements AppsHttpDelegate {
    final ContractLayout1DeleteFragment fragment;

    ContractDeleteCallback(ContractLayout1DeleteFragment contractLayout1DeleteFragment) {
        fragment = contractLayout1DeleteFragment;
    }

    @Override
    public void onError(AppsHttpRequest appsHttpRequest, String action) {
        fragment.onCancelLoadingDialog();
        // Every transport error gets this no-network message, whatever actually caused it.
        Toast.makeText(fragment.getActivity(), "暂无网络连接，请检查您的网络设置", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AppsHttpRequest appsHttpRequest, String action, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            // Only status 1 counts as success, and only then does the screen close.
            if (status == 1) {
                Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                (new Handler()).postDelayed(new ContractDeletePopTask(this), 100L);
            } else {
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest appsHttpRequest, String action) {
        // Session expiry retries through deleteSelected, the same method the confirm dialog calls,
        // and the loading dialog is not closed here.
        fragment.deleteSelected();
    }
}
