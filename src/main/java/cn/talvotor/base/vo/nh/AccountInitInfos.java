/*
 * Turns an initialization response into four option lists for pickers, plus a customerType string.
 * createFromJson runs the same loop for customerSource, customerCategory, linkmanCategory and
 * customerTag. Each element becomes an AppsPopupBean with its id and name, a default flag when
 * that key exists, and check cleared. A list whose key is absent stays null rather than empty, so
 * callers must check for null. The setters take raw lists while the getters return
 * List<AppsPopupBean>, which holds only because the parser adds nothing else.
 */
package cn.talvotor.base.vo.nh;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInitInfos {
	private List customerCategory;
	private List customerSource;
	private List customerTag;
	private List linkmanCategory;
	private String customerType;
	
	public static AccountInitInfos createFromJson(JSONObject json) throws JSONException{
		AccountInitInfos initinfos = new AccountInitInfos();
		// An absent key skips the block and leaves the list null; a present but empty array gives
		// an empty list.
		if (json.has("customerSource")) {
			JSONArray sourcellist = json.getJSONArray("customerSource");
			List sourceList = new ArrayList();
			for (int i = 0; i < sourcellist.length(); i++) {
				// A non-object element throws ClassCastException, and a missing id or name throws
				// JSONException and aborts the whole parse, including lists not yet reached.
				JSONObject sourcejsonobj = (JSONObject) sourcellist.get(i);
				AppsPopupBean sourceInforbean = new AppsPopupBean();
				sourceInforbean.setId(sourcejsonobj.getString("id"));
				sourceInforbean.setName(sourcejsonobj.getString("name"));
				// Only the value 1 marks an option as default; 0 or 2 give false. Without the key,
				// setDefalut is not called at all.
				if (sourcejsonobj.has("default")) {
					sourceInforbean.setDefalut(sourcejsonobj.getInt("default") == 1);
				}
				// Every option starts unchecked, whatever its default flag says.
				sourceInforbean.setCheck(false);
				sourceList.add(sourceInforbean);
			}
			initinfos.setCustomerSource(sourceList);
		}
		// Same steps as customerSource, applied to the customerCategory array.
		if (json.has("customerCategory")) {
			JSONArray categorylist = json.getJSONArray("customerCategory");
			List categoryList = new ArrayList();
			for (int i = 0; i < categorylist.length(); i++) {
				JSONObject categoryjsonobj = (JSONObject) categorylist.get(i);
				AppsPopupBean categoryInforbean = new AppsPopupBean();
				categoryInforbean.setId(categoryjsonobj.getString("id"));
				categoryInforbean.setName(categoryjsonobj.getString("name"));
				if (categoryjsonobj.has("default")) {
					categoryInforbean.setDefalut(categoryjsonobj.getInt("default") == 1);
				}
				categoryInforbean.setCheck(false);
				categoryList.add(categoryInforbean);
			}
			initinfos.setCustomerCategory(categoryList);
		}
		if (json.has("linkmanCategory")) {
			JSONArray linkmanCategorylist = json.getJSONArray("linkmanCategory");
			List linkmanCategoryList = new ArrayList();
			for (int i = 0; i < linkmanCategorylist.length(); i++) {
				JSONObject linkmanCategoryjsonobj = (JSONObject) linkmanCategorylist.get(i);
				AppsPopupBean linkmanCategoryInforbean = new AppsPopupBean();
				linkmanCategoryInforbean.setId(linkmanCategoryjsonobj.getString("id"));
				linkmanCategoryInforbean.setName(linkmanCategoryjsonobj.getString("name"));
				if (linkmanCategoryjsonobj.has("default")) {
					linkmanCategoryInforbean.setDefalut(linkmanCategoryjsonobj.getInt("default") == 1);
				}
				linkmanCategoryInforbean.setCheck(false);
				linkmanCategoryList.add(linkmanCategoryInforbean);
			}
			initinfos.setLinkmanCategory(linkmanCategoryList);
		}
		if (json.has("customerTag")) {
			JSONArray customerTaglist = json.getJSONArray("customerTag");
			List customerTagList = new ArrayList();
			for (int i = 0; i < customerTaglist.length(); i++) {
				JSONObject customerTagjsonobj = (JSONObject) customerTaglist.get(i);
				AppsPopupBean customerTagInforbean = new AppsPopupBean();
				customerTagInforbean.setId(customerTagjsonobj.getString("id"));
				customerTagInforbean.setName(customerTagjsonobj.getString("name"));
				if (customerTagjsonobj.has("default")) {
					customerTagInforbean.setDefalut(customerTagjsonobj.getInt("default") == 1);
				}
				customerTagInforbean.setCheck(false);
				customerTagList.add(customerTagInforbean);
			}
			initinfos.setCustomerTag(customerTagList);
		}
		// Copied as a plain string; stays null when absent.
		if (json.has("customerType")) {
			initinfos.setCustomerType(json.getString("customerType"));
		}
		return initinfos;
	}
	
	/**
	 * Returns the raw field as List<AppsPopupBean> through an unchecked conversion; its elements
	 * are AppsPopupBean when the list was filled by createFromJson.
	 */
	public List<AppsPopupBean> getCustomerCategory() {
		return customerCategory;
	}
	public List<AppsPopupBean> getCustomerSource() {
		return customerSource;
	}
	public List<AppsPopupBean> getCustomerTag() {
		return customerTag;
	}
	public String getCustomerType() {
		return customerType;
	}
	public List<AppsPopupBean> getLinkmanCategory() {
		return linkmanCategory;
	}
	public void setCustomerCategory(List customerCategory) {
		this.customerCategory = customerCategory;
	}
	public void setCustomerSource(List customerSource) {
		this.customerSource = customerSource;
	}
	public void setCustomerTag(List customerTag) {
		this.customerTag = customerTag;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public void setLinkmanCategory(List linkmanCategory) {
		this.linkmanCategory = linkmanCategory;
	}

}
