/*
 * Serializable data holder for one article-like record. It has text fields for content, column,
 * contact and profile details, plus several integer flags and a rating. The static factories
 * return a fresh default instance or an empty map, or null when the input fails to parse as JSON.
 * Most text getters turn a stored literal "null", in any letter case, into an empty string, while
 * a real null stays null. The two coordinate getters fall back to "0.0" instead. Setters store
 * values unchanged, so the substitution happens only when a value is read.
 */
package cn.talvotor.base.database.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppsArticle implements Serializable {

	/**
	 * Fixed at 1, so the serialization id stays the same when the class is recompiled after edits.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fields preset to an empty string read as "" until set. The rest start as null, and their
	 * getters return null.
	 */
	@SuppressWarnings("unused")
	private String id, columnName, columnId = "", columnTitle = "", columnIcon, title, type, contentType, contentId,
			icon, coverImg, coverBigImg, content, webLink = "", publishDate, linkMan = "", phone, parentId, category = "";
	@SuppressWarnings("unused")
	private String name, email, company, address, weibo, job, keyword;
	/**
	 * collect and solve start at -1, and height and width start at 0.
	 */
	@SuppressWarnings("unused")
	private int collect = -1, solve = -1, height = 0, width = 0;
	@SuppressWarnings("unused")
	private String miniTitle = "", miniContent, miniArea = "", keyword1 = "", keyword2 = "", keyword3 = "", latitude, longitude;
	/**
	 * currentJob and major start empty, and the other fields here start as null.
	 */
	private String qq, sex, birthday, currentJob = "", major = "", trade, society, area, sign;
	private int status = 0;
	/**
	 * isRead starts at 1, while isHot, isIn and status start at 0.
	 */
	private int isRead = 1;
	private int isHot = 0;
	private int isIn = 0;
	private double rating = 0;
	/**
	 * Public with no getter or setter, so callers read and write it directly.
	 */
	public int listViewHeight = 0;
	
	/**
	 * The text is parsed only to check it and the parsed object is not read. A malformed string is
	 * caught and yields null; otherwise a new instance with default values comes back.
	 */
	public static AppsArticle toAppsArticle(String json) {
		AppsArticle json_dat = null;
		try {
			JSONObject data = new JSONObject(json);

			json_dat = new AppsArticle();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json_dat;
	}
	/**
	 * Returns a new instance with default field values. The data argument is not read.
	 */
	public static AppsArticle toArticle(JSONObject data) {
		AppsArticle json_dat = null;
		try {
			json_dat = new AppsArticle();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json_dat;
	}

	/**
	 * Returns an empty HashMap when json parses as a JSON object, or null when parsing throws, for
	 * example on malformed text.
	 */
	public static Map toPageList(String json) {
		Map pageList = null;
		try {
			JSONObject data = new JSONObject(json);
			pageList = new HashMap();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pageList;
	}

	/**
	 * Returns a new empty HashMap. The data argument is not read.
	 */
	public static Map toPageList(JSONObject data) {
		Map pageList = null;
		try {
			pageList = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pageList;
	}

	public String getAddress() {
		// Same rule as the other text getters: "NULL" or "Null" reads as "", a real null stays
		// null, and any other value is returned as stored.
		return address!=null&&address.toLowerCase().equals("null")?"":address;
	}

	public String getArea() {
		return area!=null&&area.toLowerCase().equals("null")?"":area;
	}

	public String getBirthday() {
		return birthday!=null&&birthday.toLowerCase().equals("null")?"":birthday;
	}

	/**
	 * category starts as "", so an unset category reads as "" rather than null.
	 */
	public String getCategory() {
		return category!=null&&category.toLowerCase().equals("null")?"":category;
	}

	/**
	 * Returns -1 until set.
	 */
	public int getCollect() {
		return collect;
	}

	public String getColumnIcon() {
		return columnIcon!=null&&columnIcon.toLowerCase().equals("null")?"":columnIcon;
	}

	public String getColumnId() {
		return columnId!=null&&columnId.toLowerCase().equals("null")?"":columnId;
	}

	public String getColumnName() {
		return columnName!=null&&columnName.toLowerCase().equals("null")?"":columnName;
	}

	public String getColumnTitle() {
		return columnTitle!=null&&columnTitle.toLowerCase().equals("null")?"":columnTitle;
	}

	public String getCompany() {
		return company!=null&&company.toLowerCase().equals("null")?"":company;
	}

	public String getContent() {
		return content!=null&&content.toLowerCase().equals("null")?"":content;
	}

	public String getContentId() {
		return contentId!=null&&contentId.toLowerCase().equals("null")?"":contentId;
	}

	public String getContentType() {
		return contentType!=null&&contentType.toLowerCase().equals("null")?"":contentType;
	}

	public String getCoverBigImg() {
		return coverBigImg!=null&&coverBigImg.toLowerCase().equals("null")?"":coverBigImg;
	}

	public String getCoverImg() {
		return coverImg!=null&&coverImg.toLowerCase().equals("null")?"":coverImg;
	}

	public String getCurrentJob() {
		return currentJob!=null&&currentJob.toLowerCase().equals("null")?"":currentJob;
	}

	public String getEmail() {
		return email!=null&&email.toLowerCase().equals("null")?"":email;
	}

	public int getHeight() {
		return height;
	}

	public String getIcon() {
		return icon!=null&&icon.toLowerCase().equals("null")?"":icon;
	}

	/**
	 * Returned exactly as stored, without the "null" to "" substitution that most text getters
	 * apply.
	 */
	public String getId() {
		return id;
	}

	public int getIsHot() {
		return isHot;
	}

	public int getIsIn() {
		return isIn;
	}
	
	/**
	 * Defaults to 1, so a new instance reads as 1 until setIsRead changes it.
	 */
	public int getIsRead() {
		return isRead;
	}
	public String getJob() {
		return job!=null&&job.toLowerCase().equals("null")?"":job;
	}

	public String getKeyword() {
		return keyword!=null&&keyword.toLowerCase().equals("null")?"":keyword;
	}

	public String getKeyword1() {
		return keyword1!=null&&keyword1.toLowerCase().equals("null")?"":keyword1;
	}

	public String getKeyword2() {
		return keyword2!=null&&keyword2.toLowerCase().equals("null")?"":keyword2;
	}

	public String getKeyword3() {
		return keyword3!=null&&keyword3.toLowerCase().equals("null")?"":keyword3;
	}

	/**
	 * A stored "null" falls back to "0.0" instead of "", so the result stays numeric text. A real
	 * null still returns null.
	 */
	public String getLatitude() {
		return  latitude!=null&&latitude.toLowerCase().equals("null")?"0.0":latitude;
	}

	public String getLinkMan() {
		return linkMan!=null&&linkMan.toLowerCase().equals("null")?"":linkMan;
	}

	

	/**
	 * Uses the same "0.0" fallback as getLatitude.
	 */
	public String getLongitude() {
		return longitude!=null&&longitude.toLowerCase().equals("null")?"0.0":longitude;
	}

	public String getMajor() {
		return major!=null&&major.toLowerCase().equals("null")?"":major;
	}

	public String getMiniArea() {
		return miniArea!=null&&miniArea.toLowerCase().equals("null")?"":miniArea;
	}

	public String getMiniContent() {
		return miniContent!=null&&miniContent.toLowerCase().equals("null")?"":miniContent;
	}

	public String getMiniTitle() {
		return miniTitle!=null&&miniTitle.toLowerCase().equals("null")?"":miniTitle;
	}

	public String getName() {
		return name!=null&&name.toLowerCase().equals("null")?"":name;
	}

	public String getParentId() {
		return parentId!=null&&parentId.toLowerCase().equals("null")?"":parentId;
	}

	public String getPhone() {
		return phone!=null&&phone.toLowerCase().equals("null")?"":phone;
	}

	public String getPublishDate() {
		return publishDate!=null&&publishDate.toLowerCase().equals("null")?"":publishDate;
	}

	/**
	 * Follows the same "null" to "" rule as the other text getters.
	 */
	public String getQq() {
		return qq!=null&&qq.toLowerCase().toLowerCase().equals("null")?"":qq;
	}

	/**
	 * Returns 0 until set.
	 */
	public double getRating() {
		return rating;
	}

	public String getSex() {
		return sex!=null&&sex.toLowerCase().equals("null")?"":sex;
	}

	public String getSign() {
		return sign!=null&&sign.toLowerCase().equals("null")?"":sign;
	}

	public String getSociety() {
		return society!=null&&society.toLowerCase().equals("null")?"":society;
	}

	/**
	 * Returns -1 until set, like collect.
	 */
	public int getSolve() {
		return solve;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title!=null&&title.toLowerCase().equals("null")?"":title;
	}

	public String getTrade() {
		return trade!=null&&trade.toLowerCase().equals("null")?"":trade;
	}

	

	public String getType() {
		return type!=null&&type.toLowerCase().equals("null")?"":type;
	}

	/**
	 * webLink starts as "", so an unset link reads as "".
	 */
	public String getWebLink() {
		return webLink!=null&&webLink.toLowerCase().equals("null")?"":webLink;
	}

	public String getWeibo() {
		return weibo!=null&&weibo.toLowerCase().equals("null")?"":weibo;
	}

	public int getWidth() {
		return width;
	}
	/**
	 * Every setter here stores its value as given, including null or the text "null". The matching
	 * getter applies any substitution.
	 */
	public void setAddress(String address) {
		this.address = address;
	}


	public void setArea(String area) {
		this.area = area;
	}


	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}


	public void setCategory(String category) {
		this.category = category;
	}


	/**
	 * Replaces the -1 default, with no range check.
	 */
	public void setCollect(int collect) {
		this.collect = collect;
	}


	public void setColumnIcon(String columnIcon) {
		this.columnIcon = columnIcon;
	}


	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}


	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}


	public void setColumnTitle(String columnTitle) {
		this.columnTitle = columnTitle;
	}


	public void setCompany(String company) {
		this.company = company;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setContentId(String contentId) {
		this.contentId = contentId;
	}


	public void setContentType(String contentType) {
		this.contentType = contentType;
	}


	public void setCoverBigImg(String coverBigImg) {
		this.coverBigImg = coverBigImg;
	}


	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}


	public void setCurrentJob(String currentJob) {
		this.currentJob = currentJob;
	}


	public void setEmail(String email) {
		this.email = email;
	}





	public void setHeight(int height) {
		this.height = height;
	}


	public void setIcon(String icon) {
		this.icon = icon;
	}


	/**
	 * Stored as given, and getId returns exactly this value.
	 */
	public void setId(String id) {
		this.id = id;
	}


	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}


	public void setIsIn(int isIn) {
		this.isIn = isIn;
	}


	/**
	 * Overrides the default of 1.
	 */
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}


	public void setJob(String job) {
		this.job = job;
	}


	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}


	public void setKeyword1(String keyword1) {
		this.keyword1 = keyword1;
	}


	public void setKeyword2(String keyword2) {
		this.keyword2 = keyword2;
	}


	public void setKeyword3(String keyword3) {
		this.keyword3 = keyword3;
	}


	/**
	 * Accepts any text. getLatitude returns it unchanged unless it reads "null".
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}


	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}


	

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}


	public void setMajor(String major) {
		this.major = major;
	}


	public void setMiniArea(String miniArea) {
		this.miniArea = miniArea;
	}


	public void setMiniContent(String miniContent) {
		this.miniContent = miniContent;
	}


	public void setMiniTitle(String miniTitle) {
		this.miniTitle = miniTitle;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setParentId(String parentId) {
		this.parentId = parentId;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}


	public void setQq(String qq) {
		this.qq = qq;
	}


	/**
	 * There is no range check, so any double is kept.
	 */
	public void setRating(double rating) {
		this.rating = rating;
	}


	public void setSex(String sex) {
		this.sex = sex;
	}


	public void setSign(String sign) {
		this.sign = sign;
	}


	public void setSociety(String society) {
		this.society = society;
	}


	public void setSolve(int solve) {
		this.solve = solve;
	}


	/**
	 * Stored as given, with no range check.
	 */
	public void setStatus(int status) {
		this.status = status;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setTrade(String trade) {
		this.trade = trade;
	}


	public void setType(String type) {
		this.type = type;
	}


	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}


	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}


	/**
	 * Width and height are plain ints with no range check.
	 */
	public void setWidth(int width) {
		this.width = width;
	}


	/**
	 * Returns an empty string, so logging an instance shows no field values.
	 */
	@Override
	public String toString() {
		return "";
	}

}
