/*
 * Builds a user's SMS sending settings from one JSON object: the phone, usage strategy, current
 * template, template list, selected signature id and signature. Each section is read only when its
 * key exists. For userPhone, useStrategy and useTemplate, a plain string in place of an object
 * makes the code substitute a default object. The template list uses the current template's text
 * to decide which entry is checked. Sections whose keys are absent stay null.
 */
package cn.talvotor.base.vo.nh;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsSettingInfos {
    /**
     * 用户电话
     */
    private UserPhoneInfos userPhone;
    /**
     * 使用策略
     */
    private UseStrategyInfos useStrategy;
    /**
     * 短信模板
     */
    private SmsContentInfo useTemplate;
    /**
     * 短信模板列表
     */
    private List templateList;
    /**
     * 签名id
     */
    private String smsSignIdSelect;
    /**
     * 签名
     */
    private AppsPopupBean smsSignature;
    public static SmsSettingInfos createFromJson(JSONObject jsonObject) throws JSONException{
        SmsSettingInfos sms = new SmsSettingInfos();
        if(jsonObject.has("userPhone")){
            // Any string value here, including an empty one, produces a phone object with an empty
            // phone, rather than leaving the field null.
            if(jsonObject.get("userPhone") instanceof String){
                UserPhoneInfos userPhone = new UserPhoneInfos();
                userPhone.setPhone("");
                sms.setUserPhone(userPhone);
            }else{
                UserPhoneInfos userPhone = UserPhoneInfos.createUserPhone(jsonObject.getJSONObject("userPhone"));
                sms.setUserPhone(userPhone);
            }
        }
        if(jsonObject.has("useStrategy")){
            if(jsonObject.get("useStrategy") instanceof String){
                UseStrategyInfos useStrategy = new UseStrategyInfos();
                useStrategy.setNOTREPEATDAY("");
                useStrategy.setMONDAY(0);
                useStrategy.setTUESDAY(0);
                useStrategy.setWEDNESDAY(0);
                useStrategy.setTHURSDAY(0);
                useStrategy.setFRIDAY(0);
                useStrategy.setSATURDAY(0);
                useStrategy.setSUNDAY(0);
                // The default strategy sets all seven weekday values to 0, an empty NOTREPEATDAY
                // and a window from 00:00 to 23:59, which covers the whole day.
                useStrategy.setSTARTTIME("00:00");
                useStrategy.setENDTIME("23:59");
                sms.setUseStrategy(useStrategy);
            }else{
                UseStrategyInfos useStrategy = UseStrategyInfos.createFromJson(jsonObject.getJSONObject("useStrategy"));
                sms.setUseStrategy(useStrategy);
            }
        }
        if(jsonObject.has("useTemplate")){
            // A string value gives a blank template in which every field, including check and
            // enable, is null.
            if(jsonObject.get("useTemplate") instanceof String){
                SmsContentInfo smsTemplate = new SmsContentInfo();
                sms.setUseTemplate(smsTemplate);
            }else{
                // Passing "" and 0 always marks the current template as checked, because with no
                // selection, index 0 is the checked one.
                SmsContentInfo smsTemplate = SmsContentInfo.createFromJson(jsonObject.getJSONObject("useTemplate"),"",0);
                sms.setUseTemplate(smsTemplate);
            }
        }
        
        // The new list is stored only inside the if block, so without a "templateList" key the
        // field stays null.
        List templateList = new ArrayList();
        String selectedTemplate = "";
        if(jsonObject.has("templateList")){
            JSONArray jsonArray = jsonObject.getJSONArray("templateList");
            // selectedTemplate stays "" when useTemplate is absent or is a string, and then the
            // first list entry is checked. Otherwise SMSTEMPLATE must exist, or getString throws.
            if(jsonObject.has("useTemplate")){
                if(jsonObject.get("useTemplate") instanceof String){
                    selectedTemplate = "";
                }else{
                   selectedTemplate = jsonObject.getJSONObject("useTemplate").getString("SMSTEMPLATE"); 
                }
                
            }
            for(int i=0;i<jsonArray.length();i++){
                JSONObject json = (JSONObject)jsonArray.get(i);
                // With a current text "Hi" and list texts "Hello" then "Hi", the check flags come
                // out false, then true. If no entry matches, none is checked.
                SmsContentInfo TemplateInfo = SmsContentInfo.createFromJson(json,selectedTemplate,i);
                templateList.add(TemplateInfo);
            }
            sms.setTemplateList(templateList);
        }
        
        if(jsonObject.has("smsSignIdSelect")){
            sms.setSmsSignIdSelect(jsonObject.getString("smsSignIdSelect"));
        }
        
        // Unlike the sections above, a string here is not tolerated. getJSONObject throws, and
        // both "id" and "name" are required. Nothing ties this signature's id to smsSignIdSelect.
        if(jsonObject.has("smsSignature")){
            JSONObject json = jsonObject.getJSONObject("smsSignature");
            AppsPopupBean signature = new AppsPopupBean();
            signature.setId(json.getString("id"));
            signature.setName(json.getString("name"));
            sms.setSmsSignature(signature);
        }
        return sms;
    }
    /**
     * 短信模板列表
     */
    public List getTemplateList() {
        return templateList;
    }
    /**
     * 用户电话
     */
    public UserPhoneInfos getUserPhone() {
        return userPhone;
    }
    /**
     * 使用策略
     */
    public UseStrategyInfos getUseStrategy() {
        return useStrategy;
    }
    /**
     * 短信模板
     */
    public SmsContentInfo getUseTemplate() {
        return useTemplate;
    }
    /**
     * 短信模板列表
     */
    public void setTemplateList(List templateList) {
        this.templateList = templateList;
    }
    /**
     * 用户电话
     */
    public void setUserPhone(UserPhoneInfos userPhone) {
        this.userPhone = userPhone;
    }
    /**
     * 使用策略
     */
    public void setUseStrategy(UseStrategyInfos useStrategy) {
        this.useStrategy = useStrategy;
    }
    /**
     * 短信模板
     */
    public void setUseTemplate(SmsContentInfo useTemplate) {
        this.useTemplate = useTemplate;
    }
    /**
     * 签名id
     */
    public String getSmsSignIdSelect() {
        return smsSignIdSelect;
    }
    /**
     * 签名
     */
    public AppsPopupBean getSmsSignature() {
        return smsSignature;
    }
    /**
     * 签名id
     */
    public void setSmsSignIdSelect(String smsSignIdSelect) {
        this.smsSignIdSelect = smsSignIdSelect;
    }
    /**
     * 签名
     */
    public void setSmsSignature(AppsPopupBean smsSignature) {
        this.smsSignature = smsSignature;
    }
    
    
}
