/*
 * Click listener on a row's delete view that forwards the captured position and the action
 * "delete" to the adapter's actionListener.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    private final int position;
    final ContentAdapter adapter;

    DeleteClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap does nothing.
        if (this.adapter.actionListener != null) {
            this.adapter.actionListener.onRowAction(view, position, "delete");
        }
    }
}
