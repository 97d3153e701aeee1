/*
 * Serializable label with an ID and a FLAGVALUE string, plus an isDelete flag that is not read
 * from JSON. createFormJson requires both keys and throws JSONException if either is missing.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLabelInfors implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String FLAGVALUE;
	private String ID;
	private boolean isDelete;

	public static AccountLabelInfors createFormJson(JSONObject json) throws JSONException {
		AccountLabelInfors labelInfors = new AccountLabelInfors();
		labelInfors.setID(json.getString("ID"));
		labelInfors.setFLAGVALUE(json.getString("FLAGVALUE"));
		// Every label built from JSON starts with the flag false; only setDelete changes it
		// afterwards.
		labelInfors.setDelete(false);
		return labelInfors;
	}
	
	public String getFLAGVALUE() {
		return FLAGVALUE;
	}

	public String getID() {
		return ID;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public void setFLAGVALUE(String value) {
		FLAGVALUE = value;
	}

	public void setID(String value) {
		ID = value;
	}
	
}
