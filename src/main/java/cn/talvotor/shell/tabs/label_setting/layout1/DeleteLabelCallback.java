/*
 * Receives the reply to a label delete request made by the list fragment; it closes the loading
 * dialog, and on a status of 1 drops the label from the fragment's list and refreshes the grid,
 * otherwise shows a failure toast.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONObject;

class DeleteLabelCallback implements AppsHttpDelegate {
    final Label_SettingLayout1Fragment owner;
    private final int position;

    DeleteLabelCallback(Label_SettingLayout1Fragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onError(AppsHttpRequest request, String action) {
        owner.onCancelLoadingDialog();
        Toast.makeText(owner.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccess(AppsHttpRequest request, String url, String response) {
        owner.onCancelLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                Toast.makeText(owner.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                // Removes by the index captured when the request was sent, then hands the same
                // list back to the adapter to redraw.
                owner.labels.remove(position);
                owner.labelAdapter.setLabels(owner.labels);
            } else {
                Toast.makeText(owner.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(owner.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        // Reruns the whole delete for the same position, which rebuilds the request and shows the
        // loading dialog again.
        owner.deleteLabel(position);
    }
}
