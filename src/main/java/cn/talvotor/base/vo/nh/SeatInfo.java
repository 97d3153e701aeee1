/*
 * Carries one IVR seat's id, name, number and status, read from a JSON object. SeatStatusInfos
 * builds its seat list from these objects.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatInfo {
    /**
     * ivr座席ID
     */
    private String sitId;
    /**
     * ivr座席名称
     */
    private String sitName;
    /**
     * 座席号码
     */
    private String sitNo;
    /**
     * 座席状态  值：-1离线；0空闲；1接听中  2振玲中
     */
    private int sitStatus;
    
    
    /**
     * Each key is read only when present. An absent string key leaves its field null, and an
     * absent sitStatus leaves 0, which the field comment defines as idle rather than -1 for
     * offline. A value of the wrong type, such as a non-numeric sitStatus, throws JSONException to
     * the caller.
     */
    public static SeatInfo createFromJson(JSONObject jsonObject) throws JSONException{
        SeatInfo info = new SeatInfo();
        if(jsonObject.has("sitId")){
            info.setSitId(jsonObject.getString("sitId"));
        }
        if(jsonObject.has("sitName")){
            info.setSitName(jsonObject.getString("sitName"));
        }
        if(jsonObject.has("sitNo")){
            info.setSitNo(jsonObject.getString("sitNo"));
        }
        if(jsonObject.has("sitStatus")){
            info.setSitStatus(jsonObject.getInt("sitStatus"));
        }
        return info;
    }
    /**
     * ivr座席ID
     */
    public String getSitId() {
        return sitId;
    }
    /**
     * ivr座席名称
     */
    public String getSitName() {
        return sitName;
    }
    /**
     * 座席号码
     */
    public String getSitNo() {
        return sitNo;
    }
    /**
     * 座席状态  值：-1离线；0空闲；1接听中  2振玲中
     */
    public int getSitStatus() {
        return sitStatus;
    }
    /**
     * ivr座席ID
     */
    public void setSitId(String sitId) {
        this.sitId = sitId;
    }
    /**
     * ivr座席名称
     */
    public void setSitName(String sitName) {
        this.sitName = sitName;
    }
    /**
     * 座席号码
     */
    public void setSitNo(String sitNo) {
        this.sitNo = sitNo;
    }
    /**
     * 座席状态  值：-1离线；0空闲；1接听中  2振玲中
     */
    public void setSitStatus(int sitStatus) {
        this.sitStatus = sitStatus;
    }
}
