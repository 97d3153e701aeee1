package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stub server, navigation part: the IVR navigation tree (http/sitSet/...). Each node has a name,
 * rings, a key, a time and an area strategy, and either child nodes (setChild 1, entered by key
 * (childType 0) or by split (1)) or seats. Seats carry their wait time, call order and their own
 * time and area strategy. Area codes are stored joined by ";", as the app reads them.
 */
public class Navigation {
	public final int maxLevel;
	public final JSONArray rings;
	public final JSONArray provinces;
	public final JSONArray cities;
	/** The nodes, each with id, parentId ("" for the root) and its settings. */
	public final List<JSONObject> nodes = new ArrayList<JSONObject>();
	/** The seats in call order, each with the navigationId it answers for. */
	public final List<JSONObject> seats = new ArrayList<JSONObject>();
	private int nextId = 100;

	Navigation(StubServer server) throws Exception {
		JSONObject seed = StubServer.seed("navigation");
		maxLevel = seed.getInt("maxLevel");
		rings = seed.getJSONArray("rings");
		provinces = seed.getJSONArray("provinces");
		cities = seed.getJSONArray("cities");
		for (int i = 0; i < seed.getJSONArray("navigations").length(); i++) {
			nodes.add(seed.getJSONArray("navigations").getJSONObject(i));
		}
		for (int i = 0; i < seed.getJSONArray("seats").length(); i++) {
			seats.add(seed.getJSONArray("seats").getJSONObject(i));
		}

		server.on("sitSet/getNavigationDetail.do", call -> {
			JSONObject node = call.get("navigationId").isEmpty() ? root() : node(call.get("navigationId"));
			return node == null ? StubServer.refuse("导航不存在") : StubServer.ok(detail(node));
		});
		server.on("sitSet/getNavigationList.do", call -> {
			JSONArray rows = new JSONArray();
			for (JSONObject child : children(call.get("navigationId"))) {
				rows.put(new JSONObject().put("childNavigationId", child.getString("id"))
						.put("childNavigationName", child.getString("name"))
						.put("childNavigationKeyPress", child.getString("key").isEmpty() ? JSONObject.NULL : child.getString("key"))
						.put("childNavigationRing", ring(child.getString("ringId"), "name"))
						.put("childNavigationRingUrl", ring(child.getString("ringId"), "url"))
						.put("childNavigationHasChild", child.getInt("setChild")));
			}
			return StubServer.ok(new JSONObject().put("childNavigationList",
					StubServer.page(rows, call.getInt("pageSize", 1), StubServer.PAGE_SIZE)));
		});
		server.on("sitSet/getNavigationSeatList.do", call -> {
			JSONArray rows = new JSONArray();
			List<JSONObject> own = seatsOf(call.get("navigationId"));
			for (int i = 0; i < own.size(); i++) {
				JSONObject seat = own.get(i);
				rows.put(new JSONObject().put("SITID", seat.getString("SITID")).put("COMPANYID", call.user.getString("company"))
						.put("USERID", seat.getString("SITNO")).put("SITNAME", seat.getString("SITNAME"))
						.put("SITNO", seat.getString("SITNO")).put("SITPHONE", seat.getString("SITPHONE"))
						.put("LSH", seat.getString("LSH")).put("CALLORDER", String.valueOf(i + 1))
						.put("WAITDURATION", seat.getString("WAITDURATION")).put("NUM", i + 1));
			}
			return StubServer.ok(new JSONObject().put("sitList",
					StubServer.page(rows, call.getInt("pageSize", 1), StubServer.PAGE_SIZE)));
		});
		server.on("sitSet/initNavigation.do", call -> {
			JSONArray data = new JSONArray();
			for (int i = 0; i < rings.length(); i++) {
				data.put(new JSONObject().put("id", rings.getJSONObject(i).getString("id"))
						.put("name", rings.getJSONObject(i).getString("name")));
			}
			return StubServer.ok(new JSONObject().put("data", data));
		});
		server.on("sitSet/deleteNavigation.do", call -> {
			JSONObject node = node(call.get("navigationId"));
			if (node == null || node.getString("parentId").isEmpty()) {
				return StubServer.refuse("根导航不能删除");
			}
			if (!children(node.getString("id")).isEmpty()) {
				return StubServer.refuse("请先删除下级导航");
			}
			if (!seatsOf(node.getString("id")).isEmpty()) {
				return StubServer.refuse("请先删除座席");
			}
			nodes.remove(node);
			return StubServer.ok(null);
		});
		server.on("sitSet/addNavigation.do", call -> {
			JSONObject parent = node(call.get("parentId"));
			if (parent == null || parent.getInt("setChild") != 1) {
				return StubServer.refuse("上级导航不能添加下级导航");
			}
			if (level(parent) >= maxLevel) {
				return StubServer.refuse("导航最多" + maxLevel + "层");
			}
			if (call.get("navigationName").isEmpty()) {
				return StubServer.refuse("请填写导航名称");
			}
			String key = "";
			if (parent.getInt("childType") == 0) {
				key = call.get("navigationKey");
				String wrong = checkKey(parent, key, null);
				if (wrong != null) {
					return StubServer.refuse(wrong);
				}
			}
			boolean hasChild = call.get("hasChildNavigation").equals("1");
			JSONObject node = new JSONObject().put("id", String.valueOf(++nextId)).put("parentId", parent.getString("id"))
					.put("name", call.get("navigationName")).put("ringId", call.get("ringId")).put("sitRingId", call.get("sitRingId"))
					.put("setChild", hasChild ? 1 : 0)
					.put("childType", hasChild && call.get("enterNavigationWay").equals("1") ? 1 : 0)
					.put("keyLength", hasChild ? call.get("keyLength") : "").put("key", key).put("answerStrategy", 0);
			allTime(node);
			node.put("areaCode", "1").put("areaName", "全部地区");
			nodes.add(node);
			return StubServer.ok(null);
		});
		server.on("sitSet/editNavigation.do", call -> {
			JSONObject node = node(call.get("navigationId"));
			if (node == null) {
				return StubServer.refuse("导航不存在");
			}
			if (call.get("navigationName").isEmpty()) {
				return StubServer.refuse("请输入导航名称");
			}
			boolean hasChild = call.get("hasChildNavigation").equals("1");
			if (!hasChild && !children(node.getString("id")).isEmpty()) {
				return StubServer.refuse("该导航还有下级导航，请先删除下级导航！");
			}
			if (hasChild && !seatsOf(node.getString("id")).isEmpty()) {
				return StubServer.refuse("该导航存在坐席，请先删除坐席！");
			}
			if (hasChild && node.getInt("setChild") != 1 && level(node) >= maxLevel) {
				return StubServer.refuse("导航最多" + maxLevel + "层");
			}
			JSONObject parent = node(node.getString("parentId"));
			if (call.data.has("navigationKey") && parent != null && parent.getInt("childType") == 0) {
				String wrong = checkKey(parent, call.get("navigationKey"), node);
				if (wrong != null) {
					return StubServer.refuse(wrong);
				}
			}
			String way = call.get("enterNavigationWay");
			String keyLength = call.get("keyLength");
			List<JSONObject> kids = children(node.getString("id"));
			List<String> ids = call.get("nextNavigationId").isEmpty() ? new ArrayList<String>()
					: Arrays.asList(call.get("nextNavigationId").split(","));
			List<String> keys = call.get("nextNavigationKey").isEmpty() ? new ArrayList<String>()
					: Arrays.asList(call.get("nextNavigationKey").split(","));
			if (hasChild && way.equals("0") && !kids.isEmpty()) {
				if (ids.size() != kids.size() || keys.size() != ids.size()) {
					return StubServer.refuse("下级导航的按键设置不能为空");
				}
				for (int i = 0; i < keys.size(); i++) {
					if (!keys.get(i).matches("[0-9]{" + keyLength + "}") || keys.indexOf(keys.get(i)) != i) {
						return StubServer.refuse("下级导航按键需为不重复的" + keyLength + "位数字");
					}
				}
			}
			node.put("name", call.get("navigationName")).put("ringId", call.get("ringId")).put("setChild", hasChild ? 1 : 0);
			if (call.data.has("sitRingId")) {
				node.put("sitRingId", call.get("sitRingId"));
			}
			if (call.data.has("navigationKey")) {
				node.put("key", call.get("navigationKey"));
			}
			if (call.data.has("answerStrategy") && !call.get("answerStrategy").isEmpty()) {
				node.put("answerStrategy", Integer.parseInt(call.get("answerStrategy")));
			}
			if (hasChild) {
				node.put("childType", way.equals("1") ? 1 : 0);
				if (way.equals("0") && !keyLength.isEmpty()) {
					node.put("keyLength", keyLength);
				}
				for (JSONObject kid : kids) {
					int i = ids.indexOf(kid.getString("id"));
					kid.put("key", way.equals("0") && i >= 0 ? keys.get(i) : kid.getString("key"));
				}
			}
			return StubServer.ok(null);
		});
		server.on("sitSet/editSeatWaitDuration.do", call -> {
			JSONObject seat = seat(call.get("sitId"));
			String duration = call.get("sitWaitDuration");
			if (seat == null) {
				return StubServer.refuse("座席不存在");
			}
			if (!duration.matches("[0-9]+") || Integer.parseInt(duration) < 15 || Integer.parseInt(duration) > 60) {
				return StubServer.refuse("范围是15-60之间");
			}
			seat.put("WAITDURATION", duration);
			return StubServer.ok(null);
		});
		server.on("sitSet/seatSort.do", call -> {
			List<JSONObject> own = seatsOf(call.get("navigationId"));
			List<String> ids = Arrays.asList(call.get("seatIds").split(","));
			List<JSONObject> sorted = new ArrayList<JSONObject>();
			for (String id : ids) {
				JSONObject seat = seat(id);
				if (seat == null || !own.contains(seat) || sorted.contains(seat)) {
					return StubServer.refuse("座席与导航不符");
				}
				sorted.add(seat);
			}
			if (sorted.size() != own.size()) {
				return StubServer.refuse("座席与导航不符");
			}
			// The navigation's seats take the places they held in the list, in the new order.
			for (int i = 0, j = 0; i < seats.size(); i++) {
				if (own.contains(seats.get(i))) {
					seats.set(i, sorted.get(j++));
				}
			}
			return StubServer.ok(null);
		});
		server.on("sitSet/editNavigationDateStrategy.do", call -> {
			JSONObject node = node(call.get("navigationId"));
			if (node == null) {
				return StubServer.refuse("导航不存在");
			}
			String type = call.get("navigationTimeType");
			if (type.equals("2")) {
				if (!week(node, call.get("navigationWeek"), call.get("navigationPointStartTime"), call.get("navigationPointEndTime"))) {
					return StubServer.refuse("星期时间不完整");
				}
				node.put("timeType", 2);
			} else if (type.equals("3")) {
				node.put("timeType", 3).put("week", new JSONArray())
						.put("startTime", new JSONArray().put(call.get("navigationPointStartTime")))
						.put("endTime", new JSONArray().put(call.get("navigationPointEndTime")));
			} else {
				allTime(node);
			}
			return StubServer.ok(null);
		});
		server.on("sitSet/getSeatTimeStrategy.do", call -> {
			JSONObject seat = seat(call.get("sitId"));
			if (seat == null) {
				return StubServer.refuse("座席不存在");
			}
			int modle = seat.getInt("timeModle");
			return StubServer.ok(new JSONObject().put("timeModle", modle)
					.put("timeModleName", modle == 3 ? "星期时间" : modle == 2 ? "非节假日" : "全部时间")
					.put("startTime", seat.getJSONArray("startTime")).put("endTime", seat.getJSONArray("endTime"))
					.put("appointTimeWeek", seat.getJSONArray("week")));
		});
		server.on("sitSet/editSeatDateStrategy.do", call -> {
			JSONObject seat = seat(call.get("sitId"));
			if (seat == null) {
				return StubServer.refuse("座席不存在");
			}
			String type = call.get("sitTimeType");
			if (type.equals("3")) {
				if (!week(seat, call.get("sitWeek"), call.get("sitPointStartTime"), call.get("sitPointEndTime"))) {
					return StubServer.refuse("星期时间不完整");
				}
				seat.put("timeModle", 3);
			} else {
				// All time and "not on holidays" both cover the whole day.
				allTime(seat);
				seat.put("timeModle", type.equals("2") ? 2 : 1);
			}
			return StubServer.ok(null);
		});
		server.on("sitSet/getSeatAreaStrategy.do", call -> {
			JSONObject seat = seat(call.get("sitId"));
			return seat == null ? StubServer.refuse("座席不存在")
					: StubServer.ok(new JSONObject().put("DISTRICT_NO", seat.getString("areaCode")));
		});
		server.on("sitSet/editSeatAreaStrategy.do", call -> {
			JSONObject seat = seat(call.get("sitId"));
			JSONObject node = node(call.get("navigationId"));
			if (seat == null || node == null) {
				return StubServer.refuse("座席不存在");
			}
			if (!call.get("sitAreaType").equals("2")) {
				seat.put("areaCode", "1");
				return StubServer.ok(null);
			}
			String codes = codes(call.get("sitAreaCode"));
			if (codes.isEmpty()) {
				return StubServer.refuse("请选择地区");
			}
			List<String> allowed = Arrays.asList(node.getString("areaCode").split(";"));
			for (String code : codes.split(";")) {
				if (!node.getString("areaCode").equals("1") && !allowed.contains(code)) {
					return StubServer.refuse("您设置的地区超过了当前导航的地区策略");
				}
			}
			seat.put("areaCode", codes);
			return StubServer.ok(null);
		});
		server.on("sitSet/editNavigationAreaStrategy.do", call -> {
			JSONObject node = node(call.get("navigationId"));
			if (node == null) {
				return StubServer.refuse("导航不存在");
			}
			if (!call.get("navigationAreaType").equals("2")) {
				node.put("areaCode", "1").put("areaName", "全部地区");
				return StubServer.ok(null);
			}
			String codes = codes(call.get("navigationAreaCode"));
			if (codes.isEmpty() || call.get("navigationAreaName").isEmpty()) {
				return StubServer.refuse("请选择地区");
			}
			node.put("areaCode", codes).put("areaName", call.get("navigationAreaName"));
			return StubServer.ok(null);
		});
		server.on("sitSet/initArea.do", call -> StubServer.ok(new JSONObject().put("cityList", cities).put("provinceList", provinces)));
	}

