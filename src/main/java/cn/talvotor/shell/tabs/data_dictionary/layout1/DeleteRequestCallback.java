/*
 * Handles the server reply to a delete request. It hides the loading dialog, then on status 1
 * removes the row at the stored position from dataList and refreshes the adapter. Otherwise it
 * shows the server's message. On session expiry it reruns deleteItem with the same id, position
 * and name.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteRequestCallback implements AppsHttpDelegate {
    private final String name;
    private final String id;
    private final int position;
    final Data_DictionaryNewDetailFragment fragment;

    DeleteRequestCallback(Data_DictionaryNewDetailFragment fragment, int position, String id, String name) {
        this.fragment = fragment;
        this.position = position;
        this.id = id;
        this.name = name;
    }

    @Override
    public void onError(AppsHttpRequest appsHttpRequest, String message) {
        // On a request error only the loading dialog is hidden, and the list keeps the row.
        this.fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest appsHttpRequest, String tag, String response) {

        this.fragment.onCancelLoadingDialog();

        try {
            JSONObject json = new JSONObject(response);
            // A status of 1 means success; any other status shows the reply's "desc" text.
            if (json.getInt("status") == 1) {

                Toast.makeText(this.fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();

                // The row is removed by the position stored when the request was made. setData
                // then redraws the list.
                this.fragment.dataList.remove(this.position);
                this.fragment.adapter.setData(this.fragment.dataList);
            } else {
                Toast.makeText(this.fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key ends here with a generic failure toast, and the list
            // is left as it was.
            Toast.makeText(this.fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest appsHttpRequest, String message) {
        // The whole delete is issued again with the values captured for this request.
        this.fragment.deleteItem(this.id, this.position, this.name);
    }
}
