/*
 * Checks the daily pulse. The alarm the application schedules starts PulseConnService; a run
 * against the local server posts notices that open article and product screens; a failed run is
 * recorded so that a later connectivity change starts the service again. pulse runs the
 * IntentService handler synchronously, so its effects are visible as soon as it returns.
 */
package com.dravotra.sft.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.dravotra.sft.ArticleDetailActivity;
import com.dravotra.sft.LocalServer;
import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.receiver.NetworkReceiver;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class PulseConnServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void pulse(Intent intent) {
		Robolectric.buildIntentService(PulseConnService.class, intent).create().handleIntent();
	}

	@Test
	public void pulsePostsNoticesAndRecordsAFailureForTheRetry() throws Exception {
		// the application sets the daily alarm that starts the pulse
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Only the next scheduled alarm is examined, so the daily alarm is expected to come first.
		ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Intent daily = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(PulseConnService.class.getName(), daily.getComponent().getClassName());

		LocalServer.start();
		pulse(daily);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Set<String> opened = new HashSet<String>();
		// Every notice must open its screen with from_notification set. The set of distinct
		// screens, not the number of notices, must be exactly two.
		for (Notification notification : shadowOf(nm).getAllNotifications()) {
			Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
			assertTrue(intent.getBooleanExtra("from_notification", false));
			opened.add(intent.getComponent().getClassName());
		}
		assertEquals(2, opened.size());
		assertTrue(opened.contains(ArticleDetailActivity.class.getName()));
		assertTrue(opened.contains(ProductDetailFragmentActivity.class.getName()));
		SharedPreferences sf = app.getSharedPreferences("asconf", Context.MODE_PRIVATE);
		// After a run that reached the server, the failure flag is false.
		assertFalse(sf.getBoolean("lastest_pulse_failed", false));

		// server down: the failure is kept, and the network coming back retries the pulse
		LocalServer.start().stop();
		// With no server answering, the same daily intent makes the run fail, and
		// lastest_pulse_failed is set.
		pulse(daily);
		assertTrue(sf.getBoolean("lastest_pulse_failed", false));
		sf.edit().putBoolean("eula_confirmed", true).commit();
		Thread.sleep(5);
		// The connectivity broadcast goes straight to NetworkReceiver. With the failure flag set,
		// it is expected to start PulseConnService with action net_conn_state_chg.
		new NetworkReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Intent retry = shadowOf(app).getNextStartedService();
		assertEquals(PulseConnService.class.getName(), retry.getComponent().getClassName());
		assertEquals("net_conn_state_chg", retry.getAction());
	}
}
