/*
 * Holds the phone, url and version strings read from a JSON object. createFromJSON copies them in
 * that order inside one try block, so a missing key stops the copying there. Fields set before the
 * failure keep their values and later ones stay null.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONObject;

public class AboutVo {
	private String version;
	private String phone;
	private String url;

	public static AboutVo createFromJSON(JSONObject json) {
        AboutVo bean = new AboutVo();
        try {
            bean.setPhone(json.getString("phone"));
            bean.setUrl(json.getString("url"));
            bean.setVersion(json.getString("version"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }	

	public String getPhone() {
		return phone;
	}
	public String getUrl() {
		return url;
	}
	public String getVersion() {
		return version;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
