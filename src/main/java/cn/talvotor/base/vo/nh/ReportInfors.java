/*
 * Reads one row of call statistics: an int call count and call time, a scale string for each, and
 * one title string taken from whichever label key the row carries. createFromJSON catches any
 * Exception, so even a bad row yields a bean.
 */
package cn.talvotor.base.vo.nh;

import org.json.JSONObject;

public class ReportInfors {
	private int CALL_COUNT;
	private String CALL_COUNT_SCALE;
	private int CALL_TIME;
	private String CALL_TIME_SCALE;
	private String Title;

	public static ReportInfors createFromJSON(JSONObject jsonObject) {
		ReportInfors bean = new ReportInfors();
		try {

			// Each present label key overwrites Title in turn, so the last one present wins:
			// DISTRICT over USERNAME over REPORT_DATE over WEEK. For example, a row holding both
			// WEEK and USERNAME gets the USERNAME value.
			if (jsonObject.has("WEEK")) {
				bean.setTitle(jsonObject.getString("WEEK"));
			}
			if (jsonObject.has("REPORT_DATE")) {
				bean.setTitle(jsonObject.getString("REPORT_DATE"));
			}
			if (jsonObject.has("REPORT_DATE")) {
				bean.setTitle(jsonObject.getString("REPORT_DATE"));
			}
			if (jsonObject.has("USERNAME")) {
				bean.setTitle(jsonObject.getString("USERNAME"));
			}
			if (jsonObject.has("DISTRICT")) {
				bean.setTitle(jsonObject.getString("DISTRICT"));
			}
			// These four reads have no presence check. The first missing key ends the try block,
			// leaving that field and the later ones at 0 or null, while the title already set is
			// kept.
			bean.setCALL_TIME(jsonObject.getInt("CALL_TIME"));
			bean.setCALL_COUNT(jsonObject.getInt("CALL_COUNT"));
			bean.setCALL_TIME_SCALE(jsonObject.getString("CALL_TIME_SCALE"));
			bean.setCALL_COUNT_SCALE(jsonObject.getString("CALL_COUNT_SCALE"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public int getCALL_COUNT() {
		return CALL_COUNT;
	}

	public String getCALL_COUNT_SCALE() {
		return CALL_COUNT_SCALE;
	}

	public int getCALL_TIME() {
		return CALL_TIME;
	}

	public String getCALL_TIME_SCALE() {
		return CALL_TIME_SCALE;
	}

	public String getTitle() {
		return Title;
	}

	public void setCALL_COUNT(int cALL_COUNT) {
		CALL_COUNT = cALL_COUNT;
	}

	public void setCALL_COUNT_SCALE(String cALL_COUNT_SCALE) {
		CALL_COUNT_SCALE = cALL_COUNT_SCALE;
	}

	public void setCALL_TIME(int cALL_TIME) {
		CALL_TIME = cALL_TIME;
	}

	public void setCALL_TIME_SCALE(String cALL_TIME_SCALE) {
		CALL_TIME_SCALE = cALL_TIME_SCALE;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
