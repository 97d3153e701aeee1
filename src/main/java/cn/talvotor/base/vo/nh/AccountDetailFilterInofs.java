/*
 * Serializable holder that pairs a KEY string and a VALUE string with an untyped list. Its fields
 * are public, so code can use them directly or through the accessors.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;
import java.util.List;

public class AccountDetailFilterInofs implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String KEY;
	public String VALUE;
	/**
	 * Raw List, so the compiler does not check what type of element it holds.
	 */
	public List ACCOUNTLINKMANINFOS;
	
	public List getACCOUNTLINKMANINFOS() {
		return ACCOUNTLINKMANINFOS;
	}
	public String getKEY() {
		return KEY;
	}
	public String getVALUE() {
		return VALUE;
	}
	
	public void setACCOUNTLINKMANINFOS(List list) {
		ACCOUNTLINKMANINFOS = list;
	}
	public void setKEY(String value) {
		KEY = value;
	}
	public void setVALUE(String value) {
		VALUE = value;
	}
}
