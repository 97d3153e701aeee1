/*
 * Handles the reply to the save request that the edit fragment's submitContract sends. A status of
 * 1 shows a success toast and, 100 ms later, pops the edit screen through PopBackRunnable. Any
 * other status shows the server's desc text. An expired session resends the save.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.os.Handler;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

final class ContractEditCallback implements AppsHttpDelegate{
	        

	        final ContractLayout1EditFragment fragment;
	
	        ContractEditCallback(ContractLayout1EditFragment fragment) {
	            super();
	            this.fragment = fragment;
	        }
	
	        @Override
	        public void onError(AppsHttpRequest request, String action) {
	            // On a network error only the dialog is closed; no message is shown.
	            fragment.onCancelLoadingDialog();
	        }
	
	        @Override
	        public void onSuccess(AppsHttpRequest request, String action, String result) {
	            JSONObject json = null;
	            // Dismissed before parsing so the dialog also closes when the body is not valid
	            // JSON. Parse errors show a failure toast.
	            fragment.onCancelLoadingDialog();
	            int status = 1;
	            try {
	                json = new JSONObject(result);
	                status = json.getInt("status");
	                if (status == 1) {
	                    Toast.makeText(fragment.getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
	                    // The pop is posted on a new Handler with a 100 ms delay, so the toast is
	                    // raised before the screen leaves.
	                    new Handler().postDelayed(new PopBackRunnable(this), 100);
	                } else {
	                    // A non-1 status must carry desc; without it getString throws and the
	                    // generic failure toast is shown instead.
	                    String desc = json.getString("desc");
	                    Toast.makeText(fragment.getActivity(), desc, Toast.LENGTH_SHORT).show();
	                }
	
	            } catch (JSONException e) {
	                Toast.makeText(fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT).show();
	            }
	        }
	
	        @Override
	        public void onSessionExpired(AppsHttpRequest request, String action) {
	            // Resending goes through submitContract, which re-reads and re-validates the
	            // current form fields before posting again.
	            fragment.submitContract();
	        }
	}
