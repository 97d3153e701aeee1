/*
 * Handles the reply to saving the edit fragment's navigation entry. Status 1 shows a toast. When
 * the fragment has child navigation it broadcasts "navigation" so that NavigationReceiver marks
 * the list screen for refresh. It then pops the edit screen 100 ms later. Other statuses show the
 * server's desc. An expired session calls saveNavigation again.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class SeatEditDoneCallback implements AppsHttpDelegate {

    final NavigationSeatLayout1EditFragment fragment;

    SeatEditDoneCallback(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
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
                // Without child navigation no broadcast is sent, so the list screen's needsRefresh
                // keeps its value.
                if (fragment.hasChildNavigation) {
                    Intent intent = new Intent("navigation");
                    fragment.getActivity().sendBroadcast(intent);
                }
                // The no-argument Handler needs a Looper on the calling thread.
                Handler handler = new Handler();
                handler.postDelayed(new PopAfterEditRunnable(this), 100);
            } else {
                // A reply without desc throws and falls through to the generic failure toast.
                Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        fragment.saveNavigation();
    }

}
