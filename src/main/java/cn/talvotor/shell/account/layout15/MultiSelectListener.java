/*
 * Receives the AppsPopupBean items checked when MultiSelectDialog's finish button is pressed.
 */
package cn.talvotor.shell.account.layout15;

import java.util.List;

public interface MultiSelectListener {

    void onSelected(List selectedItems);
}
