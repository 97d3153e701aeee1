/*
 * Handles a tap in the operations popup: it dismisses the popup, then acts on the tapped
 * operation's id. One id opens the create screen with the customer id and contacts. Another opens
 * the delete screen with the current orders, or shows a toast when there are none. Any other id
 * only closes the popup.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.vo.nh.OperationInfos;

import java.io.Serializable;

class OperationItemClickListener implements AdapterView.OnItemClickListener {
	private final AppsOperationView popup;
	final OrderLayout1Fragment fragment;

	OperationItemClickListener(OrderLayout1Fragment fragment,
			AppsOperationView popup) {
		this.fragment = fragment;
		this.popup = popup;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		popup.dismiss();
		if (((OperationInfos) fragment.operations.get(position)).getId().equals(
				"add_order")) {
			OrderLayout1CreateFragment createFragment = new OrderLayout1CreateFragment();
			Bundle arguments = new Bundle();
			arguments.putString("customer_id", fragment.customerId);
			// The cast to Serializable throws if the list's runtime type does not implement it.
			arguments.putSerializable("linkmans",
					(Serializable) fragment.linkmans);
			createFragment.setArguments(arguments);
			fragment.navigationFragment.pushNext(createFragment, true);
		} else if (((OperationInfos) fragment.operations.get(position)).getId()
				.equals("delete_order")) {
			// The delete screen is opened only when at least one order is loaded.
			if(fragment.orders.size() > 0){
				OrderLayout1DeleteFragment deleteFragment = new OrderLayout1DeleteFragment();
				Bundle arguments = new Bundle();
				arguments.putSerializable("orders", (Serializable) fragment.orders);
				deleteFragment.setArguments(arguments);
				fragment.navigationFragment.pushNext(deleteFragment,true);
			}else{
				Toast.makeText(fragment.getActivity(), "没有订单可删除", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
