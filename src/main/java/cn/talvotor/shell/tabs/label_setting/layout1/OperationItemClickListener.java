/*
 * Handles a pick from the header drop-down: it closes the menu, then looks up the picked entry in
 * the fragment's operations list by position and acts on its id.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.vo.nh.AccountLabelInfors;
import cn.talvotor.base.vo.nh.OperationInfos;

class OperationItemClickListener implements AdapterView.OnItemClickListener {
    final Label_SettingLayout1Fragment owner;
    private final AppsOperationView operationsView;

    OperationItemClickListener(Label_SettingLayout1Fragment fragment, AppsOperationView view) {
        owner = fragment;
        operationsView = view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        operationsView.dismiss();
        // add_label pushes a new create screen onto the fragment's navigation stack.
        if (((OperationInfos) owner.operations.get(position)).getId().equals("add_label")) {
            Label_SettingCreateLayout1Fragment fragment = new Label_SettingCreateLayout1Fragment();
            owner.navigationFragment.pushNext(fragment, true);
        } else if (((OperationInfos) owner.operations.get(position)).getId().equals("delete_label")) {
            // With no labels, delete mode is not entered and a toast is shown; otherwise every
            // label gets its delete flag, the grid redraws and the header shows the done text.
            if (owner.labels.size() > 0) {
                for (int i = 0; i < owner.labels.size(); i++) {
                    ((AccountLabelInfors) owner.labels.get(i)).setDelete(true);
                }
                owner.labelAdapter.setLabels(owner.labels);
                owner.deleteMode = true;
                owner.doneView.setVisibility(View.VISIBLE);
                owner.operationContent.setVisibility(View.GONE);
            } else {
                Toast.makeText(owner.getActivity(), "没有标签可删除", Toast.LENGTH_SHORT).show();
            }

        }

    }
}
