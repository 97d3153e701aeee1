/*
 * Holds one order record read from a JSON object, keeping every value as a String, including the
 * amount and the dates, plus a boolean selection flag that no JSON key sets. The static
 * createFromJson factory is the way in: it builds an empty instance, copies each key that is
 * present through the matching setter, and leaves any absent key's field null. The class is
 * Serializable with a fixed serialVersionUID, so instances can go through Java serialization.
 * Getters and setters only store and return values, with no checks or conversions.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfos implements Serializable {

	/**
	 * Fixed at 1L; keep it unchanged only while the fields stay compatible with instances that
	 * were already serialized.
	 */
	private static final long serialVersionUID = 1L;
	private String consigneeId;
	/**
	 * Filled from the JSON key "orderCreateDate", and updateTime from "orderUpdateDate", so these
	 * two fields do not share their key names.
	 */
	private String createTime;
	private String createUser;
	private String deliveryDate;
	/**
	 * Never read from JSON; createFromJson sets it false, and only setSelect changes it
	 * afterwards.
	 */
	private boolean isSelect;
	/**
	 * Kept as the raw JSON string; callers must parse it before doing arithmetic, because no
	 * numeric check happens here.
	 */
	private String orderAmount;
	private String orderId;
	private String orderName;
	private String orderRemark;
	private String orderSerialNo;
	private String orderStatusId;
	private String orderStatusName;
	private String paymentMethodId;
	private String paymentMethodName;
	private String updateTime;
	private String updateUser;

	public String getConsigneeId() {
		return consigneeId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public String getOrderSerialNo() {
		return orderSerialNo;
	}

	public String getOrderStatusId() {
		return orderStatusId;
	}

	public String getOrderStatusName() {
		return orderStatusName;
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

	public boolean isSelect() {
		return isSelect;
	}

	public void setConsigneeId(String consigneeId) {
		this.consigneeId = consigneeId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public void setOrderSerialNo(String orderSerialNo) {
		this.orderSerialNo = orderSerialNo;
	}

	public void setOrderStatusId(String orderStatusId) {
		this.orderStatusId = orderStatusId;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}

	public void setPaymentMethodName(String paymentMethodName) {
		this.paymentMethodName = paymentMethodName;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	/**
	 * Every key is optional, because obj.has guards each read. A JSONException thrown by getString
	 * propagates, and no partial object is returned. For example, {"orderId":"A1"} gives orderId
	 * "A1", every other string null, and isSelect false.
	 */
	public static OrderInfos createFromJson(JSONObject obj) throws JSONException {
		OrderInfos infos = new OrderInfos();
		if (obj.has("orderId")) {
			infos.setOrderId(obj.getString("orderId"));// 工单Id
		}

		if (obj.has("orderName")) {
			infos.setOrderName(obj.getString("orderName"));// 工单主题
		}

		if (obj.has("orderSerialNo")) {

			infos.setOrderSerialNo(obj.getString("orderSerialNo"));// 工单编号
		}

		if (obj.has("orderAmount")) {
			infos.setOrderAmount(obj.getString("orderAmount"));// 工单金额
		}

		if (obj.has("paymentMethodId")) {
			infos.setPaymentMethodId(obj.getString("paymentMethodId"));// 付款方式id
		}
		if (obj.has("paymentMethodName")) {
			infos.setPaymentMethodName(obj.getString("paymentMethodName"));// 付款方式名称
		}
		if (obj.has("orderStatusId")) {
			infos.setOrderStatusId(obj.getString("orderStatusId"));// 工单状态Id
		}
		if (obj.has("orderStatusName")) {
			infos.setOrderStatusName(obj.getString("orderStatusName"));// 工单状态名称
		}
		if (obj.has("deliveryDate")) {
			infos.setDeliveryDate(obj.getString("deliveryDate"));// 发货日期
		}
		if (obj.has("orderRemark")) {
			infos.setOrderRemark(obj.getString("orderRemark"));// 工单备注
		}
		if (obj.has("consigneeId")) {
			infos.setConsigneeId(obj.getString("consigneeId"));// 收货人Id
		}
		// The key names here differ from the field names, so renaming either one means updating
		// this mapping by hand.
		if (obj.has("orderCreateDate")) {
			infos.setCreateTime(obj.getString("orderCreateDate"));// 工单创建日期
		}
		if (obj.has("orderUpdateDate")) {
			infos.setUpdateTime(obj.getString("orderUpdateDate"));// 工单更新日期

		}
		if (obj.has("createUser")) {
			infos.setCreateUser(obj.getString("createUser"));// 创建人
		}
		if (obj.has("updateUser")) {
			infos.setUpdateUser(obj.getString("updateUser"));// 更新人
		}
		// Each parsed order starts unselected, whatever the input holds.
		infos.setSelect(false);

		return infos;
	}

}
