/*
 * Holds one strategy record read from a JSON object: a string ID, an integer SMS type, one Integer
 * per weekday, start and end times kept as strings, and a not-repeat-day string. The static
 * factory copies each key it knows into the matching field through that field's setter, and every
 * other member is a plain getter or setter. Fields stay null until they are set, so a caller can
 * tell a missing key from a present one only by checking for null.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class UseStrategyInfos {

	private String ID;

	private Integer SMS_TYPE;
	private Integer MONDAY;
	private Integer TUESDAY;
	private Integer WEDNESDAY;
	private Integer THURSDAY;
	private Integer FRIDAY;
	private Integer SATURDAY;
	private Integer SUNDAY;
	private String STARTTIME;
	private String ENDTIME;
	private String NOTREPEATDAY;

	
	/**
	 * Builds a new instance by testing each upper-case key with has() before reading it, so an
	 * absent key leaves its field null instead of throwing. Each key is read as an int or a String
	 * to match its field's type. If getInt cannot convert a present value, the JSONException
	 * leaves this method and no object is returned. Keys this method does not list are ignored.
	 */
	public static UseStrategyInfos createFromJson(JSONObject jsonObject) throws JSONException {

		UseStrategyInfos useStrategyInfos = new UseStrategyInfos();
		if (jsonObject.has("ID")) {
			useStrategyInfos.setID(jsonObject.getString("ID"));;
		}
		if (jsonObject.has("SMS_TYPE")) {
			// getInt returns a primitive int, which is boxed into the Integer field; for example,
			// a JSON value of 2 is stored as Integer 2.
			useStrategyInfos.setSMS_TYPE(jsonObject.getInt("SMS_TYPE"));;
		}
		if (jsonObject.has("MONDAY")) {
			useStrategyInfos.setMONDAY(jsonObject.getInt("MONDAY"));;
		}
		if (jsonObject.has("TUESDAY")) {
			useStrategyInfos.setTUESDAY(jsonObject.getInt("TUESDAY"));;
		}
		if (jsonObject.has("WEDNESDAY")) {
			useStrategyInfos.setWEDNESDAY(jsonObject.getInt("WEDNESDAY"));;
		}
		if (jsonObject.has("THURSDAY")) {
			useStrategyInfos.setTHURSDAY(jsonObject.getInt("THURSDAY"));;
		}
		if (jsonObject.has("FRIDAY")) {
			useStrategyInfos.setFRIDAY(jsonObject.getInt("FRIDAY"));;
		}
		if (jsonObject.has("SATURDAY")) {
			useStrategyInfos.setSATURDAY(jsonObject.getInt("SATURDAY"));;
		}
		if (jsonObject.has("SUNDAY")) {
			useStrategyInfos.setSUNDAY(jsonObject.getInt("SUNDAY"));;
		}
		if (jsonObject.has("STARTTIME")) {
			useStrategyInfos.setSTARTTIME(jsonObject.getString("STARTTIME"));;
		}
		if (jsonObject.has("ENDTIME")) {
			useStrategyInfos.setENDTIME(jsonObject.getString("ENDTIME"));;
		}
		if (jsonObject.has("NOTREPEATDAY")) {
			useStrategyInfos.setNOTREPEATDAY(jsonObject.getString("NOTREPEATDAY"));;
		}

		return useStrategyInfos;
	}

	public String getENDTIME() {
		return ENDTIME;
	}

	public Integer getFRIDAY() {
		return FRIDAY;
	}

	public String getID() {
		return ID;
	}

	public Integer getMONDAY() {
		return MONDAY;
	}

	public String getNOTREPEATDAY() {
		return NOTREPEATDAY;
	}

	public Integer getSATURDAY() {
		return SATURDAY;
	}

	public Integer getSMS_TYPE() {
		return SMS_TYPE;
	}

	public String getSTARTTIME() {
		return STARTTIME;
	}

	public Integer getSUNDAY() {
		return SUNDAY;
	}

	public Integer getTHURSDAY() {
		return THURSDAY;
	}

	public Integer getTUESDAY() {
		return TUESDAY;
	}

	public Integer getWEDNESDAY() {
		return WEDNESDAY;
	}

	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}

	public void setFRIDAY(Integer fRIDAY) {
		FRIDAY = fRIDAY;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setMONDAY(Integer mONDAY) {
		MONDAY = mONDAY;
	}

	public void setNOTREPEATDAY(String nOTREPEATDAY) {
		NOTREPEATDAY = nOTREPEATDAY;
	}

	public void setSATURDAY(Integer sATURDAY) {
		SATURDAY = sATURDAY;
	}

	public void setSMS_TYPE(Integer sMS_TYPE) {
		SMS_TYPE = sMS_TYPE;
	}

	public void setSTARTTIME(String sTARTTIME) {
		STARTTIME = sTARTTIME;
	}

	public void setSUNDAY(Integer sUNDAY) {
		SUNDAY = sUNDAY;
	}

	public void setTHURSDAY(Integer tHURSDAY) {
		THURSDAY = tHURSDAY;
	}

	public void setTUESDAY(Integer tUESDAY) {
		TUESDAY = tUESDAY;
	}

	public void setWEDNESDAY(Integer wEDNESDAY) {
		WEDNESDAY = wEDNESDAY;
	}

}
