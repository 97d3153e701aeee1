/*
 * Holds one province read from a JSON object with PROVINCEID and PROVINCENAME keys, plus a
 * selection flag and a list of areas. The factory copies only the keys that are present and always
 * starts check at false.
 */
package cn.talvotor.base.vo.nh;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationProvinceInfos {

    /**
     * createFromJson never sets this, so getAreaList returns null until setAreaList is called.
     */
    private List areaList;
    /**
     * This selection flag does not come from the JSON and is changed only by setCheck after
     * creation.
     */
    private boolean check;
    private String provinceId;
    private String provinceName;

    public List getAreaList() {
        return this.areaList;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setAreaList(List areaList) {
        this.areaList = areaList;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public static NavigationProvinceInfos createFromJson(JSONObject jobj) throws JSONException {
        NavigationProvinceInfos area = new NavigationProvinceInfos();
        if (jobj.has("PROVINCEID")) {
            area.setProvinceId(jobj.getString("PROVINCEID"));
        }
        if (jobj.has("PROVINCENAME")) {
            area.setProvinceName(jobj.getString("PROVINCENAME"));
        }
        area.setCheck(false);
        return area;
    }
}
