package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stub server, inventory part: call records (received, missed, outbound, voicemail) with their
 * filters and recordings; call reports; billing centre consumption and
 * recharges; the account info page. Seed dates written "@-3 10:00:00" mean 3 days before today.
 */
public class Inventory {
	public final JSONArray areas, agents, received, missed, outcalls, voicemails;
	public final JSONArray centerCosts, packageUsage, centerRecharges, packageRecharges;
	public final JSONObject accounts;
	private final StubServer server;

	Inventory(StubServer server) throws Exception {
		this.server = server;
		JSONObject seed = new JSONObject(resolveDates(StubServer.seed("inventory").toString()));
		areas = seed.getJSONArray("areas");
		agents = seed.getJSONArray("agents");
		received = sorted(seed.getJSONArray("received"), "INCOMING_TIME");
		missed = sorted(seed.getJSONArray("missed"), "NOANSWER_TIME");
		outcalls = sorted(seed.getJSONArray("outcalls"), "START_TIME");
		voicemails = sorted(seed.getJSONArray("voicemails"), "START_TIME");
		centerCosts = seed.getJSONArray("centerCosts");
		packageUsage = seed.getJSONArray("packageUsage");
		centerRecharges = seed.getJSONArray("centerRecharges");
		packageRecharges = seed.getJSONArray("packageRecharges");
		accounts = seed.getJSONObject("accounts");

		server.on("query/receivedCall.do", call -> list(call, received, "INCOMING_TIME"));
		server.on("query/noAnswerDetail.do", call -> list(call, missed, "NOANSWER_TIME"));
		server.on("query/voipCallRecord.do", call -> list(call, outcalls, "START_TIME"));
		server.on("query/voiceBox.do", call -> list(call, voicemails, "START_TIME"));
		server.on("query/allSit.do", call -> filterOptions(received, "INCOMING_TIME"));
		server.on("query/noAnswerSit.do", call -> filterOptions(missed, "NOANSWER_TIME"));
		server.on("query/voipAgentAgent.do", call -> filterOptions(outcalls, "START_TIME"));
		server.on("query/noVoiceBox.do", call -> filterOptions(voicemails, "START_TIME"));
		server.on("common/getlistenBoxdUrl.do", call -> recording(received, "UQID", "TALK_INTERVAL", call));
		server.on("common/getVoiceUrl.do", call -> recording(voicemails, "LSH", "MESSAGE_INTERVAL", call));

		server.on("query/timeReport.do", call -> report(call, "REPORT_DATE"));
		server.on("query/sitReport.do", call -> report(call, "USERNAME"));
		server.on("query/timeIntervalReport.do", call -> report(call, "WEEK"));
		server.on("query/areaReport.do", call -> report(call, "DISTRICT"));

		server.on("query/qureyCenterConsumption.do", call -> consumption(call, centerCosts, "cost",
				new String[] { "email", "fax", "outcall", "sms" },
				new String[] { "emailcost", "faxcost", "outcallcost", "smscost" }, "totalcost"));
		server.on("query/qureyPackageConsumption.do", call -> consumption(call, packageUsage, "minutes",
				new String[] { "receive", "miss", "voice" },
				new String[] { "receiveduration", "missduration", "voiceduration" }, "totalduration"));
		server.on("query/qureyCenterRecharge.do", call -> recharges(call, centerRecharges));
		server.on("query/qureyPackageRecharge.do", call -> recharges(call, packageRecharges));

		server.on("query/accountInfo.do", call -> {
			String company = call.user.getString("company");
			return accounts.has(company) ? StubServer.ok(accounts.getJSONObject(company))
					: StubServer.refuse("没有账户信息");
		});
	}

