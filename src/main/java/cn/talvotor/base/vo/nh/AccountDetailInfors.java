/*
 * Builds a serializable customer-detail record from a response nested as resultMap.data, with a
 * customerTag array beside data. createFromJson copies the optional scalar fields from data only
 * when they are present. It then requires the LINKMAN_LIST array inside data and the customerTag
 * array in resultMap, turning each element into an AccountLinkManInfos or an AppsPopupBean. A
 * missing required key or element field throws JSONException out of the method, so no partial
 * record is returned.
 */
package cn.talvotor.base.vo.nh;

import cn.talvotor.base.vo.AppsPopupBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetailInfors implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String CUSTOMER_ADDRESS;
	public String CUSTOMER_ID;
	public String CUSTOMER_NAME;
	public String OWNER_ID;
	public String OWNER_NAME;
	public String STATE_FLAG;
	public String customer_type;
	/**
	 * Holds AppsPopupBean items built from resultMap.customerTag.
	 */
	public List customerTag;
	/**
	 * Holds AccountLinkManInfos items built from data.LINKMAN_LIST.
	 */
	public List LINKMAN_LIST;

	public static AccountDetailInfors createFromJson(JSONObject json) throws JSONException{
		// Both levels are required: getJSONObject throws JSONException if resultMap or data is
		// absent or is not an object.
		JSONObject resultmap = json.getJSONObject("resultMap");
		JSONObject datajsonObject = resultmap.getJSONObject("data");
		AccountDetailInfors detailInfors = new AccountDetailInfors();
		// Each scalar is copied only when its key exists, so an absent key leaves the field null
		// instead of failing.
		if (datajsonObject.has("OWNER_ID")) {
			detailInfors.setOWNER_ID(datajsonObject.getString("OWNER_ID"));
		}
		if (datajsonObject.has("OWNER_NAME")) {
			detailInfors.setOWNER_NAME(datajsonObject.getString("OWNER_NAME"));
		}
		if (datajsonObject.has("CUSTOMER_NAME")) {
			detailInfors.setCUSTOMER_NAME(datajsonObject.getString("CUSTOMER_NAME"));
		}
		if (datajsonObject.has("CUSTOMER_ID")) {
			detailInfors.setCUSTOMER_ID(datajsonObject.getString("CUSTOMER_ID"));
		}
		if (datajsonObject.has("CUSTOMER_ADDRESS")) {
			detailInfors.setCUSTOMER_ADDRESS(datajsonObject.getString("CUSTOMER_ADDRESS"));
		}
		// The upper-case JSON key CUSTOMER_TYPE fills the mixed-case customer_type field.
		if (datajsonObject.has("CUSTOMER_TYPE")) {
			detailInfors.setCustomer_type(datajsonObject.getString("CUSTOMER_TYPE"));
		}
		if (datajsonObject.has("STATE_FLAG")) {
			detailInfors.setSTATE_FLAG(datajsonObject.getString("STATE_FLAG"));
		}
		// Unlike the scalars above, LINKMAN_LIST is mandatory; an empty array produces an empty
		// list, not null.
		JSONArray linkmanlistarray = datajsonObject.getJSONArray("LINKMAN_LIST");
		List alllinkmanList = new ArrayList();
		for( int i = 0 ; i < linkmanlistarray.length() ; i++){
			// The cast throws ClassCastException for a non-object entry, and all eight contact
			// keys must exist in each entry or getString throws.
			JSONObject linkmanjsonobj = (JSONObject) linkmanlistarray.get(i);
			AccountLinkManInfos linkManInfos = new AccountLinkManInfos();
			linkManInfos.setID(linkmanjsonobj.getString("ID"));
			linkManInfos.setNAME(linkmanjsonobj.getString("NAME"));
			linkManInfos.setMOBILE(linkmanjsonobj.getString("MOBILE"));
			linkManInfos.setWORKPHONE(linkmanjsonobj.getString("WORKPHONE"));
			linkManInfos.setADDRESS(linkmanjsonobj.getString("ADDRESS"));
			linkManInfos.setTYPE(linkmanjsonobj.getString("TYPE"));
			linkManInfos.setEMAIL(linkmanjsonobj.getString("EMAIL"));
			linkManInfos.setFIELD_VALUE(linkmanjsonobj.getString("FIELD_VALUE"));
			alllinkmanList.add(linkManInfos);
		}
		detailInfors.setLINKMAN_LIST(alllinkmanList);
		// customerTag is read from resultMap, not from data; an array of two tags yields a list of
		// two AppsPopupBean items, each with its id and name set.
		JSONArray tagarray = resultmap.getJSONArray("customerTag");
		List alltagList = new ArrayList();;
		for (int i = 0; i < tagarray.length(); i++) {
			JSONObject tagjsonobj = (JSONObject)tagarray.get(i);
			AppsPopupBean tagInfor = new AppsPopupBean();
			tagInfor.setId(tagjsonobj.getString("id"));
			tagInfor.setName(tagjsonobj.getString("name"));
			alltagList.add(tagInfor);
		}
		detailInfors.setCustomerTag(alltagList);
		return detailInfors;
	}
	
	public String getCUSTOMER_ADDRESS() {
		return CUSTOMER_ADDRESS;
	}
	public String getCUSTOMER_ID() {
		return CUSTOMER_ID;
	}
	public String getCUSTOMER_NAME() {
		return CUSTOMER_NAME;
	}
	
	public List getCustomerTag() {
		return customerTag;
	}
	public String getCustomer_type() {
		return customer_type;
	}
	public List getLINKMAN_LIST() {
		return LINKMAN_LIST;
	}
	public String getOWNER_ID() {
		return OWNER_ID;
	}
	public String getOWNER_NAME() {
		return OWNER_NAME;
	}
	public String getSTATE_FLAG() {
		return STATE_FLAG;
	}
	public void setCUSTOMER_ADDRESS(String value) {
		CUSTOMER_ADDRESS = value;
	}
	public void setCUSTOMER_ID(String value) {
		CUSTOMER_ID = value;
	}
	public void setCUSTOMER_NAME(String value) {
		CUSTOMER_NAME = value;
	}
	
	public void setCustomerTag(List customerTag) {
		this.customerTag = customerTag;
	}
	public void setCustomer_type(String customer_type) {
		this.customer_type = customer_type;
	}
	public void setLINKMAN_LIST(List list) {
		LINKMAN_LIST = list;
	}
	public void setOWNER_ID(String value) {
		OWNER_ID = value;
	}
	public void setOWNER_NAME(String value) {
		OWNER_NAME = value;
	}
	public void setSTATE_FLAG(String value) {
		STATE_FLAG = value;
	}
}
