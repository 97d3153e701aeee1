/*
 * Turns one JSON object into an animation record holding an id, an interval, a project id, a sort
 * key and a list of image URL strings.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes","unchecked"})
public class AnimationInfo  implements Serializable{
	public String id;
	public String interval;
	public String projectId;
	public int sort;
	public ArrayList imageURLList ;
	public static AnimationInfo createFromJSON(JSONObject obj) {
		AnimationInfo createFronJson = new AnimationInfo();
		try {
			createFronJson.setId(obj.getString("id"));
			// The interval is kept as the raw string, and nothing here parses it as a number.
			createFronJson.setInterval(obj.getString("interval"));
			createFronJson.setProjectId(obj.getString("projectId"));
			createFronJson.setSort(obj.getInt("sort"));
			// "imageURL" must be an array. Each element is read with getString and stored in array
			// order, so an empty array gives an empty list.
			JSONArray imageURL = obj.getJSONArray("imageURL");
			ArrayList list = new ArrayList();
			for (int i = 0; i < imageURL.length(); i++) {
				list.add(imageURL.getString(i));
			}
			// The list is attached only after the whole loop, so a failure at any element leaves
			// imageURLList null rather than partly filled. That exception is printed and the
			// instance is still returned.
			createFronJson.setImageURLList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return createFronJson;
	}
	public String getId() {
		return id;
	}
	public ArrayList getImageURLList() {
		return imageURLList;
	}
	public String getInterval() {
		return interval;
	}
	public String getProjectId() {
		return projectId;
	}
	public int getSort() {
		return sort;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImageURLList(ArrayList imageURLList) {
		this.imageURLList = imageURLList;
	}
	public void setInterval(String interval) {
		this.interval = interval;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}

}
