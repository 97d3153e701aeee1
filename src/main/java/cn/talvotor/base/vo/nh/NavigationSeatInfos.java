/*
 * Holds one seat record taken from a JSON object whose keys are the upper-case forms of the field
 * names, such as SITID for sitId. Every key is optional: present keys are copied, and absent ones
 * leave strings null and num at 0. All values except NUM are read as strings, so callOrder and
 * waitDuration stay text and are not parsed.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationSeatInfos implements Serializable {

    /**
     * The serialVersionUID is fixed, so fields must stay compatible for previously serialized
     * seats to load.
     */
    private static final long serialVersionUID = 1L;
    private String callOrder;
    private String companyId;
    private String lsh;
    /**
     * The only int field, read with getInt. It throws JSONException when NUM holds something that
     * cannot be read as a number, such as "n/a".
     */
    private int num;
    private String sitId;
    private String sitName;
    private String sitNo;
    private String sitPhone;
    private String userId;
    /**
     * Kept as the string exactly as read; no unit or numeric form is applied to it here.
     */
    private String waitDuration;

    public String getCallOrder() {
        return this.callOrder;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public String getLsh() {
        return this.lsh;
    }

    public int getNum() {
        return this.num;
    }

    public String getSitId() {
        return this.sitId;
    }

    public String getSitName() {
        return this.sitName;
    }

    public String getSitNo() {
        return this.sitNo;
    }

    public String getSitPhone() {
        return this.sitPhone;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getWaitDuration() {
        return this.waitDuration;
    }

    public void setCallOrder(String callOrder) {
        this.callOrder = callOrder;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSitId(String sitId) {
        this.sitId = sitId;
    }

    public void setSitName(String sitName) {
        this.sitName = sitName;
    }

    public void setSitNo(String sitNo) {
        this.sitNo = sitNo;
    }

    public void setSitPhone(String sitPhone) {
        this.sitPhone = sitPhone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWaitDuration(String waitDuration) {
        this.waitDuration = waitDuration;
    }

    /**
     * JSONObject keys are case-sensitive, so a lower-case key such as sitid counts as absent and
     * its field stays null.
     */
    public static NavigationSeatInfos createFromJson(JSONObject jobj) throws JSONException {
        NavigationSeatInfos seat = new NavigationSeatInfos();
        if (jobj.has("SITID")) {
            seat.setSitId(jobj.getString("SITID"));
        }
        if (jobj.has("COMPANYID")) {
            seat.setCompanyId(jobj.getString("COMPANYID"));
        }
        if (jobj.has("USERID")) {
            seat.setUserId(jobj.getString("USERID"));
        }
        if (jobj.has("SITNAME")) {
            seat.setSitName(jobj.getString("SITNAME"));
        }
        if (jobj.has("SITNO")) {
            seat.setSitNo(jobj.getString("SITNO"));
        }
        if (jobj.has("SITPHONE")) {
            seat.setSitPhone(jobj.getString("SITPHONE"));
        }
        if (jobj.has("LSH")) {
            seat.setLsh(jobj.getString("LSH"));
        }
        if (jobj.has("CALLORDER")) {
            seat.setCallOrder(jobj.getString("CALLORDER"));
        }
        if (jobj.has("WAITDURATION")) {
            seat.setWaitDuration(jobj.getString("WAITDURATION"));
        }
        if (jobj.has("NUM")) {
            seat.setNum(jobj.getInt("NUM"));
        }
        return seat;
    }
}
