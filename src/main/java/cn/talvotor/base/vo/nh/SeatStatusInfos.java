/*
 * Parses a call center's navigation summary from a JSON object: its id, name, line count, attached
 * and online seat counts, and a list of per-seat statuses. createFromJson reads each key only when
 * it is present and passes each seat element to SeatInfo.createFromJson, collecting the results in
 * a raw List. The counts are stored in String fields. Nothing converts them to numbers or checks
 * that the online count is within the attached count.
 */
package cn.talvotor.base.vo.nh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatStatusInfos {
    /**
     * 呼叫中心ID(导航ID)
     */
    private String ivrId;
    /**
     * 导航线路数
     */
    private String navigationLineNum;
    /**
     * 呼叫中心名称
     */
    private String navigationName;
    /**
     * 导航下挂座席数
     */
    private String navigationNum;
    /**
     * 导航在线座席数
     */
    private String navigationOnlineNum;
    /**
     * 座席状态信息列表
     */
    private List seats;
    /**
     * Any absent key leaves its field null. A JSONException from a wrongly typed value, or from
     * SeatInfo.createFromJson, propagates to the caller, so no partially built object is returned.
     */
    public static SeatStatusInfos createFromJson(JSONObject jsonObject) throws JSONException{
        SeatStatusInfos seatStatus = new SeatStatusInfos();
        if(jsonObject.has("ivrId")){
            seatStatus.setIvrId(jsonObject.getString("ivrId"));
        }
        if(jsonObject.has("navigationLineNum")){
            seatStatus.setNavigationLineNum(jsonObject.getString("navigationLineNum"));
        }
        if(jsonObject.has("navigationName")){
            seatStatus.setNavigationName(jsonObject.getString("navigationName"));
        }
        if(jsonObject.has("navigationNum")){
            seatStatus.setNavigationNum(jsonObject.getString("navigationNum"));
        }
        if(jsonObject.has("navigationOnlineNum")){
            seatStatus.setNavigationOnlineNum(jsonObject.getString("navigationOnlineNum"));
        }
        // When "seats" is absent, the seats field stays null instead of becoming an empty list, so
        // callers of getSeats() must allow for null. A present but empty array gives an empty
        // list.
        if(jsonObject.has("seats")){
            JSONArray jsonArray = jsonObject.getJSONArray("seats");
            List seats = new ArrayList();
            for(int i=0;i<jsonArray.length();i++){
                // The cast requires every element to be a JSON object. A number or string element
                // throws ClassCastException, which is not a JSONException.
                JSONObject json = (JSONObject)jsonArray.get(i);
                SeatInfo seatInfo = SeatInfo.createFromJson(json);
                seats.add(seatInfo);
            }
            seatStatus.setSeats(seats);
        }
        return seatStatus;
    }
    /**
     * 呼叫中心ID(导航ID)
     */
    public String getIvrId() {
        return ivrId;
    }
    /**
     * 导航线路数
     */
    public String getNavigationLineNum() {
        return navigationLineNum;
    }
    /**
     * 呼叫中心名称
     */
    public String getNavigationName() {
        return navigationName;
    }
    /**
     * 导航下挂座席数
     */
    public String getNavigationNum() {
        return navigationNum;
    }
    /**
     * 导航在线座席数
     */
    public String getNavigationOnlineNum() {
        return navigationOnlineNum;
    }
    /**
     * 座席状态信息列表
     */
    public List getSeats() {
        return seats;
    }
    /**
     * 呼叫中心ID(导航ID)
     */
    public void setIvrId(String ivrId) {
        this.ivrId = ivrId;
    }
    /**
     * 导航线路数
     */
    public void setNavigationLineNum(String navigationLineNum) {
        this.navigationLineNum = navigationLineNum;
    }
    /**
     * 呼叫中心名称
     */
    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }
    /**
     * 导航下挂座席数
     */
    public void setNavigationNum(String navigationNum) {
        this.navigationNum = navigationNum;
    }
    /**
     * 导航在线座席数
     */
    public void setNavigationOnlineNum(String navigationOnlineNum) {
        this.navigationOnlineNum = navigationOnlineNum;
    }
    /**
     * 座席状态信息列表
     */
    public void setSeats(List seats) {
        this.seats = seats;
    }
}
