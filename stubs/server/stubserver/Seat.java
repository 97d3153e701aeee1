/*
 * Answers the seat endpoints from JSON state read from the "seat" seed when this part is built,
 * registering one handler per path with server.on inside the constructor. Handlers read and change
 * the shared arrays and objects in place, so a later request sees earlier edits until the part is
 * built again. New seats, ringback rules, SMS strategies and list entries all take their ids from
 * one counter, nextId, which gives 1001 first. free compares how many seats are flagged for a kind
 * with that kind's limit. fill checks the add/edit form and writes it into a seat: addSit gives it
 * a fresh object, while editSit gives it a copy and copies six fields back only when fill accepts,
 * so a refused edit leaves the stored seat unchanged. Deleting a seat also drops its id from every
 * centre's seat list, which the status query resolves back to seats.
 */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.hhmm;
import static stubserver.StubServer.indexOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stub server, seat part: seats and their skill groups (departments), seat status per call centre,
 * ringback rules, the outbound route, hang-up / missed-call SMS settings and the black and white
 * lists. State is loaded from seed/seat.json and changed by the requests.
 */
public class Seat {
	public final JSONObject limits;
	public final JSONArray depts;
	public final JSONArray seats;
	public final JSONArray centers;
	public final JSONArray ringtones;
	public final JSONArray rings;
	public String ringMessageSetting;
	public String outboundRoute;
	public final JSONObject smsTemplates;
	public final JSONObject smsSettings;
	public final JSONObject smsSignature;
	public final JSONArray roster;
	public final JSONObject districts;
	private int nextId = 1000;

