/*
 * Flat record of a customer, its owner, a link-man and a NUM count, filled by createFromJSON.
 * Parsing stops at the first missing or mistyped key. The exception is printed and the partly
 * filled bean is still returned, so every field after the failing one stays null.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONObject;

public class AccountInfors {
	public String CUSTOMER_ID;
	public String CUSTOMER_NAME;
	public String LINKMAN_ID;
	public String LINKMAN_NAME;
	public String OWNER_ID;
	/**
	 * Integer rather than int, so a count that was never parsed reads as null, not 0.
	 */
	public Integer NUM;
	
	public static AccountInfors createFromJSON(JSONObject json) {
        AccountInfors bean = new AccountInfors();
        try {
            bean.setCUSTOMER_ID(json.getString("CUSTOMER_ID"));
            bean.setCUSTOMER_NAME(json.getString("CUSTOMER_NAME"));
            bean.setOWNER_ID(json.getString("OWNER_ID"));
            // getInt accepts a number or a numeric string. Its result is autoboxed into NUM, and a
            // failure here also skips both LINKMAN fields below.
            bean.setNUM(json.getInt("NUM"));
            bean.setLINKMAN_ID(json.getString("LINKMAN_ID"));
            bean.setLINKMAN_NAME(json.getString("LINKMAN_NAME"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
	
	public String getCUSTOMER_ID() {
		return CUSTOMER_ID;
	}

	public String getCUSTOMER_NAME() {
		return CUSTOMER_NAME;
	}

	public String getLINKMAN_ID() {
		return LINKMAN_ID;
	}

	public String getLINKMAN_NAME() {
		return LINKMAN_NAME;
	}

	public Integer getNUM() {
		return NUM;
	}
	public String getOWNER_ID() {
		return OWNER_ID;
	}
	public void setCUSTOMER_ID(String cUSTOMER_ID) {
		CUSTOMER_ID = cUSTOMER_ID;
	}
	public void setCUSTOMER_NAME(String cUSTOMER_NAME) {
		CUSTOMER_NAME = cUSTOMER_NAME;
	}
	public void setLINKMAN_ID(String lINKMAN_ID) {
		LINKMAN_ID = lINKMAN_ID;
	}
	public void setLINKMAN_NAME(String lINKMAN_NAME) {
		LINKMAN_NAME = lINKMAN_NAME;
	}
	public void setNUM(Integer nUM) {
		NUM = nUM;
	}
	public void setOWNER_ID(String oWNER_ID) {
		OWNER_ID = oWNER_ID;
	}
}
