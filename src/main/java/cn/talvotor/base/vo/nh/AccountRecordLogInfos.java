/*
 * Record of one log entry made of nine strings, parsed by createFromJson. Every key is required
 * and read with getString, so a missing key throws JSONException and nothing is returned. Unlike
 * most of the records beside it, this class does not implement Serializable.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRecordLogInfos {

	public String BUSINESSID;
	/**
	 * Kept as the text the server sends; it is not parsed into a date.
	 */
	public String CREATETIME;
	public String DETAIL;
	public String LOGTYPE;
	/**
	 * Kept as a String here, while AccountInfors stores its NUM as an Integer, so convert it
	 * before comparing or sorting numerically.
	 */
	public String NUM;
	public String OPERATIONTYPE;
	public String OPERATORNAME;
	public String REMARK;
	public String STATUS;
	
	/**
	 * Reads the keys in a fixed order, so the exception message names the first absent key in that
	 * order.
	 */
	public static AccountRecordLogInfos createFromJson(JSONObject json) throws JSONException{
		AccountRecordLogInfos recordLogInfos = new AccountRecordLogInfos();
		recordLogInfos.setOPERATIONTYPE(json.getString("OPERATIONTYPE"));
		recordLogInfos.setLOGTYPE(json.getString("LOGTYPE"));
		recordLogInfos.setOPERATORNAME(json.getString("OPERATORNAME"));
		recordLogInfos.setCREATETIME(json.getString("CREATETIME"));
		recordLogInfos.setDETAIL(json.getString("DETAIL"));
		recordLogInfos.setREMARK(json.getString("REMARK"));
		recordLogInfos.setNUM(json.getString("NUM"));
		recordLogInfos.setBUSINESSID(json.getString("BUSINESSID"));
		recordLogInfos.setSTATUS(json.getString("STATUS"));
		return recordLogInfos;
	}
	
	public String getBUSINESSID() {
		return BUSINESSID;
	}
	public String getCREATETIME() {
		return CREATETIME;
	}
	public String getDETAIL() {
		return DETAIL;
	}
	public String getLOGTYPE() {
		return LOGTYPE;
	}
	public String getNUM() {
		return NUM;
	}
	public String getOPERATIONTYPE() {
		return OPERATIONTYPE;
	}
	public String getOPERATORNAME() {
		return OPERATORNAME;
	}
	public String getREMARK() {
		return REMARK;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setBUSINESSID(String value) {
		BUSINESSID = value;
	}
	public void setCREATETIME(String value) {
		CREATETIME = value;
	}
	public void setDETAIL(String value) {
		DETAIL = value;
	}
	public void setLOGTYPE(String value) {
		LOGTYPE = value;
	}
	public void setNUM(String value) {
		NUM = value;
	}
	public void setOPERATIONTYPE(String value) {
		OPERATIONTYPE = value;
	}
	public void setOPERATORNAME(String value) {
		OPERATORNAME = value;
	}
	public void setREMARK(String value) {
		REMARK = value;
	}
	public void setSTATUS(String value) {
		STATUS = value;
	}

}
