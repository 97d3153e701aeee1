/*
 * Callback that receives the clicked row's position from SingleSelectDialog2.
 */
package cn.talvotor.shell.account.layout15;

public interface ItemSelectListener2 {
	void onItemSelected(int position);
}
