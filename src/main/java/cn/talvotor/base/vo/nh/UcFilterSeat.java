/*
 * Describes a seat as a filter entry: its agent id, bound phone, callee number, user code and name
 * parsed from JSON, plus a first flag that only callers set.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONObject;

public class UcFilterSeat {
	// 坐席唯一标识
	private String AGENT_ID;
	// 绑定电话
	private String BIND_PHONENO;
	private String CALLEE_NO;
	// 坐席工号
	private String USERCODE;
	// 坐席名称
	private String USERNAME;
	
	/**
	 * Parsing never touches this flag. It starts false and changes only through setFirst.
	 */
	private boolean first = false;
	
	

	/**
	 * The JSON key "ID" fills AGENT_ID. ID, CALLEE_NO and BIND_PHONENO are optional, while
	 * USERNAME and USERCODE are required.
	 */
	public static UcFilterSeat createFromJSON(JSONObject jsonObject) {
		UcFilterSeat selectSeat = new UcFilterSeat();
		try {
			if (jsonObject.has("ID")) {
				selectSeat.setAGENT_ID(jsonObject.getString("ID"));
			}
			// If USERNAME is missing, the exception is caught here. USERCODE, CALLEE_NO and
			// BIND_PHONENO are then skipped and stay null.
			selectSeat.setUSERNAME(jsonObject.getString("USERNAME"));
			selectSeat.setUSERCODE(jsonObject.getString("USERCODE"));
			if (jsonObject.has("CALLEE_NO")) {
				selectSeat.setCALLEE_NO(jsonObject.getString("CALLEE_NO"));
			}
			if (jsonObject.has("BIND_PHONENO")) {
				selectSeat.setBIND_PHONENO(jsonObject.getString("BIND_PHONENO"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return selectSeat;
	}

	public String getAGENT_ID() {
		return AGENT_ID;
	}

	public String getBIND_PHONENO() {
		return BIND_PHONENO;
	}

	public String getCALLEE_NO() {
		return CALLEE_NO;
	}

	public String getUSERCODE() {
		return USERCODE;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public boolean isFirst() {
		return first;
	}

	public void setAGENT_ID(String aGENTID) {
		AGENT_ID = aGENTID;
	}

	public void setBIND_PHONENO(String bINDPHONENO) {
		BIND_PHONENO = bINDPHONENO;
	}

	public void setCALLEE_NO(String cALLEENO) {
		CALLEE_NO = cALLEENO;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public void setUSERCODE(String uSERCODE) {
		USERCODE = uSERCODE;
	}

	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

}
