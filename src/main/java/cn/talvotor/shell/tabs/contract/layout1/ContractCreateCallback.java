/*
 * Handles the server reply to a contract-create request from ContractLayout1CreateFragment. Errors
 * and replies both close the loading dialog first. A reply with status 1 shows a success toast and
 * posts ContractCreatePopTask to leave the screen 100 ms later. Any other status shows the
 * server's desc text, and a body that cannot be parsed shows a generic failure toast.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ContractCreateCallback implements AppsHttpDelegate {
    final ContractLayout1CreateFragment fragment;

    ContractCreateCallback(ContractLayout1CreateFragment contractLayout1CreateFragment) {
        fragment = contractLayout1CreateFragment;
    }

    @Override
    public void onError(AppsHttpRequest appsHttpRequest, String action) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest appsHttpRequest, String action, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 1) {
                Toast.makeText(fragment.getActivity(), "新增成功", Toast.LENGTH_SHORT).show();
                (new Handler()).postDelayed(new ContractCreatePopTask(this), 100L);
            } else {
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed body or a missing status or desc key lands here, and the screen stays
            // open.
            Toast.makeText(fragment.getActivity(), "新增失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest appsHttpRequest, String action) {
        // Session expiry resubmits through submitContract without closing the loading dialog here.
        fragment.submitContract();
    }
}
