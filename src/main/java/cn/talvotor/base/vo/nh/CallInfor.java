/*
 * Maps one call-record JSON object onto private string fields named after its upper-case keys, to
 * be read back through getters. createFromJSON fills each field whose key is present except NUM,
 * which only setNUM sets. All values, including times and durations, stay as the strings the JSON
 * gives.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONObject;

public class CallInfor {
  
  private String LSH;//录音的唯一标示
  private String CONTACT_NAME;//客户联系人名
  private String CUSTOMER_NAME;//客户名
  private String CUSTOMER_PHONE;//客户电话
  private String CITY_NAME;//所属区域名
  private String CITYNAME;//所属城市名
  private String INCOMING_TIME;//通话时间
  private String TALK_INTERVAL;//通话时长
  private String USERNAME;//客户姓名
  private String RECORD_URL;//录音路径
  private String NAME;//坐席登陆账号
  private String NOANSWER_TIME;//开始摘机时间-ring时间
  /**
   * Filled from the key of the same name, like START_TIME, MESSAGE_INTERVAL, UQID and PLATFORM
   * below. createFromJSON copies these strings without parsing them.
   */
  private String CALLER_NO;
  private String DISTRICT;// 详细归属地址
  private String START_TIME;
  private String MESSAGE_INTERVAL;
  private String UQID;
  private String NUM;// 电话列表坐席人数用
  private String PLATFORM;
  private String CALLED ;//被叫号码
  
	/**
	 * Each key is copied only when has reports it present, so absent keys leave the field null.
	 * The checks run in a fixed order from CONTACT_NAME to CALLED, and LSH is read near the end
	 * even though it is declared first. Any exception is printed and stops the remaining reads, so
	 * the record comes back with only the earlier fields set. A null obj gives a record with every
	 * field null.
	 */
	public static CallInfor createFromJSON(JSONObject obj) {
		CallInfor contactInfor = new CallInfor();
		try {
		 
			if (obj.has("CONTACT_NAME") ) {
				contactInfor.setCONTACT_NAME(obj.getString("CONTACT_NAME"));
			}
			if (obj.has("CUSTOMER_NAME")) {
				contactInfor.setCUSTOMER_NAME(obj.getString("CUSTOMER_NAME"));
			}
			if (obj.has("CUSTOMER_PHONE")) {
				contactInfor.setCUSTOMER_PHONE(obj.getString("CUSTOMER_PHONE"));
			}
			if (obj.has("CITY_NAME")) {
				contactInfor.setCITY_NAME(obj.getString("CITY_NAME"));
			}
			// "CITYNAME" is a separate key from "CITY_NAME". Both are copied independently, and
			// neither falls back to the other when one is absent.
			if(obj.has("CITYNAME")){
				contactInfor.setCITYNAME(obj.getString("CITYNAME"));
			}
			if(obj.has("INCOMING_TIME")){
				contactInfor.setINCOMING_TIME(obj.getString("INCOMING_TIME"));
			}
			if (obj.has("TALK_INTERVAL")) {
				contactInfor.setTALK_INTERVAL(obj.getString("TALK_INTERVAL"));
			}
			if (obj.has("USERNAME")) {
				contactInfor.setUSERNAME(obj.getString("USERNAME"));
			}
			if (obj.has("RECORD_URL") ) {
				contactInfor.setRECORD_URL(obj.getString("RECORD_URL"));
			}
			if (obj.has("NAME")) {
				contactInfor.setNAME(obj.getString("NAME"));
			}
			if (obj.has("NOANSWER_TIME")) {
				contactInfor.setNOANSWER_TIME(obj.getString("NOANSWER_TIME"));
			}
			if (obj.has("CALLER_NO")) {
				contactInfor.setCALLER_NO(obj.getString("CALLER_NO"));
			}
			if (obj.has("DISTRICT")) {
				contactInfor.setDISTRICT(obj.getString("DISTRICT"));
			}
			if (obj.has("START_TIME")) {
				contactInfor.setSTART_TIME(obj.getString("START_TIME"));
			}
			if (obj.has("MESSAGE_INTERVAL")) {
				contactInfor.setMESSAGE_INTERVAL(obj.getString("MESSAGE_INTERVAL"));
			}
			if (obj.has("UQID")) {
				contactInfor.setUQID(obj.getString("UQID"));
			}
			if (obj.has("PLATFORM")) {
				contactInfor.setPLATFORM(obj.getString("PLATFORM"));
			}
			if (obj.has("LSH")) {
				contactInfor.setLSH(obj.getString("LSH"));
			}
			if (obj.has("CALLED")) {
				contactInfor.setCALLED(obj.getString("CALLED"));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// A record is always returned, never null, even after an exception.
		return contactInfor;
	}

	public String getCALLED() {
		return CALLED;
	}

	public String getCALLER_NO() {
		return CALLER_NO;
	}

	public String getCITYNAME() {
		return CITYNAME;
	}

	public String getCITY_NAME() {
		return CITY_NAME;
	}

	public String getCONTACT_NAME() {
		return CONTACT_NAME;
	}

	public String getCUSTOMER_NAME() {
		return CUSTOMER_NAME;
	}

	public String getCUSTOMER_PHONE() {
		return CUSTOMER_PHONE;
	}

	public String getDISTRICT() {
		return DISTRICT;
	}

	public String getINCOMING_TIME() {
		return INCOMING_TIME;
	}

	public String getLSH() {
		return LSH;
	}

	public String getMESSAGE_INTERVAL() {
		return MESSAGE_INTERVAL;
	}

	public String getNAME() {
		return NAME;
	}

	public String getNOANSWER_TIME() {
		return NOANSWER_TIME;
	}

	public String getNUM() {
		return NUM;
	}

	public String getPLATFORM() {
		return PLATFORM;
	}

	public String getRECORD_URL() {
		return RECORD_URL;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public String getTALK_INTERVAL() {
		return TALK_INTERVAL;
	}

	public String getUQID() {
		return UQID;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	/**
	 * Setters that omit this still assign the field, because each parameter name differs in case
	 * from its upper-case field.
	 */
	public void setCALLED(String called) {
		CALLED = called;
	}

	public void setCALLER_NO(String callerNo) {
		CALLER_NO = callerNo;
	}

	public void setCITYNAME(String cityname) {
		this.CITYNAME = cityname;
	}

	public void setCITY_NAME(String cityName) {
		CITY_NAME = cityName;
	}

	public void setCONTACT_NAME(String contactName) {
		CONTACT_NAME = contactName;
	}

	public void setCUSTOMER_NAME(String customerName) {
		CUSTOMER_NAME = customerName;
	}

	public void setCUSTOMER_PHONE(String customerPhone) {
		CUSTOMER_PHONE = customerPhone;
	}

	public void setDISTRICT(String district) {
		DISTRICT = district;
	}

	public void setINCOMING_TIME(String incomingTime) {
		INCOMING_TIME = incomingTime;
	}

	public void setLSH(String lsh) {
		LSH = lsh;
	}

	public void setMESSAGE_INTERVAL(String messageInterval) {
		MESSAGE_INTERVAL = messageInterval;
	}

	public void setNAME(String name) {
		this.NAME = name;
	}

	public void setNOANSWER_TIME(String noanswerTime) {
		NOANSWER_TIME = noanswerTime;
	}

	/**
	 * This is the only way NUM gets a value, since createFromJSON does not read a "NUM" key.
	 */
	public void setNUM(String num) {
		NUM = num;
	}

	public void setPLATFORM(String platform) {
		PLATFORM = platform;
	}

	public void setRECORD_URL(String recordUrl) {
		RECORD_URL = recordUrl;
	}

	public void setSTART_TIME(String startTime) {
		START_TIME = startTime;
	}

	public void setTALK_INTERVAL(String talkInterval) {
		TALK_INTERVAL = talkInterval;
	}

	public void setUQID(String uqid) {
		UQID = uqid;
	}

	public void setUSERNAME(String username) {
		USERNAME = username;
	}
}
