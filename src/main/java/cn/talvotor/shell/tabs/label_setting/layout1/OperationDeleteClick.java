package cn.talvotor.shell.tabs.label_setting.layout1;

import android.view.View;

/**
 * A tap on a cell's delete icon: reports the position bound to the cell to the adapter's delete
 * listener.
 */
class OperationDeleteClick implements View.OnClickListener {
    private final int position;
    final LabelAdapter adapter;

    OperationDeleteClick(LabelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.deleteListener != null) {
            this.adapter.deleteListener.onDelete(position);
        }
    }
}
