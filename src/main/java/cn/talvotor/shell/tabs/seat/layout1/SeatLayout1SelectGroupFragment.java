/*
 * Builds one checkable row per seat group from the fragment arguments and pre-ticks the groups
 * already selected. On the complete button it gathers the ticked groups into a broadcast.
 * Lifecycle order matters here. onCreate sets up the context, the row list and the parent
 * activity. onCreateView adds the header buttons, reads both group lists from the arguments and
 * only then builds the rows. selectedGroups and addGroupViews are shared between initGroupViews
 * and the click handler.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsNormalFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.views.AddGroupView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.vo.nh.UCGroup;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;

/**
 * Lets the user tick seat groups, then broadcasts the chosen ones and goes back one level. Its
 * buttons are placed in the activity's shared header bar, so they must be removed when the view is
 * destroyed.
 */
@SuppressLint("ValidFragment")
public class SeatLayout1SelectGroupFragment extends AppsNormalFragment implements
        View.OnClickListener {

    /** 返回和完成按钮 */
    private View addButtonView;

    /**
     * 按钮视图的布局参数
     */
    RelativeLayout.LayoutParams layoutParams;

    /** 添加组成员列表 */
    private LinearLayout groupListView;

    /** 所有座席员组 */
    private ArrayList<UCGroup> ucGroups;

    /** 所有已选择座席员组 */
    private ArrayList<UCGroup> selectedGroups;

    /** addGroupchildView的集合 */
    private ArrayList<AddGroupView> addGroupViews;

    /** 标题栏的父布局 */
    private RelativeLayout parentLayout;

    /** 上下文 */
    private Context context;

    /** 主页面的activity */
    private Home_PageLayout15FragmentActivity parentActivity;

    /**
     * 初始化组列表视图
     * 
     * @param v
     *            界面视图
     */
    public void initGroupViews(View v) {
        groupListView = (LinearLayout) v.findViewById(R.id.group_list);
        // addGroupViews is emptied first, so it holds only the rows made in this call, in the same
        // order as ucGroups.
        addGroupViews.clear();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        if (ucGroups.size() > 0) {
            for (int i = 0; i < ucGroups.size(); i++) {
                AddGroupView addGroupView = new AddGroupView(context);
                addGroupView.setGroup(ucGroups.get(i));
                if (selectedGroups.size() > 0) {
                    for (UCGroup pig : selectedGroups) {

                        // A row counts as already selected only when both the department name and
                        // the id match. The first match ticks it and ends the search.
                        if (addGroupView.getGroup().getDEPT_NAME().equals(pig.getDEPT_NAME())
                                && addGroupView.getGroup().getDEPT_ID().equals(pig.getDEPT_ID())) {
                            addGroupView.setChecked(true);
                            break;
                        }
                    }
                }

                addGroupViews.add(addGroupView);
                groupListView.addView(addGroupView, layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 删除组
            case R.id.del_bt:

                // The dialog is shown before its texts and listener are set. DeleteDialogListener
                // closes it and, on confirm, pops two levels.
                ButtonDialog dialog = new ButtonDialog(context, 2);
                dialog.show();
                dialog.setMessage(R.string.is_del_seat);
                dialog.setOkText(R.string.sure);
                dialog.setCancelText(R.string.quit);
                dialog.setListener(new DeleteDialogListener(this, dialog));

                break;

            case R.id.complele_bt:
                ArrayList<AddGroupView> addgroupList = new ArrayList<AddGroupView>();

                // selectedGroups is rebuilt from the current ticks, so any group unticked here is
                // left out of the broadcast.
                selectedGroups.clear();
                for (AddGroupView addGroupView : addGroupViews) {
                    if (addGroupView.isChecked()) {
                        addgroupList.add(addGroupView);
                        selectedGroups.add(addGroupView.getGroup());
                    }

                }
                // The broadcast action and the bundle's extra key are both group. Receivers get
                // the chosen groups inside the bundle under mSelectUCGroupList, plus a separate
                // deptIdStr text extra.
                Intent intent = new Intent("group");
                Bundle bundle = new Bundle();
                bundle.putSerializable("mSelectUCGroupList", selectedGroups);
                intent.putExtra("group", bundle);
                // deptIdStr joins the ticked department ids with semicolons. Ticks with ids 11, 12
                // and 13 give 11;12;13. A single tick gives just its id, and no ticks give an
                // empty string.
                if (addgroupList.size() != 1) {
                    StringBuffer deptIdStr = new StringBuffer();
                    for (int i = 0; i < addgroupList.size(); i++) {
                        if (i != addgroupList.size() - 1) {
                            deptIdStr.append(addgroupList.get(i).getGroup().getDEPT_ID()).append(";");

                        } else {
                            if (addgroupList.get(i).isChecked()) {
                                deptIdStr.append(addgroupList.get(i).getGroup().getDEPT_ID());

                            }
                        }
                    }
                    intent.putExtra("deptIdStr", deptIdStr.toString());

                } else {
                    intent.putExtra("deptIdStr", addgroupList.get(0).getGroup().getDEPT_ID());

                }

                // The broadcast goes out first. Going back to the form is then posted 100 ms later
                // on the main thread.
                context.sendBroadcast(intent);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    public void run() {
                        navigationFragment.pop();

                    }
                }, 100);
                break;
            case R.id.quit_bt:
                // Quitting goes back one level without sending anything.
                navigationFragment.pop();
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context is taken before super.onCreate and is used later for the rows, the dialog and
        // the broadcast.
        context = getActivity();
        addGroupViews = new ArrayList<AddGroupView>();
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        selectedGroups = new ArrayList<UCGroup>();
        // The host activity's parent is cast to the home page activity; onResume uses it to hide
        // the tab bar.
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_seat_layout1_select_group_view, container, false);

        parentLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        addButtonView = inflater.inflate(R.layout.base_seat_add_groups_button, null);
        parentLayout.addView(addButtonView, layoutParams);
        // Of the inflated header buttons, only complete gets this fragment as its click listener
        // here.
        addButtonView.findViewById(R.id.complele_bt).setOnClickListener(this);
        // Both lists are read from the arguments under mUCGroupList and mSelectUCGroupList, so
        // callers must supply both. The empty list made in onCreate is replaced here.
        ucGroups = (ArrayList<UCGroup>) getArguments().get("mUCGroupList");
        selectedGroups = (ArrayList<UCGroup>) getArguments().get("mSelectUCGroupList");
        initGroupViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // 销毁清空添加组按钮视图
        if (parentLayout != null && addButtonView != null) {
            parentLayout.removeView(addButtonView);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 隐藏标签栏
        parentActivity.hideTabBar();

        // 设置主页面标题
        super.setTitle(AppUtils2.getString(context, R.string.is_add_group));
    }

}
