/*
 * Callback that receives the ring URL tapped in a navigation child row.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

public interface UrlPlayListener {
	void playUrl(String url);
}
