package cn.talvotor.shell.tabs.roster.layout1;

import android.view.View;

/**
 * 定义名单列表项操作监听器
 * 
 */
public interface RosterItemActionListener {

    /**
     * 名单列表项中的删除按钮点击事件处理方法
     * 
     * @param view 按钮布局
     * @param position 位置
     */
    public void onItemAction(View view, int position);

}
