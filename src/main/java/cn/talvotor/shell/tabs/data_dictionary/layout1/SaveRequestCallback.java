/*
 * Handles the reply to saveItem. On status 1 it reloads the data through requestData; otherwise it
 * hides the loading dialog and shows the server's message. On session expiry it repeats saveItem
 * with the same arguments.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONObject;

class SaveRequestCallback implements AppsHttpDelegate {
    private final String name;
    private final String id;
    private final boolean isDefault;
    final Data_DictionaryNewDetailFragment fragment;

    SaveRequestCallback(Data_DictionaryNewDetailFragment fragment, String id, String name, boolean isDefalut) {
        this.fragment = fragment;
        this.id = id;
        this.name = name;
        this.isDefault = isDefalut;
    }

    @Override
    public void onError(AppsHttpRequest appsHttpRequest, String message) {
        this.fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest appsHttpRequest, String tag, String response) {

        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                // The loading dialog is not cancelled here; LoadRequestCallback cancels it when
                // the reload finishes.
                this.fragment.requestData();
            } else {
                this.fragment.onCancelLoadingDialog();
                Toast.makeText(this.fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while parsing just hides the loading dialog, with no message shown.
            this.fragment.onCancelLoadingDialog();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest appsHttpRequest, String message) {
        // The save is retried with the id, name and flag captured for this request.
        this.fragment.saveItem(this.id, this.name, this.isDefault);
    }
}
