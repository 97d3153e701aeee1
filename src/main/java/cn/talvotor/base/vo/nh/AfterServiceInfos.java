/*
 * Serializable after-sales service entry parsed by createFromJson, with a selection flag that does
 * not come from JSON. Every key is optional: each one is copied only when present, so absent keys
 * leave their fields null instead of throwing. Two keys are renamed on the way in,
 * serviceCreateDate to createTime and serviceUpdateDate to updateTime. The factory sets isSelect
 * to false for every parsed entry.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterServiceInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String createTime;
	private String createUser;
	/**
	 * Not read from JSON; createFromJson sets it to false and only setSelect changes it
	 * afterwards.
	 */
	private boolean isSelect;
	private String serviceId;
	private String serviceRemark;
	private String serviceStatusId;
	private String serviceStatusName;
	private String serviceTitle;
	private String serviceTypeId;
	private String serviceTypeName;
	private String updateTime;
	private String updateUser;
	
	public static AfterServiceInfos createFromJson(JSONObject json) throws JSONException {
		AfterServiceInfos serviceInfos = new AfterServiceInfos();
		// Because has() guards each read, an empty object yields a bean with every string null and
		// isSelect false.
		if (json.has("serviceId")) {
			serviceInfos.setServiceId(json.getString("serviceId"));
		}
		if (json.has("serviceTitle")) {
			serviceInfos.setServiceTitle(json.getString("serviceTitle"));
		}
		if (json.has("serviceTypeId")) {
			serviceInfos.setServiceTypeId(json.getString("serviceTypeId"));
		}
		if (json.has("serviceTypeName")) {
			serviceInfos.setServiceTypeName(json.getString("serviceTypeName"));
		}
		// Status and type each come as an id and name pair copied independently, so one half may
		// be present without the other.
		if (json.has("serviceStatusId")) {
			serviceInfos.setServiceStatusId(json.getString("serviceStatusId"));
		}
		if (json.has("serviceStatusName")) {
			serviceInfos.setServiceStatusName(json.getString("serviceStatusName"));
		}
		if (json.has("serviceRemark")) {
			serviceInfos.setServiceRemark(json.getString("serviceRemark"));
		}
		// The JSON key serviceCreateDate fills createTime, so a search for the field name will not
		// find the key.
		if (json.has("serviceCreateDate")) {
			serviceInfos.setCreateTime(json.getString("serviceCreateDate"));
		}
		// Likewise, serviceUpdateDate fills updateTime.
		if (json.has("serviceUpdateDate")) {
			serviceInfos.setUpdateTime(json.getString("serviceUpdateDate"));
		}
		if (json.has("createUser")) {
			serviceInfos.setCreateUser(json.getString("createUser"));
		}
		if (json.has("updateUser")) {
			serviceInfos.setUpdateUser(json.getString("updateUser"));
		}

		// Each entry returned by the parser starts unselected.
		serviceInfos.setSelect(false);
		return serviceInfos;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	public String getCreateUser() {
		return createUser;
	}
	public String getServiceId() {
		return serviceId;
	}
	public String getServiceRemark() {
		return serviceRemark;
	}
	public String getServiceStatusId() {
		return serviceStatusId;
	}
	public String getServiceStatusName() {
		return serviceStatusName;
	}
	public String getServiceTitle() {
		return serviceTitle;
	}
	public String getServiceTypeId() {
		return serviceTypeId;
	}
	public String getServiceTypeName() {
		return serviceTypeName;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	/**
	 * The only way to change selection after parsing.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public void setServiceRemark(String serviceRemark) {
		this.serviceRemark = serviceRemark;
	}
	public void setServiceStatusId(String serviceStatusId) {
		this.serviceStatusId = serviceStatusId;
	}
	public void setServiceStatusName(String serviceStatusName) {
		this.serviceStatusName = serviceStatusName;
	}
	public void setServiceTitle(String serviceTitle) {
		this.serviceTitle = serviceTitle;
	}
	public void setServiceTypeId(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}
	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	

}
