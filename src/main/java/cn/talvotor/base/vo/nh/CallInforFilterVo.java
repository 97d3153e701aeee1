/*
 * Builds a call-record filter from JSON: an optional start time, a required end time, a list of
 * agent filters and a list of areas. Agent entries are parsed by UcFilterSeat.createFromJSON and
 * area entries by Province.fromJson. Each result list is appended to the list this object already
 * holds.
 */
package cn.talvotor.base.vo.nh;

import cn.talvotor.shell.tabs.inventory.layout1.Province;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallInforFilterVo {
  private String startTime;
  private String endTime;
  /**
   * Both lists start empty, so their getters return a non-null list unless a setter replaced it.
   */
  private ArrayList areaList = new ArrayList();
  private ArrayList agentList = new ArrayList();

  public static CallInforFilterVo createFromJSON(JSONObject obj) {
    CallInforFilterVo contactInfoFilters = new CallInforFilterVo();
    // Parsed entries go into these temporary lists first and are appended after the try, so
    // entries parsed before a failure are kept.
    ArrayList tempArea = new ArrayList();
    ArrayList ucFiters = new ArrayList();
    try {
      if (obj.has("startTime")) {
        contactInfoFilters.setStartTime(obj.getString("startTime"));
      } 
      // "endTime" is read without a has check. If it is missing, the exception skips both lists
      // and the filter comes back with no agents or areas.
      contactInfoFilters.setEndTime(obj.getString("endTime"));
 
      JSONArray custIdJSONarray = obj.getJSONArray("agentList");
      if (custIdJSONarray != null && custIdJSONarray.length() > 0) {
        for (int i = 0; i < custIdJSONarray.length(); i++) {
          JSONObject qpredefobj = custIdJSONarray.getJSONObject(i);
          // Null results are skipped, so the agent list can be shorter than the JSON array.
          UcFilterSeat ucFilter = UcFilterSeat.createFromJSON(qpredefobj);
          if (ucFilter != null) {
            ucFiters.add(ucFilter);
          }
        }
      }
      // Areas are parsed only after all agents. A failure at, say, the third agentList entry keeps
      // the first two agents and leaves the areas empty.
      JSONArray tempJSONarray = obj.getJSONArray("areaList");
      if (tempJSONarray != null && tempJSONarray.length() > 0) {
        for (int i = 0; i < tempJSONarray.length(); i++) {
          JSONObject qpredefobj = tempJSONarray.getJSONObject(i);
          Province temp = Province.fromJson(qpredefobj);
          if (temp != null) {
            tempArea.add(temp);
          }
        }
       
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if(ucFiters.size() > 0) contactInfoFilters.getAgentList().addAll(ucFiters);
    if(tempArea.size() > 0) contactInfoFilters.getAreaList().addAll(tempArea);
    return contactInfoFilters;
  }

  /**
   * Returns the live list, so changes the caller makes alter this filter.
   */
  public ArrayList getAgentList() {
    return agentList;
  }

  public ArrayList getAreaList() {
    return areaList;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setAgentList(ArrayList agentList) {
    this.agentList = agentList;
  }

  public void setAreaList(ArrayList areaList) {
    this.areaList = areaList;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

}
