/*
 * Area entry with an id and a display name, built from JSON by fromJson.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import org.json.JSONObject;

public class Province {
    private String provinceId;
    private String name;

    public static Province fromJson(JSONObject json) {
        Province vo = new Province();
        try {
            // PROVINCE_ID is optional and stays null when absent. A missing NAME throws inside the
            // try, which is only logged, so the Province is returned with a null name.
            if (json.has("PROVINCE_ID")) {
                vo.setProvinceId(json.getString("PROVINCE_ID"));
            }
            vo.setName(json.getString("NAME"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
