/*
 * Callback that ContentAdapter's edit and delete listeners call with the row position and "edit"
 * or "delete".
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.view.View;

public interface RowActionListener {
    void onRowAction(View view, int position, String action);
}
