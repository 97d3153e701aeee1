/*
 * Handles the reply to the seat request made by SeatLayout1AddFragment and writes the results
 * straight into that fragment's fields. A good reply sets the seat number, name, inbound and
 * outbound counts and the inbound flag, then redraws the fragment. It then replaces the group list
 * when the reply carries child groups. Every reply path ends by deciding whether the group list
 * entry is shown. Success and error both close the loading dialog. A session expiry asks the
 * fragment to load again.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.UCGroup;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddRequestCallback implements AppsHttpDelegate {
    final SeatLayout1AddFragment owner;

    AddRequestCallback(SeatLayout1AddFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AppsHttpRequest currentRequest, String action, String response) {
        // The dialog is closed first, so every success path ends with it closed, even an empty or
        // unparsable body.
        owner.onCancelLoadingDialog();
        if (TextUtils.isEmpty(response)) {
            // Without fresh data, the entry stays visible only if more than one group is already
            // known and an earlier reply left inbound answering enabled.
            if(owner.allGroups.size()>1&&owner.inAgentEnabled){
                owner.groupListEntry.setVisibility(View.VISIBLE);

            }else{
                owner.groupListEntry.setVisibility(View.GONE);
            }
        } else {
            JSONObject json = null;
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // A body that failed to parse leaves json null and falls to the else branch. A
                // missing status key throws and lands in the catch. Both keep the same visibility
                // rule.
                if (json!=null&&json.getString("status").equals("1")) {
                    
                    JSONObject resultMap = json.getJSONObject("resultMap");
                    String childArray = resultMap.getString("childs");
                    owner.seatNumber = resultMap.getString("userCode"); 
                    owner.seatName = resultMap.getString("userName");
                    owner.answerSeatCount = resultMap.getInt("in_num");
                    // An in_num of -1 or any positive value enables inbound answering; 0 disables
                    // it. For example, -1 gives true, 3 gives true and 0 gives false.
                    owner.inAgentEnabled = owner.answerSeatCount == -1 ? true : owner.answerSeatCount > 0;
                    owner.outboundSeatCount = resultMap.getInt("out_num");
                    // refreshViews runs before the child groups are parsed, so at this point
                    // allGroups still holds the previous list.
                    owner.refreshViews();

                    // An absent or empty child list leaves allGroups as it was, but shows the
                    // no-department text and hides the arrow.
                    if (!TextUtils.isEmpty(childArray)) {

                        JSONArray array = new JSONArray(childArray);
                        if (array != null && array.length() > 0) {

                            ArrayList<UCGroup> groups = new ArrayList<UCGroup>();
                            for (int i = 0; i < array.length(); i++) {

                                UCGroup group = UCGroup.createFromJSON(array.getJSONObject(i));
                                groups.add(group);
                            }

                            // 清空群组列表
                            if (groups.size() > 0) {
                                owner.allGroups.clear();
                                owner.allGroups.addAll(groups);
                            }
                            owner.rightArrow.setVisibility(View.VISIBLE);
                        } else {
                            owner.firstGroupText.setText(owner.getString(R.string.null_of_dept));
                            owner.rightArrow.setVisibility(View.GONE);
                        }
                    } else {
                        owner.firstGroupText.setText(owner.getString(R.string.null_of_dept));
                        owner.rightArrow.setVisibility(View.GONE);
                    }
                    // After a good reply the entry depends only on the inbound flag, not on how
                    // many groups came back.
                    if(owner.inAgentEnabled){
                        owner.groupListEntry.setVisibility(View.VISIBLE);

                    }else{
                        owner.groupListEntry.setVisibility(View.GONE);
                    }

                    
                } else {
                    if(owner.allGroups.size()>1&&owner.inAgentEnabled){
                        owner.groupListEntry.setVisibility(View.VISIBLE);

                    }else{
                        owner.groupListEntry.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            
                if(owner.allGroups.size()>1&&owner.inAgentEnabled){
                    owner.groupListEntry.setVisibility(View.VISIBLE);

                }else{
                    owner.groupListEntry.setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    public void onSessionExpired(AppsHttpRequest currentRequest, String action) {

        // Session expiry restarts the load through the fragment and leaves the loading dialog
        // alone here.
        owner.loadGroups();

    }

    @Override
    public void onError(AppsHttpRequest currentRequest, String errorInfo) {
        owner.onCancelLoadingDialog();
        // A failed request changes no seat data; the entry follows the inbound flag from the last
        // good reply.
        if(owner.inAgentEnabled){
            owner.groupListEntry.setVisibility(View.VISIBLE);

        }else{
            owner.groupListEntry.setVisibility(View.GONE);
        }
        
    }
}
