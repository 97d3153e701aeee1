/*
 * Drives PushActivity under Robolectric with a message whose notification is already posted. Each
 * test starts from an empty ServiceReporter queue, so its assertions see only the reports produced
 * by that test's own taps.
 */
package cn.jpush.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;

import cn.jpush.android.c.PushMessage;
import cn.jpush.android.d.PushUtils;
import cn.jpush.android.service.ServiceReporter;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The push screen: a pushed message opens PushActivity; close and back; the page load stops at LinkWebViewClient. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private NotificationManager notifications;
	private PushActivity activity;

	@Before
	public void open() {
		// pending is static and outlives each test, so it is emptied before the activity is built.
		ServiceReporter.pending.clear();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under tag "m1" and id 0, so the test can check whether
		// closing clears it.
		notifications.notify("m1", 0, new Notification());
		PushMessage message = new PushMessage();
		message.messageId = "m1";
		activity = Robolectric.buildActivity(PushActivity.class, PushUtils.createIntent(app, message, true)).setup().get();
	}

	@Test
	public void closeReportsClearsTheNotificationAndFinishes() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		activity.findViewById(R.id.push_close).performClick();
		// Closing queues exactly one report, the message id joined to 1006, and removes the posted
		// notification.
		assertEquals(Arrays.asList("m1:1006"), ServiceReporter.pending);
		assertEquals(0, shadowOf(notifications).size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutHistoryFinishesUnreported() {
		activity.findViewById(R.id.push_back).performClick();
		// With no page history, back finishes the screen without queueing any report.
		assertEquals(Collections.emptyList(), ServiceReporter.pending);
		assertTrue(activity.isFinishing());
	}

	@Test(expected = ExceptionInInitializerError.class)
	public void pageLoadStopsAtTheHiddenStringClass() {
		// Running one second of queued main-thread work starts the page load, which must end in
		// ExceptionInInitializerError.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
	}
}
