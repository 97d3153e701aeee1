/*
 * Maps one roster row with upper-case JSON keys onto four string fields: USER_NO goes to phone,
 * DISTRICT to locale, REMARK to remark, and XH to id. Each key is optional, and a missing one
 * leaves its field null.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class RosterInfo {
	public String id;
	public String locale;
	public String phone;
	public String remark;

	/**
	 * A JSONException from getString propagates to the caller, so no partly filled object is
	 * returned.
	 */
	public static RosterInfo createFromJson(JSONObject obj) throws JSONException {
		RosterInfo infos = new RosterInfo();

		if (obj.has("USER_NO")) {
			infos.setPhone(obj.getString("USER_NO"));
		}

		if (obj.has("DISTRICT")) {
			infos.setLocale(obj.getString("DISTRICT"));
		}

		if (obj.has("REMARK")) {
			infos.setRemark(obj.getString("REMARK"));
		}

		if (obj.has("XH")) {
			infos.setId(obj.getString("XH"));
		}

		return infos;
	}

	public String getId() {
		return id;
	}

	public String getLocale() {
		return locale;
	}

	public String getPhone() {
		return phone;
	}

	public String getRemark() {
		return remark;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
