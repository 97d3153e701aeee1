/*
 * Serializable contact record of eight public strings. AccountDetailInfors.createFromJson fills it
 * one setter at a time from each LINKMAN_LIST entry. Because the fields are public, code can also
 * read or write them directly without the accessors.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

public class AccountLinkManInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * No constructor sets values, so a new instance has every field null until the setters run.
	 */
	public String ADDRESS;
	public String EMAIL;
	public String FIELD_VALUE;
	public String ID;
	public String MOBILE;
	public String NAME;
	public String TYPE;
	public String WORKPHONE;
	
	public String getADDRESS() {
		return ADDRESS;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public String getFIELD_VALUE() {
		return FIELD_VALUE;
	}
	public String getID() {
		return ID;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public String getNAME() {
		return NAME;
	}
	public String getTYPE() {
		return TYPE;
	}
	public String getWORKPHONE() {
		return WORKPHONE;
	}
	public void setADDRESS(String value) {
		ADDRESS = value;
	}
	public void setEMAIL(String value) {
		EMAIL = value;
	}
	public void setFIELD_VALUE(String value) {
		FIELD_VALUE = value;
	}
	public void setID(String value) {
		ID = value;
	}
	public void setMOBILE(String value) {
		MOBILE = value;
	}
	public void setNAME(String value) {
		NAME = value;
	}
	public void setTYPE(String value) {
		TYPE = value;
	}
	public void setWORKPHONE(String value) {
		WORKPHONE = value;
	}
	
}
