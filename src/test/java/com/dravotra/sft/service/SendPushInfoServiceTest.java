/*
 * Follows a push bind from PushManager.startWork through PushMessageReceiver to
 * SendPushInfoService. The service stores the user and channel ids, posts them to the local server
 * and records the tags the server answers with; a second bind after the sended flag is set must
 * not start the service again.
 */
package com.dravotra.sft.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.dravotra.sft.LocalServer;

import java.lang.ref.Reference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SendPushInfoServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		LocalServer.start();
	}

	@Test
	public void bindResultIsStoredAndPostedToTheServer() {
		// the push login answers with the bind result, which PushMessageReceiver hands on
		PushManager.startWork(app, 0, "local");
		shadowOf(Looper.getMainLooper()).idle();
		Intent handedOn = shadowOf(app).getNextStartedService();
		assertEquals(SendPushInfoService.class.getName(), handedOn.getComponent().getClassName());

		ServiceController<SendPushInfoService> service = Robolectric.buildService(SendPushInfoService.class, handedOn)
				.create().startCommand(0, 1);
		final SharedPreferences sf = app.getSharedPreferences("asconf", Context.MODE_PRIVATE);
		LocalServer.idleUntil(() -> sf.getBoolean("sended", false));
		Reference.reachabilityFence(service);
		assertNotNull(sf.getString("user_id", null));
		assertNotNull(sf.getString("channel_id", null));
		// the server answers with the device's tags only once it has both ids
		assertEquals("APP_1", sf.getString("tag_list", null));

		// once sent, a later bind result is not handed on again
		PushManager.startWork(app, 0, "local");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
