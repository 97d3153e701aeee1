/*
 * Handles the reply to saving a navigation's time strategy. On a status of 1 it shows a success
 * toast and broadcasts navigation_time with the date type and the fragment's current startTime,
 * endTime and week strings. It then posts a TimeLayoutPopTask 100 ms later. Any other status or
 * unparsable JSON shows a failure toast. Session expiry resends the save with the same date type.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class TimeStrategySaveCallback implements AppsHttpDelegate {

    final NavigationTimeLayout1Fragment fragment;
    /**
     * Kept so that the broadcast and a retry after session expiry both use the type the save
     * started with.
     */
    private final String dateType;
    
    TimeStrategySaveCallback(NavigationTimeLayout1Fragment fragment,
            String dateType) {
        this.fragment = fragment;
        this.dateType = dateType;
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
                Toast.makeText(fragment.getActivity(), "设置时间策略成功", Toast.LENGTH_SHORT).show();

                // 广播时间策略
                Intent intent = new Intent("navigation_time");
                Bundle bundle = new Bundle();
                bundle.putString("date_type", dateType);
                // The times are read from the fragment when the reply arrives, so they hold the
                // fragment's values at that moment, not when the request was sent.
                bundle.putString("sitPointStartTime", fragment.startTime);
                bundle.putString("sitPointEndTime", fragment.endTime);
                bundle.putString("sitWeek", fragment.week);

                intent.putExtras(bundle);
                fragment.getActivity().sendBroadcast(intent);
                new Handler().postDelayed(new TimeLayoutPopTask(this), 100);

            } else {
                Toast.makeText(fragment.getActivity(), "设置时间策略失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "设置时间策略失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        fragment.saveNavigationTime(dateType);
    }
}
