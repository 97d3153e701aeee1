/*
 * Builds the settings screen from a switch and a logout row. The switch starts from the stored
 * "playinwifi" value, and every flip the user makes writes the new value back. Tapping the logout
 * row opens a two-button confirm dialog that hands its answer to SettingLogoutCallback. The parent
 * home activity's tab bar is hidden each time the screen resumes.
 */
package cn.talvotor.shell.tabs.setting.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

/**
 * 设置: the play-recordings-only-on-Wi-Fi switch, stored as the boolean pref "playinwifi" that
 * AppUtils.checkPlayNetwork reads, and logout after a confirm (SettingLogoutCallback).
 */
public class SettingLayout1Fragment extends AppsRootFragment implements View.OnClickListener,
        SwitchStateListener {

    Context context;
    SwitchButton playInWifiSwitch;
    private RelativeLayout logoutLayout;
    private Home_PageLayout15FragmentActivity homeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context and homeActivity are set before any view is built, because onCreateView,
        // onResume and the click handler use them.
        context = getActivity();
        // The hosting activity's parent must be a Home_PageLayout15FragmentActivity.
        homeActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_layout1, container, false);
        playInWifiSwitch = (SwitchButton) view.findViewById(R.id.play_in_wifi_switch);
        // The value is read with default false, so the switch stays off until the user turns it
        // on. setState does not call the listener, so loading the value writes nothing back.
        playInWifiSwitch.setState((Boolean) SharedPrefsUtil.getPreference(context, "cache.data",
                "playinwifi", false, 2));
        playInWifiSwitch.setSwitchStateListener(this);
        logoutLayout = (RelativeLayout) view.findViewById(R.id.logout_relative);
        logoutLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the tab bar is hidden again when the user comes back to
        // this screen.
        homeActivity.hideTabBar();
    }

    @Override
    public void onSwitchChanged(SwitchButton switchButton, boolean state) {
        // The value is written with the same file, key and type code 2 that onCreateView reads it
        // with.
        SharedPrefsUtil.putPreference(context, "cache.data", "playinwifi", state, 2, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_relative) {
            ButtonDialog dialog = new ButtonDialog(context, 2);
            dialog.show();
            dialog.setMessage(R.string.str_exit);
            dialog.setOkText(R.string.sure);
            dialog.setCancelText(R.string.quit);
            // The callback receives both this fragment and the dialog it answers for.
            dialog.setListener(new SettingLogoutCallback(this, dialog));
        }
    }
}