	Seat(StubServer server) throws Exception {
		JSONObject seed = StubServer.seed("seat");
		limits = seed.getJSONObject("seatLimits");
		depts = seed.getJSONArray("depts");
		seats = seed.getJSONArray("seats");
		centers = seed.getJSONArray("centers");
		ringtones = seed.getJSONArray("ringtones");
		rings = seed.getJSONArray("rings");
		ringMessageSetting = seed.getString("ringMessageSetting");
		outboundRoute = seed.getString("outboundRoute");
		smsTemplates = seed.getJSONObject("smsTemplates");
		smsSettings = seed.getJSONObject("smsSettings");
		smsSignature = seed.getJSONObject("smsSignature");
		roster = seed.getJSONArray("roster");
		districts = seed.getJSONObject("districts");

		// seats and groups
		server.on("sitSet/sitList.do", call -> {
			JSONArray in = new JSONArray(), out = new JSONArray(), none = new JSONArray();
			for (int i = 0; i < seats.length(); i++) {
				JSONObject s = seats.getJSONObject(i);
				JSONObject row = new JSONObject().put("ID", s.getString("ID")).put("USERNAME", s.getString("USERNAME"))
						.put("USERCODE", s.getString("USERCODE")).put("PHONENO", s.getString("PHONENO"));
				if (s.getBoolean("INAGENT")) {
					in.put(row);
				}
				if (s.getBoolean("OUTAGENT")) {
					out.put(row);
				}
				if (!s.getBoolean("INAGENT") && !s.getBoolean("OUTAGENT")) {
					none.put(row);
				}
			}
			return StubServer.ok(new JSONObject().put("inSitList", in).put("outSitList", out).put("noSitList", none));
		});
		server.on("sitSet/getGhAndIsDept.do", call -> {
			int code = 1;
			for (int i = 0; i < seats.length(); i++) {
				code = Math.max(code, Integer.parseInt(seats.getJSONObject(i).getString("USERCODE")) + 1);
			}
			return StubServer.ok(new JSONObject().put("childs", depts).put("userCode", String.format("%04d", code))
					.put("userName", "坐席" + String.format("%04d", code)).put("in_num", free("in")).put("out_num", free("out")));
		});
		server.on("common/checkUserCode.do", call -> {
			JSONObject other = find(seats, "USERCODE", call.get("userCode"));
			return other != null && !other.getString("ID").equals(call.get("userId")) ? StubServer.refuse("该工号已被使用")
					: StubServer.ok(null);
		});
		server.on("common/checkBindPhone.do", call -> {
			JSONObject other = call.get("phoneNum").isEmpty() ? null : find(seats, "PHONENO", call.get("phoneNum"));
			return other != null && !other.getString("ID").equals(call.get("userId")) ? StubServer.refuse("该电话已被其他坐席绑定")
					: StubServer.ok(null);
		});
		server.on("sitSet/addSit.do", call -> {
			JSONObject seat = new JSONObject().put("ID", String.valueOf(++nextId)).put("status", 9);
			String refused = fill(seat, call);
			if (refused != null) {
				return StubServer.refuse(refused);
			}
			seats.put(seat);
			return StubServer.ok(null);
		});
		server.on("sitSet/sitDetail.do", call -> {
			JSONObject s = find(seats, "ID", call.get("sitId"));
			if (s == null) {
				return StubServer.refuse("坐席不存在");
			}
			List<String> ids = new ArrayList<String>(), names = new ArrayList<String>();
			for (int i = 0; i < s.getJSONArray("depts").length(); i++) {
				JSONObject d = find(depts, "DEPT_ID", s.getJSONArray("depts").getString(i));
				ids.add(d.getString("DEPT_ID"));
				names.add(d.getString("DEPT_NAME"));
			}
			JSONObject detail = new JSONObject().put("DEPT_NAME", names.isEmpty() ? "null" : String.join(",", names))
					.put("USERNAME", s.getString("USERNAME")).put("ID", s.getString("ID")).put("USERCODE", s.getString("USERCODE"))
					.put("COMPANY_ID", call.user.getString("company")).put("PHONENO", s.getString("PHONENO"))
					.put("IN_NUM", free("in")).put("OUT_NUM", free("out")).put("INAGENT", s.getBoolean("INAGENT"))
					.put("OUTAGENT", s.getBoolean("OUTAGENT"));
			if (!ids.isEmpty()) {
				detail.put("DEPT_ID", String.join(",", ids));
			}
			return StubServer.ok(detail);
		});
		server.on("sitSet/deptList.do", call -> StubServer.ok(new JSONObject().put("deptList", depts)));
		server.on("sitSet/editSit.do", call -> {
			JSONObject seat = find(seats, "ID", call.get("sitId"));
			if (seat == null) {
				return StubServer.refuse("坐席不存在");
			}
			JSONObject edited = new JSONObject(seat.toString());
			String refused = fill(edited, call);
			if (refused != null) {
				return StubServer.refuse(refused);
			}
			for (String key : Arrays.asList("USERNAME", "USERCODE", "PHONENO", "INAGENT", "OUTAGENT", "depts")) {
				seat.put(key, edited.get(key));
			}
			return StubServer.ok(null);
		});
		server.on("sitSet/delSit.do", call -> {
			int i = indexOf(seats, "ID", call.get("sitId"));
			if (i < 0) {
				return StubServer.refuse("坐席不存在");
			}
			seats.remove(i);
			for (int c = 0; c < centers.length(); c++) {
				JSONArray ids = centers.getJSONObject(c).getJSONArray("seats");
				for (int k = ids.length() - 1; k >= 0; k--) {
					if (ids.getString(k).equals(call.get("sitId"))) {
						ids.remove(k);
					}
				}
			}
			return StubServer.ok(null);
		});
		server.on("sitSet/querySiteStatus.do", call -> {
			JSONArray data = new JSONArray();
			for (int c = 0; c < centers.length(); c++) {
				JSONObject center = centers.getJSONObject(c);
				JSONArray list = new JSONArray();
				int online = 0;
				for (int k = 0; k < center.getJSONArray("seats").length(); k++) {
					JSONObject s = find(seats, "ID", center.getJSONArray("seats").getString(k));
					list.put(new JSONObject().put("sitId", s.getString("ID")).put("sitName", s.getString("USERNAME"))
							.put("sitNo", s.getString("USERCODE")).put("sitStatus", s.getInt("status")));
					if (s.getInt("status") != 9) {
						online++;
					}
				}
				data.put(new JSONObject().put("ivrId", center.getString("ivrId"))
						.put("navigationName", center.getString("navigationName"))
						.put("navigationNum", String.valueOf(list.length())).put("navigationOnlineNum", String.valueOf(online))
						.put("navigationLineNum", center.getString("navigationLineNum")).put("seats", list));
			}
			return StubServer.ok(new JSONObject().put("data", data));
		});

		// ringback rules
		server.on("crm/getRingList.do", call -> {
			JSONArray page = StubServer.page(rings, call.getInt("pageCount", 1), StubServer.PAGE_SIZE);
			JSONArray data = new JSONArray();
			for (int i = 0; i < page.length(); i++) {
				JSONObject r = new JSONObject(page.getJSONObject(i).toString());
				JSONObject tone = find(ringtones, "id", r.getString("ringtoneId"));
				data.put(r.put("ringtoneName", tone == null ? "null" : tone.getString("name")));
			}
			return StubServer.ok(new JSONObject().put("data", data));
		});
		server.on("crm/initRing.do", call -> StubServer.ok(new JSONObject().put("data", ringtones)
				.put("messageSetting", ringMessageSetting)));
		server.on("crm/saveRing.do", call -> {
			JSONObject ring;
			if (call.get("ringId").isEmpty()) {
				ring = new JSONObject().put("ringId", String.valueOf(++nextId));
			} else if ((ring = find(rings, "ringId", call.get("ringId"))) == null) {
				return StubServer.refuse("炫铃不存在");
			}
			String start = call.get("startTime"), end = call.get("endTime");
			if (call.get("timeType").equals("1")) {
				List<String> days = new ArrayList<String>();
				for (String d : call.get("appointedTime").split(",")) {
					if (!d.trim().isEmpty()) {
						days.add(d.trim());
					}
				}
				if (days.isEmpty()) {
					return StubServer.refuse("请选择指定时间");
				}
				start = hhmm(start);
				end = hhmm(end);
				if (start.compareTo(end) >= 0) {
					return StubServer.refuse("开始时间不能大于结束时间");
				}
				ring.put("timeType", "3").put("timeRange", String.join(",", days));
			} else {
				if (start.compareTo(end) >= 0) {
					return StubServer.refuse("开始时间不能大于结束时间");
				}
				ring.put("timeType", "2").put("timeRange", start.split(" ")[0] + "~" + end.split(" ")[0]);
				start = start.split(" ")[1];
				end = end.split(" ")[1];
			}
			ring.put("startTime", start).put("endTime", end)
					.put("ringtoneId", call.get("chooseRing").isEmpty() ? "null" : call.get("chooseRing"))
					.put("messageSetting", call.get("MessageSetting"));
			if (call.get("ringId").isEmpty()) {
				rings.put(ring);
			}
			return StubServer.ok(null);
		});
		server.on("crm/deleteRing.do", call -> {
			int removed = 0;
			for (String id : call.get("ringId").split(",")) {
				int i = indexOf(rings, "ringId", id);
				if (i >= 0) {
					rings.remove(i);
					removed++;
				}
			}
			return removed == 0 ? StubServer.refuse("炫铃不存在") : StubServer.ok(null);
		});

		// outbound route
		server.on("crm/findOutboundRouteType.do", call -> StubServer.ok(new JSONObject().put("data", outboundRoute)));
		server.on("crm/updateOutboundRouteType.do", call -> {
			if (!call.get("circuit").equals("phone") && !call.get("circuit").equals("intnet")) {
				return StubServer.refuse("线路类型错误");
			}
			outboundRoute = call.get("circuit");
			return StubServer.ok(null);
		});

		// hang-up ("0") and missed-call ("1") SMS settings
		server.on("crm/findSmsSet.do", call -> {
			if (!smsSettings.has(call.get("smsType"))) {
				return new JSONObject().put("status", "-1").put("desc", "未开通该短信功能");
			}
			JSONObject set = smsSettings.getJSONObject(call.get("smsType"));
			JSONArray templates = smsTemplates.getJSONArray(call.get("smsType"));
			JSONObject used = find(templates, "ID", set.getString("templateId"));
			return StubServer.ok(new JSONObject()
					.put("userPhone", set.getString("phone").isEmpty() ? "" : new JSONObject().put("PHONE", set.getString("phone")))
					.put("useStrategy", set.isNull("strategy") ? "" : set.getJSONObject("strategy"))
					.put("useTemplate", used == null ? "" : used).put("templateList", templates)
					.put("smsSignIdSelect", smsSignature.getString("id")).put("smsSignature", smsSignature));
		});
		server.on("crm/saveSmsSet.do", call -> {
			if (!smsSettings.has(call.get("smsType"))) {
				return StubServer.refuse("未开通该短信功能");
			}
			String[] week = call.get("week").split(",");
			if (week.length != 7 || hhmm(call.get("startTime")).compareTo(hhmm(call.get("endTime"))) >= 0) {
				return StubServer.refuse("发送时间设置有误");
			}
			JSONObject set = smsSettings.getJSONObject(call.get("smsType"));
			JSONObject template = find(smsTemplates.getJSONArray(call.get("smsType")), "SMSTEMPLATE", call.get("templateContent"));
			if (template != null) {
				set.put("templateId", template.getString("ID"));
			}
			JSONObject strategy = set.isNull("strategy") ? new JSONObject().put("ID", String.valueOf(++nextId))
					.put("NOTREPEATDAY", "0") : set.getJSONObject("strategy");
			String[] days = { "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY" };
			for (int i = 0; i < 7; i++) {
				strategy.put(days[i], Integer.parseInt(week[i].trim()));
			}
			strategy.put("SMS_TYPE", Integer.parseInt(call.get("smsType"))).put("STARTTIME", hhmm(call.get("startTime")))
					.put("ENDTIME", hhmm(call.get("endTime")));
			if (call.get("smsType").equals("0")) {
				strategy.put("NOTREPEATDAY", call.get("notRepeatday"));
			} else {
				set.put("phone", call.get("phone"));
			}
			set.put("strategy", strategy);
			return StubServer.ok(null);
		});

		// black ("1") and white ("2") lists
		server.on("crm/findBlackAndWhiteList.do", call -> {
			JSONArray data = new JSONArray();
			for (int i = 0; i < roster.length(); i++) {
				JSONObject r = roster.getJSONObject(i);
				if (r.getString("type").equals(call.get("type"))) {
					data.put(new JSONObject(r.toString()).put("DISTRICT", districts.optString(r.getString("USER_NO").substring(0, 3), "未知")));
				}
			}
			return StubServer.ok(new JSONObject().put("data", data));
		});
		server.on("crm/saveBlackAndWhiteList.do", call -> {
			for (int i = 0; i < roster.length(); i++) {
				JSONObject r = roster.getJSONObject(i);
				if (r.getString("type").equals(call.get("type")) && r.getString("USER_NO").equals(call.get("number"))) {
					return StubServer.refuse("该号码已在名单中");
				}
			}
			if (!call.get("number").matches("1\\d{10}")) {
				return StubServer.refuse("号码格式错误");
			}
			roster.put(new JSONObject().put("XH", String.valueOf(++nextId)).put("type", call.get("type"))
					.put("USER_NO", call.get("number")).put("REMARK", call.get("remark")));
			return StubServer.ok(null);
		});
		server.on("crm/deleteBlackAndWhiteList.do", call -> {
			int i = indexOf(roster, "XH", call.get("id"));
			if (i < 0 || !roster.getJSONObject(i).getString("type").equals(call.get("type"))) {
				return StubServer.refuse("记录不存在");
			}
			roster.remove(i);
			return StubServer.ok(null);
		});
	}

