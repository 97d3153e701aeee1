package stubserver;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stub server, account part (customers of home tab 0): the customer list with its filters, labels
 * and owners, create and edit of customers and contacts, a customer's detail and history, the
 * call-back and the call recordings the history plays. The records that history rows open
 * (BUSINESSID) are the crm part's, answered by its detail endpoints.
 */
public class Account {
	public final JSONArray flags;
	public final JSONArray users;
	public final JSONObject dictionaries = new JSONObject();
	/** Customers, newest first; each holds its label ids ("flags") and contacts ("linkmen"). */
	public final JSONArray customers;
	/** History rows of all customers, newest first, each with its "customerId". */
	public final JSONArray logs;
	/** Call-backs asked for: destPhoneNo, usercode, time. */
	public final JSONArray calls = new JSONArray();
	private int nextId = 5000;

	Account(final StubServer server) throws Exception {
		JSONObject seed = StubServer.seed("account");
		flags = seed.getJSONArray("flags");
		users = seed.getJSONArray("users");
		for (String key : Arrays.asList("customerSource", "customerCategory", "linkmanCategory")) {
			dictionaries.put(key, seed.getJSONArray(key));
		}
		customers = seed.getJSONArray("customers");
		logs = seed.getJSONArray("logs");
		for (int i = 0; i < logs.length(); i++) {
			final JSONObject log = logs.getJSONObject(i);
			if (!log.getString("REMARK").isEmpty()) {
				final int seconds = Integer.parseInt(log.getString("DETAIL"));
				String path = "/record/" + log.getString("REMARK") + ".wav";
				server.file(path, call -> silence(seconds));
				log.put("REMARK", "http://127.0.0.1:" + server.port + path);
			}
		}

		server.on("crm/queryCustomerList.do", call -> {
			String name = call.get("customerName");
			String flag = call.get("customerFlagId");
			String owner = call.get("ownerId");
			JSONObject user = user(call.user.getString("usercode"));
			if (!"boss".equals(call.user.getString("usercode"))) {
				owner = user == null ? "-" : user.getString("ID");
			}
			JSONArray rows = new JSONArray();
			for (int i = 0; i < customers.length(); i++) {
				JSONObject c = customers.getJSONObject(i);
				if (c.getString("CUSTOMER_NAME").contains(name) && (flag.isEmpty() || ids(c.getJSONArray("flags")).contains(flag))
						&& (owner.isEmpty() || owner.equals(c.getString("OWNER_ID")))) {
					JSONObject first = c.getJSONArray("linkmen").getJSONObject(0);
					rows.put(new JSONObject().put("CUSTOMER_ID", c.getString("CUSTOMER_ID"))
							.put("CUSTOMER_NAME", c.getString("CUSTOMER_NAME")).put("OWNER_ID", c.getString("OWNER_ID"))
							.put("NUM", c.getJSONArray("linkmen").length()).put("LINKMAN_ID", first.getString("ID"))
							.put("LINKMAN_NAME", first.getString("NAME")));
				}
			}
			return StubServer.ok(new JSONObject().put("data", pageOf(rows, call)));
		});
		server.on("crm/queryCustomerStateFlag.do", call -> StubServer.ok(new JSONObject().put("data", flags)));
		server.on("crm/queryUserList.do", call -> StubServer.ok(new JSONObject().put("data", users)));
		server.on("crm/initAddCustomerPage.do", call -> {
			JSONObject map = new JSONObject(dictionaries.toString());
			return StubServer.ok(map.put("customerTag", tags()).put("customerType", server.settings.company(call).getString("defaultSetting")));
		});
		server.on("crm/saveCustomerInfo.do", call -> {
			String name = call.get("customerName");
			if (name.isEmpty() || call.get("linkmanName").isEmpty()) {
				return StubServer.refuse("客户名称和联系人不能为空");
			}
			if (StubServer.find(customers, "CUSTOMER_NAME", name) != null) {
				return StubServer.refuse("客户名称已存在");
			}
			JSONObject user = user(call.user.getString("usercode"));
			JSONObject c = new JSONObject().put("CUSTOMER_ID", String.valueOf(nextId++)).put("CUSTOMER_NAME", name)
					.put("CUSTOMER_TYPE", call.get("customerType")).put("CUSTOMER_ADDRESS", call.get("customerAddress"))
					.put("OWNER_ID", user == null ? "" : user.getString("ID")).put("flags", split(call.get("customerTag")))
					.put("source", call.get("customerSource")).put("category", call.get("customerCategory"))
					.put("linkmen", new JSONArray().put(linkman(call)));
			StubServer.insert(customers, c);
			return StubServer.ok(null);
		});
		server.on("crm/queryCustomerLinkmanDetail.do", call -> {
			JSONObject c = customer(call.get("customerId"));
			if (c == null) {
				return StubServer.refuse("客户不存在");
			}
			JSONObject owner = StubServer.find(users, "ID", c.getString("OWNER_ID"));
			StringBuilder flagNames = new StringBuilder();
			List<String> ids = ids(c.getJSONArray("flags"));
			for (int i = 0; i < flags.length(); i++) {
				if (ids.contains(flags.getJSONObject(i).getString("ID"))) {
					flagNames.append(flagNames.length() > 0 ? "," : "").append(flags.getJSONObject(i).getString("FLAGVALUE"));
				}
			}
			JSONArray linkmen = new JSONArray();
			for (int i = 0; i < c.getJSONArray("linkmen").length(); i++) {
				JSONObject l = c.getJSONArray("linkmen").getJSONObject(i);
				linkmen.put(new JSONObject(l.toString()).put("ADDRESS", c.getString("CUSTOMER_ADDRESS"))
						.put("FIELD_VALUE", dictionaryName("linkmanCategory", l.getString("TYPE"))));
			}
			JSONObject data = new JSONObject().put("CUSTOMER_ID", c.getString("CUSTOMER_ID"))
					.put("CUSTOMER_NAME", c.getString("CUSTOMER_NAME")).put("CUSTOMER_ADDRESS", c.getString("CUSTOMER_ADDRESS"))
					.put("CUSTOMER_TYPE", c.getString("CUSTOMER_TYPE")).put("OWNER_ID", c.getString("OWNER_ID"))
					.put("OWNER_NAME", owner == null ? "" : owner.getString("USERNAME")).put("STATE_FLAG", flagNames.toString())
					.put("LINKMAN_LIST", linkmen);
			return StubServer.ok(new JSONObject().put("data", data).put("customerTag", tags()));
		});
		server.on("crm/queryCustomerRecordLog.do", call -> {
			JSONArray rows = new JSONArray();
			for (int i = 0; i < logs.length(); i++) {
				if (logs.getJSONObject(i).getString("customerId").equals(call.get("customerId"))) {
					rows.put(new JSONObject(logs.getJSONObject(i).toString()).put("NUM", String.valueOf(rows.length() + 1)));
				}
			}
			return StubServer.ok(new JSONObject().put("data", pageOf(rows, call)));
		});
		server.on("common/outCallBack.do", call -> {
			String number = call.get("destPhoneNo");
			if (!number.matches("[0-9][0-9-]{2,19}")) {
				return StubServer.refuse("号码格式不正确");
			}
			// The call-back is only logged in calls, with the caller's usercode and the time, and
			// answered as a success; no call is placed.
			calls.put(new JSONObject().put("destPhoneNo", number).put("usercode", call.user.getString("usercode"))
					.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			return StubServer.ok(null).put("desc", "呼叫成功");
		});
		server.on("crm/saveLinkmanInfo.do", call -> {
			JSONObject c = customer(call.get("customerId"));
			if (c == null) {
				return StubServer.refuse("客户不存在");
			}
			c.getJSONArray("linkmen").put(linkman(call));
			return StubServer.ok(null);
		});
		server.on("crm/updateCustomerInfo.do", call -> {
			JSONObject c = customer(call.get("customerId"));
			JSONObject l = null;
			for (int i = 0; c != null && i < c.getJSONArray("linkmen").length(); i++) {
				if (c.getJSONArray("linkmen").getJSONObject(i).getString("ID").equals(call.get("linkmanId"))) {
					l = c.getJSONArray("linkmen").getJSONObject(i);
				}
			}
			if (l == null) {
				return StubServer.refuse("联系人不存在");
			}
			l.put("NAME", call.get("linkmanName")).put("MOBILE", call.get("linkmanMobilePhone"))
					.put("WORKPHONE", call.get("linkmanPhone"));
			c.put("CUSTOMER_ADDRESS", call.get("customerAddress")).put("flags", split(call.get("customerTag")))
					.put("OWNER_ID", call.get("customerOwnerId"));
			return StubServer.ok(null);
		});
	}

	public JSONObject customer(String id) throws Exception {
		return StubServer.find(customers, "CUSTOMER_ID", id);
	}

	private JSONObject user(String usercode) throws Exception {
		return StubServer.find(users, "USERCODE", usercode);
	}

	private JSONObject linkman(StubServer.Call call) throws Exception {
		return new JSONObject().put("ID", String.valueOf(nextId++)).put("NAME", call.get("linkmanName"))
				.put("MOBILE", call.get("linkmanMobilePhone")).put("WORKPHONE", call.get("linkmanPhone"))
				.put("TYPE", call.get("linkmanCategory")).put("EMAIL", call.get("linkmanEmail")).put("QQ", call.get("linkmanQQ"));
	}

	/** The labels as the tag choices {id, name}. */
	private JSONArray tags() throws Exception {
		JSONArray tags = new JSONArray();
		for (int i = 0; i < flags.length(); i++) {
			tags.put(new JSONObject().put("id", flags.getJSONObject(i).getString("ID"))
					.put("name", flags.getJSONObject(i).getString("FLAGVALUE")));
		}
		return tags;
	}

	private String dictionaryName(String dictionary, String id) throws Exception {
		JSONObject item = StubServer.find(dictionaries.getJSONArray(dictionary), "id", id);
		return item == null ? "" : item.getString("name");
	}

	/** The page the app asks for by currentPage and numPerPage. */
	private static JSONArray pageOf(JSONArray rows, StubServer.Call call) throws Exception {
		return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("numPerPage", StubServer.PAGE_SIZE));
	}

