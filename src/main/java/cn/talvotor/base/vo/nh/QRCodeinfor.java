/*
 * Reads one JSON object into a bean holding a platform number, store code, QR code links and URL,
 * added time, icon, and a shelves flag. createFromJSON reads every key without checking for it
 * first, inside one try block that swallows JSONException, so it always returns a bean, though
 * possibly only partly filled.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeinfor {
    private String addedTime;
    /**
     * Read with getInt, unlike the other values, which are read as strings.
     */
    private int platform;
    private String platformIcon;
    private String platformStoreCode;
    private String QRCodeLinks;
    private String QRCodeURL;
    private boolean isShelves;

    public static QRCodeinfor createFromJSON(JSONObject jsonObject) {
        QRCodeinfor bean = new QRCodeinfor();
        try {
            // The reads run in this order and stop at the first key that is missing or has the
            // wrong type; every field after it keeps its default. For example, if "QRCodeLinks" is
            // absent, platform, addedTime, QRCodeURL and platformStoreCode are set, while
            // isShelves stays false and platformIcon stays null.
            bean.setPlatform(jsonObject.getInt("platform"));
            bean.setAddedTime(jsonObject.getString("addedTime"));
            bean.setQRCodeURL(jsonObject.getString("QRCodeURL"));
            bean.setPlatformStoreCode(jsonObject.getString("platformStoreCode"));
            bean.setQRCodeLinks(jsonObject.getString("QRCodeLinks"));
            bean.setShelves(jsonObject.getBoolean("isShelves"));
            bean.setPlatformIcon(jsonObject.getString("platformIcon"));
        } catch (JSONException e) {
            // The error only goes to the stack trace, so a caller cannot tell a partial bean from
            // a complete one.
            e.printStackTrace();
        }
        return bean;
    }

    public String getAddedTime() {
        return addedTime;
    }

    public int getPlatform() {
        return platform;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public String getPlatformStoreCode() {
        return platformStoreCode;
    }

    public String getQRCodeLinks() {
        return QRCodeLinks;
    }

    public String getQRCodeURL() {
        return QRCodeURL;
    }

    public boolean isShelves() {
        return isShelves;
    }

    public void setAddedTime(String addedTime) {
        this.addedTime = addedTime;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlatformIcon(String platformIcon) {
        this.platformIcon = platformIcon;
    }

    public void setPlatformStoreCode(String platformStoreCode) {
        this.platformStoreCode = platformStoreCode;
    }

    public void setQRCodeLinks(String qRCodeLinks) {
        QRCodeLinks = qRCodeLinks;
    }

    public void setQRCodeURL(String qRCodeURL) {
        QRCodeURL = qRCodeURL;
    }

    public void setShelves(boolean isShelves) {
        this.isShelves = isShelves;
    }

}
