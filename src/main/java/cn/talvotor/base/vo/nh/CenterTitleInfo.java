package cn.talvotor.base.vo.nh;

/**
 * One choice of a title popup: an id, the text shown and whether it is the selected one.
 */
public class CenterTitleInfo {

	private String id;
	private String title;
	private boolean isSelect;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
