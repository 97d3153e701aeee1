/*
 * Runs the entry picked from the list screen's operations popup. It first closes the popup, then
 * reads the entry's id. For the add entry it pushes a create screen with the customer id. For the
 * delete entry it pushes a delete screen with the loaded sales, or shows a toast when there are
 * none.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.vo.nh.OperationInfos;

import java.io.Serializable;

class OperationItemClickListener implements OnItemClickListener {
	final SaleOpportunityLayout1Fragment fragment;
	private final AppsOperationView operationView;

	OperationItemClickListener(SaleOpportunityLayout1Fragment fragment, AppsOperationView operationView) {
		this.fragment = fragment;
		this.operationView = operationView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		operationView.dismiss();
		// The entry is looked up by position in fragment.operations, the same list the popup was
		// given. An id other than the two handled here does nothing.
		if (((OperationInfos) fragment.operations.get(position)).getId()
				.equals("add_sale_opp")) {
			// 创建销售机会
			SaleOpportunityLayout1CreateFragment createFragment = new SaleOpportunityLayout1CreateFragment();
			Bundle bundle = new Bundle();
			bundle.putString("customer_id", fragment.customerId);
			createFragment.setArguments(bundle);
			fragment.navigationFragment.pushNext(createFragment, true);

		} else if (((OperationInfos) fragment.operations.get(position)).getId()
				.equals("delete_sale_opp")) {
			//判断销售列表中是否有销售机会
			if (fragment.saleOpps.size()>0){
				// 删除销售机会
				SaleOpportunityLayout1DeleteFragment deleteFragment = new SaleOpportunityLayout1DeleteFragment();
				Bundle args = new Bundle();
				args.putSerializable("sale_opp_list", (Serializable) fragment.saleOpps);
				deleteFragment.setArguments(args);
				fragment.navigationFragment.pushNext(deleteFragment, true);
			}
			else{
				Toast.makeText(fragment.getActivity(), "没有销售机会可删除", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
