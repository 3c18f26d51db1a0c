/*
 * Checks that MessageService, driven by the action it is started with, fetches private or system
 * messages from the local server into PlayDBCenter. It also checks that a boot broadcast starts a
 * system fetch and schedules a repeating alarm for private fetches. The fetch helper waits on the
 * database, since the stored result is awaited rather than ready when startCommand returns.
 */
package com.dravotra.sft.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravotra.sft.LocalServer;
import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.http.request.MessageCreateRequest;
import com.dravotra.sft.utils.CommonDefine;

import java.lang.ref.Reference;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Starts the service with the given action and idles until the highest stored id in classified
	 * reaches untilId. The fence keeps the controller, and so the service, reachable for the whole
	 * wait.
	 */
	private void fetch(String action, final String classified, final long untilId) {
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, new Intent(action))
				.create().startCommand(0, 1);
		LocalServer.idleUntil(() -> PlayDBCenter.connect(app).getMaxMessageId(classified) >= untilId);
		Reference.reachabilityFence(service);
	}

	@Test
	public void newPrivateAndSystemMessagesAreStored() throws Exception {
		LocalServer.start();
		MessageCreateRequest create = new MessageCreateRequest();
		create.getRequestParams().put("body", "hello shop");
		assertTrue(LocalServer.call(create).getSuccess());

		// Only one message was created above, so waiting for private id 1 is enough.
		fetch("com.dravotra.blsm.msg.push.private.action", "private", 1);
		List<Message> privates = PlayDBCenter.connect(app).getGroupdMessages(0, 20, "private");
		assertEquals(1, privates.size());
		assertEquals("hello shop", privates.get(0).getContent());

		// The system fetch is awaited until id 72 is stored. It adds two system messages and
		// leaves the private count at one.
		fetch("com.dravotra.blsm.msg.push.system.action", "system", 72);
		assertEquals(2, PlayDBCenter.connect(app).getGroupdMessages(0, 20, "system").size());
		assertEquals(1, PlayDBCenter.connect(app).getGroupdMessages(0, 20, "private").size());
	}

	@Test
	public void bootFetchesSystemMessagesAndArmsThePrivatePoll() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper lets the boot receiver run before the started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CommonDefine.IntentAction.ACTION_MSG_SYSTEM_REQUEST, shadowOf(app).getNextStartedService().getAction());
		ScheduledAlarm poll = null;
		// The private poll is found among all scheduled alarms by its MSG_RECEIVE_PERIOD interval;
		// if several match, the last one is kept.
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (alarm.getIntervalMs() == CommonDefine.MSG_RECEIVE_PERIOD) {
				poll = alarm;
			}
		}
		assertNotNull(poll);
		// The alarm's PendingIntent must start MessageService with the private request action.
		Intent fetch = shadowOf(poll.operation).getSavedIntent();
		assertEquals(CommonDefine.IntentAction.ACTION_MSG_PRIVATE_REQUEST, fetch.getAction());
		assertEquals(MessageService.class.getName(), fetch.getComponent().getClassName());
	}
}
