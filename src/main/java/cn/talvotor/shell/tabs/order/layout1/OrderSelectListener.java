/*
 * Callback that receives the id of an order chosen from the list.
 */
package cn.talvotor.shell.tabs.order.layout1;

public abstract interface OrderSelectListener {
	public abstract void onOrderSelected(String orderId);
}
