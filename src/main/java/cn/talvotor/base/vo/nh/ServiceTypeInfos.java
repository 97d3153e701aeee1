/*
 * Reads service-request types and service-request statuses from one JSON object into two lists of
 * AppsPopupBean entries, each with an id, a name and a default flag. The parsing follows the same
 * per-item pattern as SaleOppTypeInfos.
 */
package cn.talvotor.base.vo.nh;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTypeInfos {
    
    /**
     * 
     * @Fields serviceStatusList : 服务请求单状态
     */
    private ArrayList serviceStatusList;
    
    /**
     * 
     * @Fields serviceTypeList : 服务请求单
     */
    private ArrayList serviceTypeList;
    
    /**
     * Both arrays are required and are read in the order types, then statuses. A missing key, a
     * non-object element or a bad "default" value in either array throws out of this method, so no
     * instance is returned.
     */
    public static ServiceTypeInfos createFromJson(JSONObject jsonObject) throws JSONException{
        ServiceTypeInfos service = new ServiceTypeInfos();
        JSONArray serviceTypeList = jsonObject.getJSONArray("serviceTypeList");
        ArrayList<AppsPopupBean> serviceTypes = new ArrayList<AppsPopupBean>();
        for(int i = 0;i < serviceTypeList.length();i++){
            JSONObject json = (JSONObject)serviceTypeList.get(i);
            AppsPopupBean type = new AppsPopupBean();
            type.setId(json.getString("id"));
            type.setName(json.getString("name"));
            // Only a default value of exactly 1 sets the flag. For example, 0 gives false and 2
            // also gives false.
            type.setDefalut(json.getInt("default") == 1 ? true : false);
            serviceTypes.add(type);
        }
        service.setServiceTypeList(serviceTypes);
        
        // The setters store the list passed in, and the getters return that same list. Changes a
        // caller makes to the returned list are therefore visible through this object.
        JSONArray serviceStatusList = jsonObject.getJSONArray("serviceStatusList");
        ArrayList<AppsPopupBean> serviceStatus = new ArrayList<AppsPopupBean>();
        for(int i = 0;i < serviceStatusList.length();i++){
            JSONObject json = (JSONObject)serviceStatusList.get(i);
            AppsPopupBean status = new AppsPopupBean();
            status.setId(json.getString("id"));
            status.setName(json.getString("name"));
            status.setDefalut(json.getInt("default") == 1 ? true : false);
            serviceStatus.add(status);
        }
        service.setServiceStatusList(serviceStatus);
        return service;
    }
    
    

    /**
     * @Description : 获取 服务请求单状态
     */
    public ArrayList getServiceStatusList() {
        return serviceStatusList;
    }

    /**
     * @Description : 获取 服务请求单
     */
    public ArrayList getServiceTypeList() {
        return serviceTypeList;
    }

    /**
     * @Description : 设置 服务请求单状态
     */
    public void setServiceStatusList(ArrayList serviceStatusList) {
        this.serviceStatusList = serviceStatusList;
    }
        
    /**
     * @Description : 设置 服务请求单
     */
    public void setServiceTypeList(ArrayList serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }
    
}
