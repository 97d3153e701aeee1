/*
 * Serializable holder of one tab's settings, filled through a five-field constructor or setters
 * and read back through getters with no validation. Most strings start as empty strings, while
 * flexiformlist and color start null and index starts at 0.
 */
package cn.talvotor.base.vo;

import java.io.Serializable;

public class AppsFragmentInfo implements Serializable {

	/**
	 * An explicit serialVersionUID keeps Java serialization from deriving one from the class
	 * shape; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 自定义 tab id
	 */
	private String customizeTabId = "";
	/**
	 * 相应button对应Fragment全名包名+类名
	 */
	private String className = "";
	/**
	 * 相应button文本
	 */
	private String title = "";

	private String layout = "";

	// Fragment 在viewpager中对应索引
	private int index = 0;
	/**
	 * 系统app名字
	 */
	private String sysTabName = "";

	// tab页首页id
	private String homePage = "";
	/**
	 * 每个父页面特殊标记
	 */
	private String sysTabNameTag = "";
	/**
	 * 用于动态表单
	 */
	private String flexiformlist;
	private String color;

	public AppsFragmentInfo() {
	}

	/**
	 * Leaves layout, index, sysTabNameTag, flexiformlist and color at their defaults; the
	 * sysTabname argument goes to sysTabName.
	 */
	public AppsFragmentInfo(String customizeTabId, String className, String title, String sysTabname,
			String homePage) {
		super();
		this.customizeTabId = customizeTabId;
		this.className = className;
		this.title = title;
		this.sysTabName = sysTabname;
		this.homePage = homePage;
	}

	/**
	 * Static accessor for the constant, which is always 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getClassName() {
		return className;
	}

	public String getColor() {
		return color;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getFlexiformlist() {
		return flexiformlist;
	}

	public String getHomePage() {
		return homePage;
	}

	public int getIndex() {
		return index;
	}

	public String getLayout() {
		return layout;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public String getSysTabNameTag() {
		return sysTabNameTag;
	}

	public String getTitle() {
		return title;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setFlexiformlist(String flexiformlist) {
		this.flexiformlist = flexiformlist;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public void setSysTabNameTag(String sysTabNameTag) {
		this.sysTabNameTag = sysTabNameTag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Joins three fields with colons: sysTabName "home", layout "" and id "t1" give
		// "home::t1"; a null set through a setter prints as null.
		return sysTabName + ":" + layout + ":" + customizeTabId;
	}
}
