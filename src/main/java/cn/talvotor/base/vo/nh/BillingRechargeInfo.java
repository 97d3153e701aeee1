/*
 * Holds one recharge entry built from JSON, with the date and amount read only when their keys are
 * present.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingRechargeInfo {
	public String rechargeClassfy;
	public String rechargedate;
	public String rechargemonry;



	/**
	 * Only rechargedate and rechargemonry are read, and a missing key leaves its field null.
	 * rechargeClassfy is never set here and stays null until setRechargeClassfy is called.
	 */
	public static BillingRechargeInfo createFromJson(JSONObject obj) throws JSONException{
		BillingRechargeInfo info = new BillingRechargeInfo();
		if(obj.has("rechargedate")){
			info.setRechargedate(obj.getString("rechargedate"));
		}
		if(obj.has("rechargemonry")){
			info.setRechargemonry(obj.getString("rechargemonry"));
		}
		return info;
		
	}
	public String getRechargeClassfy() {
		return rechargeClassfy;
	}
	

	public String getRechargedate() {
		return rechargedate;
	}
	public String getRechargemonry() {
		return rechargemonry;
	}
	public void setRechargeClassfy(String rechargeClassfy) {
		this.rechargeClassfy = rechargeClassfy;
	}
	
	
	public void setRechargedate(String rechargedate) {
		this.rechargedate = rechargedate;
	}
	public void setRechargemonry(String rechargemonry) {
		this.rechargemonry = rechargemonry;
	}
}
