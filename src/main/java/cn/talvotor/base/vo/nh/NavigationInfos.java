/*
 * Bean for one navigation entry, with most values held as strings and two raw lists for child
 * entries and seats. Its fields are set through setters, and nothing in the class checks or
 * derives one field from another. NavigationDetailInfo parses answerStrategy, navigationType,
 * timeType and navigationsetChild as ints, so moving a value between the two classes needs an
 * explicit conversion such as Integer.parseInt.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class NavigationInfos implements Serializable {

    /**
     * Because the class is Serializable and has List fields, serialization succeeds only if the
     * list implementations and all of their elements are serializable too.
     */
    private static final long serialVersionUID = 1L;
    private String answerStrategy;
    private String areaType;
    /**
     * This is a boolean flag, whereas NavigationChildInfos and NavigationDetailInfo keep their
     * has-child values as ints.
     */
    private boolean childNavigationHasChild;
    private String childNavigationKeyLength;
    /**
     * The raw type lets any element type in. The getter returns the stored reference, so changes
     * made through it alter this object.
     */
    private List childNavigationList;
    private String navigationId;
    /**
     * Called KeyPress here, while NavigationDetailInfo uses navigationKey for its key field.
     */
    private String navigationKeyPress;
    private String navigationName;
    private String navigationRingId;
    private String navigationRingName;
    private String navigationRingUrl;
    private String navigationType;
    private String navigationsetChild;
    /**
     * A raw list like childNavigationList. setSitList stores the caller's list itself, not a copy.
     */
    private List sitList;
    private String sitRingId;
    private String sitRingName;
    private String timeType;

    public String getAnswerStrategy() {
        return this.answerStrategy;
    }

    public String getAreaType() {
        return this.areaType;
    }

    public String getChildNavigationKeyLength() {
        return this.childNavigationKeyLength;
    }

    public List getChildNavigationList() {
        return this.childNavigationList;
    }

    public String getNavigationId() {
        return this.navigationId;
    }

    public String getNavigationKeyPress() {
        return this.navigationKeyPress;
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

    public String getNavigationType() {
        return this.navigationType;
    }

    public String getNavigationsetChild() {
        return this.navigationsetChild;
    }

    public List getSitList() {
        return this.sitList;
    }

    public String getSitRingId() {
        return this.sitRingId;
    }

    public String getSitRingName() {
        return this.sitRingName;
    }

    public String getTimeType() {
        return this.timeType;
    }

    public boolean isChildNavigationHasChild() {
        return this.childNavigationHasChild;
    }

    public void setAnswerStrategy(String answerStrategy) {
        this.answerStrategy = answerStrategy;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setChildNavigationHasChild(boolean childNavigationHasChild) {
        this.childNavigationHasChild = childNavigationHasChild;
    }

    public void setChildNavigationKeyLength(String childNavigationKeyLength) {
        this.childNavigationKeyLength = childNavigationKeyLength;
    }

    public void setChildNavigationList(List childNavigationList) {
        this.childNavigationList = childNavigationList;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public void setNavigationKeyPress(String navigationKeyPress) {
        this.navigationKeyPress = navigationKeyPress;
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

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public void setNavigationsetChild(String navigationsetChild) {
        this.navigationsetChild = navigationsetChild;
    }

    public void setSitList(List sitList) {
        this.sitList = sitList;
    }

    public void setSitRingId(String sitRingId) {
        this.sitRingId = sitRingId;
    }

    public void setSitRingName(String sitRingName) {
        this.sitRingName = sitRingName;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public static NavigationInfos createFromJson(JSONObject jobj) {
        return new NavigationInfos();
    }
}