	private static List<String> ids(JSONArray array) throws Exception {
		String[] ids = new String[array.length()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = array.getString(i);
		}
		return Arrays.asList(ids);
	}

	private static JSONArray split(String ids) {
		JSONArray array = new JSONArray();
		for (String id : ids.split(",")) {
			if (!id.trim().isEmpty()) {
				array.put(id.trim());
			}
		}
		return array;
	}

	/** A recording of the given length: silent 8 kHz 8-bit mono WAV. */
	static byte[] silence(int seconds) throws Exception {
		// Every recording here is silence: 8000 one-byte samples a second, at least one second,
		// each set to the 8-bit midpoint 128. For example, 3 seconds gives 24000 data bytes after
		// a 44-byte header, so the file is 24044 bytes and its RIFF size field is 36 + 24000 =
		// 24036.
		int n = 8000 * Math.max(seconds, 1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("RIFF".getBytes("US-ASCII"));
		le(out, 36 + n);
		out.write("WAVEfmt ".getBytes("US-ASCII"));
		le(out, 16);
		le(out, 1 | (1 << 16));
		le(out, 8000);
		le(out, 8000);
		le(out, 1 | (8 << 16));
		out.write("data".getBytes("US-ASCII"));
		le(out, n);
		byte[] samples = new byte[n];
		Arrays.fill(samples, (byte) 128);
		out.write(samples);
		return out.toByteArray();
	}

	private static void le(ByteArrayOutputStream out, int v) {
		for (int i = 0; i < 4; i++) {
			out.write(v >>> (8 * i));
		}
	}
}
