/*
 * Holds the fields of a payment request and, through toString, serializes them into a nested JSON
 * envelope.
 */
package com.alipay.android.app.net;

import org.json.JSONObject;

public class RequestData {
    private String clientId;
    private String installedClient;
    private String network;
    private String alixtid;
    private String orderInfo;
    private String clientKey;
    
    /**
     * Builds {"data":{"namespace","api_version","api_name","params":{...}}}, with the instance
     * fields inside params. Any JSON error returns the empty string instead of a partial result.
     */
    public String toString() {
        String s = "";
        try {
            final JSONObject jsonObject = new JSONObject();
            // deviceVersion and platform are fixed literals and are not taken from fields.
            jsonObject.put("deviceVersion", (Object)"Simulator");
            // With org.json, a null field is left out of params instead of being written as a null
            // value.
            jsonObject.put("clientKey", (Object)this.clientKey);
            jsonObject.put("clientId", (Object)this.clientId);
            jsonObject.put("alixtid", (Object)this.alixtid);
            jsonObject.put("installedClient", (Object)this.installedClient);
            jsonObject.put("network", (Object)this.network);
            jsonObject.put("orderInfo", (Object)this.orderInfo);
            jsonObject.put("platform", (Object)"ANDROID");
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("namespace", (Object)"com.alipay.mcashier");
            jsonObject2.put("api_version", (Object)"1.0.0");
            jsonObject2.put("api_name", (Object)"sdk_pay");
            jsonObject2.put("params", (Object)jsonObject);
            final JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put("data", (Object)jsonObject2);
            s = jsonObject3.toString();
            return s;
        }
        catch (Exception ex) {
            return s;
        }
    }
}
