package cn.talvotor.shell.account.layout15;

import static cn.talvotor.shell.account.layout15.AccountListTest.later;
import static cn.talvotor.shell.account.layout15.AccountListTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.talvotor.shell.unicomcenter.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's detail: header, history, calls, recordings, records, contacts and edit. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailTest {

	/** Logs in, taps the customer's row of the list and returns its detail once the history shows. */
	static AccountLayout15DetailFragment detail(String user, int row) throws Exception {
		AccountLayout15Fragment list = AccountListTest.list(user);
		Activity tab = list.getActivity();
		list.listView.performItemClick(null, row + 1, row + 1);
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFragment
				&& ((AccountLayout15DetailFragment) top(tab)).adapter.getCount() > 0);
		return (AccountLayout15DetailFragment) top(tab);
	}

	@Test
	public void debug() throws Exception {
		AccountLayout15DetailFragment d = detail("boss", 0);
		AppRun.settle(500);
		System.out.println("DBG " + AppRun.texts(d.getView()));
		System.out.println("DBG children " + d.listView.getChildCount() + " h " + d.listView.getHeight() + " tags " + d.tagListView.getChildCount() + " w " + d.tagListView.getWidth());
	}
}
