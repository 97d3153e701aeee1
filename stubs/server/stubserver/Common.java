package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stub server, common part: login against the seeded companies and users, and the app version. */
public class Common {
	public final JSONArray companies;
	public final JSONObject version;

	Common(final StubServer server) throws Exception {
		JSONObject seed = StubServer.seed("common");
		companies = seed.getJSONArray("companies");
		version = seed.getJSONObject("version");
		// Login is checked only against the seeded companies and their users' passwords.
		server.on("common/login.do", call -> {
			JSONObject user = findUser(call.get("companyName"), call.get("userName"));
			if (user == null || !user.getString("password").equals(call.get("password"))) {
				return StubServer.refuse("企业名称、工号或密码错误");
			}
			call.cookie = server.openSession(user);
			return StubServer.ok(null);
		});
		server.on("common/getVersion.do", call -> StubServer.ok(version));
	}

	private JSONObject findUser(String company, String usercode) throws Exception {
		for (int i = 0; i < companies.length(); i++) {
			JSONObject c = companies.getJSONObject(i);
			if (c.getString("name").equals(company)) {
				JSONArray users = c.getJSONArray("users");
				for (int j = 0; j < users.length(); j++) {
					if (users.getJSONObject(j).getString("usercode").equals(usercode)) {
						return users.getJSONObject(j).put("company", company);
					}
				}
			}
		}
		return null;
	}
}
