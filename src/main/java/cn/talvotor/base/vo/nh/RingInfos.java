/*
 * Reads one ring entry from JSON: two ids, a name, a time type and range, and start and end times,
 * all as strings, plus a boolean selection flag that is not taken from JSON. The fields are public
 * and also have getters and setters, and both paths reach the same storage. createFromJson reads
 * each key only when it is present, leaving absent ones null, and lets a JSONException from
 * getString propagate. The class is Serializable, with serialVersionUID fixed at 1.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RingInfos implements Serializable {

	private static final long serialVersionUID = 1L;
	public String endTime;
	public boolean isSelect;
	public String ringId;
	/**
	 * Filled from the JSON key "ringtoneName", not "ringName".
	 */
	public String ringName;
	public String ringtoneId;
	public String startTime;
	public String timeRange;
	public String timeType;

	public static RingInfos createFromJson(JSONObject obj) throws JSONException {
		// ringtoneId,ringId,ringtoneName,timeType,timeRange,startTime,endTime
		RingInfos infos = new RingInfos();

		if (obj.has("ringId")) {
			infos.setRingId(obj.getString("ringId"));
		}

		if (obj.has("ringtoneId")) {
			infos.setRingtoneId(obj.getString("ringtoneId"));
		}

		// The key and the field name differ here, so a JSON key spelled "ringName" would be
		// ignored.
		if (obj.has("ringtoneName")) {
			infos.setRingName(obj.getString("ringtoneName"));
		}

		if (obj.has("timeType")) {
			infos.setTimeType(obj.getString("timeType"));
		}

		if (obj.has("timeRange")) {
			infos.setTimeRange(obj.getString("timeRange"));
		}

		if (obj.has("startTime")) {
			infos.setStartTime(obj.getString("startTime"));
		}

		if (obj.has("endTime")) {
			infos.setEndTime(obj.getString("endTime"));
		}

		// Each parsed ring starts unselected; only setSelect or direct field access changes it.
		infos.setSelect(false);

		return infos;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getRingId() {
		return ringId;
	}

	public String getRingName() {
		return ringName;
	}

	public String getRingtoneId() {
		return ringtoneId;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTimeRange() {
		return timeRange;
	}

	public String getTimeType() {
		return timeType;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setRingId(String ringId) {
		this.ringId = ringId;
	}

	public void setRingName(String ringName) {
		this.ringName = ringName;
	}

	public void setRingtoneId(String ringtoneId) {
		this.ringtoneId = ringtoneId;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

}
