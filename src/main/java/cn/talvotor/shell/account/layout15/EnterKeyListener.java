package cn.talvotor.shell.account.layout15;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener that restarts the account list from page 1 when Enter goes down.
 */
class EnterKeyListener implements View.OnKeyListener {
    final AccountLayout15Fragment fragment;

    EnterKeyListener(AccountLayout15Fragment accountLayout15Fragment){

        this.fragment = accountLayout15Fragment;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 回车键：从第一页重新搜索
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.pageIndex = 1;
            fragment.loadList(fragment.pageIndex);
        }
        // Returns false, so the event is not consumed and still reaches the view's own handling.
        return false;
    }
}
