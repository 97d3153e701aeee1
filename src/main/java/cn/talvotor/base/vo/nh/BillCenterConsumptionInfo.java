/*
 * Maps one JSON object to a consumption row whose date and five cost figures are all kept as
 * strings, with no parsing or arithmetic.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class BillCenterConsumptionInfo {
	/**
	 * These public fields can be changed directly as well as through the setters below.
	 */
	public String date;
	public String emailcost;
	public String faxcost;
	public String outcallcost;
	public String smscost;
	public String totalcost;

	/**
	 * Each key is read only when has finds it, so absent keys leave their fields null instead of
	 * failing. Exceptions from getString are not caught here and reach the caller, which then gets
	 * no instance.
	 */
	public static BillCenterConsumptionInfo createFromJson(JSONObject obj) throws JSONException{
		BillCenterConsumptionInfo createFronJson = new BillCenterConsumptionInfo();
		if(obj.has("date")){
			createFronJson.setDate(obj.getString("date"));
		}
		if(obj.has("outcallcost")){
			createFronJson.setOutcallcost(obj.getString("outcallcost"));
		}
		if(obj.has("emailcost")){
			createFronJson.setEmailcost(obj.getString("emailcost"));
		}
		if(obj.has("faxcost")){
			createFronJson.setFaxcost(obj.getString("faxcost"));
		}
		if(obj.has("smscost")){
			createFronJson.setSmscost(obj.getString("smscost"));
		}
		// totalcost is taken from the JSON as given, not computed from the four other costs, so it
		// need not equal their sum.
		if(obj.has("totalcost")){
			createFronJson.setTotalcost(obj.getString("totalcost"));
		}
		
		
		return createFronJson;
	}
	
	public String getDate() {
		return date;
	}
	public String getEmailcost() {
		return emailcost;
	}
	public String getFaxcost() {
		return faxcost;
	}
	public String getOutcallcost() {
		return outcallcost;
	}
	public String getSmscost() {
		return smscost;
	}
	public String getTotalcost() {
		return totalcost;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEmailcost(String emailcost) {
		this.emailcost = emailcost;
	}
	public void setFaxcost(String faxcost) {
		this.faxcost = faxcost;
	}
	public void setOutcallcost(String outcallcost) {
		this.outcallcost = outcallcost;
	}
	public void setSmscost(String smscost) {
		this.smscost = smscost;
	}
	public void setTotalcost(String totalcost) {
		this.totalcost = totalcost;
	}
	
	

}
