/*
 * Handles the buttons of the logout confirmation dialog shown by the settings fragment. Only OK
 * logs out: it turns the play-in-wifi preference and its switch off, clears the logged-in and
 * auto-login flags, and opens the login screen. Cancel, submit and back only close the dialog.
 */
package cn.talvotor.shell.tabs.setting.layout1;

import android.app.Activity;
import android.content.Intent;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;
import cn.talvotor.shell.unicomcenter.LoginActivity;
import cn.talvotor.shell.unicomcenter.R;

class SettingLogoutCallback implements ButtonDialogListener {

    /**
     * The fragment provides the context that holds the preferences and starts activities, and it
     * also provides the play-in-wifi switch view.
     */
    final SettingLayout1Fragment fragment;
    private final ButtonDialog dialog;

    SettingLogoutCallback(final SettingLayout1Fragment fragment, final ButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    // 退出登录：关闭wifi播放开关，清除登录状态并返回登录页
    @Override
    public void onOk() {
        dialog.dismissDialog();
        // The preference is stored as false and the switch is shown closed, so a later login
        // starts with play-in-wifi off.
        SharedPrefsUtil.putPreference(fragment.context, "cache.data", "playinwifi", false,
                2, true);
        fragment.playInWifiSwitch.setBackgroundResource(R.drawable.switch_close);
        AppUtils.setLoggedIn(false, fragment.context);
        AppUtils.setAutoLogin(false, fragment.context);

        Intent intent = new Intent(fragment.context, LoginActivity.class);
        fragment.context.startActivity(intent);
        ((Activity) fragment.context).getParent().finish();
    }

    @Override
    public void onCancel() {
        dialog.dismissDialog();
    }

    @Override
    public void onSubmit() {
        dialog.dismissDialog();
    }

    @Override
    public void onBack() {
        dialog.dismissDialog();
    }
}
