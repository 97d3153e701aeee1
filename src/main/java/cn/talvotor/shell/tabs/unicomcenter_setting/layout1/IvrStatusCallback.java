/*
 * Handles the reply to the settings fragment's status request. Both error and success close the
 * loading dialog. When the status is 1, the three ints in resultMap are copied into the fragment's
 * ivrStatus, ringStatus and ringtoneStatus fields, which its click handler reads. Parse failures
 * are printed and swallowed.
 */
package cn.talvotor.shell.tabs.unicomcenter_setting.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONObject;

class IvrStatusCallback implements AppsHttpDelegate {

    final UnicomCenter_SettingLayout1Fragment fragment;

    IvrStatusCallback(final UnicomCenter_SettingLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final AppsHttpRequest request, final String message) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(final AppsHttpRequest request, final String message, final String responseString) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(responseString);
            int status = json.getInt("status");
            // Only status 1 updates the flags. A missing key leaves all three flags
            // with their old values.
            if (status == 1) {
                JSONObject resultMap = json.getJSONObject("resultMap");
                int ivrStatus = resultMap.getInt("ivrStatus");
                int ringStatus = resultMap.getInt("ringStatus");
                int ringtoneStatus = resultMap.getInt("ringtoneStatus");
                // All three reads finish before any assignment, so the fields are never left half
                // updated.
                fragment.ivrStatus = ivrStatus;
                fragment.ringStatus = ringStatus;
                fragment.ringtoneStatus = ringtoneStatus;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onSessionExpired(final AppsHttpRequest request, final String message) {
        // On session expiry the same request is sent again, and that call shows the loading dialog
        // once more.
        fragment.requestIvrStatus();
    }
}
