/*
 * Holds one area entry read from a JSON object with upper-case keys, plus a selection flag that
 * starts false. The static factory copies only the keys that are present and leaves the other
 * string fields null.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationAreaInfos {

    private String areaCode;
    private String areaId;
    private String areaName;
    /**
     * This selection state does not come from the JSON. createFromJson always sets it to false,
     * and only setCheck changes it afterwards.
     */
    private boolean check;
    private String provinceId;

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public static NavigationAreaInfos createFromJson(JSONObject jobj) throws JSONException {
        NavigationAreaInfos area = new NavigationAreaInfos();
        if (jobj.has("AREAID")) {
            area.setAreaId(jobj.getString("AREAID"));
        }
        if (jobj.has("AREANAME")) {
            area.setAreaName(jobj.getString("AREANAME"));
        }
        if (jobj.has("PROVINCE_ID")) {
            area.setProvinceId(jobj.getString("PROVINCE_ID"));
        }
        if (jobj.has("DISTRICT_NO")) {
            // The DISTRICT_NO key feeds areaCode, so here the JSON key and the field name differ,
            // while AREAID, AREANAME and PROVINCE_ID map to fields of matching names.
            area.setAreaCode(jobj.getString("DISTRICT_NO"));
        }
        area.setCheck(false);
        return area;
    }
}
