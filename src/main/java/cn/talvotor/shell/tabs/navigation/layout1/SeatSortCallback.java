/*
 * Handles the reply to saving a new seat order. On a status of 1 it shows a success toast and
 * broadcasts the fragment's reordered seatList under the action seat_sort. About 100 ms later it
 * pops the sort screen through a SeatSortResultPopRunnable. Any other status or unparsable JSON
 * shows a failure toast. Errors only close the loading dialog, and session expiry calls
 * saveSeatSort again.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.io.Serializable;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class SeatSortCallback implements AppsHttpDelegate {

    final NavigationSeatSortLayout1Fragment fragment;
    
    SeatSortCallback(NavigationSeatSortLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest httpReq, String message) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest httpReq, String action, String content) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject data = new JSONObject(content);
            int status = data.getInt("status");
            if (status == 1) {
                Toast.makeText(fragment.getActivity(), "排序成功", Toast.LENGTH_SHORT).show();

                // 广播排序后的座席顺序
                Intent intent = new Intent("seat_sort");
                Bundle bundle = new Bundle();
                // The list travels as a single Serializable extra, so its implementation must be
                // serializable for the broadcast to carry it.
                bundle.putSerializable("seat_sort_list", (Serializable) fragment.seatList);
                intent.putExtras(bundle);
                fragment.getActivity().sendBroadcast(intent);

                Handler handler = new Handler();
                // The pop is posted only after the broadcast has been sent, and it runs on the
                // Looper of the thread that builds this Handler.
                handler.postDelayed(new SeatSortResultPopRunnable(this), 100);

            } else {
                Toast.makeText(fragment.getActivity(), "排序失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "排序失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        fragment.saveSeatSort();
    }
}
