/*
 * Wraps a single "data" string that createOutBound reads from JSON; when the key is absent, the
 * field stays null.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class OutBoundInfos {
	public String data;

	public static OutBoundInfos createOutBound(JSONObject obj) throws JSONException {
		OutBoundInfos infos = new OutBoundInfos();
		if (obj.has("data")) {
			infos.setData(obj.getString("data"));
		}
		return infos;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
