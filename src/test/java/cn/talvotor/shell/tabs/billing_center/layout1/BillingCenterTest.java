/*
 * Drives the billing centre screen under Robolectric by walking from a logged-in home through the
 * More tab to the recharge row. open() must run first in each test, because it stores the
 * container activity in the static field more, which pickTitle and both tests use to reach the
 * header buttons. The helpers read the chart's pie fields by reflection, tap a given day's column,
 * switch the title menu and flatten the recharge rows into texts. The tests step through
 * consumption months and recharge years, and check that a future month is refused.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.views.wheelview.WheelView;
import cn.talvotor.base.vo.nh.BillChartInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Billing centre (More, recharge row): consumption charts and recharge lists. */
@RunWith(RobolectricTestRunner.class)
public class BillingCenterTest {
	/**
	 * Static, so each test overwrites it with its own activity when it calls open().
	 */
	static AppsFragmentContainerActivity more;

	static Billing_CenterLayout1Fragment open() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("boss");
		home.findViewById(R.id.more_information_layout).performClick();
		more = AppRun.tab(home, 3);
		more.findViewById(R.id.recharge_relative).performClick();
		// The fragment switch may land after the click returns, so the cast below waits until the
		// current fragment has the right type.
		AppRun.waitFor(() -> more.getCurrentFragment() instanceof Billing_CenterLayout1Fragment);
		return (Billing_CenterLayout1Fragment) more.getCurrentFragment();
	}

	/** The pie as "title total: values". */
	static String pie(Billing_CenterLayout1Fragment f) {
		// The pie is the first child of roundView, and its private title, total and values fields
		// are joined into one string, for example the day label followed by " 3.8: [0, 0, 3.7,
		// 0.1]".
		View pie = f.roundView.getChildAt(0);
		return ReflectionHelpers.getField(pie, "title") + " " + ReflectionHelpers.getField(pie, "total") + ": "
				+ ReflectionHelpers.getField(pie, "values");
	}

	/** Taps the chart's column of the given day. */
	static void tapDay(Billing_CenterLayout1Fragment f, LocalDate day) {
		// The day must be present in billList, because the search matches its ISO date string and
		// has no bound check.
		int index = 0;
		while (!((BillChartInfo) f.billList.get(index)).getDate().equals(day.toString())) {
			index++;
		}
		View chart = f.chartLayout.getChildAt(0);
		// Column i starts at i times columnWidth, so adding 5 lands inside that column: index 3
		// with a width of 40 gives x = 125, and y = 20 keeps the touch inside the chart.
		int x = index * (Integer) ReflectionHelpers.getField(chart, "columnWidth") + 5;
		long t = SystemClock.uptimeMillis();
		// Only an ACTION_DOWN is dispatched, and the pie assertion after each tap relies on the
		// chart reacting to it.
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
	}

	static void pickTitle(Billing_CenterLayout1Fragment f, int position) throws Exception {
		// center_bt opens the title menu as a popup window, found through the application shadow.
		// Judging by the titles the tests then check, row 1 is centre recharge, 2 is package
		// consumption and 3 is package recharge.
		more.findViewById(R.id.center_bt).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.listview);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static List<String> recharges(Billing_CenterLayout1Fragment f) {
		List<String> out = new ArrayList<String>();
		// Each row is built from the adapter with no convert view rather than read from the
		// ListView's children, so a row counts even if it was never laid out.
		for (int i = 0; i < f.adapter.getCount(); i++) {
			out.addAll(AppRun.texts(f.adapter.getView(i, null, f.rechargeListView)));
		}
		return out;
	}

	@Test
	public void monthlyConsumptionOfCentreAndPackageWithTheDayTappedAndAFutureMonthRefused() throws Exception {
		Billing_CenterLayout1Fragment f = open();
		// Dates come from the real clock, so expected strings are built from today rather than
		// fixed.
		LocalDate today = LocalDate.now();
		AppRun.waitFor(() -> f.chartContainer.getVisibility() == View.VISIBLE);
		assertEquals("联络中心-消费", f.titleText.getText().toString());
		// The label is the year followed by the zero-padded month, so month 5 shows as 05.
		assertEquals(today.getYear() + "年" + String.format("%02d", today.getMonthValue()) + "月",
				((TextView) f.getView().findViewById(R.id.billing_center_date)).getText().toString());
		tapDay(f, today);
		String day = String.format("%02d月%02d日", today.getMonthValue(), today.getDayOfMonth());
		assertEquals(day + " 3.8: [0, 0, 3.7, 0.1]", pie(f)); // email, fax, outbound, SMS

		// the month of 40 days ago, picked on the wheels
		LocalDate before = today.minusDays(40);
		more.findViewById(R.id.account_create_bt).performClick();
		// The header's account_create_bt opens the month picker. The year wheel counts from 2014,
		// so its item is the year minus 2014, and the month wheel is zero-based.
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.wv_hour)).setCurrentItem(before.getYear() - 2014);
		((WheelView) picker.findViewById(R.id.wv_minute)).setCurrentItem(before.getMonthValue() - 1);
		picker.findViewById(R.id.tv_time_picker_sure).performClick();
		// Waits until the first chart entry falls in the picked month, compared by the yyyy-MM
		// prefix of its ISO date, so the old month's columns aren't tapped.
		AppRun.waitFor(() -> f.billList.size() > 0 && ((BillChartInfo) f.billList.get(0)).getDate().startsWith(before.toString().substring(0, 7)));
		tapDay(f, before);
		assertEquals(String.format("%02d月%02d日", before.getMonthValue(), before.getDayOfMonth()) + " 8.2: [0, 0, 8, 0.2]", pie(f));

		// a later month of this year, where there is one
		more.findViewById(R.id.account_create_bt).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		WheelView months = (WheelView) again.findViewById(R.id.wv_minute);
		// Because items are zero-based, month wheel item today.getMonthValue() is next month. In
		// December there is no later item, so the other branch only checks that the wheel sits on
		// the last one.
		if (today.getMonthValue() < 12) {
			months.setCurrentItem(today.getMonthValue());
			// Resetting makes sure the asserted toast comes from this click.
			ShadowToast.reset();
			again.findViewById(R.id.tv_time_picker_sure).performClick();
			assertEquals("您选择的时间超过当前时间", ShadowToast.getTextOfLatestToast());
		} else {
			assertEquals(11, months.getCurrentItem()); // December: the wheels hold no later month
		}

		pickTitle(f, 2);
		// Waits for both the package consumption request and its data, since the title could
		// change before packageList fills.
		AppRun.waitFor(() -> AppRun.server.hits.containsKey("query/qureyPackageConsumption.do") && f.packageList.size() > 0);
		assertEquals("400套餐-消费", f.titleText.getText().toString());
		tapDay(f, today);
		assertEquals(day + " 20: [17, 1, 2]", pie(f)); // received, missed, voicemail minutes
	}

	@Test
	public void yearlyRechargesOfCentreAndPackageGroupedByDay() throws Exception {
		Billing_CenterLayout1Fragment f = open();
		AppRun.waitFor(() -> f.chartContainer.getVisibility() == View.VISIBLE);
		LocalDate today = LocalDate.now();
		// Row 1 switches to centre recharges, which show in rechargeListView instead of the chart.
		pickTitle(f, 1);
		AppRun.waitFor(() -> f.rechargeListView.getVisibility() == View.VISIBLE);
		assertEquals("联络中心-充值", f.titleText.getText().toString());
		// Today's group is headed by a label rather than its date, and only the first five texts
		// are compared.
		assertEquals(Arrays.asList("今天", "时间：" + today, "金额：200元", "时间：" + today, "金额：100元"),
				recharges(f).subList(0, 5));

		LocalDate before = today.minusDays(400);
		more.findViewById(R.id.account_create_bt).performClick();
		Dialog years = ShadowDialog.getLatestDialog();
		ListView list = (ListView) years.findViewById(R.id.listView);
		// The year list also counts from 2014, so the row index is the year minus 2014.
		int index = before.getYear() - 2014;
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
		AppRun.waitFor(() -> recharges(f).contains("时间：" + before));
		// A group for a past day is headed by its ISO date, and that year holds the single 500
		// recharge.
		assertEquals(Arrays.asList(before.toString(), "时间：" + before, "金额：500元"), recharges(f));

		pickTitle(f, 3);
		// Waits for both the request hit and the 1000 row, so the assertion reads package data and
		// not the centre's.
		AppRun.waitFor(() -> AppRun.server.hits.containsKey("query/qureyPackageRecharge.do") && recharges(f).contains("金额：1000元"));
		assertEquals(Arrays.asList("今天", "时间：" + today, "金额：1000元"), recharges(f));
	}
}
