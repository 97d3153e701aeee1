/*
 * Holds account information as ten string fields parsed from a JSON object, read through getters
 * and set through setters. createFromJSON reads the keys in a fixed order and swallows any failure
 * after printing its stack trace, so it always returns an object that may be only partly filled.
 */
package cn.talvotor.base.vo;

import org.json.JSONObject;

/**
 * 个人信息
 */
public class UserInfor {
	private String fee;
	private String amount;
	private String phone400;
	private String combo;
	private String openFunction;
	private String minCost;
	private String companyName;
	private String colseFunction;
	private String colseTime;
	private String activateTime;

	public static UserInfor createFromJSON(JSONObject jsonObj) {
		UserInfor userInfor = new UserInfor();

		// JSONObject.getString throws when a key is absent, and the setters after the failing key
		// are skipped: if "combo" is missing, fee, amount and phone400 are set while combo through
		// activateTime stay null.
		try {
			userInfor.setFee(jsonObj.getString("fee"));
			userInfor.setAmount(jsonObj.getString("amount"));
			userInfor.setPhone400(jsonObj.getString("phone400"));
			userInfor.setCombo(jsonObj.getString("combo"));
			userInfor.setOpenFunction(jsonObj.getString("openFunction"));
			userInfor.setMinCost(jsonObj.getString("minCost"));
			userInfor.setCompanyName(jsonObj.getString("companyName"));
			userInfor.setColseFunction(jsonObj.getString("colseFunction"));
			userInfor.setColseTime(jsonObj.getString("colseTime"));
			userInfor.setActivateTime(jsonObj.getString("activateTime"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfor;
	}

	public String getActivateTime() {
		return activateTime;
	}

	public String getAmount() {
		return amount;
	}

	public String getColseFunction() {
		return colseFunction;
	}

	public String getColseTime() {
		return colseTime;
	}

	public String getCombo() {
		return combo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getFee() {
		return fee;
	}

	public String getMinCost() {
		return minCost;
	}

	public String getOpenFunction() {
		return openFunction;
	}

	public String getPhone400() {
		return phone400;
	}

	public void setActivateTime(String activateTime) {
		this.activateTime = activateTime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setColseFunction(String colseFunction) {
		this.colseFunction = colseFunction;
	}

	public void setColseTime(String colseTime) {
		this.colseTime = colseTime;
	}

	public void setCombo(String combo) {
		this.combo = combo;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setMinCost(String minCost) {
		this.minCost = minCost;
	}

	public void setOpenFunction(String openFunction) {
		this.openFunction = openFunction;
	}

	public void setPhone400(String phone400) {
		this.phone400 = phone400;
	}

}
