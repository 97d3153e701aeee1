/*
 * Handles edit and delete actions reported by list rows, closing any opened list items first. Edit
 * builds a Bundle with the type, operation and the row's fields, then pushes an edit fragment.
 * Delete opens a confirmation dialog whose message depends on type and operation. Its OK button
 * leads to DeleteConfirmCallback.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.os.Bundle;
import android.view.View;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.unicomcenter.R;

class RowActionHandler implements RowActionListener {
    final Data_DictionaryNewDetailFragment fragment;

    RowActionHandler(Data_DictionaryNewDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRowAction(View view, int position, String action) {
        this.fragment.listView.closeOpenedItems();

        Data_DictionaryEditLayout1Fragment editFragment;
        Bundle data;
        // The action strings match those sent by EditClickListener and DeleteClickListener; any
        // other string does nothing beyond closing items.
        if (action.equals("edit")) {
            editFragment = new Data_DictionaryEditLayout1Fragment();
            data = new Bundle();
            // Type and operation are copied from the fragment's current state, as set by the
            // receiver or the title popup.
            data.putInt("data_dictionary_type", this.fragment.dictionaryType);
            data.putString("data_dictionary_operation", this.fragment.operation);
            // The id, name and flag all come from dataList, the list the rows show.
            data.putString("data_dictionary_id", this.fragment.dataList.get(position).getId());
            // A type and operation pair with no branch sends no name or default flag.
            if (this.fragment.dictionaryType == 0) {
                // The branch set matches the pairs LoadRequestCallback loads: type 0 with "0" or
                // "1", type 1 with "0", type 2 with "0", "1" or "2", and type 3 with "0" or "1".
                if (this.fragment.operation.equals("0")) {
                    data.putString("data_dictionary_name", this.fragment.dataList.get(position).getName());
                    data.putBoolean("default", this.fragment.dataList.get(position).isDefalut());
                } else if (this.fragment.operation.equals("1")) {
                    data.putString("data_dictionary_name", this.fragment.dataList.get(position).getName());
                    data.putBoolean("default", this.fragment.dataList.get(position).isDefalut());
                }
            } else if (this.fragment.dictionaryType == 1) {
                if (this.fragment.operation.equals("0")) {
                    data.putString("data_dictionary_name", this.fragment.dataList.get(position).getName());
                    data.putBoolean("default", this.fragment.dataList.get(position).isDefalut());
                }
            } else if (this.fragment.dictionaryType == 2) {
                if (this.fragment.operation.equals("0")) {
                    data.putString("data_dictionary_name", this.fragment.dataList.get(position).getName());
                    data.putBoolean("default", this.fragment.dataList.get(position).isDefalut());
                } else if (this.fragment.operation.equals("1")) {
                    data.putString("data_dictionary_name", this.fragment.dataList.get(position).getName());
                    data.putBoolean("default", this.fragment.dataList.get(position).isDefalut());
                } else if (this.fragment.operation.equals("2")) {
                    data.putString("data_dictionary_name", this.fragment.dataList.get(position).getName());
                    data.putBoolean("default", this.fragment.dataList.get(position).isDefalut());
                }
            } else if (this.fragment.dictionaryType == 3) {
                if (this.fragment.operation.equals("0")) {
                    data.putString("data_dictionary_name", this.fragment.dataList.get(position).getName());
                    data.putBoolean("default", this.fragment.dataList.get(position).isDefalut());
                } else if (this.fragment.operation.equals("1")) {
                    data.putString("data_dictionary_name", this.fragment.dataList.get(position).getName());
                    data.putBoolean("default", this.fragment.dataList.get(position).isDefalut());
                }
            }

            // Arguments are attached before the edit fragment is pushed.
            editFragment.setArguments(data);
            this.fragment.navigationFragment.pushNext(editFragment, true);
        } else if (action.equals("delete")) {
            // The dialog is shown first, and its message, button texts and listener are set
            // afterwards.
            ButtonDialog dialog = new ButtonDialog(this.fragment.getActivity(), 2);
            dialog.show();
            // The message is chosen from the same type and operation pairs; an unmatched pair
            // leaves the message unset.
            if (this.fragment.dictionaryType == 0) {
                if (this.fragment.operation.equals("0")) {
                    dialog.setMessage("确定删除此客户来源？");
                } else if (this.fragment.operation.equals("1")) {
                    dialog.setMessage("确定删除此客户类型？");
                }
            } else if (this.fragment.dictionaryType == 1) {
                if (this.fragment.operation.equals("0")) {
                    dialog.setMessage("确定删除此联系人类型？");
                }
            } else if (this.fragment.dictionaryType == 2) {
                if (this.fragment.operation.equals("0")) {
                    dialog.setMessage("确定删除此销售类型？");
                } else if (this.fragment.operation.equals("1")) {
                    dialog.setMessage("确定删除此销售阶段？");
                } else if (this.fragment.operation.equals("2")) {
                    dialog.setMessage("确定删除此销售状态？");
                }
            } else if (this.fragment.dictionaryType == 3) {
                if (this.fragment.operation.equals("0")) {
                    dialog.setMessage("确定删除此售后类型？");
                } else if (this.fragment.operation.equals("1")) {
                    dialog.setMessage("确定删除此售后状态？");
                }
            }

            // The OK and cancel labels come from string resources.
            dialog.setOkText(R.string.sure);
            dialog.setCancelText(R.string.quit);
            // The callback holds this handler to reach the fragment and the position captured now;
            // the row itself is looked up again on confirm.
            dialog.setListener(new DeleteConfirmCallback(this, dialog, position));
        }
    }
}
