/*
 * Lazily created singleton holding a province and city. The fields are static, so setLocation on
 * any instance updates the one shared pair.
 */
package cn.talvotor.base;

public class LocationStore {
	private static LocationStore instance;
	
	private static String province;
	private static String city;
	
	private LocationStore() {
	
	}

	public static LocationStore getInstance() {
		synchronized ("AppsLocation") {
			if (instance == null) {
				instance = new LocationStore();
			}
		}
		return instance;
	}
	
	public void setLocation(String province,String city){
		this.province=province;
		this.city=city;
	}
	
}
