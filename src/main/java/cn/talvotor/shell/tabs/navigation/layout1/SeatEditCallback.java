/*
 * Handles the reply to one seat's wait-duration update. The row position, new duration and seat id
 * are fixed at construction. On status 1 the seat at that position gets the new duration and the
 * adapter redraws; other statuses show the server's desc text; bad JSON shows a failure toast. An
 * expired session sends the same update again through updateSeatDuration.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.NavigationSeatInfos;

import org.json.JSONException;
import org.json.JSONObject;

class SeatEditCallback implements AppsHttpDelegate {

    final NavigationSeatLayout1EditFragment fragment;

    /**
     * Index into fragment.seatList; it must still point at the edited seat when the reply arrives.
     */
    private final int position;

    /**
     * The text as the user typed it, e.g. "30", written to the seat only on success.
     */
    private final String waitDuration;

    private final String sitId;

    SeatEditCallback(NavigationSeatLayout1EditFragment fragment, int position, String waitDuration, String sitId) {
        this.fragment = fragment;
        this.position = position;
        this.waitDuration = waitDuration;
        this.sitId = sitId;
    }

    @Override
    public void onError(AppsHttpRequest request, String err) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                Toast.makeText(fragment.getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
                ((NavigationSeatInfos) fragment.seatList.get(position)).setWaitDuration(waitDuration);
                fragment.seatAdapter.setSeats(fragment.seatList);
            } else {
                // A non-1 reply without a desc key throws here and ends in the generic failure
                // toast.
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        // Retries with the same duration, seat id and position.
        fragment.updateSeatDuration(waitDuration, sitId, position);
    }

}
