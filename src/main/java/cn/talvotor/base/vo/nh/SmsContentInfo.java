/*
 * Holds one SMS template, made up of an id and its text, plus check and enable flags.
 * createFromJson builds it from JSON and decides the check flag by comparing the text with a
 * selected text, or, when nothing is selected, by the position in the list.
 */
package cn.talvotor.base.vo.nh;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsContentInfo {
    //标识
    public String id;
    //短信模板内容
    public String content;
    
    /**
     * Both flags are Boolean objects and may be null. Unboxing a null value into a boolean throws
     * NullPointerException.
     */
    public Boolean enable;
    
    public Boolean check;

    /**
     * When selected is non-empty, check is true only if SMSTEMPLATE equals it exactly. For
     * example, with selected "A" and texts "A" then "B", the results are true, then false. When
     * selected is null or empty, only index 0 is checked. When SMSTEMPLATE is absent, check stays
     * null.
     */
    public static SmsContentInfo createFromJson(JSONObject jsonObject,String selected,int index) throws JSONException{
        SmsContentInfo info = new SmsContentInfo();
        if(jsonObject.has("ID")){
            info.setId(jsonObject.getString("ID"));
        }
        if(jsonObject.has("SMSTEMPLATE")){
            info.setContent(jsonObject.getString("SMSTEMPLATE"));
            
            if (!TextUtils.isEmpty(selected)) {
                // 若已选择
                if (jsonObject.getString("SMSTEMPLATE").equals(selected)) {
                    info.setCheck(true);
                } else {
                    info.setCheck(false);
                }
            } else {// 若没有选择
                if (index==0) {
                    info.setCheck(true);
                } else {
                    info.setCheck(false);
                }
            }
        }
        // Every parsed template starts disabled, whatever the JSON holds.
        info.setEnable(false);
        
        return info;
    }

    public Boolean getCheck() {
        return check;
    }

    public String getContent() {
        return content;
    }

    public Boolean getEnable() {
        return enable;
    }

    public String getId() {
        return id;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    
}
