/*
 * Parses two lookup lists, payment methods and contract statuses, from one JSON object into lists
 * of AppsPopupBean id and name pairs.
 */
package cn.talvotor.base.vo.nh;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractTypeInfos {
	/**付款方式**/
	private ArrayList paymentMethodList;
	/**合同状态**/
	private ArrayList contractStatusList;
	
	/**
	 * Both arrays, and each element's "id" and "name", are required. A missing key throws
	 * JSONException and a non-object element throws ClassCastException. Neither is caught, so the
	 * caller gets no instance. Payment methods are parsed first, and if the statuses then fail,
	 * the list already built is lost with the object.
	 */
	public static ContractTypeInfos createFromJson(JSONObject obj) throws JSONException {
		ContractTypeInfos temp = new ContractTypeInfos();
		  	JSONArray paymentMethodArray = obj.getJSONArray("paymentMethodList");
		  	ArrayList tempList = new ArrayList();
		  	for(int i = 0;i<paymentMethodArray.length();i++){
		  		JSONObject payMethod = (JSONObject)paymentMethodArray.get(i);
		  		AppsPopupBean bean = new AppsPopupBean();
		  		bean.setId(payMethod.getString("id"));
		  		bean.setName(payMethod.getString("name"));
		  		tempList.add(bean);
		  	}
		  	temp.setPaymentMethodList(tempList);
		  	JSONArray contractStatusArray = obj.getJSONArray("contractStatusList");
		  	ArrayList tempList2 = new ArrayList();
		  	// Same steps as the payment loop. Entries keep array order, and an empty array gives
		  	// an empty list.
		  	for(int i = 0;i<contractStatusArray.length();i++){
		  		JSONObject payMethod = (JSONObject)contractStatusArray.get(i);
		  		AppsPopupBean bean = new AppsPopupBean();
		  		bean.setId(payMethod.getString("id"));
		  		bean.setName(payMethod.getString("name"));
		  		tempList2.add(bean);
		  	}
		  	temp.setContractStatusList(tempList2);
		return temp;
	}

	public ArrayList getContractStatusList() {
		return contractStatusList;
	}

	public ArrayList getPaymentMethodList() {
		return paymentMethodList;
	}

	public void setContractStatusList(ArrayList contractStatusList) {
		this.contractStatusList = contractStatusList;
	}

	public void setPaymentMethodList(ArrayList paymentMethodList) {
		this.paymentMethodList = paymentMethodList;
	}
	
	
}
