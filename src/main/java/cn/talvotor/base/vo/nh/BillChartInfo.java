package cn.talvotor.base.vo.nh;

/**
 * One point of the billing line chart: the day and its total (cost or minutes).
 */
public class BillChartInfo {
	private String date;
	private String total;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
