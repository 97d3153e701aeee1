/*
 * Holds one contract's details as strings plus a selection flag, built from a JSON object by
 * createFromJson. Each string field is optional in the JSON and stays null when its key is absent.
 * The selection flag is not read from the JSON: it starts false on each parsed instance, and the
 * caller toggles it with setSelect.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes","unchecked"}) 
public class ContractInfos implements Serializable{

	// Declared explicitly so Java serialization uses this fixed value instead of one computed from
	// the class shape, which would change whenever the class is edited.
	private static final long serialVersionUID = 1L;
	/**合同编号**/
	private String contractId;
	/**合同名称**/
	private String contractName;
	/**合同金额**/
	private String contractAmount;
	/**合同开始时间**/
	private String contractStartTime;
	/**合同结束时间**/
	private String contractEndTime;
	/**付款方式ID**/
	private String paymentMethodId;
	/**付款方式**/
	private String paymentMethodName;
	/**合同状态id**/
	private String contractStatusId;
	/**合同状态名称**/
	private String contractStatusName;
	/**合同备注信息**/
	private String contractRemark;
	/**合同创建时间**/
	private String createTime;
	/**合同更新时间**/
	private String updateTime;
	/**合同创建人**/
	private String createUser;
	/**合同更新人**/
	private String updateUser;
	/**是否被选中**/
	private boolean isSelect;
	// Reads fourteen optional keys, each guarded by has. Exceptions from getString are not caught
	// and reach the caller, which then receives no instance.
	public static ContractInfos createFromJson(JSONObject obj) throws JSONException {
		ContractInfos temp = new ContractInfos();
		if(obj.has("contractId")){
			temp.setContractId(obj.getString("contractId"));
		}
		if(obj.has("contractName")){
			temp.setContractName(obj.getString("contractName"));
		}
		// The amount stays the JSON string, and no number parsing happens here, so its format
		// passes through unchanged.
		if(obj.has("contractAmount")){
			temp.setContractAmount(obj.getString("contractAmount"));
		}
		if(obj.has("contractStartTime")){
			temp.setContractStartTime(obj.getString("contractStartTime"));
		}
		if(obj.has("contractEndTime")){
			temp.setContractEndTime(obj.getString("contractEndTime"));
		}
		// The payment method and the status each arrive as an id and a name copied separately, so
		// either half can be set without the other.
		if(obj.has("paymentMethodId")){
			temp.setPaymentMethodId(obj.getString("paymentMethodId"));
		}
		if(obj.has("paymentMethodName")){
			temp.setPaymentMethodName(obj.getString("paymentMethodName"));
		}
		if(obj.has("contractStatusId")){
			temp.setContractStatusId(obj.getString("contractStatusId"));
		}
		if(obj.has("contractStatusName")){
			temp.setContractStatusName(obj.getString("contractStatusName"));
		}
		if(obj.has("contractRemark")){
			temp.setContractRemark(obj.getString("contractRemark"));
		}
		// The JSON key is "contractCreateDate" but the value lands in createTime. Renaming either
		// side must keep this mapping.
		if(obj.has("contractCreateDate")){
			temp.setCreateTime(obj.getString("contractCreateDate"));
		}
		// Likewise, the "contractUpdateDate" key fills updateTime, not a field of that name.
		if(obj.has("contractUpdateDate")){
			temp.setUpdateTime(obj.getString("contractUpdateDate"));
		}
		if(obj.has("createUser")){
			temp.setCreateUser(obj.getString("createUser"));
		}
		if(obj.has("updateUser")){
			temp.setUpdateUser(obj.getString("updateUser"));
		}
		// Explicitly sets the flag to false, which is also its default, so a freshly parsed
		// contract always starts unselected.
		temp.setSelect(false);
		return temp;
	}
	public String getContractAmount() {
		return contractAmount;
	}
	public String getContractEndTime() {
		return contractEndTime;
	}
	public String getContractId() {
		return contractId;
	}
	public String getContractName() {
		return contractName;
	}
	public String getContractRemark() {
		return contractRemark;
	}
	public String getContractStartTime() {
		return contractStartTime;
	}
	public String getContractStatusId() {
		return contractStatusId;
	}
	public String getContractStatusName() {
		return contractStatusName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCreateUser() {
		return createUser;
	}
	public String getPaymentMethodId() {
		return paymentMethodId;
	}
	public String getPaymentMethodName() {
		return paymentMethodName;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	// The boolean getter is named isSelect and pairs with setSelect below.
	public boolean isSelect() {
		return isSelect;
	}
	public void setContractAmount(String contractAmount) {
		this.contractAmount = contractAmount;
	}
	public void setContractEndTime(String contractEndTime) {
		this.contractEndTime = contractEndTime;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	public void setContractRemark(String contractRemark) {
		this.contractRemark = contractRemark;
	}
	public void setContractStartTime(String contractStartTime) {
		this.contractStartTime = contractStartTime;
	}
	public void setContractStatusId(String contractStatusId) {
		this.contractStatusId = contractStatusId;
	}
	public void setContractStatusName(String contractStatusName) {
		this.contractStatusName = contractStatusName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}
	public void setPaymentMethodName(String paymentMethodName) {
		this.paymentMethodName = paymentMethodName;
	}
	// Outside createFromJson, this is the only writer of the selection flag.
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
}
