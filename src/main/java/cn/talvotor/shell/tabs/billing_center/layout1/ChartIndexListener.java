/*
 * Receives the column index the chart view computed from a touch.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

public interface ChartIndexListener {

	public void onIndexSelected(int selectedIndex);

}
