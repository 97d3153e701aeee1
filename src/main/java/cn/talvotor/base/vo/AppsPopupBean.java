package cn.talvotor.base.vo;

import java.io.Serializable;

/**
 * One choice of a popup or filter list: an id, a name, whether it is checked and whether it is
 * the default choice.
 */
public class AppsPopupBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private boolean check;
	private boolean defalut;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isDefalut() {
		return defalut;
	}

	public void setDefalut(boolean defalut) {
		this.defalut = defalut;
	}
}
