/*
 * Receives the response of the filter-options request and fills the filter fragment with it. On
 * success it parses the JSON, stores the parsed filter info on the fragment and sets the start and
 * end date fields. It then builds the seat list, with a leading all-seats entry, and the area
 * list, with a leading nationwide entry, and hands each to its dialog. The current selections are
 * picked from the fragment's agentId and areaId. Whatever happens, it then shows the form if
 * filter info exists and the empty view otherwise. An expired session simply repeats the
 * fragment's seat-list load.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.CallInforFilterVo;
import cn.talvotor.base.vo.nh.UcFilterSeat;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class FilterLoadCallback implements AppsHttpDelegate {
    final InventoryLayout1FilterFragment fragment;

    FilterLoadCallback(InventoryLayout1FilterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        // The loading dialog closes first. If filter info from an earlier load exists, the form
        // stays shown; otherwise the empty view shows its no-connection state.
        this.fragment.onCancelLoadingDialog();
        if (this.fragment.filterInfo != null) {
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.scrollView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.scrollView.setVisibility(View.GONE);
            this.fragment.emptyView.showNoConnect();
        }
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String tag, String response) {
        this.fragment.onCancelLoadingDialog();
        if (!TextUtils.isEmpty(response)) {
            // A response that is not valid JSON leaves result null, so nothing is applied and only
            // the visibility step at the end runs.
            JSONObject result = null;
            try {
                result = new JSONObject(response);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                if (result != null) {
                    // getString throws JSONException if status is absent, which is caught below
                    // and skips the rest of the parse. Only status "1" is treated as success.
                    String status = result.getString("status");
                    if (status.equals("1")) {
                        JSONObject resultMap = result.getJSONObject("resultMap");
                        if (resultMap != null) {
                            CallInforFilterVo vo = CallInforFilterVo.createFromJSON(resultMap);
                            if (vo != null) {
                                this.fragment.filterInfo = vo;
                                // A begin time already on the fragment is kept only if
                                // isWithinTimeRange accepts it. Otherwise, or when it is empty,
                                // the server's start time is used. The end time follows the same
                                // rule.
                                if (!TextUtils.isEmpty(this.fragment.beginTime)) {
                                    if (this.fragment.isWithinTimeRange(this.fragment.beginTime)) {
                                        this.fragment.startTimeSelect.setText(this.fragment.beginTime);
                                    } else {
                                        this.fragment.startTimeSelect.setText(vo.getStartTime());
                                    }
                                } else {
                                    this.fragment.startTimeSelect.setText(vo.getStartTime());
                                }
                                if (!TextUtils.isEmpty(this.fragment.endTime)) {
                                    if (this.fragment.isWithinTimeRange(this.fragment.endTime)) {
                                        this.fragment.endTimeSelect.setText(this.fragment.endTime);
                                    } else {
                                        this.fragment.endTimeSelect.setText(vo.getEndTime());
                                    }
                                } else {
                                    this.fragment.endTimeSelect.setText(vo.getEndTime());
                                }
                            }
                            // This block runs whenever filterInfo is set, including when it holds
                            // an earlier result because the new parse returned null.
                            if (this.fragment.filterInfo != null) {
                                // first entry stands for all seats
                                UcFilterSeat filvo = new UcFilterSeat();
                                filvo.setFirst(true);
                                filvo.setUSERNAME(this.fragment.context.getResources().getString(R.string.all_filter_seat));
                                // When receiveList starts empty, this entry becomes index 0, which
                                // is the fallback selection below.
                                this.fragment.receiveList.add(filvo);
                                if (this.fragment.filterInfo.getAgentList() != null) {
                                    if (this.fragment.filterInfo.getAgentList().size() > 0) {
                                        Iterator iterator = this.fragment.filterInfo.getAgentList().iterator();
                                        while (iterator.hasNext()) {
                                            UcFilterSeat seat = (UcFilterSeat) iterator.next();
                                            this.fragment.receiveList.add(seat);
                                        }
                                    }
                                }
                                this.fragment.receiveDialog.updateSeats(this.fragment.receiveList);
                                // findReceiveIndex returns -1 when agentId is not found, and a
                                // negative or out-of-range index falls back to entry 0. For
                                // example, with an all-seats entry and two agents, index 5 selects
                                // entry 0.
                                int itemindex = this.fragment.findReceiveIndex(this.fragment.agentId);
                                if (itemindex > -1) {
                                    if (itemindex < this.fragment.receiveList.size()) {
                                        this.fragment.selectedReceive = (UcFilterSeat) this.fragment.receiveList.get(itemindex);
                                    } else {
                                        this.fragment.selectedReceive = (UcFilterSeat) this.fragment.receiveList.get(0);
                                    }
                                } else {
                                    this.fragment.selectedReceive = (UcFilterSeat) this.fragment.receiveList.get(0);
                                }
                                TextView textView = this.fragment.receiveSelectShow;
                                String userName = this.fragment.selectedReceive.getUSERNAME();
                                // A user name that is the literal text "null" is shown as the
                                // unknown-area string instead.
                                if ("null".equals(userName)) {
                                    textView.setText(this.fragment.getString(R.string.unknow_area));
                                } else {
                                    textView.setText(this.fragment.selectedReceive.getUSERNAME());
                                }
                                this.fragment.limitDatePicker();
                                if (this.fragment.filterInfo.getAreaList() != null) {
                                    // The nationwide entry, with province id "0", is added only
                                    // when the server sent at least one area.
                                    if (this.fragment.filterInfo.getAreaList().size() > 0) {
                                        // first entry stands for the whole country
                                        Province province = new Province();
                                        String nationwideName = this.fragment.context.getResources().getString(R.string.nationwide);
                                        province.setName(nationwideName);
                                        province.setProvinceId("0");
                                        this.fragment.areaList.add(province);
                                    }
                                }
                                this.fragment.areaList.addAll(this.fragment.filterInfo.getAreaList());
                                this.fragment.areaDialog.setItems(this.fragment.areaList);
                                if (!this.fragment.areaList.isEmpty()) {
                                    // Same fallback as for seats: a missing or out-of-range areaId
                                    // index selects entry 0. That is the nationwide entry when it
                                    // was added to an empty list.
                                    int itemindex2 = this.fragment.findAreaIndex(this.fragment.areaId);
                                    if (itemindex2 > -1) {
                                        if (itemindex2 < this.fragment.areaList.size()) {
                                            this.fragment.selectedArea = (Province) this.fragment.areaList.get(itemindex2);
                                        } else {
                                            this.fragment.selectedArea = (Province) this.fragment.areaList.get(0);
                                        }
                                    } else {
                                        this.fragment.selectedArea = (Province) this.fragment.areaList.get(0);
                                    }
                                    this.fragment.areaSelectShow.setText(this.fragment.selectedArea.getName());
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs on every success callback, including empty or unparseable responses. The form is
        // shown if any filter info is held; otherwise the empty view refreshes its text.
        if (this.fragment.filterInfo != null) {
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.scrollView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.scrollView.setVisibility(View.GONE);
            this.fragment.emptyView.refreshText();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        // An expired session triggers the fragment's seat-list load again rather than reporting an
        // error.
        this.fragment.loadSeatList();
    }
}
