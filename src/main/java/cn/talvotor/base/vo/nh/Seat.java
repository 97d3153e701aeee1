/*
 * Holds one call-center seat record and offers two ways to build it from a JSON object.
 * createFromJSON reads the department, identity, phone, company, in/out numbers and in/out enable
 * flags. createSeatFromJSON reads only the name, id, code and phone. Both factories catch every
 * exception, print it and still return the Seat. Fields read before the failing key keep their
 * values, and later fields stay null, 0 or false.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONObject;

public class Seat implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Neither factory fills this field, so it changes only through setBIND_PHONENO.
	 */
	private String BIND_PHONENO;
	private String COMPANY_ID;
	private String DEPT_ID;
	private String DEPT_NAME;
	private String ID;
	private boolean INAGENT;
	private int IN_NUM;
	private boolean OUTAGENT;
	private int OUT_NUM;
	private String PHONE;
	private String USERCODE;
	private String USERNAME;

	
	public static Seat createFromJSON(JSONObject jsonObject) {
		Seat SeatInfo = new Seat();
		try {
			// 群组
			// DEPT_ID: 部门ID
			// DEPT_NAME: 部门名称
			if (jsonObject.has("DEPT_ID")) {
				SeatInfo.setDEPT_ID(jsonObject.getString("DEPT_ID"));
			}
			// Unlike DEPT_ID, DEPT_NAME is read without a has() check. A missing name throws,
			// which skips every field below it and leaves them at their defaults.
			SeatInfo.setDEPT_NAME(jsonObject.getString("DEPT_NAME"));

			// 坐席
			// ID: 座席唯一标识
			// PHONE: 座席电话号码
			// USERNAME: 座席姓名
			// USERCODE: 座席工号
			// INAGENT: 是否启用内呼
			// OUTAGENT:是否启用外呼
			// COMPANY_ID: 归属企业（客户ID）
			// IN_NUM: 内呼状态
			// OUT_NUM: 外呼状态
			SeatInfo.setUSERNAME(jsonObject.getString("USERNAME"));
			SeatInfo.setID(jsonObject.getString("ID"));
			SeatInfo.setUSERCODE(jsonObject.getString("USERCODE"));
			SeatInfo.setCOMPANY_ID(jsonObject.getString("COMPANY_ID"));
			// The JSON key is "PHONENO", while the field it fills is PHONE.
			SeatInfo.setPHONE(jsonObject.getString("PHONENO"));
			SeatInfo.setIN_NUM(jsonObject.getInt("IN_NUM"));
			SeatInfo.setOUT_NUM(jsonObject.getInt("OUT_NUM"));
			// With org.json, getBoolean accepts true/false or the strings "true"/"false", and any
			// other value throws. Because INAGENT is read before OUTAGENT, a bad INAGENT value
			// also leaves OUTAGENT false.
			SeatInfo.setINAGENT(jsonObject.getBoolean("INAGENT"));
			SeatInfo.setOUTAGENT(jsonObject.getBoolean("OUTAGENT"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return SeatInfo;
	}

	/**
	 * This lighter parse is the one SeatGroup uses for its member lists. Department, company and
	 * the in/out fields stay at their defaults. USERNAME is read first, so if it is missing, none
	 * of the four fields is set.
	 */
	public static Seat createSeatFromJSON(JSONObject jsonObject) {
		Seat SeatInfo = new Seat();
		try {
			SeatInfo.setUSERNAME(jsonObject.getString("USERNAME"));
			SeatInfo.setID(jsonObject.getString("ID"));
			SeatInfo.setUSERCODE(jsonObject.getString("USERCODE"));
			SeatInfo.setPHONE(jsonObject.getString("PHONENO"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return SeatInfo;
	}

	public String getBIND_PHONENO() {
		return BIND_PHONENO;
	}

	public String getCOMPANY_ID() {
		return COMPANY_ID;
	}

	public String getDEPT_ID() {
		return DEPT_ID;
	}

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public String getID() {
		return ID;
	}

	public int getIN_NUM() {
		return IN_NUM;
	}

	public int getOUT_NUM() {
		return OUT_NUM;
	}

	public String getPHONE() {
		return PHONE;
	}

	public String getUSERCODE() {
		return USERCODE;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public boolean isINAGENT() {
		return INAGENT;
	}

	public boolean isOUTAGENT() {
		return OUTAGENT;
	}

	public void setBIND_PHONENO(String bINDPHONENO) {
		BIND_PHONENO = bINDPHONENO;
	}

	public void setCOMPANY_ID(String cOMPANYID) {
		COMPANY_ID = cOMPANYID;
	}

	public void setDEPT_ID(String dEPTID) {
		DEPT_ID = dEPTID;
	}

	public void setDEPT_NAME(String dEPTNAME) {
		DEPT_NAME = dEPTNAME;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setINAGENT(boolean iNAGENT) {
		INAGENT = iNAGENT;
	}

	public void setIN_NUM(int iNNUM) {
		IN_NUM = iNNUM;
	}

	public void setOUTAGENT(boolean oUTAGENT) {
		OUTAGENT = oUTAGENT;
	}

	public void setOUT_NUM(int oUTNUM) {
		OUT_NUM = oUTNUM;
	}

	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}

	public void setUSERCODE(String uSERCODE) {
		USERCODE = uSERCODE;
	}

	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

}
