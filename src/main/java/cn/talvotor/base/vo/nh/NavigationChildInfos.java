/*
 * Carries one child navigation entry, built by the static factory from a JSON object whose keys
 * equal the field names. Each key is optional: an absent key leaves its string field null and
 * childNavigationHasChild at 0. The class is Serializable with a fixed serialVersionUID, so
 * renaming or retyping fields breaks compatibility with instances serialized before the change.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationChildInfos implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Stored as an int and read with getInt. NavigationInfos keeps its own childNavigationHasChild
     * as a boolean, so the two cannot be swapped without converting the value.
     */
    private int childNavigationHasChild;
    private String childNavigationId;
    private String childNavigationKeyPress;
    private String childNavigationName;
    private String childNavigationRing;
    private String childNavigationRingUrl;

    public int getChildNavigationHasChild() {
        return this.childNavigationHasChild;
    }

    public String getChildNavigationId() {
        return this.childNavigationId;
    }

    public String getChildNavigationKeyPress() {
        return this.childNavigationKeyPress;
    }

    public String getChildNavigationName() {
        return this.childNavigationName;
    }

    public String getChildNavigationRing() {
        return this.childNavigationRing;
    }

    public String getChildNavigationRingUrl() {
        return this.childNavigationRingUrl;
    }

    public void setChildNavigationHasChild(int childNavigationHasChild) {
        this.childNavigationHasChild = childNavigationHasChild;
    }

    public void setChildNavigationId(String childNavigationId) {
        this.childNavigationId = childNavigationId;
    }

    public void setChildNavigationKeyPress(String childNavigationKeyPress) {
        this.childNavigationKeyPress = childNavigationKeyPress;
    }

    public void setChildNavigationName(String childNavigationName) {
        this.childNavigationName = childNavigationName;
    }

    public void setChildNavigationRing(String childNavigationRing) {
        this.childNavigationRing = childNavigationRing;
    }

    public void setChildNavigationRingUrl(String childNavigationRingUrl) {
        this.childNavigationRingUrl = childNavigationRingUrl;
    }

    /**
     * Each read is guarded by has(), so missing keys are tolerated and leave defaults. A present
     * childNavigationHasChild that cannot be read as an int, such as "yes", makes getInt throw
     * JSONException, and then no object is returned at all.
     */
    public static NavigationChildInfos createFromJson(JSONObject jobj) throws JSONException {
        NavigationChildInfos infos = new NavigationChildInfos();
        if (jobj.has("childNavigationId")) {
            infos.setChildNavigationId(jobj.getString("childNavigationId"));
        }
        if (jobj.has("childNavigationName")) {
            infos.setChildNavigationName(jobj.getString("childNavigationName"));
        }
        if (jobj.has("childNavigationKeyPress")) {
            infos.setChildNavigationKeyPress(jobj.getString("childNavigationKeyPress"));
        }
        if (jobj.has("childNavigationRing")) {
            infos.setChildNavigationRing(jobj.getString("childNavigationRing"));
        }
        if (jobj.has("childNavigationRingUrl")) {
            infos.setChildNavigationRingUrl(jobj.getString("childNavigationRingUrl"));
        }
        if (jobj.has("childNavigationHasChild")) {
            infos.setChildNavigationHasChild(jobj.getInt("childNavigationHasChild"));
        }
        return infos;
    }
}
