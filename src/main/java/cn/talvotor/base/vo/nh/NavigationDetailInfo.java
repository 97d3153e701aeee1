/*
 * Holds the full settings of one navigation node, parsed by the static factory from a JSON object
 * with camel-case keys. Scalar keys are optional and are copied only when present, so missing
 * strings stay null and missing ints stay 0. The three time arrays are required. startTime and
 * endTime are copied element by element as strings, and appointTimeWeek is filtered to its integer
 * entries, which are turned into strings. Each list is a new ArrayList built on every call.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationDetailInfo implements Serializable {

    /**
     * The UID is fixed at 1, so earlier serialized instances stay readable only while fields keep
     * compatible types. Changing, for example, a List field to another type breaks deserialization
     * of old data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * answerStrategy is an int here, while NavigationInfos stores answerStrategy as a String. The
     * same split holds for timeType, navigationType and navigationsetChild.
     */
    private int answerStrategy;
    private String answerStrategyDesc;
    /**
     * This is a raw List. After createFromJson it holds String values converted from the integer
     * entries, such as "1", never Integer objects, so weekday checks against it must compare
     * strings.
     */
    private List appointTimeWeek;
    private String areaCode;
    private String areaName;
    private String areaType;
    private String childNavigationHasChildDesc;
    /**
     * It is read with getString, so it is stored as text and no numeric check is made on it.
     */
    private String childNavigationKeyLength;
    /**
     * Holds the endTime strings in JSON order. createFromJson does not check that this list has
     * the same length as startTime.
     */
    private List endTime;
    /**
     * createFromJson copies navigationLevel and maxLevel independently and checks no relation
     * between them.
     */
    private int maxLevel;
    private int navigationHasChild;
    private String navigationId;
    private String navigationKey;
    private int navigationLevel;
    private String navigationName;
    private String navigationRingId;
    private String navigationRingName;
    private String navigationRingUrl;
    private int navigationType;
    private int navigationsetChild;
    private String sitRingId;
    private String sitRingName;
    private List startTime;
    private int timeType;

    public int getAnswerStrategy() {
        return this.answerStrategy;
    }

    public String getAnswerStrategyDesc() {
        return this.answerStrategyDesc;
    }

    public List getAppointTimeWeek() {
        return this.appointTimeWeek;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getAreaType() {
        return this.areaType;
    }

    public String getChildNavigationHasChildDesc() {
        return this.childNavigationHasChildDesc;
    }

    public String getChildNavigationKeyLength() {
        return this.childNavigationKeyLength;
    }

    public List getEndTime() {
        return this.endTime;
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }

    public int getNavigationHasChild() {
        return this.navigationHasChild;
    }

    public String getNavigationId() {
        return this.navigationId;
    }

    public String getNavigationKey() {
        return this.navigationKey;
    }

    public int getNavigationLevel() {
        return this.navigationLevel;
    }

    public String getNavigationName() {
        return this.navigationName;
    }

    public String getNavigationRingId() {
        return this.navigationRingId;
    }

    public String getNavigationRingName() {
        return this.navigationRingName;
    }

    public String getNavigationRingUrl() {
        return this.navigationRingUrl;
    }

    public int getNavigationType() {
        return this.navigationType;
    }

    public int getNavigationsetChild() {
        return this.navigationsetChild;
    }

    public String getSitRingId() {
        return this.sitRingId;
    }

    public String getSitRingName() {
        return this.sitRingName;
    }

    public List getStartTime() {
        return this.startTime;
    }

    public int getTimeType() {
        return this.timeType;
    }

    public void setAnswerStrategy(int answerStrategy) {
        this.answerStrategy = answerStrategy;
    }

    public void setAnswerStrategyDesc(String answerStrategyDesc) {
        this.answerStrategyDesc = answerStrategyDesc;
    }

    /**
     * Stores the given list reference without copying, so later changes to the caller's list show
     * through getAppointTimeWeek.
     */
    public void setAppointTimeWeek(List appointTimeWeek) {
        this.appointTimeWeek = appointTimeWeek;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setChildNavigationHasChildDesc(String childNavigationHasChildDesc) {
        this.childNavigationHasChildDesc = childNavigationHasChildDesc;
    }

    public void setChildNavigationKeyLength(String childNavigationKeyLength) {
        this.childNavigationKeyLength = childNavigationKeyLength;
    }

    public void setEndTime(List endTime) {
        this.endTime = endTime;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setNavigationHasChild(int navigationHasChild) {
        this.navigationHasChild = navigationHasChild;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public void setNavigationKey(String navigationKey) {
        this.navigationKey = navigationKey;
    }

    public void setNavigationLevel(int navigationLevel) {
        this.navigationLevel = navigationLevel;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public void setNavigationRingId(String navigationRingId) {
        this.navigationRingId = navigationRingId;
    }

    public void setNavigationRingName(String navigationRingName) {
        this.navigationRingName = navigationRingName;
    }

    public void setNavigationRingUrl(String navigationRingUrl) {
        this.navigationRingUrl = navigationRingUrl;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }

    public void setNavigationsetChild(int navigationsetChild) {
        this.navigationsetChild = navigationsetChild;
    }

    public void setSitRingId(String sitRingId) {
        this.sitRingId = sitRingId;
    }

    public void setSitRingName(String sitRingName) {
        this.sitRingName = sitRingName;
    }

    public void setStartTime(List startTime) {
        this.startTime = startTime;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * The optional scalar keys are read first and the required arrays last. If an array is
     * missing, the JSONException from getJSONArray discards the whole object, even though the
     * scalars were already read.
     */
    public static NavigationDetailInfo createFromJson(JSONObject jobj) throws JSONException {
        // One local is reused for all three lists. It is reassigned to a fresh ArrayList before
        // each is filled, so the three fields never share a list.
        List times;
        NavigationDetailInfo detailInfo = new NavigationDetailInfo();
        if (jobj.has("navigationId")) {
            detailInfo.setNavigationId(jobj.getString("navigationId"));
        }
        if (jobj.has("childNavigationKeyLength")) {
            detailInfo.setChildNavigationKeyLength(jobj.getString("childNavigationKeyLength"));
        }
        if (jobj.has("navigationsetChild")) {
            // This and the other int keys go through getInt, which throws JSONException when the
            // value cannot be read as a number.
            detailInfo.setNavigationsetChild(jobj.getInt("navigationsetChild"));
        }
        if (jobj.has("areaCode")) {
            detailInfo.setAreaCode(jobj.getString("areaCode"));
        }
        if (jobj.has("answerStrategyDesc")) {
            detailInfo.setAnswerStrategyDesc(jobj.getString("answerStrategyDesc"));
        }
        if (jobj.has("navigationType")) {
            detailInfo.setNavigationType(jobj.getInt("navigationType"));
        }
        if (jobj.has("timeType")) {
            detailInfo.setTimeType(jobj.getInt("timeType"));
        }
        if (jobj.has("sitRingName")) {
            detailInfo.setSitRingName(jobj.getString("sitRingName"));
        }
        if (jobj.has("navigationKey")) {
            detailInfo.setNavigationKey(jobj.getString("navigationKey"));
        }
        if (jobj.has("answerStrategy")) {
            detailInfo.setAnswerStrategy(jobj.getInt("answerStrategy"));
        }
        if (jobj.has("areaName")) {
            detailInfo.setAreaName(jobj.getString("areaName"));
        }
        if (jobj.has("areaType")) {
            detailInfo.setAreaType(jobj.getString("areaType"));
        }
        if (jobj.has("navigationName")) {
            detailInfo.setNavigationName(jobj.getString("navigationName"));
        }
        if (jobj.has("navigationRingUrl")) {
            detailInfo.setNavigationRingUrl(jobj.getString("navigationRingUrl"));
        }
        if (jobj.has("navigationRingId")) {
            detailInfo.setNavigationRingId(jobj.getString("navigationRingId"));
        }
        if (jobj.has("sitRingId")) {
            detailInfo.setSitRingId(jobj.getString("sitRingId"));
        }
        if (jobj.has("childNavigationHasChildDesc")) {
            detailInfo.setChildNavigationHasChildDesc(jobj.getString("childNavigationHasChildDesc"));
        }
        if (jobj.has("navigationRingName")) {
            detailInfo.setNavigationRingName(jobj.getString("navigationRingName"));
        }
        if (jobj.has("navigationLevel")) {
            detailInfo.setNavigationLevel(jobj.getInt("navigationLevel"));
        }
        if (jobj.has("navigationHasChild")) {
            detailInfo.setNavigationHasChild(jobj.getInt("navigationHasChild"));
        }
        if (jobj.has("maxLevel")) {
            detailInfo.setMaxLevel(jobj.getInt("maxLevel"));
        }
        // From here on the keys are not checked with has(). getJSONArray throws JSONException when
        // startTime, endTime or appointTimeWeek is absent or is not an array.
        times = new ArrayList();
        JSONArray timeArrayTwo = jobj.getJSONArray("startTime");
        for (int i = 0; i < timeArrayTwo.length(); i++) {
            // The cast requires every element to be a JSON string. A numeric entry such as 8 fails
            // the cast with an unchecked ClassCastException, which the throws clause does not
            // cover.
            times.add((String) timeArrayTwo.get(i));
        }
        detailInfo.setStartTime(times);
        times = new ArrayList();
        // The same string-only rule as for startTime applies here. An empty array yields an empty
        // list rather than null.
        JSONArray timeArrayThree = jobj.getJSONArray("endTime");
        for (int i2 = 0; i2 < timeArrayThree.length(); i2++) {
            times.add((String) timeArrayThree.get(i2));
        }
        detailInfo.setEndTime(times);
        times = new ArrayList();
        JSONArray timeArray = jobj.getJSONArray("appointTimeWeek");
        // only integer weekday entries are kept, stored as strings
        for (int i3 = 0; i3 < timeArray.length(); i3++) {
            if (timeArray.get(i3) instanceof Integer) {
                // Example: [1, "2", 3] gives ["1", "3"]. The string "2" is skipped without error,
                // unlike the cast used for the time arrays.
                times.add(String.valueOf(timeArray.get(i3)));
            }
        }
        // An array with no integer entries leaves an empty list here, not null.
        detailInfo.setAppointTimeWeek(times);
        return detailInfo;
    }
}
