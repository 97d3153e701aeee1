/*
 * Builds an upgrade-check record from one JSON object by reading five keys into public fields. The
 * fields can be read or written directly or through the plain getters and setters, with the same
 * effect.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONObject;

public class AndroidVersion implements Serializable { 
      public String downloadPath;
      public String reason;
      public int status;
      public String upgradeMsg;
      public String version;
      /**
       * Reads keys in the order status, version, downloadPath, reason, upgradeMsg inside one try,
       * so the first missing or unconvertible key stops the rest. For example, with "reason"
       * absent, status, version and downloadPath are set while reason and upgradeMsg stay null.
       * Any error, including a null object, is printed and a partly filled instance is still
       * returned, never null.
       */
      public static AndroidVersion getVersionJson(JSONObject object){
	       AndroidVersion groupInforResult=new AndroidVersion();
	    	try {
	    		groupInforResult.setStatus(object.getInt("status"));
	    		
	    		groupInforResult.setVersion(object.getString("version"));
	    		groupInforResult.setDownloadPath(object.getString("downloadPath"));
	    		groupInforResult.setReason(object.getString("reason"));
	    		groupInforResult.setUpgradeMsg(object.getString("upgradeMsg"));
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    	return groupInforResult;
      }
	public String getDownloadPath() {
		return downloadPath;
	}
	public String getReason() {
		return reason;
	}
	public int getStatus() {
		return status;
	}
	public String getUpgradeMsg() {
		return upgradeMsg;
	}
	public String getVersion() {
		return version;
	}
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUpgradeMsg(String upgradeMsg) {
		this.upgradeMsg = upgradeMsg;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
