/*
 * Loads the app's data.info JSON asset into one shared instance and exposes its layout, tab, icon,
 * server and image settings. getInstance stores the application context, creates the instance and
 * reruns startParse until a parse succeeds. startParse reads the asset, parseJSON copies top-level
 * keys into fields, and parseDataList turns the dataList entries into AppsFragmentInfo tabs in
 * allTabList. The layout name of dataList index 1, the home page action, drives column counts,
 * skin paths and the generated fragment class names. The tab and icon getters split allTabList
 * into home page and More page lists, add a More entry when hasMore reports overflow, and keep
 * each list once it is non-empty; the bitmap getters fall back to images in the layout's skin
 * folder.
 */
package cn.talvotor.base.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.talvotor.base.config.GlobalFlags;
import cn.talvotor.base.config.LayoutColumns;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.BitmapCache;
import cn.talvotor.base.utilities.DebugLog;
import cn.talvotor.shell.unicomcenter.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 本类作用：通过解析data.info文件，封装成一个Java对象，方便程序中调用调用文件中相关数据 */
public class AppsDataInfo {

	/**
	 * Holds the application context of the most recent getInstance call. Every call replaces it, so asset
	 * loads here use whichever context was passed last.
	 */
	private static Context applicationContext;
	/**
	 * Created lazily inside getInstance's lock; other methods reach the shared object through
	 * getInstance.
	 */
	private static AppsDataInfo instance = null;
	/**
	 * Set from the layout key of dataList index 1, for example layout14; getSkinPath and
	 * getHomePageSkin need it to be the word layout followed by digits.
	 */
	private String homePageLayout; // 首页类型
	private String navBar;
	/**
	 * Taken from tomcatUrl in data.info and replaceable through the Set...Server methods;
	 * getServer may still override or prefix it.
	 */
	private String server;
	private String moreLayout;
	private String moreTitle;
	private String moreIcon;
	private String appLanguage;
	private String othersStartPic;
	private String alltabiconlist;
	private String iphone5StartPic;
	private String tabBar;
	private String currentTabBar;
	private String tabBarFont;
	// 首页所有的模块（不包括更多模块）
	private List allTabList;
	// 首页显示的模块（需要时包括更多模块）
	private List homePageTabList;
	// 拿到首页所有列的图标(包括更多图标)
	private List homePageWithMoreTabList;
	/**
	 * Tabs shown on the More page, allTabList from index columns-1 onward, filled by
	 * getMoreTabList.
	 */
	private List moreTabList;
	/**
	 * Icon caches; each element is a two-item list of the resolved icon path and
	 * AppUtils2.keyFor(path, "c").
	 */
	private List homePageTabIconsList;
	private List allTabIconsList;
	private List allTabIconsNoMoreList;
	private List MoreIconsList;
	/**
	 * The dataList array from data.info: index 1 is the home page action and later entries are
	 * tabs. Stays null when parseJSON finds no such key.
	 */
	JSONArray dataList;
	/**
	 * Becomes true only at the end of a successful parseJSON, so getInstance parses again after
	 * any failure.
	 */
	private boolean hasParsed = false;
	/**
	 * Lazy cache for getHomePage; null until that method builds it.
	 */
	private AppsFragmentInfo homePageFragmentInfo;
	/**
	 * 本方法作用：封装项目中data.info文件数据
	 * */
	private AppsDataInfo() {

		// These defaults stay in force for any key missing from data.info, because parseJSON only
		// overwrites fields whose keys exist.
		homePageLayout = "";

		// 导航栏背景图片,要是不写的话，则默认为纯色
		navBar = "";

		// 服务器地址
		server = "";

		// 更多界面布局方式
		moreLayout = "layout1";

		// 更多图标标题
		moreTitle = "更多";

		// 更多图标
		moreIcon = "icon-0061.png";

		// 程序使用的语言,有很多种语言zh_cn=简体中文，zh_tw=繁体中文，en = 英语
		appLanguage = "zh_cn";

		// 闪屏图片（3.5寸/4寸）
		othersStartPic = "";

		// 后台所有图标
		alltabiconlist = "";

		iphone5StartPic = "";

		// tab标签背景
		tabBar = "";

		// 当前标签图片用于标识(100%)
		currentTabBar = "";

		// 下tab标签属性黑白色
		tabBarFont = "#ffffff";
		dataList = null;
		hasParsed = false;
		// 首页所有的模块（不包括更多模块）
		allTabList = new ArrayList();
		// 首页显示的模块（需要时包括更多模块）
		homePageTabList = new ArrayList();
		// 拿到首页所有列的图标(包括更多图标)
		homePageWithMoreTabList = new ArrayList();
		moreTabList = new ArrayList();
		homePageTabIconsList = new ArrayList();
		allTabIconsList = new ArrayList();
		allTabIconsNoMoreList = new ArrayList();
		MoreIconsList = new ArrayList();
		// startParse must run after every list exists, because parseDataList clears and fills
		// allTabList.
		homePageFragmentInfo = null;

		// 开启对于data.info文件进行解析
		startParse();

	}

