package stubserver;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stub server, crm part: a customer's after-services, contracts, orders and sale opportunities
 * (http/crm/*.do). Each kind is a list of records tied to a customer by "customerId", paged by 10
 * (the page size the app's lists count on), edited and deleted in memory.
 */
public class Crm {
	public final JSONObject seed;
	public final Kind services, contracts, orders, sales;

	Crm(StubServer server) throws Exception {
		seed = StubServer.seed("crm");
		services = new Kind(seed.getJSONArray("services"), "service", "售后服务");
		services.field("serviceTitle", "请输入售后主题").choice("serviceType", seed.getJSONArray("serviceTypeList"), "请选择类型")
				.choice("serviceStatus", seed.getJSONArray("serviceStatusList"), "请选择状态").field("serviceRemark", null);
		services.endpoints(server, "getAfterServiceList", "afterServiceDetail", "saveAfterService", "deleteAfterService");
		server.on("crm/getAfterServiceDictionary.do", call -> StubServer.ok(new JSONObject()
				.put("serviceTypeList", seed.getJSONArray("serviceTypeList"))
				.put("serviceStatusList", seed.getJSONArray("serviceStatusList"))));

		contracts = new Kind(seed.getJSONArray("contracts"), "contract", "合同");
		contracts.field("contractName", "请填写合同名称").field("contractAmount", "请填写总金额")
				.choice("paymentMethod", seed.getJSONArray("paymentMethods"), "请选择付款方式")
				.choice("contractStatus", seed.getJSONArray("contractStatusList"), "请选择状态")
				.field("contractStartTime", null).field("contractEndTime", null).field("contractRemark", null);
		contracts.endpoints(server, "getContractList", "contractDetail", "saveContract", "deleteContract");
		server.on("crm/initContract.do", call -> StubServer.ok(new JSONObject()
				.put("paymentMethodList", seed.getJSONArray("paymentMethods"))
				.put("contractStatusList", seed.getJSONArray("contractStatusList"))));

		orders = new Kind(seed.getJSONArray("orders"), "order", "订单");
		orders.field("orderName", "请填写订单名称").field("orderAmount", "请填写总金额").field("orderSerialNo", null)
				.choice("paymentMethod", seed.getJSONArray("paymentMethods"), "请选择付款方式")
				.choice("orderStatus", seed.getJSONArray("orderStatus"), "请选择订单状态")
				.field("deliveryDate", null).field("orderRemark", null).field("consigneeId", null);
		orders.endpoints(server, "getOrderList", "orderDetail", "saveOrder", "deleteOrder");
		server.on("crm/initOrder.do", call -> StubServer.ok(new JSONObject()
				.put("paymentMethod", seed.getJSONArray("paymentMethods"))
				.put("orderStatus", seed.getJSONArray("orderStatus"))));

		sales = new Kind(seed.getJSONArray("sales"), "sale", "销售机会");
		sales.field("saleTitle", "请输入销售主题").choice("saleType", seed.getJSONArray("saleTypeList"), "请选择类型")
				.choice("saleStage", seed.getJSONArray("saleStageList"), "请选择阶段")
				.choice("saleStatus", seed.getJSONArray("saleStatusList"), "请选择状态").field("saleRemark", null);
		sales.endpoints(server, "getSaleOpportunityList", "saleOpportunityDetail", "saveSaleOpportunity", "deleteSaleOpportunity");
		server.on("crm/getSaleDictionary.do", call -> StubServer.ok(new JSONObject()
				.put("saleTypeList", seed.getJSONArray("saleTypeList"))
				.put("saleStatusList", seed.getJSONArray("saleStatusList"))
				.put("saleStageList", seed.getJSONArray("saleStageList"))));
	}

	/**
	 * One kind of record. Keys are the prefix plus Id / CreateDate / UpdateDate; a plain field is
	 * stored under the name it is sent with; a choice is sent as an id and stored as name+"Id" and
	 * name+"Name" from its dictionary.
	 */
	public static class Kind {
		public final JSONArray rows;
		final String prefix, label;
		final JSONArray fields = new JSONArray();

		Kind(JSONArray rows, String prefix, String label) {
			this.rows = rows;
			this.prefix = prefix;
			this.label = label;
		}

		Kind field(String name, String requiredDesc) throws Exception {
			fields.put(new JSONObject().put("name", name).putOpt("required", requiredDesc));
			return this;
		}

		Kind choice(String name, JSONArray dictionary, String requiredDesc) throws Exception {
			fields.put(new JSONObject().put("name", name).put("required", requiredDesc).put("dictionary", dictionary));
			return this;
		}

		/** The records of one customer, in stored order (newest first). */
		public JSONArray of(String customerId) throws Exception {
			JSONArray out = new JSONArray();
			for (int i = 0; i < rows.length(); i++) {
				if (rows.getJSONObject(i).getString("customerId").equals(customerId)) {
					out.put(rows.getJSONObject(i));
				}
			}
			return out;
		}

		public JSONObject find(String id) throws Exception {
			return StubServer.find(rows, prefix + "Id", id);
		}

		void endpoints(StubServer server, String list, String detail, String save, String delete) {
			server.on("crm/" + list + ".do", call -> {
				JSONArray page = StubServer.page(of(call.get("customerId")), call.getInt("pageCount", 1), StubServer.PAGE_SIZE);
				return StubServer.ok(new JSONObject().put("data", page));
			});
			server.on("crm/" + detail + ".do", call -> {
				JSONObject row = find(call.get(prefix + "Id"));
				return row == null ? StubServer.refuse(label + "不存在") : StubServer.ok(row);
			});
			server.on("crm/" + save + ".do", call -> save(call));
			server.on("crm/" + delete + ".do", call -> {
				List<String> ids = Arrays.asList(call.get(prefix + "Id").split(","));
				int before = rows.length();
				for (int i = rows.length() - 1; i >= 0; i--) {
					if (ids.contains(rows.getJSONObject(i).getString(prefix + "Id"))) {
						rows.remove(i);
					}
				}
				return before == rows.length() ? StubServer.refuse("请选择需要删除的" + label) : StubServer.ok(null);
			});
		}

		/** Without an id a new record for the customer, with one an edit of that record. */
		JSONObject save(StubServer.Call call) throws Exception {
			String id = call.get(prefix + "Id");
			JSONObject row = new JSONObject();
			if (!id.isEmpty()) {
				row = find(id);
				if (row == null) {
					return StubServer.refuse(label + "不存在");
				}
			} else if (call.get("customerId").isEmpty()) {
				return StubServer.refuse("缺少客户");
			}
			JSONObject values = new JSONObject();
			for (int i = 0; i < fields.length(); i++) {
				JSONObject f = fields.getJSONObject(i);
				String name = f.getString("name"), value = call.get(name).trim();
				if (value.isEmpty() && f.has("required")) {
					return StubServer.refuse(f.getString("required"));
				}
				if (f.has("dictionary")) {
					JSONObject entry = StubServer.find(f.getJSONArray("dictionary"), "id", value);
					if (entry == null) {
						return StubServer.refuse(f.getString("required"));
					}
					values.put(name + "Id", value).put(name + "Name", entry.getString("name"));
				} else {
					values.put(name, value);
				}
			}
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			String user = call.user.optString("name", call.user.optString("usercode"));
			if (id.isEmpty()) {
				row.put(prefix + "Id", String.valueOf(nextId())).put("customerId", call.get("customerId"))
						.put(prefix + "CreateDate", now).put(prefix + "UpdateDate", JSONObject.NULL)
						.put("createUser", user).put("updateUser", JSONObject.NULL);
				StubServer.insert(rows, row);
			} else {
				row.put(prefix + "UpdateDate", now).put("updateUser", user);
			}
			for (Iterator<String> keys = values.keys(); keys.hasNext();) {
				String key = keys.next();
				row.put(key, values.get(key));
			}
			return StubServer.ok(null);
		}

		private int nextId() throws Exception {
			int max = 0;
			for (int i = 0; i < rows.length(); i++) {
				max = Math.max(max, Integer.parseInt(rows.getJSONObject(i).getString(prefix + "Id")));
			}
			return max + 1;
		}
	}
}
