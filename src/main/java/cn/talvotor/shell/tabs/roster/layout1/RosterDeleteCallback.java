/*
 * Handles the server reply to a roster delete request for one row of RosterLayout1Fragment,
 * identified by its list position. Each outcome first dismisses the fragment's loading dialog. A
 * status of 1 removes the row from the fragment's list and adapter. An expired session repeats the
 * delete for the same position.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.view.View;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class RosterDeleteCallback implements AppsHttpDelegate {

    final RosterLayout1Fragment fragment;
    private final int position;

    RosterDeleteCallback(RosterLayout1Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(AppsHttpRequest request, String errorMessage) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String message,
                          String response) {
        fragment.onCancelLoadingDialog();
        try {

            JSONObject jObject = new JSONObject(response);
            int status = jObject.getInt("status");
            // Only status 1 counts as deleted; any other status, or a reply that is not valid
            // JSON, shows the failure toast and leaves the list unchanged.
            if (status == 1) {
                Toast.makeText(fragment.getActivity(), "删除成功",
                        Toast.LENGTH_SHORT).show();
                fragment.listView.closeOpenedItems();
                // Removal is by index, so position must still point at the same entry as when the
                // request was sent.
                fragment.rosterList.remove(position);
                fragment.adapter.setData(fragment.rosterList);
            } else {
                Toast.makeText(fragment.getActivity(), "删除失败",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
        // Runs after success and failure alike, so the list or the empty view is shown according
        // to the current list size.
        if (fragment.rosterList.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setEmptyText("无记录");
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String errorMessage) {
        fragment.onCancelLoadingDialog();
        fragment.deleteRoster(position);
    }

}
