/*
 * Holds one sales record read from JSON: an id, a title, status, type and stage each as an id/name
 * pair of strings, create and update dates and users, a remark, and a selection flag.
 * createFromJson is the only path that parses. Its JSON keys match the field names one to one, and
 * because obj.has guards each read, an absent key leaves a null. A JSONException raised inside
 * getString reaches the caller, and no object is returned. The class is Serializable, with
 * serialVersionUID fixed at 1.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleOppInfos implements Serializable {

	private static final long serialVersionUID = 1L;
	private String createUser;
	/**
	 * Never read from JSON; createFromJson sets it false, and only setSelect changes it
	 * afterwards.
	 */
	private boolean isSelect;
	/**
	 * Dates are kept as the raw JSON strings with no parsing or format check, so they must be
	 * parsed before they are compared as dates.
	 */
	private String saleCreateDate;
	private String saleId;
	private String saleRemark;
	/**
	 * Stage, status and type each arrive as an id and a name that are read separately. Nothing
	 * keeps a pair consistent, so one half can be set while the other stays null.
	 */
	private String saleStageId;
	private String saleStageName;
	private String saleStatusId;
	private String saleStatusName;
	private String saleTitle;

	private String saleTypeId;

	private String saleTypeName;

	private String saleUpdateDate;

	private String updateUser;

	public String getCreateUser() {
		return createUser;
	}

	public String getSaleCreateDate() {
		return saleCreateDate;
	}

	public String getSaleId() {
		return saleId;
	}

	public String getSaleRemark() {
		return saleRemark;
	}

	public String getSaleStageId() {
		return saleStageId;
	}

	public String getSaleStageName() {
		return saleStageName;
	}

	public String getSaleStatusId() {
		return saleStatusId;
	}

	public String getSaleStatusName() {
		return saleStatusName;
	}

	public String getSaleTitle() {
		return saleTitle;
	}

	public String getSaleTypeId() {
		return saleTypeId;
	}

	public String getSaleTypeName() {
		return saleTypeName;
	}

	public String getSaleUpdateDate() {
		return saleUpdateDate;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setSaleCreateDate(String saleCreateDate) {
		this.saleCreateDate = saleCreateDate;
	}

	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}

	public void setSaleRemark(String saleRemark) {
		this.saleRemark = saleRemark;
	}

	public void setSaleStageId(String saleStageId) {
		this.saleStageId = saleStageId;
	}

	public void setSaleStageName(String saleStageName) {
		this.saleStageName = saleStageName;
	}

	public void setSaleStatusId(String saleStatusId) {
		this.saleStatusId = saleStatusId;
	}

	public void setSaleStatusName(String saleStatusName) {
		this.saleStatusName = saleStatusName;
	}

	public void setSaleTitle(String saleTitle) {
		this.saleTitle = saleTitle;
	}

	public void setSaleTypeId(String saleTypeId) {
		this.saleTypeId = saleTypeId;
	}

	public void setSaleTypeName(String saleTypeName) {
		this.saleTypeName = saleTypeName;
	}

	public void setSaleUpdateDate(String saleUpdateDate) {
		this.saleUpdateDate = saleUpdateDate;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	/**
	 * For example, {"saleId":"7","saleTitle":"T"} gives saleId "7", saleTitle "T", every other
	 * string null, and isSelect false.
	 */
	public static SaleOppInfos createFromJson(JSONObject obj) throws JSONException {
		SaleOppInfos infos = new SaleOppInfos();
		if (obj.has("saleId")) {
			infos.setSaleId(obj.getString("saleId"));
		}
		if (obj.has("saleTitle")) {
			infos.setSaleTitle(obj.getString("saleTitle"));
		}
		if (obj.has("saleStatusId")) {
			infos.setSaleStatusId(obj.getString("saleStatusId"));
		}
		if (obj.has("saleStatusName")) {
			infos.setSaleStatusName(obj.getString("saleStatusName"));
		}
		if (obj.has("saleTypeId")) {
			infos.setSaleTypeId(obj.getString("saleTypeId"));
		}
		if (obj.has("saleTypeName")) {
			infos.setSaleTypeName(obj.getString("saleTypeName"));
		}
		if (obj.has("saleStageId")) {
			infos.setSaleStageId(obj.getString("saleStageId"));
		}
		if (obj.has("saleStageName")) {
			infos.setSaleStageName(obj.getString("saleStageName"));
		}
		if (obj.has("saleCreateDate")) {
			infos.setSaleCreateDate(obj.getString("saleCreateDate"));
		}
		if (obj.has("saleUpdateDate")) {
			infos.setSaleUpdateDate(obj.getString("saleUpdateDate"));
		}
		if (obj.has("saleRemark")) {
			infos.setSaleRemark(obj.getString("saleRemark"));
		}
		if (obj.has("createUser")) {
			infos.setCreateUser(obj.getString("createUser"));
		}
		if (obj.has("updateUser")) {
			infos.setUpdateUser(obj.getString("updateUser"));
		}
		// Each parsed record starts unselected, whatever the input holds.
		infos.setSelect(false);
		return infos;
	}

}
