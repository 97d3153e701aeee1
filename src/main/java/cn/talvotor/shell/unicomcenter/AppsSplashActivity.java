package cn.talvotor.shell.unicomcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.talvotor.base.utilities.AccountLoader;
import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.base.utilities.ResultListener;

/**
 * Launcher. Measures the screen for the dialogs, then logs in again with the stored credentials
 * when auto login is on, or opens the login screen.
 */
public class AppsSplashActivity extends Activity implements ResultListener {
	public static int screenWidth;
	public static int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		if (AppUtils.isLoggedIn(this)) {
			new AccountLoader(this, this).login();
		} else {
			onError();
		}
	}

	@Override
	public void onSuccess() {
		LoginActivity.openHome(this);
	}

	@Override
	public void onFailure(String desc) {
		onError();
	}

	@Override
	public void onError() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
}
