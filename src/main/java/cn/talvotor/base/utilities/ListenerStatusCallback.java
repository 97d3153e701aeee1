/*
 * Turns an HTTP response into calls on a ResultListener. Status "1" calls onSuccess and any other
 * status calls onFailure with "desc". Empty bodies, invalid JSON, missing fields and transport
 * errors call onError, and an expired session does nothing.
 */
package cn.talvotor.base.utilities;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

 class ListenerStatusCallback implements AppsHttpDelegate {
    final AccountLoader accountLoader;
    private final ResultListener resultListener;

    ListenerStatusCallback(AccountLoader accountLoader, ResultListener resultListener) {
        this.accountLoader = accountLoader;
        this.resultListener = resultListener;
    }

    @Override
    public void onSuccess(AppsHttpRequest httpRequest, String action, String response) {
        // Status "1" means success, any other status a failure with a description
        String status;
        String description;
        if (!TextUtils.isEmpty(response)) {
            JSONObject jSONObject = null;
            try {
                jSONObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jSONObject != null) {
                
                try {
					status = jSONObject.getString("status");
					// Both fields are required; if either is missing the JSONException skips the
					// return, and onError fires below.
					description = jSONObject.getString("desc");
					if (status.equals("1")) {
					    this.resultListener.onSuccess();
					}else{
						this.resultListener.onFailure(description);
					}
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
        }
        this.resultListener.onError();
    }

    @Override
    public void onError(AppsHttpRequest httpRequest, String action) {
        this.resultListener.onError();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest httpRequest, String action) {
    }
}
