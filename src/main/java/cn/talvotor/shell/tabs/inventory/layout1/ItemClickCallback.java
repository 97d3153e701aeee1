package cn.talvotor.shell.tabs.inventory.layout1;

/**
 * A single-method callback carrying a list position.
 */
public interface ItemClickCallback {

	void onItemClick(int position);

}
