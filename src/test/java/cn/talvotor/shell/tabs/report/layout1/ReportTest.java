package cn.talvotor.shell.tabs.report.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Call statistics (More, statistics row; boss only). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	/** Each row as "title scale(count次)". */
	static List<String> rows(View page) {
		// Rows without a name view, such as non-data rows, are skipped.
		ListView list = (ListView) page.findViewById(R.id.report_listview);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row view is built straight from the adapter, so rows scrolled off screen are
			// read too.
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.report_item_tv_name) != null) {
				out.add(((TextView) row.findViewById(R.id.report_item_tv_name)).getText() + " "
						+ ((TextView) row.findViewById(R.id.num_text)).getText());
			}
		}
		return out;
	}

	/** Leaves three received calls: today, another month of this quarter, another quarter of this year. */
	static void threeCalls() throws Exception {
		JSONArray received = AppRun.server.inventory.received, missed = AppRun.server.inventory.missed;
		// Missed calls are all removed, so only the three received calls count.
		while (missed.length() > 0) {
			missed.remove(0);
		}
		while (received.length() > 3) {
			received.remove(3);
		}
		LocalDate today = LocalDate.now();
		// First month of the current quarter. For May (5): (4 / 3) * 3 + 1 = 4, April.
		int quarterStart = (today.getMonthValue() - 1) / 3 * 3 + 1;
		// Another month of the same quarter. For May: 4 + (5 - 4 + 1) % 3 = 6, June; for June: 4 +
		// 0 = 4, April. Starting at day 1 keeps any month valid.
		LocalDate sameQuarter = today.withDayOfMonth(1).withMonth(quarterStart + (today.getMonthValue() - quarterStart + 1) % 3);
		// Six months away, so always another quarter of the same year. For May: (5 + 5) % 12 + 1 =
		// 11, November; for November: 16 % 12 + 1 = 5.
		LocalDate otherQuarter = today.withDayOfMonth(1).withMonth((today.getMonthValue() + 5) % 12 + 1);
		received.getJSONObject(0).put("INCOMING_TIME", today + " 09:10:00");
		received.getJSONObject(1).put("INCOMING_TIME", sameQuarter + " 09:30:00");
		received.getJSONObject(2).put("INCOMING_TIME", otherQuarter + " 15:00:00");
	}

	@Test
	public void reportsByDateSeatTimeSlotAndAreaForMonthQuarterAndYear() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("boss");
		threeCalls();
		AppRun.server.inventory.received.getJSONObject(2).remove("AGENT_ID"); // no seat took it
		home.findViewById(R.id.more_information_layout).performClick();
		AppsFragmentContainerActivity more = AppRun.tab(home, 3);
		more.findViewById(R.id.statistics_relative).performClick();
		AppRun.waitFor(() -> more.getCurrentFragment() instanceof ReportLayout1Fragment);
		ReportLayout1Fragment f = (ReportLayout1Fragment) more.getCurrentFragment();
		View screen = f.getView();
		// the date tab opens on the year: one row a month, and the total below
		AppRun.waitFor(() -> rows(f.dateReportView).size() == 3);
		// Each call is in its own month, so each month row shows 1 of 3 calls, 33.3%.
		assertTrue(rows(f.dateReportView).contains(LocalDate.now().toString().substring(0, 7) + " 33.3%(1次)"));
		assertEquals("3次", ((TextView) f.dateReportView.findViewById(R.id.report_total_number)).getText().toString());

		screen.findViewById(R.id.report_radio_seat_bt).performClick();
		AppRun.waitFor(() -> rows(f.seatReportView).size() == 3);
		// The call with no agent id is listed as the unknown seat.
		assertEquals(Arrays.asList("张三 33.3%(1次)", "未知坐席 33.3%(1次)", "李四 33.3%(1次)"), rows(f.seatReportView));
		screen.findViewById(R.id.report_radio_te_week_bt).performClick(); // this month
		AppRun.waitFor(() -> rows(f.seatReportView).size() == 1);
		// Only today's call falls in this month, so one seat has 100%.
		assertEquals(Arrays.asList("张三 100.0%(1次)"), rows(f.seatReportView));
		screen.findViewById(R.id.report_radio_te_months_bt).performClick(); // this quarter
		AppRun.waitFor(() -> rows(f.seatReportView).size() == 2);
		// This quarter holds today's call and the same-quarter call, giving 50% each.
		assertEquals(Arrays.asList("张三 50.0%(1次)", "李四 50.0%(1次)"), rows(f.seatReportView));

		screen.findViewById(R.id.report_radio_time_bt).performClick(); // back to the year
		AppRun.waitFor(() -> rows(f.timeReportView).size() == 2);
		// The calls at 09:10 and 09:30 share the 08:00-10:00 slot (2 of 3, 66.7%), and the 15:00
		// call falls in 14:00-16:00.
		assertEquals(Arrays.asList("08:00-10:00 66.7%(2次)", "14:00-16:00 33.3%(1次)"), rows(f.timeReportView));

		screen.findViewById(R.id.report_radio_location_bt).performClick();
		AppRun.waitFor(() -> rows(f.areaReportView).size() == 3);
		assertEquals(Arrays.asList("上海 33.3%(1次)", "北京 33.3%(1次)", "广东 33.3%(1次)"), rows(f.areaReportView));
	}

	@Test
	public void aPeriodWithoutCallsShowsTheEmptyView() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("boss");
		threeCalls();
		// Moving today's call to last year leaves no call this month and only two months in this
		// year.
		AppRun.server.inventory.received.getJSONObject(0).put("INCOMING_TIME", LocalDate.now().minusYears(1) + " 09:10:00");
		home.findViewById(R.id.more_information_layout).performClick();
		AppsFragmentContainerActivity more = AppRun.tab(home, 3);
		more.findViewById(R.id.statistics_relative).performClick();
		AppRun.waitFor(() -> more.getCurrentFragment() instanceof ReportLayout1Fragment);
		ReportLayout1Fragment f = (ReportLayout1Fragment) more.getCurrentFragment();
		AppRun.waitFor(() -> rows(f.dateReportView).size() == 2);
		f.getView().findViewById(R.id.report_radio_te_week_bt).performClick(); // this month: none
		AppRun.waitFor(() -> f.dateReportView.findViewById(R.id.uc_empty).getVisibility() == View.VISIBLE);
		// With no data the list is hidden and the empty view with 暂无数据 is shown instead.
		assertEquals(View.GONE, f.dateReportView.findViewById(R.id.report_listview).getVisibility());
		assertTrue(AppRun.texts(f.dateReportView).contains("暂无数据"));
	}
}
