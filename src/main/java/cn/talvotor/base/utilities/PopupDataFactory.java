/*
 * Builds fixed option lists for popups as AppsPopupBean items with an id and a display name. One
 * list holds numbered keys; the others hold entry modes ("enter by key press", "enter by split")
 * with ids 0 and 1, and answer modes (sequential, random, even) with ids 0 to 2.
 */
package cn.talvotor.base.utilities;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.ArrayList;

public class PopupDataFactory {
	
	public static ArrayList<AppsPopupBean> createNumberedList(){
		ArrayList data = new ArrayList();
		// The loop runs for 1 through 6, giving ids "key-1" to "key-6" and names "1" to "6".
		for(int i=1; i<7 ; i++){
			AppsPopupBean key = new AppsPopupBean();
			key.setId("key-" + i);
			key.setName(i+"");
			data.add(key);
		}
		return data;
	}
	
	public static ArrayList<AppsPopupBean> createPressOrSplitList(){
		ArrayList data = new ArrayList();
		AppsPopupBean press = new AppsPopupBean();
		press.setId("0");
		press.setName("按键进入");
		data.add(press);

		AppsPopupBean split = new AppsPopupBean();
		split.setId("1");
		split.setName("分流进入");
		data.add(split);
		return data;
	}
	
	public static ArrayList<AppsPopupBean> createAnswerModeList(){
		ArrayList data = new ArrayList();
		
		AppsPopupBean config1 = new AppsPopupBean();
		config1.setId("0");
		config1.setName("顺序接听");
		data.add(config1);

		AppsPopupBean config2 = new AppsPopupBean();
		config2.setId("1");
		config2.setName("随机接听");
		data.add(config2);

		AppsPopupBean config3 = new AppsPopupBean();
		config3.setId("2");
		config3.setName("平均接听");
		data.add(config3);
		
		return data;
	}
}