	/** Seats of the kind ("in" answering, "out" outbound) still free under the licence. */
	int free(String kind) throws Exception {
		int used = 0;
		for (int i = 0; i < seats.length(); i++) {
			if (seats.getJSONObject(i).getBoolean(kind.equals("in") ? "INAGENT" : "OUTAGENT")) {
				used++;
			}
		}
		return limits.getInt(kind) - used;
	}

	/** Writes the add/edit form into the seat; returns why it is refused, or null. */
	private String fill(JSONObject seat, StubServer.Call call) throws Exception {
		String code = call.get("gh"), phone = call.get("phone");
		if (call.get("sitName").isEmpty() || !code.matches("\\d{4}")) {
			return "坐席姓名或工号有误";
		}
		JSONObject other = find(seats, "USERCODE", code);
		if (other != null && !other.getString("ID").equals(seat.getString("ID"))) {
			return "该工号已被使用";
		}
		other = phone.isEmpty() ? null : find(seats, "PHONENO", phone);
		if (other != null && !other.getString("ID").equals(seat.getString("ID"))) {
			return "该电话已被其他坐席绑定";
		}
		boolean in = call.get("inAgent").equals("true"), out = call.get("outAgent").equals("true");
		if (in && !seat.optBoolean("INAGENT") && free("in") <= 0 || out && !seat.optBoolean("OUTAGENT") && free("out") <= 0) {
			return "坐席数量已达上限";
		}
		if ((in || out) && phone.isEmpty()) {
			return "请输入绑定电话";
		}
		JSONArray groups = new JSONArray();
		for (String id : call.get("deptIdStr").split(";")) {
			if (in && find(depts, "DEPT_ID", id) != null) {
				groups.put(id);
			}
		}
		seat.put("USERNAME", call.get("sitName")).put("USERCODE", code).put("PHONENO", phone).put("INAGENT", in)
				.put("OUTAGENT", out).put("depts", groups);
		return null;
	}

}