	/** 获取单一实例对象 */
	public static AppsDataInfo getInstance(Context context) {

		// String literals are interned, so every call locks the same object and only one instance
		// can be created.
		synchronized ("AppsDataInfo") {
			// Must come before construction: the constructor's startParse loads the asset through
			// applicationContext.
			applicationContext = context.getApplicationContext();
			if (instance == null) {
				instance = new AppsDataInfo();
			}
			// A new instance that parsed successfully skips this; after a failed parse each later
			// call tries again.
			if (!instance.hasParsed) {
				instance.startParse();
			}
		}
		return instance;
	}

	/** 判断是生产服务器还是开发服务器 */
	public boolean ISProductionServer() {
		// True only for the exact production address that SetProductionServer writes; an empty
		// server, a development host or any other string gives false.
		if (TextUtils.isEmpty(server) || !server.equals("http://production.example")) {
			return false;
		} else {
			return true;
		}
	}

	/** 设置开发环境服务器 */
	public void SetDevelopment_108Server() {
		// Overwrites the tomcatUrl value for the rest of the process; getServer returns it
		// unchanged only when GlobalFlags.enabledText is "true".
		server = "http://192.168.1.108";
	}

	/** 设置开发环境服务器 */
	public void SetDevelopment_118Server() {
		server = "http://192.168.1.118";
	}

	/** 确定服务器是生产服务器 */
	public void SetProductionServer() {
		server = "http://production.example";
	}

