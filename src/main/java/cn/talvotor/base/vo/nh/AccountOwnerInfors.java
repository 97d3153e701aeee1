/*
 * Serializable owner or user record built by createFormJson from one JSON object. All six keys are
 * required. The first missing key throws JSONException out of the method, so no partial object is
 * ever returned, unlike AccountInfors, which catches and returns.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountOwnerInfors implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String EMAIL;
	public String ID;
	public String LOGINNAME;
	public String MOBILE;
	public String USERCODE;
	public String USERNAME;
	
	/**
	 * Declares JSONException, so each caller must catch it or pass it on.
	 */
	public static AccountOwnerInfors createFormJson(JSONObject json) throws JSONException{
		AccountOwnerInfors ownerInfors = new AccountOwnerInfors();
		// Keys are read in a fixed order starting with ID, so the exception names the first absent
		// key in that order.
		ownerInfors.setID(json.getString("ID"));
		ownerInfors.setUSERNAME(json.getString("USERNAME"));
		ownerInfors.setUSERCODE(json.getString("USERCODE"));
		ownerInfors.setLOGINNAME(json.getString("LOGINNAME"));
		ownerInfors.setEMAIL(json.getString("EMAIL"));
		ownerInfors.setMOBILE(json.getString("MOBILE"));
		return ownerInfors;
	}
	
	public String getEMAIL() {
		return EMAIL;
	}
	public String getID() {
		return ID;
	}
	public String getLOGINNAME() {
		return LOGINNAME;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public String getUSERCODE() {
		return USERCODE;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setEMAIL(String value) {
		EMAIL = value;
	}
	public void setID(String value) {
		ID = value;
	}
	public void setLOGINNAME(String value) {
		LOGINNAME = value;
	}
	public void setMOBILE(String value) {
		MOBILE = value;
	}
	public void setUSERCODE(String value) {
		USERCODE = value;
	}
	public void setUSERNAME(String value) {
		USERNAME = value;
	}
}
