/*
 * Maps one JSON object to a package-usage row: a date and four duration values, stored as strings
 * in private fields reachable only through getters and setters.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class BillPackageConsumptionInfo {
	private String date;
	private String missduration;
	private String receiveduration;
	private String totalduration;
	private String voiceduration;

	/**
	 * Each key is guarded by has, so a missing key leaves its field null. Errors from getString
	 * propagate to the caller as JSONException instead of being printed.
	 */
	public static BillPackageConsumptionInfo createFronJson(JSONObject obj) throws JSONException{
		BillPackageConsumptionInfo createFronJson = new BillPackageConsumptionInfo();
		if(obj.has("date")){
			createFronJson.setDate(obj.getString("date"));
		}
		if(obj.has("receiveduration")){
			createFronJson.setReceiveduration(obj.getString("receiveduration"));
		}
		if(obj.has("missduration")){
			createFronJson.setMissduration(obj.getString("missduration"));
		}
		if(obj.has("voiceduration")){
			createFronJson.setVoiceduration(obj.getString("voiceduration"));
		}
		// totalduration comes straight from the JSON and is not derived from the receive, miss or
		// voice durations.
		if(obj.has("totalduration")){
			createFronJson.setTotalduration(obj.getString("totalduration"));
		}
		
		
		return createFronJson;
	}

	public String getDate() {
		return date;
	}

	public String getMissduration() {
		return missduration;
	}

	public String getReceiveduration() {
		return receiveduration;
	}

	public String getTotalduration() {
		return totalduration;
	}

	public String getVoiceduration() {
		return voiceduration;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMissduration(String missduration) {
		this.missduration = missduration;
	}

	public void setReceiveduration(String receiveduration) {
		this.receiveduration = receiveduration;
	}

	public void setTotalduration(String totalduration) {
		this.totalduration = totalduration;
	}

	public void setVoiceduration(String voiceduration) {
		this.voiceduration = voiceduration;
	}
	
	
	
	
}