	public JSONObject node(String id) throws Exception {
		for (JSONObject node : nodes) {
			if (node.getString("id").equals(id)) {
				return node;
			}
		}
		return null;
	}

	public JSONObject seat(String id) throws Exception {
		for (JSONObject seat : seats) {
			if (seat.getString("SITID").equals(id)) {
				return seat;
			}
		}
		return null;
	}

	public JSONObject root() throws Exception {
		return children("").get(0);
	}

	public List<JSONObject> children(String parentId) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject node : nodes) {
			if (node.getString("parentId").equals(parentId)) {
				out.add(node);
			}
		}
		return out;
	}

	public List<JSONObject> seatsOf(String navigationId) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject seat : seats) {
			if (seat.getString("navigationId").equals(navigationId)) {
				out.add(seat);
			}
		}
		return out;
	}

	/** The root is level 1. */
	private int level(JSONObject node) throws Exception {
		return node.getString("parentId").isEmpty() ? 1 : level(node(node.getString("parentId"))) + 1;
	}

	private Object ring(String id, String field) throws Exception {
		JSONObject ring = StubServer.find(rings, "id", id);
		return ring == null ? JSONObject.NULL : ring.getString(field);
	}

	private JSONObject detail(JSONObject node) throws Exception {
		int level = level(node);
		int answer = node.getInt("answerStrategy");
		return new JSONObject().put("navigationId", node.getString("id")).put("navigationName", node.getString("name"))
				.put("navigationLevel", level).put("maxLevel", maxLevel)
				// 0: the node may still get children (not at the last level).
				.put("navigationHasChild", level < maxLevel ? 0 : 1)
				.put("navigationsetChild", node.getInt("setChild")).put("navigationType", node.getInt("childType"))
				.put("childNavigationKeyLength", node.getString("keyLength"))
				.put("childNavigationHasChildDesc", node.getInt("setChild") == 1 ? "有下级导航" : "无下级导航")
				.put("navigationKey", node.getString("key").isEmpty() ? JSONObject.NULL : node.getString("key"))
				.put("navigationRingId", node.getString("ringId").isEmpty() ? JSONObject.NULL : node.getString("ringId"))
				.put("navigationRingName", ring(node.getString("ringId"), "name"))
				.put("navigationRingUrl", ring(node.getString("ringId"), "url"))
				.put("sitRingId", node.getString("sitRingId").isEmpty() ? JSONObject.NULL : node.getString("sitRingId"))
				.put("sitRingName", ring(node.getString("sitRingId"), "name"))
				.put("answerStrategy", answer).put("answerStrategyDesc", answer == 0 ? "顺序接听" : answer == 1 ? "随机接听" : "平均接听")
				.put("timeType", node.getInt("timeType")).put("startTime", node.getJSONArray("startTime"))
				.put("endTime", node.getJSONArray("endTime")).put("appointTimeWeek", node.getJSONArray("week"))
				.put("areaCode", node.getString("areaCode")).put("areaName", node.getString("areaName"))
				.put("areaType", node.getString("areaCode").equals("1") ? "1" : "2");
	}

	/** A key for a child of parent: as many digits as the parent's key length, unused by the other children. */
	private String checkKey(JSONObject parent, String key, JSONObject self) throws Exception {
		String length = parent.getString("keyLength");
		if (!key.matches("[0-9]{" + length + "}")) {
			return "导航按键应为" + length + "位数字";
		}
		for (JSONObject sibling : children(parent.getString("id"))) {
			if (sibling != self && sibling.getString("key").equals(key)) {
				return "导航按键" + key + "已被使用";
			}
		}
		return null;
	}

	private static void allTime(JSONObject target) throws Exception {
		target.put("timeType", 1).put("week", new JSONArray()).put("startTime", new JSONArray().put("00:00:00"))
				.put("endTime", new JSONArray().put("23:59:59"));
	}

	/** Stores days 1..7 with their hours (lists joined by commas), times as HH:mm. */
	private static boolean week(JSONObject target, String days, String starts, String ends) throws Exception {
		String[] d = days.split(",");
		String[] s = starts.split(",");
		String[] e = ends.split(",");
		if (days.isEmpty() || s.length != d.length || e.length != d.length) {
			return false;
		}
		JSONArray week = new JSONArray();
		JSONArray start = new JSONArray();
		JSONArray end = new JSONArray();
		for (int i = 0; i < d.length; i++) {
			week.put(Integer.parseInt(d[i].trim()));
			start.put(StubServer.hhmm(s[i]));
			end.put(StubServer.hhmm(e[i]));
		}
		target.put("week", week).put("startTime", start).put("endTime", end);
		return true;
	}

	/** The app sends picked codes joined by commas; they are kept joined by ";". */
	private static String codes(String sent) {
		return sent.replace(',', ';').trim();
	}
}
