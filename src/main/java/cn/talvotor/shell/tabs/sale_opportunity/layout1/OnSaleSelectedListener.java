/*
 * Callback that receives the sale id picked from the sale opportunity list.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

public interface OnSaleSelectedListener {
	void onSelect(String saleId);
}
