/*
 * Callback that takes a week row position and an action name.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

public interface WeekDetailActionListener {

   void onAction(int position, String action);
}
