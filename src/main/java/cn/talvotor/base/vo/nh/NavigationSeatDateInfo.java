/*
 * Holds one time model with its start times, end times and weekdays, parsed from JSON by the
 * static factory. timeModle and timeModleName are optional. The three arrays are required and are
 * copied into new lists: startTime and endTime are kept as strings, and appointTimeWeek is reduced
 * to its integer entries, written as strings.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationSeatDateInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List appointTimeWeek;
    private List endTime;
    private List startTime;
    /**
     * Read with getInt only when the key is present; otherwise it stays 0.
     */
    private int timeModle;
    private String timeModleName;

    public List getAppointTimeWeek() {
        return this.appointTimeWeek;
    }

    public List getEndTime() {
        return this.endTime;
    }

    public List getStartTime() {
        return this.startTime;
    }

    public int getTimeModle() {
        return this.timeModle;
    }

    public String getTimeModleName() {
        return this.timeModleName;
    }

    public void setAppointTimeWeek(List appointTimeWeek) {
        this.appointTimeWeek = appointTimeWeek;
    }

    public void setEndTime(List endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(List startTime) {
        this.startTime = startTime;
    }

    public void setTimeModle(int timeModle) {
        this.timeModle = timeModle;
    }

    public void setTimeModleName(String timeModleName) {
        this.timeModleName = timeModleName;
    }

    /**
     * A missing or non-array startTime, endTime or appointTimeWeek makes getJSONArray throw
     * JSONException. A missing timeModle only leaves the field at 0.
     */
    public static NavigationSeatDateInfo createFromJson(JSONObject jobj) throws JSONException {
        List times;
        NavigationSeatDateInfo info = new NavigationSeatDateInfo();
        if (jobj.has("timeModle")) {
            info.setTimeModle(jobj.getInt("timeModle"));
        }
        if (jobj.has("timeModleName")) {
            info.setTimeModleName(jobj.getString("timeModleName"));
        }
        times = new ArrayList();
        JSONArray timeArrayTwo = jobj.getJSONArray("startTime");
        for (int i = 0; i < timeArrayTwo.length(); i++) {
            // Each start and end entry must be a JSON string; any other value fails the cast with
            // ClassCastException.
            times.add((String) timeArrayTwo.get(i));
        }
        info.setStartTime(times);
        times = new ArrayList();
        JSONArray timeArrayThree = jobj.getJSONArray("endTime");
        for (int i2 = 0; i2 < timeArrayThree.length(); i2++) {
            times.add((String) timeArrayThree.get(i2));
        }
        info.setEndTime(times);
        times = new ArrayList();
        JSONArray timeArray = jobj.getJSONArray("appointTimeWeek");
        // only integer weekday entries are kept, stored as strings
        for (int i3 = 0; i3 < timeArray.length(); i3++) {
            if (timeArray.get(i3) instanceof Integer) {
                // Example: [2, 4, "6"] becomes ["2", "4"].
                times.add(String.valueOf(timeArray.get(i3)));
            }
        }
        // With no integer entries the field is an empty list, not null.
        info.setAppointTimeWeek(times);
        return info;
    }
}
