/*
 * Carries app version details parsed from a JSON object: name, size, update time, download url,
 * version name and code, an update message and a force-update flag. The static factory fills the
 * fields, and the getters and setters only store and return them.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONObject;

public class VersionVo {
	
	private String	name;
	private String	size;
	private String	updateMessage;
	private String	updateTime;
	private String	url;
	private String	version;
	private int		versionCode;
	private boolean	isForceUpdate;
	
	/**
	 * Reads eight keys in a fixed order inside one try block. Three JSON keys differ from the
	 * field names: versionName feeds version, isNeedUpdate feeds the force-update flag, and
	 * updateRemark feeds updateMessage. Any exception is printed and swallowed, so reading stops
	 * at the first bad key and the remaining fields keep their defaults. For example, a missing
	 * "versionName" still sets the four earlier fields but leaves version and updateMessage null,
	 * versionCode 0 and the flag false.
	 */
	public static VersionVo createFromJSON(JSONObject jsonObject) {
		VersionVo vo = new VersionVo();
		try {
			vo.setUpdateTime(jsonObject.getString("updateTime"));
			vo.setName(jsonObject.getString("name"));
			vo.setUrl(jsonObject.getString("url"));
			vo.setSize(jsonObject.getString("size"));
			vo.setVersion(jsonObject.getString("versionName"));
			vo.setForceUpdate(jsonObject.getBoolean("isNeedUpdate"));
			vo.setVersionCode(jsonObject.getInt("versionCode"));
			vo.setUpdateMessage(jsonObject.getString("updateRemark"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	public String getName() {
		return name;
	}

	public String getSize() {
		return size;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public boolean isForceUpdate() {
		return isForceUpdate;
	}

	public void setForceUpdate(boolean isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setUpdateMessage(String updateMessage) {
		this.updateMessage = updateMessage;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	
	
}
