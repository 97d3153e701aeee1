package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stub server, settings part: About, feedback, the centre's IVR/ringback status and the company's
 * default setting (per company, from seed/settings.json); saving and deleting the data-dictionary
 * items and the customer-state labels, in the lists that the customer part (Account) and the crm
 * part (Crm) hold and answer with.
 */
public class Settings {
	/** The most items one dictionary holds. */
	static final int MAX_ITEMS = 12;

	public final JSONObject about;
	/** Per company name: ivr, defaultSetting. */
	public final JSONObject companies;
	/** Feedback sent, each {usercode, company, content}. */
	public final JSONArray feedbacks = new JSONArray();
	private int nextId = 1000;

	Settings(StubServer server) throws Exception {
		JSONObject seed = StubServer.seed("settings");
		about = seed.getJSONObject("about");
		companies = seed.getJSONObject("companies");

		server.on("common/getAbout.do", call -> StubServer.ok(about));
		server.on("common/feedBack.do", call -> {
			if (call.get("content").isEmpty()) {
				return StubServer.refuse("内容不能为空");
			}
			feedbacks.put(new JSONObject().put("usercode", call.user.getString("usercode"))
					.put("company", call.user.getString("company")).put("content", call.get("content")));
			return StubServer.ok(null);
		});
		server.on("sitSet/qureyIvrStatus.do", call -> StubServer.ok(company(call).getJSONObject("ivr")));

		dictionary(server, "CustomerSource", "customerSource", "sourceId", "sourceName");
		dictionary(server, "CustomerType", "customerCategory", "typeId", "typeName");
		dictionary(server, "LinkManType", "linkmanCategory", "typeId", "typeName");
		dictionary(server, "SaleType", "saleTypeList", "typeId", "typeName");
		dictionary(server, "SaleStage", "saleStageList", "stageId", "stageName");
		dictionary(server, "SaleStatus", "saleStatusList", "statusId", "statusName");
		dictionary(server, "AfterServiceType", "serviceTypeList", "typeId", "typeName");
		dictionary(server, "AfterServiceStatus", "serviceStatusList", "statusId", "statusName");

		server.on("crm/saveCustomerStateFlag.do", call -> {
			JSONArray labels = server.account.flags;
			String name = call.get("flagName").trim();
			if (name.isEmpty()) {
				return StubServer.refuse("请输入标签名称");
			}
			if (StubServer.indexOf(labels, "FLAGVALUE", name) >= 0) {
				return StubServer.refuse("标签已存在");
			}
			labels.put(new JSONObject().put("ID", String.valueOf(nextId++)).put("FLAGVALUE", name));
			return StubServer.ok(null);
		});
		server.on("crm/deleteCustomerStateFlag.do", call -> {
			if (!"boss".equals(call.user.getString("usercode"))) {
				return StubServer.refuse("没有删除标签的权限");
			}
			JSONArray labels = server.account.flags;
			int i = StubServer.indexOf(labels, "ID", call.get("flagId"));
			if (i < 0) {
				return StubServer.refuse("标签不存在");
			}
			labels.remove(i);
			return StubServer.ok(null);
		});

		server.on("crm/initDefaultSetting.do",
				call -> StubServer.ok(new JSONObject().put("data", company(call).getString("defaultSetting"))));
		server.on("crm/saveDefaultSetting.do", call -> {
			String value = call.get("defaultSet");
			if (!value.equals("company") && !value.equals("personal")) {
				return StubServer.refuse("默认设置只能是company或personal");
			}
			company(call).put("defaultSetting", value);
			return StubServer.ok(null);
		});
	}

	/** The state of the logged-in user's company. */
	public JSONObject company(StubServer.Call call) throws Exception {
		return companies.getJSONObject(call.user.getString("company"));
	}

	/** One dictionary list: the customer part holds the customer and contact ones, the crm part the others. */
	static JSONArray dictionary(StubServer server, String list) throws Exception {
		return server.account.dictionaries.has(list) ? server.account.dictionaries.getJSONArray(list)
				: server.crm.seed.getJSONArray(list);
	}

	/**
	 * save<X>.do: without an id a new item, with an id a rename; "default" 1 makes the item the only
	 * default, 0 clears it. delete<X>.do removes the item with that id.
	 */
	private void dictionary(final StubServer server, String what, final String list, final String idKey,
			final String nameKey) {
		server.on("crm/save" + what + ".do", call -> {
			JSONArray items = dictionary(server, list);
			String id = call.get(idKey);
			String name = call.get(nameKey).trim();
			if (name.isEmpty()) {
				return StubServer.refuse("请填写数据字典");
			}
			int same = StubServer.indexOf(items, "name", name);
			JSONObject item;
			if (id.isEmpty()) {
				if (same >= 0) {
					return StubServer.refuse("数据字典已存在");
				}
				if (items.length() >= MAX_ITEMS) {
					return StubServer.refuse("最多增加12项");
				}
				item = new JSONObject().put("id", String.valueOf(nextId++));
				items.put(item);
			} else {
				int i = StubServer.indexOf(items, "id", id);
				if (i < 0) {
					return StubServer.refuse("数据字典不存在");
				}
				if (same >= 0 && same != i) {
					return StubServer.refuse("数据字典已存在");
				}
				item = items.getJSONObject(i);
			}
			boolean isDefault = call.get("default").equals("1");
			if (isDefault) {
				for (int i = 0; i < items.length(); i++) {
					items.getJSONObject(i).put("default", 0);
				}
			}
			item.put("name", name).put("default", isDefault ? 1 : 0);
			return StubServer.ok(null);
		});
		server.on("crm/delete" + what + ".do", call -> {
			JSONArray items = dictionary(server, list);
			int i = StubServer.indexOf(items, "id", call.get(idKey));
			if (i < 0) {
				return StubServer.refuse("数据字典不存在");
			}
			items.remove(i);
			return StubServer.ok(null);
		});
	}
}
