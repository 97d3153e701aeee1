/*
 * Handles the server reply to the save sent by Data_DictionaryCreateLayout1Fragment. Both errors
 * and replies first dismiss the fragment's loading dialog. A JSON status of 1 shows a success
 * toast and schedules PopAfterCreateTask to leave the page 100 ms later. Any other status shows
 * the server's desc text, and a reply that is not valid JSON shows a failure toast.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.os.Handler;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

class CreateResultCallback implements AppsHttpDelegate {

    final Data_DictionaryCreateLayout1Fragment fragment;

    CreateResultCallback(Data_DictionaryCreateLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String action) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            // getInt throws JSONException if status is missing or not numeric, which lands in the
            // failure toast below.
            if (json.getInt("status") == 1) {
                Toast.makeText(fragment.getActivity(), "新增成功", Toast.LENGTH_SHORT).show();
                (new Handler()).postDelayed(new PopAfterCreateTask(this), 100L);
            } else {
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "新增失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        // When the session expires, the same save is sent again.
        fragment.saveDictionary();
    }
}
