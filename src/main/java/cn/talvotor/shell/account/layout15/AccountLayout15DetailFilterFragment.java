/*
 * Lists a customer's other contacts for picking and puts an add button in the shared header.
 * onCreateView takes the contact list, customer id and customer name from the arguments. It hands
 * the list to a FilterInfoAdapter, whose selection handler receives this fragment. The header
 * button opens AccountLayout15ContactFragment for the same customer, and onDestroyView removes
 * that button again.
 */
package cn.talvotor.shell.account.layout15;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;

public class AccountLayout15DetailFilterFragment extends AppsRootFragment implements View.OnClickListener {
    private RelativeLayout addSeatButton;
    private RelativeLayout titleContainer;
    private View titleButtonView;
    private RelativeLayout.LayoutParams layoutParams;
    private FilterInfoAdapter contactAdapter;
    private Home_PageLayout15FragmentActivity parentActivity;
    private ListView contactListView;
    private ArrayList accountList = new ArrayList();
    private String customerId;
    private String customerName;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_seat:
                // The id and name are passed on under the keys customer_id and customer_name, not
                // the c_id and c_name keys this fragment reads.
                Bundle bundle = new Bundle();
                bundle.putSerializable("customer_id", customerId);
                bundle.putSerializable("customer_name", customerName);
                AccountLayout15ContactFragment fragment = new AccountLayout15ContactFragment();
                fragment.setArguments(bundle);
                navigationFragment.navigationFragment.pushNext(fragment, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The cast requires the host activity's parent to be a Home_PageLayout15FragmentActivity;
        // onResume uses it to hide the tab bar.
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast needs account_list to have been stored as an ArrayList.
        accountList = (ArrayList) getArguments().getSerializable("account_list");
        customerId = getArguments().getString("c_id");
        customerName = getArguments().getString("c_name");
        View view = inflater.inflate(R.layout.fragment_account_detail_filter, container, false);
        titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        titleButtonView = inflater.inflate(R.layout.base_seat_add_button, null);
        titleContainer.addView(titleButtonView, layoutParams);

        // The button is looked up in the header container, where titleButtonView has just been
        // added.
        addSeatButton = (RelativeLayout) titleContainer.findViewById(R.id.add_seat);
        addSeatButton.setOnClickListener(this);

        contactListView = (ListView) view.findViewById(R.id.more_contact);
        // A divider height of zero removes the lines between list rows.
        contactListView.setDividerHeight(0);
        contactAdapter = new FilterInfoAdapter(accountList, getActivity(), new LinkManSelectHandler(this));
        contactListView.setAdapter(contactAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The add button sits in the shared header, so it is removed here to keep it from staying
        // on other screens.
        if ((titleContainer != null) && (titleButtonView != null)) {
            titleContainer.removeView(titleButtonView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the tab bar and sets the title each time the fragment is shown again.
        parentActivity.hideTabBar();
        super.setTitle("选择其他联系人");
    }
}
