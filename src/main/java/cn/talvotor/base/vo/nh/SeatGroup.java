/*
 * Builds a seat group whose department is fixed by a type code, with member seats parsed from a
 * JSON array. JSONAnalysis sets the id and name, converts each array element with
 * Seat.createSeatFromJSON, and appends the results to the list created when the field is
 * initialized.
 */
package cn.talvotor.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeatGroup {

	private String deptId;
	private String deptName;
	private ArrayList SeatList = new ArrayList();
	
	/**
	 * Type 0 gives id "0" and the answering seat-group name, and type 1 gives "1" and the outbound
	 * seat-group name. Any other value, such as 5 or -1, falls through to "2", the unassigned
	 * group.
	 */
	public static SeatGroup JSONAnalysis(JSONArray jsonArray,int type) {
		SeatGroup SeatGroupInfo = new SeatGroup();
		try {
			if(type==0) {
				SeatGroupInfo.setDeptId("0");
				SeatGroupInfo.setDeptName("接听坐席组");
			}else if(type==1) {
				SeatGroupInfo.setDeptId("1");
				SeatGroupInfo.setDeptName("外呼坐席组");
			}else {
				SeatGroupInfo.setDeptId("2");
				SeatGroupInfo.setDeptName("未分配坐席");
			}
			
			// A null or empty array returns the group with its id and name set and an empty list,
			// never a null list.
			if (jsonArray == null || jsonArray.length() <= 0) {
				return SeatGroupInfo;
			}

			ArrayList l = new ArrayList();
			JSONObject obj = null;
			Seat seat = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws for an element that is not an object. Seats are collected
				// in l and added only after the loop finishes, so after such a failure the
				// returned group has an empty list.
				obj = jsonArray.getJSONObject(i);
				seat = Seat.createSeatFromJSON(obj);
				obj = null;
				l.add(seat);
			}

			if (l.size() > 0) {
				SeatGroupInfo.getSeatList().addAll(l);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return SeatGroupInfo;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public ArrayList getSeatList() {
		return SeatList;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setSeatList(ArrayList seatList) {
		SeatList = seatList;
	}
	
	
}
