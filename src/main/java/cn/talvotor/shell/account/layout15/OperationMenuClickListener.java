/*
 * Turns a tap in the contact detail screen's operation menu into navigation. The menu closes, the
 * tapped operation's id is looked up by position in the fragment's operations list, and a matching
 * screen is pushed onto the fragment's navigation stack with its arguments. Ids not handled here
 * only close the menu.
 */
package cn.talvotor.shell.account.layout15;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.tabs.after_service.layout1.AfterServiceLayout1Fragment;
import cn.talvotor.shell.tabs.contract.layout1.ContractLayout1Fragment;
import cn.talvotor.shell.tabs.order.layout1.OrderLayout1Fragment;
import cn.talvotor.shell.tabs.sale_opportunity.layout1.SaleOpportunityLayout1Fragment;

import java.io.Serializable;

class OperationMenuClickListener implements AdapterView.OnItemClickListener {
    final AccountLayout15DetailFragment fragment;
    private final AppsOperationView operationView;

    OperationMenuClickListener(AccountLayout15DetailFragment fragment, AppsOperationView view){
        this.fragment = fragment;
        this.operationView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long defValue) {
        operationView.dismiss();
        // The position indexes fragment.operations directly, so the menu must list the operations
        // in that same order.
        if (((OperationInfos) fragment.operations.get(position)).getId().equals("edit_linkman")) { // 编辑联系人
            // Edit passes the whole contact and customer objects as serializable extras under
            // "linkman_info" and "customer_info".
            Bundle bundle = new Bundle();
            bundle.putSerializable("linkman_info", fragment.linkManInfo);
            bundle.putSerializable("customer_info", fragment.customerDetail);
            AccountLayout15DetailEditFragment editFragment = new AccountLayout15DetailEditFragment();
            editFragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(editFragment, true);
        } else if (((OperationInfos) fragment.operations.get(position)).getId().equals("see_sale_opp")) { // 销售机会
            // The sale opportunity, after-service and contract screens each get only the customer
            // id under "customer_id". It is read from customerDetail, which must be loaded before
            // these entries are tapped.
            Bundle bundle = new Bundle();
            bundle.putString("customer_id", fragment.customerDetail.getCUSTOMER_ID());
            SaleOpportunityLayout1Fragment saleFragment = new SaleOpportunityLayout1Fragment();
            saleFragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(saleFragment, true);
        } else if (((OperationInfos) fragment.operations.get(position)).getId().equals("see_after_service")) { // 售后服务
            Bundle bundle = new Bundle();
            bundle.putString("customer_id", fragment.customerDetail.getCUSTOMER_ID());
            AfterServiceLayout1Fragment serviceFragment = new AfterServiceLayout1Fragment();
            serviceFragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(serviceFragment, true);
        } else if (((OperationInfos) fragment.operations.get(position)).getId().equals("see_contract")) { // 合同
            Bundle bundle = new Bundle();
            bundle.putString("customer_id", fragment.customerDetail.getCUSTOMER_ID());
            ContractLayout1Fragment contractFragment = new ContractLayout1Fragment();
            contractFragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(contractFragment, true);
        } else if (((OperationInfos) fragment.operations.get(position)).getId().equals("see_order")) { // 订单
            // Orders get more than the customer id: the customer's contact list and address are
            // passed as well.
            Bundle bundle = new Bundle();
            bundle.putString("customer_id", fragment.customerDetail.getCUSTOMER_ID());
            // The cast requires the list from getLINKMAN_LIST to be serializable; otherwise a
            // ClassCastException is thrown here.
            bundle.putSerializable("linkmans", (Serializable) fragment.customerDetail.getLINKMAN_LIST());
            bundle.putString("customer_address", fragment.customerDetail.getCUSTOMER_ADDRESS());
            OrderLayout1Fragment orderFragment = new OrderLayout1Fragment();
            orderFragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(orderFragment, true);
        }
    }
}
