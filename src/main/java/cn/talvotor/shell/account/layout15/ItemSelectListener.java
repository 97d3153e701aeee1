/*
 * Receives the list position of the row picked in SingleSelectDialog.
 */
package cn.talvotor.shell.account.layout15;

public interface ItemSelectListener {

    void onItemSelected2(int position);

}
