/*
 * Parses a province record with nested cities and districts from JSON. Each level reads its own
 * fields by fixed keys, and a level's child array sits under a key equal to that level's own ID
 * value; any missing key or wrong type throws JSONException out of the top factory.
 */
package cn.talvotor.base.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsProEntity implements VO {

	public String proName;
	public String proId;
	public List citys = new ArrayList();

	public static AppsProEntity createFromJSON(JSONObject json) throws JSONException {
		AppsProEntity ape = new AppsProEntity();
		ape.proName = json.getString("proName");
		ape.proId = json.getString("proId");
		// With proId "11", the cities are read from the array under key "11".
		JSONArray array = json.getJSONArray(ape.proId);
		for (int i = 0; i < array.length(); i++) {
			JSONObject cityObj = array.getJSONObject(i);
			ape.citys.add(City.createFromJSON(cityObj));
		}
		return ape;
	}

	/**
	 * 市
	 *
	 */
	public static class City implements VO {
		public String cityId;
		public String cityName;
		public String proId;
		public List dis = new ArrayList();

		public static City createFromJSON(JSONObject json) throws JSONException {
			City ape = new City();
			ape.cityName = json.getString("cityName");
			ape.cityId = json.getString("cityId");
			ape.proId = json.getString("proId");
			// Districts sit under the key equal to the value of cityId.
			JSONArray array = json.getJSONArray(ape.cityId);
			for (int i = 0; i < array.length(); i++) {
				JSONObject disObj = array.getJSONObject(i);
				ape.dis.add(Dis.createFromJSON(disObj));
			}
			return ape;
		}

	}

	/**
	 * 区
	 *
	 */
	public static class Dis implements VO {
		public String disId;
		public String disName;
		public String cityId;
		public String proId;

		/**
		 * A leaf record: it reads three keys and has no child array.
		 */
		public static Dis createFromJSON(JSONObject json) throws JSONException {
			Dis ape = new Dis();
			ape.disName = json.getString("disName");
			ape.disId = json.getString("disId");
			ape.cityId = json.getString("cityId");
			return ape;
		}

	}
}