	/** One page of the rows that pass the filters the app sent (seat, area, dates). */
	private JSONObject list(StubServer.Call call, JSONArray rows, String timeKey) throws Exception {
		JSONArray hits = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (matches(call, row, timeKey)) {
				hits.put(row);
			}
		}
		JSONArray page = StubServer.page(hits, call.getInt("pageCount", 1), StubServer.PAGE_SIZE);
		return StubServer.ok(new JSONObject().put("data", page));
	}

	private boolean matches(StubServer.Call call, JSONObject row, String timeKey) throws Exception {
		String day = row.getString(timeKey).substring(0, 10);
		String agentId = call.get("agentId"), areaId = call.get("areaId"), areaName = call.get("areaName");
		String begin = call.get("beginTime"), end = call.get("endTime");
		if (!agentId.isEmpty() && !agentId.equals(row.optString("AGENT_ID"))) {
			return false;
		}
		if (!areaId.isEmpty()) {
			if (!areaId.equals("0") && !areaId.equals(row.optString("PROVINCE_ID"))) {
				return false;
			}
		} else if (!areaName.isEmpty() && !areaName.equals("全国") && !areaName.equals(areaName(row))) {
			return false;
		}
		return (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
	}

	/** The filter screen's options: the span of the list's dates, its seats and every area. */
	private JSONObject filterOptions(JSONArray rows, String timeKey) throws Exception {
		String first = "", last = "";
		Map<String, JSONObject> seats = new LinkedHashMap<String, JSONObject>();
		for (int i = 0; i < rows.length(); i++) {
			String day = rows.getJSONObject(i).getString(timeKey).substring(0, 10);
			first = first.isEmpty() || day.compareTo(first) < 0 ? day : first;
			last = day.compareTo(last) > 0 ? day : last;
			JSONObject agent = agent(rows.getJSONObject(i).optString("AGENT_ID"));
			if (agent != null) {
				seats.put(agent.getString("ID"), agent);
			}
		}
		if (last.isEmpty()) {
			first = last = LocalDate.now().toString();
		}
		return StubServer.ok(new JSONObject().put("startTime", first).put("endTime", last)
				.put("agentList", new JSONArray(seats.values())).put("areaList", areas));
	}

	/** The address of a stored recording, for the row with that platform and id: a file as long as the call. */
	private JSONObject recording(JSONArray rows, String idKey, String lengthKey, StubServer.Call call) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (!call.get("lsh").isEmpty() && row.optString("PLATFORM").equals(call.get("platform"))
					&& row.optString(idKey).equals(call.get("lsh"))) {
				int seconds = Integer.parseInt(row.optString(lengthKey, "0"));
				String path = "/record/" + call.get("platform") + "/" + call.get("lsh") + ".wav";
				// Whatever row matches, the file served is silence as long as its TALK_INTERVAL or
				// MESSAGE_INTERVAL (at least one second), not the audio of the call.
				server.file(path, file -> Account.silence(seconds));
				return StubServer.ok(null).put("desc", "http://127.0.0.1:" + server.port + path);
			}
		}
		return StubServer.refuse("录音不存在");
	}

	/** Incoming calls (received and missed) of the period asked, counted per group. */
	private JSONObject report(StubServer.Call call, String titleKey) throws Exception {
		String timeType = call.get("timeType");
		Map<String, int[]> groups = new TreeMap<String, int[]>();
		int totalCount = 0, totalTime = 0;
		for (JSONArray rows : new JSONArray[] { received, missed }) {
			String timeKey = rows == received ? "INCOMING_TIME" : "NOANSWER_TIME";
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				String time = row.getString(timeKey);
				LocalDate day = LocalDate.parse(time.substring(0, 10));
				if (!inPeriod(day, timeType)) {
					continue;
				}
				String title;
				if (titleKey.equals("REPORT_DATE")) {
					title = timeType.equals("month") ? day.toString() : day.toString().substring(0, 7);
				} else if (titleKey.equals("USERNAME")) {
					JSONObject agent = agent(row.optString("AGENT_ID"));
					title = agent == null ? "未知坐席" : agent.getString("USERNAME");
				} else if (titleKey.equals("WEEK")) {
					int hour = Integer.parseInt(time.substring(11, 13)) / 2 * 2;
					title = String.format("%02d:00-%02d:00", hour, hour + 2);
				} else {
					title = areaName(row);
				}
				int talk = row.has("TALK_INTERVAL") ? Integer.parseInt(row.getString("TALK_INTERVAL")) : 0;
				int[] g = groups.computeIfAbsent(title, k -> new int[2]);
				g[0]++;
				g[1] += talk;
				totalCount++;
				totalTime += talk;
			}
		}
		JSONArray data = new JSONArray();
		for (Map.Entry<String, int[]> e : groups.entrySet()) {
			data.put(new JSONObject().put(titleKey, e.getKey()).put("CALL_COUNT", e.getValue()[0])
					.put("CALL_TIME", e.getValue()[1])
					.put("CALL_COUNT_SCALE", percent(e.getValue()[0], totalCount))
					.put("CALL_TIME_SCALE", percent(e.getValue()[1], totalTime)));
		}
		return StubServer.ok(new JSONObject().put("totalCallCount", totalCount).put("totalCallTime", totalTime)
				.put("data", data));
	}

	private static boolean inPeriod(LocalDate day, String timeType) {
		LocalDate today = LocalDate.now();
		if (timeType.isEmpty()) {
			return true;
		}
		if (day.getYear() != today.getYear()) {
			return false;
		}
		if (timeType.equals("month")) {
			return day.getMonthValue() == today.getMonthValue();
		}
		if (timeType.equals("quarter")) {
			return (day.getMonthValue() - 1) / 3 == (today.getMonthValue() - 1) / 3;
		}
		return true;
	}

	private static String percent(int part, int total) {
		return String.format("%.1f%%", total == 0 ? 0f : 100f * part / total);
	}

	/** The records of the dates asked, summed per day and per kind, one entry a day. */
	private JSONObject consumption(StubServer.Call call, JSONArray records, String amountKey, String[] kinds,
			String[] keys, String totalKey) throws Exception {
		String start = call.get("startTime"), end = call.get("endTime");
		Map<String, BigDecimal[]> days = new TreeMap<String, BigDecimal[]>();
		for (int i = 0; i < records.length(); i++) {
			JSONObject r = records.getJSONObject(i);
			String day = r.getString("date");
			if (day.compareTo(start) < 0 || day.compareTo(end) > 0) {
				continue;
			}
			BigDecimal[] sums = days.computeIfAbsent(day, k -> {
				BigDecimal[] zero = new BigDecimal[kinds.length];
				java.util.Arrays.fill(zero, BigDecimal.ZERO);
				return zero;
			});
			for (int k = 0; k < kinds.length; k++) {
				if (kinds[k].equals(r.getString("type"))) {
					sums[k] = sums[k].add(new BigDecimal(r.getString(amountKey)));
				}
			}
		}
		JSONArray data = new JSONArray();
		for (Map.Entry<String, BigDecimal[]> e : days.entrySet()) {
			JSONObject day = new JSONObject().put("date", e.getKey());
			BigDecimal total = BigDecimal.ZERO;
			for (int k = 0; k < kinds.length; k++) {
				day.put(keys[k], e.getValue()[k].toPlainString());
				total = total.add(e.getValue()[k]);
			}
			data.put(day.put(totalKey, total.toPlainString()));
		}
		return StubServer.ok(new JSONObject().put("data", data));
	}

	/** The recharges of the dates asked, latest first. */
	private JSONObject recharges(StubServer.Call call, JSONArray records) throws Exception {
		String start = call.get("startTime"), end = call.get("endTime");
		JSONArray data = new JSONArray();
		for (int i = 0; i < records.length(); i++) {
			String day = records.getJSONObject(i).getString("rechargedate");
			if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
				data.put(records.getJSONObject(i));
			}
		}
		return StubServer.ok(new JSONObject().put("data", sorted(data, "rechargedate")));
	}

	private JSONObject agent(String id) throws Exception {
		return StubServer.find(agents, "ID", id);
	}

	private String areaName(JSONObject row) throws Exception {
		JSONObject area = StubServer.find(areas, "PROVINCE_ID", row.optString("PROVINCE_ID"));
		return area == null ? "" : area.getString("NAME");
	}

	/** The rows, latest first by the given date key (stable for equal dates). */
	private static JSONArray sorted(JSONArray rows, String key) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++) {
			list.add(rows.getJSONObject(i));
		}
		list.sort((a, b) -> b.optString(key).compareTo(a.optString(key)));
		return new JSONArray(list);
	}

	/** Turns each "@n" (n days from today) at the start of a seed string into that date. */
	private static String resolveDates(String seed) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"@(-?\\d+)").matcher(seed);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(out, "\"" + LocalDate.now().plusDays(Integer.parseInt(m.group(1))));
		}
		return m.appendTail(out).toString();
	}
}
