/*
 * Holds a department id and name parsed from JSON. createFromJSON prints and swallows any
 * exception and returns the object anyway.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONObject;

public class UCGroup implements Serializable {
	private String DEPT_ID;
	private String DEPT_NAME;

	/**
	 * DEPT_ID is optional, but DEPT_NAME is read unconditionally. A missing name only prints a
	 * stack trace and leaves it null, so callers receive the group regardless.
	 */
	public static UCGroup createFromJSON(JSONObject jsonObject) {
		UCGroup ucGroup = new UCGroup();
		try {
			// 群组
			// DEPT_ID: 部门ID
			// DEPT_NAME: 部门名称
			if (jsonObject.has("DEPT_ID")) {
				ucGroup.setDEPT_ID(jsonObject.getString("DEPT_ID"));
			}
			ucGroup.setDEPT_NAME(jsonObject.getString("DEPT_NAME"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ucGroup;
	}

	public String getDEPT_ID() {
		return DEPT_ID;
	}

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public void setDEPT_ID(String dEPTID) {
		DEPT_ID = dEPTID;
	}

	public void setDEPT_NAME(String dEPTNAME) {
		DEPT_NAME = dEPTNAME;
	}

}
