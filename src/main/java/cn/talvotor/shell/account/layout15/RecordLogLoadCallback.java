/*
 * Loads record log entries into the contact detail screen's list. Load mode "1" clears the held
 * entries first, so it acts as a fresh load, while other modes append the next batch. With entries
 * present the operation layout shows and load-more stays on; otherwise the layout is hidden and
 * load-more is turned off. An expired session repeats the request with the same mode.
 */
package cn.talvotor.shell.account.layout15;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountRecordLogInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecordLogLoadCallback implements AppsHttpDelegate {
    final AccountLayout15DetailFragment fragment;
    /**
     * The mode string is passed by the caller and reused for a session retry.
     */
    private final String loadMode;

    RecordLogLoadCallback(AccountLayout15DetailFragment fragment, String loadType){
        this.fragment = fragment;
        this.loadMode = loadType;
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String method, String data) {
        try{
            JSONObject jo = new JSONObject(data);
            int status = jo.getInt("status");
            if(status == 1){
                // The list is cleared only after status 1, so a failed refresh keeps the old
                // entries on screen.
                if(loadMode.equals("1")){
                    fragment.adapterData.clear();
                }
                JSONObject resultMap = jo.getJSONObject("resultMap");
                // A missing data field throws and skips the visibility update below; a JSON null
                // reads back as the text "null" and adds nothing.
                if (resultMap.get("data") != null
                        && !resultMap.getString("data").equals("null")) {
                    JSONArray infors = (JSONArray) resultMap.get("data");
                    for (int i = 0; i < infors.length(); i++) {
                        AccountRecordLogInfos perInfors = AccountRecordLogInfos.createFromJson((JSONObject)infors.get(i));
                        fragment.adapterData.add(perInfors);
                    }
                }
                if(fragment.adapterData.size() > 0){
                    fragment.operationLayout.setVisibility(View.VISIBLE);
                    // setData is called only when entries exist; an empty result hides
                    // operationLayout instead.
                    fragment.adapter.setData(fragment.adapterData);
                    fragment.listView.setLoadMoreEnabled(true);
                }else {
                    fragment.operationLayout.setVisibility(View.GONE);
                    fragment.listView.setLoadMoreEnabled(false);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Runs after a parse failure or a status other than 1 too, so the refresh and load-more
        // indicators always stop.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onError(AppsHttpRequest request, String errorMessage) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        AccountLayout15DetailFragment.requestRecordLog(fragment, loadMode);
    }

}
