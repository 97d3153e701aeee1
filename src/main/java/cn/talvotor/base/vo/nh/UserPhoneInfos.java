/*
 * Wraps a single phone string taken from the "PHONE" key of a JSON object; when that key is
 * absent, the factory still returns an instance whose phone is null.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPhoneInfos {

	private String phone;

	public static UserPhoneInfos createUserPhone(JSONObject jsonObject) throws JSONException {
		UserPhoneInfos userPhone = new UserPhoneInfos();
		if (jsonObject.has("PHONE")) {
			userPhone.setPhone(jsonObject.getString("PHONE"));;
		}
		return userPhone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
