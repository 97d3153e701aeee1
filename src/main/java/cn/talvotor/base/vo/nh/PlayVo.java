package cn.talvotor.base.vo.nh;

/**
 * Answer to a recording request: status "1" means desc holds the audio URL, otherwise desc is the
 * error text.
 */
public class PlayVo {

	private String status;
	private String desc;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
