/*
 * Reads two lookup lists, "paymentMethod" and "orderStatus", from a JSON object into raw
 * ArrayLists of AppsPopupBean, building each bean from an element's "id" and "name" strings. Both
 * arrays are required, because getJSONArray throws JSONException to the caller when a key is
 * missing.
 */
package cn.talvotor.base.vo.nh;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeInfos {

    /**
     * Raw lists; createFromJson fills them only with AppsPopupBean, so callers cast each element
     * they read.
     */
    private ArrayList orderStatus;
    private ArrayList paymentMethod;

    public static OrderTypeInfos createFromJson(JSONObject obj) throws JSONException {
        OrderTypeInfos infos = new OrderTypeInfos();

        JSONArray jsonArray1 = obj.getJSONArray("paymentMethod");
        ArrayList temp_paymentMethod = new ArrayList();
        for (int i = 0; i < jsonArray1.length(); i++) {
            // An array element that is not a JSON object fails this cast with a
            // ClassCastException, which nothing here catches.
            JSONObject subObj = (JSONObject) jsonArray1.get(i);
            AppsPopupBean bean = new AppsPopupBean();
            bean.setId(subObj.getString("id"));
            bean.setName(subObj.getString("name"));

            temp_paymentMethod.add(bean);
        }
        infos.setPaymentMethod(temp_paymentMethod);

        // This is read after paymentMethod is already set. If the key is missing, the exception
        // leaves the method before infos is returned.
        JSONArray jsonArray2 = obj.getJSONArray("orderStatus");
        ArrayList temp_orderStatus = new ArrayList();
        for (int i = 0; i < jsonArray2.length(); i++) {
            JSONObject subObj = (JSONObject) jsonArray2.get(i);
            AppsPopupBean bean = new AppsPopupBean();
            bean.setId(subObj.getString("id"));
            bean.setName(subObj.getString("name"));
            temp_orderStatus.add(bean);
        }
        infos.setOrderStatus(temp_orderStatus);
        return infos;
    }

    public ArrayList getOrderStatus() {
        return orderStatus;
    }

    public ArrayList getPaymentMethod() {
        return paymentMethod;
    }

    public void setOrderStatus(ArrayList orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentMethod(ArrayList paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}
