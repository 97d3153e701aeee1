/*
 * Turns one JSON object into three lists of AppsPopupBean choices (sale types, sale statuses and
 * sale stages), each entry holding an id, a name and a default flag. createFromJson builds the
 * lists in the order type, status, stage and stores each through its setter. The getters and
 * setters pass the raw ArrayList references straight through, so a caller holding a list shares it
 * with this object. If a key is missing or an item is malformed, createFromJson throws before
 * returning, so a caller never receives a half-filled instance.
 */
package cn.talvotor.base.vo.nh;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleOppTypeInfos {
    /**
     * 销售阶段
     */
    private ArrayList saleStageList;
    /**
     * 销售状态
     */
    private ArrayList saleStatusList;
    /**
     * 销售类型
     */
    private ArrayList saleTypeList;
    
    /**
     * All three arrays are required. getJSONArray throws JSONException when a key is absent or is
     * not an array, and that exception propagates to the caller. An empty array gives an empty
     * list, not null. The cast on each element throws ClassCastException if an item is not a JSON
     * object.
     */
    public static SaleOppTypeInfos createFromJson(JSONObject jsonObject) throws JSONException{
        SaleOppTypeInfos sale = new SaleOppTypeInfos();
        JSONArray saleTypeList = jsonObject.getJSONArray("saleTypeList");
        ArrayList<AppsPopupBean> saleTypes = new ArrayList<AppsPopupBean>();
        for(int i = 0;i < saleTypeList.length();i++){
            JSONObject json = (JSONObject)saleTypeList.get(i);
            AppsPopupBean type = new AppsPopupBean();
            type.setId(json.getString("id"));
            type.setName(json.getString("name"));
            // Only the integer 1 marks the default entry, so 0, 2 or any other number gives false.
            // getInt throws if "default" is missing or is not numeric. Nothing here ensures that
            // exactly one entry is flagged: several entries or none may be marked default.
            type.setDefalut(json.getInt("default") == 1 ? true : false);
            saleTypes.add(type);
        }
        sale.setSaleTypeList(saleTypes);
        
        JSONArray saleStatusList = jsonObject.getJSONArray("saleStatusList");
        ArrayList<AppsPopupBean> saleStatus = new ArrayList<AppsPopupBean>();
        for(int i = 0;i < saleStatusList.length();i++){
            JSONObject json = (JSONObject)saleStatusList.get(i);
            AppsPopupBean type = new AppsPopupBean();
            type.setId(json.getString("id"));
            type.setName(json.getString("name"));
            type.setDefalut(json.getInt("default") == 1 ? true : false);
            saleStatus.add(type);
        }
        sale.setSaleStatusList(saleStatus);
        
        // The stage list is read last. A failure in it discards the type and status lists already
        // built, because the exception escapes before the return.
        JSONArray saleStageList = jsonObject.getJSONArray("saleStageList");
        ArrayList<AppsPopupBean> saleStage = new ArrayList<AppsPopupBean>();
        for(int i = 0;i < saleStageList.length();i++){
            JSONObject json = (JSONObject)saleStageList.get(i);
            AppsPopupBean type = new AppsPopupBean();
            type.setId(json.getString("id"));
            type.setName(json.getString("name"));
            type.setDefalut(json.getInt("default") == 1 ? true : false);
            saleStage.add(type);
        }
        sale.setSaleStageList(saleStage);
        return sale;
    }
    /**
     * 销售阶段
     */
    public ArrayList getSaleStageList() {
        return saleStageList;
    }
    /**
     * 销售状态
     */
    public ArrayList getSaleStatusList() {
        return saleStatusList;
    }
    /**
     * 销售类型
     */
    public ArrayList getSaleTypeList() {
        return saleTypeList;
    }
    /**
     * 销售阶段
     */
    public void setSaleStageList(ArrayList saleStageList) {
        this.saleStageList = saleStageList;
    }
    /**
     * 销售状态
     */
    public void setSaleStatusList(ArrayList saleStatusList) {
        this.saleStatusList = saleStatusList;
    }
    /**
     * 销售类型
     */
    public void setSaleTypeList(ArrayList saleTypeList) {
        this.saleTypeList = saleTypeList;
    }
    
}
