/*
 * Handles the reply to the seat status query. On success it stops the refresh animation; when
 * status is 1 it clears the fragment's seatStatusList, refills it from resultMap.data and hands it
 * to the adapter. A session expiry sends the query again. An error clears any view animation on
 * the refresh button.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.SeatStatusInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StatusRequestCallback implements AppsHttpDelegate {
    final SeatLayout1StatusFragment owner;

    StatusRequestCallback(SeatLayout1StatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AppsHttpRequest currentRequest, String action, String response) {
        owner.stopRefreshAnimation();
        try {
            JSONObject result = new JSONObject(response);
            // Any other status, or a parse error caught below, leaves the old list on screen; the
            // list is cleared only after the status check passes.
            if(result.getInt("status") == 1){
                owner.seatStatusList.clear();
                JSONObject resultMap = result.getJSONObject("resultMap");
                JSONArray data = resultMap.getJSONArray("data");
                for(int i=0;i<data.length();i++){
                    SeatStatusInfos statusInfos = SeatStatusInfos.createFromJson((JSONObject) data.get(i));
                    owner.seatStatusList.add(statusInfos);
                }
                owner.adapter.setData(owner.seatStatusList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSessionExpired(AppsHttpRequest currentRequest, String action) {
        owner.loadSeatStatus();

    }

    @Override
    public void onError(AppsHttpRequest currentRequest, String errorInfo) {

        owner.refreshButton.clearAnimation();

    }
}
