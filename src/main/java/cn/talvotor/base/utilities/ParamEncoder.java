package cn.talvotor.base.utilities;

import org.json.JSONObject;

import java.util.Map;

/**
 * Encodes request parameters as the JSON text sent in the single form field "data".
 */
public class ParamEncoder {

	/**
	 * Each map entry becomes one key of a JSON object, e.g. {"pageNo":"1","pageSize":"10"}.
	 */
	public static String encode(Map params) {
		return new JSONObject(params).toString();
	}
}
