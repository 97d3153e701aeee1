/*
 * Loads the saved time strategy into the time screen. On a status of 1 it builds seatDateInfo from
 * resultMap and uses its time mode to select one of three tabs. It also fills the fragment's
 * startTime, endTime and week fields, which TimeStrategySaveCallback later broadcasts. Mode 1 (all
 * time) and mode 2 (holidays) use the whole day, 00:00:00 to 23:59:59. Mode 3 (week) joins the
 * stored weekday numbers, start times and end times into comma-separated strings. Errors only
 * close the loading dialog, and session expiry calls loadSeatTime again.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.NavigationSeatDateInfo;

import org.json.JSONException;
import org.json.JSONObject;

class SeatDateInfoCallback implements AppsHttpDelegate {

    final NavigationTimeLayout1Fragment fragment;
    
    SeatDateInfoCallback(NavigationTimeLayout1Fragment fragment) {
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
            if (status == 1) {// 查询成功

                JSONObject result = data.getJSONObject("resultMap");
                fragment.seatDateInfo = NavigationSeatDateInfo.createFromJson(result);
                // getTimeModle 1 is all time, 3 is week and 2 is holiday; any other mode selects
                // no tab and leaves the times as they were.
                if (fragment.seatDateInfo.getTimeModle() == 1) {// 全部时间
                    fragment.selectTab(fragment.allImage, fragment.allTime, fragment.allTimeText);
                    fragment.startTime = "00:00:00";
                    fragment.endTime = "23:59:59";
                } else if (fragment.seatDateInfo.getTimeModle() == 3) {// 星期
                    // sbf collects day labels for display and sbf2 collects the raw day numbers;
                    // both advance in the same loop, so their entries line up.
                    StringBuffer sbf = new StringBuffer();
                    StringBuffer sbf2 = new StringBuffer();
                    for (int i = 0; i < fragment.seatDateInfo.getAppointTimeWeek().size(); i++) {
                        // Days 1 to 7 map to Monday to Sunday; a value outside that range adds no
                        // label, but its raw value still goes into sbf2.
                        if ((fragment.seatDateInfo.getAppointTimeWeek().get(i)).equals("1")) {
                            sbf.append("周一");
                        } else if ((fragment.seatDateInfo.getAppointTimeWeek().get(i))
                                .equals("2")) {
                            sbf.append("周二");
                        } else if ((fragment.seatDateInfo.getAppointTimeWeek().get(i))
                                .equals("3")) {
                            sbf.append("周三");
                        } else if ((fragment.seatDateInfo.getAppointTimeWeek().get(i))
                                .equals("4")) {
                            sbf.append("周四");
                        } else if ((fragment.seatDateInfo.getAppointTimeWeek().get(i))
                                .equals("5")) {
                            sbf.append("周五");
                        } else if ((fragment.seatDateInfo.getAppointTimeWeek().get(i))
                                .equals("6")) {
                            sbf.append("周六");
                        } else if ((fragment.seatDateInfo.getAppointTimeWeek().get(i))
                                .equals("7")) {
                            sbf.append("周日");
                        }
                        sbf2.append(fragment.seatDateInfo.getAppointTimeWeek().get(i));
                        // A comma follows every entry except the last. Days 1, 3 and 5 give the
                        // label text 周一,周三,周五 and the week string 1,3,5.
                        if (i != fragment.seatDateInfo.getAppointTimeWeek().size() - 1) {
                            sbf.append(",");
                            sbf2.append(",");
                        }
                    }
                    fragment.weekTime.setText(sbf.toString().trim());
                    // week keeps the numeric form, and that is what TimeStrategySaveCallback sends
                    // as sitWeek.
                    fragment.week = sbf2.toString().trim();

                    StringBuffer sbf3 = new StringBuffer();
                    // Start times and end times are joined the same way, so two periods with start
                    // times a and b become the string a,b.
                    for (int i = 0; i < fragment.seatDateInfo.getStartTime().size(); i++) {
                        sbf3.append(fragment.seatDateInfo.getStartTime().get(i));
                        if (i != fragment.seatDateInfo.getStartTime().size() - 1) {
                            sbf3.append(",");
                        }
                    }
                    fragment.startTime = sbf3.toString().trim();
                    StringBuffer sbf4 = new StringBuffer();
                    for (int i = 0; i < fragment.seatDateInfo.getEndTime().size(); i++) {
                        sbf4.append(fragment.seatDateInfo.getEndTime().get(i));
                        if (i != fragment.seatDateInfo.getEndTime().size() - 1) {
                            sbf4.append(",");
                        }
                    }
                    fragment.endTime = sbf4.toString().trim();
                    // The week tab is selected only after weekTime's text has been set.
                    fragment.selectTab(fragment.weekImage, fragment.weekText, fragment.weekTime);
                } else if (fragment.seatDateInfo.getTimeModle() == 2) {// 节假日
                    fragment.selectTab(fragment.holidayImage, fragment.holidayText,
                            fragment.holidayTime);
                    fragment.startTime = "00:00:00";
                    fragment.endTime = "23:59:59";
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        // On session expiry the time is loaded again through loadSeatTime.
        fragment.loadSeatTime();
    }
}
