/*
 * Turns an HTTP response into calls on the AccountLoader's callback. The response must be a JSON
 * object with "status" and "desc" strings. Empty bodies, invalid JSON, missing fields and
 * transport errors all end in onError, and an expired session triggers nothing.
 */
package cn.talvotor.base.utilities;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class JsonStatusCallback implements AppsHttpDelegate {
	final AccountLoader accountLoader;

    JsonStatusCallback(AccountLoader account) {
        this.accountLoader = account;
    }

    @Override
    public void onSuccess(AppsHttpRequest httpRequest, String action, String response) {
        // Status "1" means success, "0" a failure with a description, anything else an error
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
                // "desc" is read before "status" is checked, so a response with status "1" but no
                // "desc" still ends in onError.
                try {
                    status = jSONObject.getString("status");
                    description = jSONObject.getString("desc");
                    if (status.equals("1")) {
                        this.accountLoader.callback.onSuccess();
                        return;
                    }
                    if(status.equals("0")){
                    	this.accountLoader.callback.onFailure(description);
                    }else{
                    	this.accountLoader.callback.onError();
                    }
                    // Returning here keeps the fallback onError below from firing a second time.
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
        this.accountLoader.callback.onError();
    }

    @Override
    public void onError(AppsHttpRequest httpRequest, String action) {
        this.accountLoader.callback.onError();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest httpRequest, String action) {
    }
}
