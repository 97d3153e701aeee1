/*
 * Collects the login fields and saves them to the "cache.data" preferences, then starts an
 * AccountLoader login that reports back through ResultListener. On success the account is marked
 * logged in with auto login on, and the home activity replaces this screen. A refusal toasts the
 * server's description and a network error toasts a fixed message; both leave the form open for
 * another try.
 */
package cn.talvotor.shell.unicomcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.talvotor.base.utilities.AccountLoader;
import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.base.utilities.ResultListener;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;

/**
 * Company name, user code and password, stored under the keys AccountLoader reads, then sent to
 * login.do. Success opens the home tabs; a refusal shows the server's desc.
 */
public class LoginActivity extends Activity implements View.OnClickListener, ResultListener {
	private EditText companyText;
	private EditText userCodeText;
	private EditText passwordText;

	/**
	 * The splash screen also calls this after its automatic login. Finishing the caller keeps it
	 * off the back stack.
	 */
	public static void openHome(Activity activity) {
		AppUtils.setLoggedIn(true, activity);
		AppUtils.setAutoLogin(true, activity);
		activity.startActivity(new Intent(activity, Home_PageLayout15FragmentActivity.class));
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		companyText = (EditText) findViewById(R.id.login_company);
		userCodeText = (EditText) findViewById(R.id.login_usercode);
		passwordText = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The fields are saved before the request on every tap, so the next automatic login reuses
		// them even if this attempt fails. Company and user code are trimmed, while the password
		// is stored exactly as typed.
		SharedPrefsUtil.putPreference(this, "cache.data", "username", companyText.getText().toString().trim(), 5, true);
		SharedPrefsUtil.putPreference(this, "cache.data", "usercode", userCodeText.getText().toString().trim(), 5, true);
		SharedPrefsUtil.putPreference(this, "cache.data", "uc_password", passwordText.getText().toString(), 5, true);
		new AccountLoader(this, this).login();
	}

	@Override
	public void onSuccess() {
		openHome(this);
	}

	@Override
	public void onFailure(String desc) {
		Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError() {
		Toast.makeText(this, R.string.network_isinvailable, Toast.LENGTH_SHORT).show();
	}
}
