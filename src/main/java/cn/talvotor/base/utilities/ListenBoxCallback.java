/*
 * Handles the reply to a listen box request sent by ListenBoxRequester. Error and success both
 * dismiss the owner's loading dialog first. A JSON body holding both status and desc becomes a
 * PlayVo that is passed to onPlayResult. Any other outcome ends with onFinished: an error, an
 * empty or unparsable body, or a missing key. On session expiry the same request is sent again
 * through the owner.
 */
package cn.talvotor.base.utilities;

import android.text.TextUtils;

import cn.talvotor.base.vo.nh.PlayVo;

import org.json.JSONException;
import org.json.JSONObject;

class ListenBoxCallback implements AppsHttpDelegate{
    final ListenBoxRequester owner;
    
    private final String platform;
    
    private final String lsh;
    
    /**
     * Used here only to send the request again; results go to the owner's callback field, which
     * requestListenBox set to this same object.
     */
    private final PlayResultCallback callback;
    
    ListenBoxCallback(ListenBoxRequester m, String platform, String lsh, PlayResultCallback callback) {
        this.owner = m;
        this.platform = platform;
        this.lsh = lsh;
        this.callback = callback;
    }

    
    @Override
    public void onError(AppsHttpRequest requester, String url) {
        owner.onCancelLoadingDialog();
        owner.callback.onFinished();
    }
    
    @Override
    public void onSuccess(AppsHttpRequest requester, String url, String stream) {
        owner.onCancelLoadingDialog();
        if (!TextUtils.isEmpty(stream)) {
            JSONObject json = null;
            try {
                json = new JSONObject(stream);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json != null) {
                try {
                    // getString throws when a key is absent, so a reply lacking status or desc
                    // falls through to onFinished.
                    String status = json.getString("status");
                    String desc = json.getString("desc");
                    PlayVo play = new PlayVo();
                    play.setDesc(desc);
                    play.setStatus(status);
                    owner.callback.onPlayResult(play);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        owner.callback.onFinished();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest requester, String url) {
        // The resent request shows the loading dialog again and sends the same platform and lsh.
        owner.requestListenBox(platform, lsh, callback);
    }
        
}
