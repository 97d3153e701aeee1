/*
 * Reads a report response: two int totals plus a "data" array whose elements each go through
 * ReportInfors.createFromJSON into the raw data list. Any exception is printed, and the bean as
 * built so far is returned.
 */
package cn.talvotor.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportInforsVo {
	/**
	 * Starts as an empty list, so getData().add works and callers see an empty list rather than
	 * null when no rows are read.
	 */
	private ArrayList data = new ArrayList();
	private int totalCallCount;
	private int totalCallTime;

	public static ReportInforsVo createFromJSON(JSONObject jsonObject) {
		ReportInforsVo bean = new ReportInforsVo();
		try {
			bean.setTotalCallCount(jsonObject.getInt("totalCallCount"));
			bean.setTotalCallTime(jsonObject.getInt("totalCallTime"));
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// An empty array returns early, with both totals already set and data still empty.
			if (jsonArray == null || jsonArray.length() <= 0) {
				return bean;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				ReportInfors infors = ReportInfors.createFromJSON(json);
				bean.getData().add(infors);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	public ArrayList getData() {
		return data;
	}

	public int getTotalCallCount() {
		return totalCallCount;
	}

	public int getTotalCallTime() {
		return totalCallTime;
	}

	public void setData(ArrayList data) {
		this.data = data;
	}

	public void setTotalCallCount(int totalCallCount) {
		this.totalCallCount = totalCallCount;
	}

	public void setTotalCallTime(int totalCallTime) {
		this.totalCallTime = totalCallTime;
	}

}
