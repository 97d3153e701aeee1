package cn.talvotor.base.vo.nh;

/**
 * One row of the operations popup. The id picks the row's icon in OperationAdapter and the
 * action the screen runs.
 */
public class OperationInfos {

	private String id;
	private String name;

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
}