	/** 获取更多页面的图标集合，需要时包括更多图标 */
	public List getAllMoreIconsList() {
		// Returned as is once non-empty; an empty result, such as when nothing overflows, is
		// rebuilt on each call.
		if (MoreIconsList.size() > 0) {
			return MoreIconsList;
		}
		int columns = LayoutColumns.columnsFor(getHomePageLayout());
		boolean exceeds = hasMore();
		JSONArray customizeTabsList = null;
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				// Icons come from data.customizeTabsList of the home action at dataList index 1;
				// any missing level leaves customizeTabsList null and only the More icon can be
				// added.
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						customizeTabsList = data.getJSONArray("customizeTabsList");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (exceeds && customizeTabsList != null && customizeTabsList.length() > 0) {
			// Starts at columns-1 to match getMoreTabList: with 5 columns and 7 icons the More
			// page gets icons 4, 5 and 6. An entry without iconURL throws JSONException and is
			// skipped.
			for (int i = columns - 1; i < customizeTabsList.length(); i++) {
				try {
					JSONObject sigleObject = customizeTabsList.getJSONObject(i);
					String iconUrl = sigleObject.getString("iconURL");
					String path = AppUtils2.resolvePath(iconUrl);

					List eachList = new ArrayList();
					eachList.add(path);
					eachList.add(AppUtils2.keyFor(path, "c"));

					MoreIconsList.add(eachList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// The More icon goes last; moreIcon was already resolved in parseJSON, so it is not passed
		// through resolvePath again.
		if (exceeds) {
			List eachList = new ArrayList();
			eachList.add(moreIcon);
			eachList.add(AppUtils2.keyFor(moreIcon, "c"));

			MoreIconsList.add(eachList);
		}
		return MoreIconsList;
	}

	/** 获取首页标题布局方式 ，包含更多 */
	public List getAllTabIconsList() {
		if (allTabIconsList.size() > 0) {
			return allTabIconsList;
		}
		int fragementNumber = allTabList.size();
		boolean exceeds = hasMore();
		JSONArray customizeTabsList = null;
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						customizeTabsList = data.getJSONArray("customizeTabsList");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (customizeTabsList != null && customizeTabsList.length() > 0) {
			// Bounded by the tab count, not by customizeTabsList: with 7 tabs and overflow it
			// reads icons 0 to 5 and then adds the More icon, 7 entries in all. A missing index or
			// iconURL throws JSONException and that icon is skipped.
			for (int i = 0; i < fragementNumber - (exceeds ? 1 : 0); i++) {
				try {
					JSONObject sigleObject = customizeTabsList.getJSONObject(i);
					String iconUrl = sigleObject.getString("iconURL");
					String path = AppUtils2.resolvePath(iconUrl);

					List eachList = new ArrayList();
					eachList.add(path);
					eachList.add(AppUtils2.keyFor(path, "c"));

					allTabIconsList.add(eachList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (exceeds) {
			List eachList = new ArrayList();
			eachList.add(moreIcon);
			eachList.add(AppUtils2.keyFor(moreIcon, "c"));

			allTabIconsList.add(eachList);
		}
		return allTabIconsList;
	}
	
	/** 获取首页所有模块的图标，不包括更多图标 */
	public List getAllTabIconsListNoMore() {
		// Returns its own cache, which never contains the More icon.
		if (allTabIconsNoMoreList.size() > 0) {
			return allTabIconsNoMoreList;
		}
		// Unlike getAllTabIconsList, no slot is given up to More: 7 tabs read icons 0 to 6.
		int fragementNumber = allTabList.size();
		JSONArray customizeTabsList = null;
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						customizeTabsList = data.getJSONArray("customizeTabsList");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (customizeTabsList != null && customizeTabsList.length() > 0) {
			for (int i = 0; i < fragementNumber; i++) {
				try {
					JSONObject sigleObject = customizeTabsList.getJSONObject(i);
					String iconUrl = sigleObject.getString("iconURL");
					String path = AppUtils2.resolvePath(iconUrl);

					List eachList = new ArrayList();
					eachList.add(path);
					eachList.add(AppUtils2.keyFor(path, "c"));

					allTabIconsNoMoreList.add(eachList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return allTabIconsNoMoreList;
	}

	/**
	 * 获取首页所有的模块集合,不包括更多模块
	 * 
	 * */
	public List getAllTabList() {
		return allTabList;
	}

	/** 获取首页所有图标集合包括更多图标 */
	public List getAllTabWithMoreList() {

		if (homePageWithMoreTabList.size() > 0) {
			return homePageWithMoreTabList;
		}

		boolean exceeds = hasMore();
		int columns = LayoutColumns.columnsFor(getHomePageLayout());
		for (int i = 0; i < allTabList.size(); i++) {

			// Within an overflow the test reduces to i == columns-1, so More is inserted before
			// tab columns-1: 5 columns and 7 tabs give tabs 0 to 3, More, then tabs 4 to 6, eight
			// entries. Without overflow the result is allTabList in order.
			if (exceeds && i == columns - (exceeds ? 1 : 0)) {

				/** 先加入更多模块 */
				AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
				fragmentInfo.setSysTabName("More");
				fragmentInfo.setHomePage(homePageLayout);
				fragmentInfo.setTitle(moreTitle);
				fragmentInfo.setCustomizeTabId("");
				fragmentInfo.setLayout("");
				// The package segment is moreLayout as is; the class is More plus
				// AppUtils2.capitalize(moreLayout) plus Fragment, the same recipe
				// getHomePageTabList uses.
				fragmentInfo.setClassName("cn.talvotor.shell.more." + getMoreLayout() + "."
						+ fragmentInfo.getSysTabName() + AppUtils2.capitalize(getMoreLayout()) + "Fragment");
				homePageWithMoreTabList.add(fragmentInfo);

			}
			homePageWithMoreTabList.add((AppsFragmentInfo) allTabList.get(i));
		}
		return homePageWithMoreTabList;
	}

	/**解析获取应用图标的名称*/
	public String getAppIcon() {
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("appIcon")) {
						String appIcon = data.getString( "appIcon");
						// Passed through AppUtils2.resolvePath like the other image keys; a
						// missing key or a JSON error gives "".
						return AppUtils2.resolvePath(appIcon);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**解析获取返回图标*/
	public String getBackIcon() {

		return "back.png";
	}

	/**
	 * 获取当前tab标签背景
	 */
	public String getCurrentTabBar() {
		return AppUtils2.resolvePath(currentTabBar);
	}

	/**
	 * 获取首页的信息
	 */
	public AppsFragmentInfo getHomePage() {
		if (this.homePageFragmentInfo != null) {
			return homePageFragmentInfo;
		}
		try {
			// A null dataList throws NullPointerException and an array of length 1 or less throws
			// JSONException; both reach the catch below before anything is cached, so the method
			// returns null and later calls retry.
			JSONObject fist = this.dataList.getJSONObject(1);
			if (fist != null) {
				this.homePageFragmentInfo = new AppsFragmentInfo();
				// 设置系统tab名称
				if (fist.has("sysTabName")) {
					String sysTabName = fist.getString("sysTabName");
					this.homePageFragmentInfo.setSysTabName(sysTabName);
				}

				// 设置tab的类名
				if (fist.has("layout")) {
					String layout = fist.getString("layout");
					this.homePageFragmentInfo.setLayout(layout);
				}

				// An action-level customizeId wins; data.customizeTabId is read only when
				// customizeId is absent. parseDataList uses the same precedence.
				if (fist.has("customizeId")) {
					String customizeTabId = fist.getString("customizeId");
					this.homePageFragmentInfo.setCustomizeTabId(customizeTabId);
				} else if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("customizeTabId")) {
						String customizeTabId = data.getString("customizeTabId");
						this.homePageFragmentInfo.setCustomizeTabId(customizeTabId);
					}
				}
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("tabTitle")) {
						String tabTitle = data.getString("tabTitle");
						this.homePageFragmentInfo.setTitle(tabTitle);
					}
					if (data.has("color")) {
						String color = data.getString("color");
						this.homePageFragmentInfo.setColor(color);
					}
				}
				this.homePageFragmentInfo.setHomePage(homePageLayout);
				// Home fragment class: package home_page plus the lower-cased layout, class
				// AppUtils2.toClassName(sysTabName) plus the capitalized layout plus Fragment.
				this.homePageFragmentInfo.setClassName("cn.talvotor.shell.home_page." + homePageLayout.toLowerCase()
						+ "." + AppUtils2.toClassName(homePageFragmentInfo.getSysTabName())
						+ AppUtils2.capitalize(homePageLayout) + "Fragment");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return homePageFragmentInfo;
	}

	/** 首页背景图片 */
	public String getHomePageBackground() {
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("background")) {
						String background = data.getString("background");
						return AppUtils2.resolvePath(background);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/** 获取首页对应的customizeTabId */
	public String getHomePageCustomizeTabId() {

		// Reads the same key as getLoadingPageCustomizeTabID, so both methods return the same
		// value.
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject firstAction = dataList.getJSONObject(1);
				if (firstAction.has("data")) {
					JSONObject data = firstAction.getJSONObject("data");
					if (data.has("customizeTabId")) {
						return data.getString("customizeTabId");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";

	}
	/** 首页界面类型，如layout1、layout2 */
	public String getHomePageLayout() {
		return homePageLayout;
	}

	/** 获取首页Tab标签Logo图标 */
	public String getHomePageLogo() {

		// 得到首页布局数据
		if (this.dataList != null && this.dataList.length() > 1) {
			try {
				JSONObject fist = this.dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("logo")) {
						String logoName = data.getString("logo");
						return AppUtils2.resolvePath(logoName);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/** 首页标题背景图片,如果是绝对路径一定要解析出来获得文件名*/
	public String getHomePageMenuBackground() {
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("menuBackground")) {
						String menuBackground = data.getString("menuBackground");
						return AppUtils2.resolvePath(menuBackground);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/** 获取首页skin文件路径  */
	public String getHomePageSkin() {
		// Strips the word layout and pads to three digits: layout7 gives 007 and layout14 gives
		// 014. A value that is not layout followed by digits throws NumberFormatException.
		int idx = Integer.parseInt(this.getHomePageLayout().replaceAll("layout", ""));// layout..,删掉layout字符留下后面的数字
		if (idx < 10) {
			return "00" + idx;
		} else {
			return "0" + idx;
		}
	}

	/**
	 * 获取首页启动界面(3.5和4寸)
	 */
	public String getHomePageSplash() {

		// The asset folder prefix is added here, unlike most image getters, which return only the
		// resolved name.
		return "assets/projectinfo/www/images/startPic/"
				+ AppUtils2.resolvePath(othersStartPic);
	}

	/**
	 * 获取首页启动界面(iPhone5尺寸)
	 */
	public String getHomePageSplashOfIphone5() {
		return "assets/projectinfo/www/images/startPic/"
				+ AppUtils2.resolvePath(iphone5StartPic);
	}

	/**
	 * 获取首页风格 //0是普通风格（标题文字没有背景图），1是标题旁边有背景图（layout14、layout15）
	 */
	public int getHomePageStyle() {
		String homePageLayout = getHomePageLayout();
		// layout14 and layout15 are also the layouts for which parseDataList treats dataList index
		// 1 as an account tab.
		if (homePageLayout != null&& (homePageLayout.equals("layout14")|| homePageLayout.equals("layout15"))) {
			return 1;
		}
		return 0;
	}
	
	
	/** 获取首页显示的图标集合，需要时包括更多图标 */
	public List getHomePageTabIconsList() {
		// Caches its result in homePageTabIconsList, which only this method fills.
		if (homePageTabIconsList != null && homePageTabIconsList.size() > 0) {
			return homePageTabIconsList;
		}
		int columns = LayoutColumns.columnsFor(getHomePageLayout());
		boolean exceeds = hasMore();
		JSONArray customizeTabsList = null;
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						customizeTabsList = data.getJSONArray("customizeTabsList");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (customizeTabsList != null && customizeTabsList.length() > 0) {
			// With overflow the last column is kept for More: 5 columns read icons 0 to 3 and then
			// add the More icon; without overflow icons 0 to 4 are read. Reads past the end of
			// customizeTabsList throw JSONException and are skipped.
			for (int i = 0; i < columns - (exceeds ? 1 : 0); i++) {
				try {
					JSONObject sigleObject = customizeTabsList.getJSONObject(i);
					String iconUrl = sigleObject.getString("iconURL");
					String path = AppUtils2.resolvePath(iconUrl);
					List eachList = new ArrayList();
					eachList.add(path);
					eachList.add(AppUtils2.keyFor(path, "c"));

					homePageTabIconsList.add(eachList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (exceeds) {
			List eachList = new ArrayList();
			eachList.add(moreIcon);
			eachList.add(AppUtils2.keyFor(moreIcon, "c"));

			homePageTabIconsList.add(eachList);
		}

		return homePageTabIconsList;
	}

	/**
	 * 获取首页显示的模块集合,需要时包括更多模块
	 * 
	 * */
	public List getHomePageTabList() {
		if (homePageTabList.size() > 0) {
			return homePageTabList;
		}

		boolean exceeds = hasMore();
		int columns = LayoutColumns.columnsFor(getHomePageLayout());
		// Takes the first columns tabs, or columns-1 of them when overflowing; the bound check
		// stops reads past allTabList, so 5 columns and 3 tabs add only indices 0 to 2.
		for (int i = 0; i < columns - (exceeds ? 1 : 0); i++) {
			if (i <= allTabList.size() - 1) {
				homePageTabList.add((AppsFragmentInfo) allTabList.get(i));
			}
		}
		// More goes last, so with overflow the list holds exactly columns entries: columns-1 tabs
		// plus More.
		if (exceeds) {
			/** 先加入更多模块 */
			AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
			fragmentInfo.setSysTabName("More");
			fragmentInfo.setHomePage(getHomePageLayout());
			fragmentInfo.setTitle(moreTitle);
			fragmentInfo.setCustomizeTabId("");
			fragmentInfo.setLayout("");
			fragmentInfo.setClassName("cn.talvotor.shell.more." + getMoreLayout() + "." + fragmentInfo.getSysTabName()
					+ AppUtils2.capitalize(getMoreLayout()) + "Fragment");
			homePageTabList.add(fragmentInfo);
		}
		return homePageTabList;
	}

	/** 首页标题颜色 */
	public String getHomePageTextColor() {
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("color")) {
						return data.getString("color");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/** 获取首页背景图片,找不到时使用skin中的默认背景 */
	public Bitmap getHomepageBackground() {
		// getInstance(applicationContext) returns this same instance; the value is data.background
		// resolved by AppUtils2.resolvePath.
		final String iosViewBackGroundImg = getInstance(applicationContext).getHomePageBackground();
		Bitmap bmpHomepageBg = BitmapCache.getInstance().loadBitmap(applicationContext,
				"assets/projectinfo/www/homepage/bg/" + iosViewBackGroundImg);
		String photoPath = iosViewBackGroundImg;
		// When BitmapCache returns null, bg.png from the layout's skin folder is loaded, for
		// example assets/projectinfo/www/css/skin-007/images/bg.png for layout7.
		if (bmpHomepageBg == null) {
			photoPath = getInstance(applicationContext).getSkinPath() + "/images/bg.png";
			bmpHomepageBg = BitmapCache.getInstance().loadBitmap(applicationContext, photoPath);
		}
		DebugLog.log("===homepagebackground===", bmpHomepageBg + " | " + photoPath);
		return bmpHomepageBg;
	}

	/** 获取首页当前标签图片,找不到时使用skin中的默认图片 */
	public Bitmap getHomepageCurrentTabBarBitmap() {
		final String iosCurrentTabBarImg = getCurrentTabBar();
		Bitmap bmpTabBar = null;

		String path = "assets/projectinfo/www/homepage/currentTabBar/" + iosCurrentTabBarImg;
		// The value default means no custom image, so the load is skipped and the skin's
		// tab-bar-over.png is used instead.
		if (!iosCurrentTabBarImg.equals("default")) {
			bmpTabBar = BitmapCache.getInstance().loadBitmap(applicationContext, path);
		}
		if (bmpTabBar == null) {
			String photoPath = getInstance(applicationContext).getSkinPath() + "/images/tab-bar-over.png";
			bmpTabBar = BitmapCache.getInstance().loadBitmap(applicationContext, photoPath);
		}
		return bmpTabBar;

	}

	/** 获取首页标题图标,找不到时使用skin中的默认logo */
	public Bitmap getHomepageLayoutLogo() {
		getInstance(applicationContext).getHomePageLayout();
		Bitmap bmpTitleLogo = null;
		// The logo name comes from data.logo; when that image does not load, the skin's logo.png
		// is tried.
		String path = "assets/projectinfo/www/images/logo/" + getHomePageLogo();
		bmpTitleLogo = BitmapCache.getInstance().loadBitmap(applicationContext, path);
		String photoPath = "";
		if (bmpTitleLogo == null) {
			photoPath = getInstance(applicationContext).getSkinPath() + "/images/logo.png";
			bmpTitleLogo = BitmapCache.getInstance().loadBitmap(applicationContext, photoPath);
		}
		return bmpTitleLogo;
	}

	/** 获取首頁標題背景,找不到时使用skin中的默认背景 */
	public Bitmap getHomepageMenuBackground() {
		final String menuGround = getInstance(applicationContext).getHomePageMenuBackground();
		Bitmap bmpMenuBg = BitmapCache.getInstance().loadBitmap(applicationContext,
				"assets/projectinfo/www/homepage/menuBackground/" + menuGround);
		String photoPath = "";
		if (bmpMenuBg == null) {
			photoPath = getInstance(applicationContext).getSkinPath() + "/images/menubg.png";
			bmpMenuBg = BitmapCache.getInstance().loadBitmap(applicationContext, photoPath);
		}
		return bmpMenuBg;
	}

	/** 返回项目使用语言的语言，简体中文（zh_cn）,英文（en）,繁体中文（zh_tw）,默认为简体中文 */
	public String getLanguage() {
		// Blank or default is normalized to zh_cn and written back into the field, so later calls
		// skip the check.
		if (AppUtils2.isBlank(appLanguage) || AppUtils2.isEqual("default", appLanguage)) {
			appLanguage = "zh_cn";
		}
		return appLanguage;
	}

	/** 获取首页引导页面对应的Tab */
	public String getLoadingPageCustomizeTabID() {	
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject firstAction = dataList.getJSONObject(1);
				if (firstAction.has("data")) {
					JSONObject data = firstAction.getJSONObject("data");
					if (data.has("customizeTabId")) {
						return data.getString("customizeTabId");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";

	}

	/** 更多页面对应的layout */
	public String getMoreLayout() {
		// Blank or default becomes layout1 and is written back; the More class names built
		// elsewhere use this value.
		if (AppUtils2.isBlank(moreLayout) || AppUtils2.isEqual("default", moreLayout)) {
			moreLayout = "layout1";
		}
		return moreLayout;
	}

	/** 获取更多页面中的模块集合 */
	public List getMoreTabList() {
		if (moreTabList.size() > 0)
			return moreTabList;
		boolean extendMore = hasMore();
		int columns = LayoutColumns.columnsFor(getHomePageLayout());
		if (extendMore) {
			// Tabs from index columns-1 to the end, the positions that getHomePageTabList leaves
			// to More: 5 columns and 7 tabs give tabs 4, 5 and 6. Without overflow the list stays
			// empty and is rebuilt on each call.
			for (int i = columns - 1; i < allTabList.size(); i++) {
				moreTabList.add((AppsFragmentInfo) allTabList.get(i));
			}
		}
		return moreTabList;
	}

	/** 获取导航栏背景 */
	public String getNavigationBarBackground() {		
		return AppUtils2.resolvePath(navBar);
	}

	/** 获取服务器地址 */
	public String getServer() {
		// When the flag is "true", a non-empty server from data.info or a Set...Server call is
		// returned unchanged, with no scheme added.
		if (!TextUtils.isEmpty(server) && GlobalFlags.enabledText.equals("true")) {
			return server;
		}
		String curServer = server;
		String serverIP = AppUtils2.getString(applicationContext, R.string.app_server_host);
		// The app_server_host string resource replaces the address unless it still holds the
		// placeholder value.
		if (serverIP != null && !serverIP.equals("XAPPS123X_SERVERIP")) {
			curServer = serverIP;
		}
		if (!curServer.contains("http://") && !curServer.contains("https://")) {
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append("http://").append(curServer);
			curServer = sBuffer.toString();
		}
		return curServer;
	}
	
	/** 查找对应Skin文件夹下路径 */
	public String getSkinPath() {
		// substring(6) drops the six letters of layout and %03d pads the number, so layout14 maps
		// to assets/projectinfo/www/css/skin-014.
		return String.format("assets/projectinfo/www/css/skin-%03d",
				Integer.parseInt(getHomePageLayout().substring(6)));
	}
	/** 根据customizeTabId获取对应的sysTabName */
	public String getSysTabNameByTabID(String tabId) {
		AppsFragmentInfo tab = null;
		// Linear search; the first tab with a matching customizeTabId wins, and "" means no tab
		// matched.
		for (int i = 0; i < allTabList.size(); i++) {
			tab = (AppsFragmentInfo) allTabList.get(i);
			if (tab.getCustomizeTabId().equals(tabId)) {
				return tab.getSysTabName();
			}
		}
		return "";
	}

	/** 首页tab标签图标排版文件 */
	public String getTabAllIcionLayout() {
		return alltabiconlist;
	}

	/** 下面tab标签背景图片  */
	public String getTabBarBackground() {
		return "tab-bar-bg.png";
	}

	/**
	 * 获取下面tab标签图片的字体
	 */
	public String getTabBarFont() {
		return AppUtils2.resolvePath(tabBarFont);
	}

	/** 下tab标签背景 */
	public String getTabBarground() {

		return AppUtils2.resolvePath(tabBar);
	}

	/** 返回customizeTabId对应的tab标签的位置，找不到返回-1 */
	public int getTabIndexByTabID(String tabId) {
		// The index is into allTabList, not the lists with a More entry; in getAllTabWithMoreList
		// tabs from columns-1 onward sit one position later.
		for (int i = 0; i < allTabList.size(); i++) {
			if (((AppsFragmentInfo) allTabList.get(i)).getCustomizeTabId().equals(tabId))
				return i;
		}
		return -1;
	}

	/**
	 * True only when data.animationLength is a positive integer; a missing key, zero, or a value
	 * getInt cannot read gives false.
	 */
	public boolean hasLoadingPage() {
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject firstAction = dataList.getJSONObject(1);
				if (firstAction.has("data")) {
					JSONObject data = firstAction.getJSONObject("data");
					if (data.has("animationLength")) {
						int loadingtime = data.getInt("animationLength");
						if (loadingtime > 0) {
							return true;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/** 判断模块数是否超出首页布局的列数，如果超出，则说明需要增加一个更多模块 */
	public boolean hasMore() {
		// Delegates to LayoutColumns.exceedsColumns with the current layout and the tab count;
		// every tab and icon getter uses this to decide whether a More slot exists.
		return LayoutColumns.exceedsColumns(getHomePageLayout(), allTabList.size());
	}

	/** 初始化下tabBar上面的样式 */
	public void initTabBar(LinearLayout footview, Context context) {
		Bitmap bmpTabBar = null;
		String tabBar = getTabBarground();

		// default or null selects the skin's tab-bar-bg.png through initTabBarisNull; a custom
		// image that fails to load falls back the same way.
		if (tabBar == null || tabBar.equals("default")) {
			initTabBarisNull(footview, context);
		} else {
			String path = "assets/projectinfo/www/homepage/tabBar/" + tabBar;
			bmpTabBar = BitmapCache.getInstance().loadBitmap(context, path);
			if (null != bmpTabBar) {
				footview.setBackgroundDrawable(new BitmapDrawable(bmpTabBar));
			} else {
				initTabBarisNull(footview, context);
			}
		}
	}
	/** tab bar 为空的情况处理样式,注意调用的时候，带上所要处理的页面的context */
	public void initTabBarisNull(LinearLayout footview, Context context) {
		String path = "";
		Bitmap bmpTabBar = null;
		// getInstance(context) also replaces the stored applicationContext with this context's application context.
		path = AppsDataInfo.getInstance(context).getSkinPath() + "/images/tab-bar-bg.png";
		// Loads with the caller's context rather than the stored applicationContext.
		bmpTabBar = BitmapCache.getInstance().loadBitmap(context, path);
		if (null != bmpTabBar) {
			footview.setBackgroundDrawable(new BitmapDrawable(bmpTabBar));
		}
	}

	/**
	 * Returns data.hideFont; a missing key or a value getBoolean cannot read gives false.
	 */
	public boolean isHomePageTextHidden() {
		// 得到首页布局数据
		if (this.dataList != null && dataList.length() > 1) {
			try {
				JSONObject fist = dataList.getJSONObject(1);
				if (fist.has("data")) {
					JSONObject data = fist.getJSONObject("data");
					if (data.has("hideFont")) {
						return data.getBoolean("hideFont");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	/**解析获取主action下的各各action的集合*/
	public void parseDataList(JSONArray dataList) throws JSONException {
		// Reads the home layout first, because the start index and class names below depend on it;
		// getString throws if index 1 has no layout.
		if (dataList != null && dataList.length() > 1) {
			// 得到当前首页布局样式
			JSONObject firstAction = dataList.getJSONObject(1);
			homePageLayout = firstAction.getString("layout");
		}
		// 为防止重复解析，清除里面所有对象
		allTabList.clear();

		// 对于某些布局，需要单独处理，需要更改开始循环的起始值
		int startIndex = 2;

		// Local copy shadows the field; both hold the value just set above.
		String homePageLayout = getHomePageLayout();
		if (homePageLayout != null
				&& (homePageLayout.equals("layout14") || homePageLayout.equals("layout15"))) {
			startIndex = 1;
		}
		// 解析出来的所有的模块的封装信息
		for (int i = startIndex; i < dataList.length(); i++) {
			JSONObject eachObject = dataList.getJSONObject(i);
			if (eachObject != null) {
				AppsFragmentInfo tempInfo;
				tempInfo = new AppsFragmentInfo();
				// 设置系统tab名称
				if (eachObject.has("sysTabName")) {
					String sysTabName = eachObject.getString("sysTabName");
					tempInfo.setSysTabName(sysTabName);
				}

				// 设置tab的类名
				if (eachObject.has("layout")) {
					String layout = eachObject.getString("layout");
					tempInfo.setLayout(layout);
				}

				// Same precedence as getHomePage: customizeId on the action beats
				// data.customizeTabId.
				if (eachObject.has("customizeId")) {
					String customizeTabId = eachObject.getString("customizeId");
					tempInfo.setCustomizeTabId(customizeTabId);
				} else if (eachObject.has("data")) {
					JSONObject data = eachObject.getJSONObject("data");
					if (data.has("customizeTabId")) {

						String customizeTabId = data.getString("customizeTabId");
						tempInfo.setCustomizeTabId(customizeTabId);
					}
				}
				if (eachObject.has("data")) {
					JSONObject data = eachObject.getJSONObject("data");
					if (data.has("tabTitle")) {
						String tabTitle = data.getString("tabTitle");
						tempInfo.setTitle(tabTitle);
					}
					if (data.has("color")) {
						String color = data.getString("color");
						tempInfo.setColor(color);
					}
				}
				tempInfo.setHomePage(homePageLayout);
				// The first tab of layout14 or layout15 maps to the account package; every other
				// tab maps to tabs, then AppUtils2.toFolderName(sysTabName), then its lower-cased
				// layout.
				if (startIndex == 1 && i == 1) {
					// 获取账户路径下的各个模板布局
					tempInfo.setClassName("cn.talvotor.shell.account." + homePageLayout.toLowerCase() + "."
							+ AppUtils2.toClassName(tempInfo.getSysTabName())
							+ AppUtils2.capitalize(homePageLayout) + "Fragment");
				} else {
					// 获取一般的tab路径下的各个模板布局
					tempInfo.setClassName("cn.talvotor.shell.tabs." + AppUtils2.toFolderName(tempInfo.getSysTabName())
							+ "." + tempInfo.getLayout().toLowerCase() + "."
							+ AppUtils2.toClassName(tempInfo.getSysTabName()) + AppUtils2.capitalize(tempInfo.getLayout())
							+ "Fragment");
				}
				// Tabs keep dataList order; the home page and More splits, and the ID lookups, all
				// index into this order.
				allTabList.add(tempInfo);
			}
		}
	}

	/**根据字符串解析成JSONObject对象,以便后续获取值*/
	protected void parseJSON(String jsonString) throws JSONException {
		// new JSONObject throws JSONException on text that is not a JSON object, an empty string
		// included; startParse catches it.
		JSONObject json = new JSONObject(jsonString);
		// navbar
		if (json.has("navBar")) {
			navBar = json.getString("navBar");
		}
		if (json.has("tabBar")) {
			tabBar = json.getString("tabBar");
		}
		if (json.has("currentTabBar")) {
			currentTabBar = json.getString("currentTabBar");
		}
		if (json.has("tabBarFont")) {
			tabBarFont = json.getString("tabBarFont");
		}
		// more..
		if (json.has("moreLayout")) { // <moreLayout>
			JSONObject json_moreLayout = json.getJSONObject("moreLayout");
			if (json_moreLayout.has("tabLayoutVO")) {
				// tabLayoutVO
				JSONObject json_objectofmorelayout = json_moreLayout.getJSONObject("tabLayoutVO");
				if (json_objectofmorelayout.has("folder")) {
					moreLayout = json_objectofmorelayout.getString("folder");
				}
			}
			if (json_moreLayout.has("tabTitle")) {// 获取更多标题
				moreTitle = json_moreLayout.getString("tabTitle");
			}
			if (json_moreLayout.has("iconURL")) {// 获取更多图标
				// moreIcon is resolved once here, so the icon getters add it without calling
				// resolvePath.
				moreIcon = AppUtils2.resolvePath(json_moreLayout.getString("iconURL"));
			}
		}
		// 3.5和4寸闪屏图片
		if (json.has("OthersStartPic")) {
			othersStartPic = json.getString("OthersStartPic");
		}
		// iPhone5尺寸闪屏图片
		if (json.has("Iphone5StartPic")) {
			iphone5StartPic = json.getString("Iphone5StartPic");
		}
		if (json.has("tomcatUrl")) {
			server = json.getString("tomcatUrl");
		}
		if (json.has("dataList")) {
			dataList = json.getJSONArray("dataList");
		}
		// Runs even when dataList is absent from the file; parseDataList then receives null.
		parseDataList(dataList);
		// Reached only if every step above completed without an exception.
		hasParsed = true;
	}

	/**解析项目工程中的data.info文件*/
	protected void startParse() {
		// Reads the whole file in 51200-byte chunks and decodes the collected bytes once at the end.
		InputStream isr = applicationContext.getClassLoader().getResourceAsStream("assets/projectinfo/doc/data.info");
		byte[] data = new byte[51200];
		int len;
		String jsonString = "";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// If the asset is not found, isr is null and this read throws; the catch logs it and
			// jsonString stays empty.
			while ((len = isr.read(data)) != -1) {
				bytes.write(data, 0, len);
			}
			// ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
			jsonString = bytes.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Parsing sits in finally, so it runs even after a read failure; the resulting
				// exception is caught below and hasParsed stays false.
				parseJSON(jsonString);
				isr.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
