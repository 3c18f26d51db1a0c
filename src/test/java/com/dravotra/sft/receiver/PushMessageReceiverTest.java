/*
 * Feeds PushMessageReceiver notification-click intents whose custom content names a type. For each
 * type it checks which activity opens and that the activity is flagged as coming from a
 * notification; an unknown type must open nothing.
 */
package com.dravotra.sft.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravotra.sft.ArticleDetailActivity;
import com.dravotra.sft.OrderDetailActivity;
import com.dravotra.sft.ProductCartActivity;
import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.SystemMessagesActivity;
import com.dravotra.sft.db.model.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Calls onReceive directly with a click that carries id 12 and returns the next started
	 * activity, or null if none started. Each call takes one activity off the queue, so results do
	 * not leak from one type to the next.
	 */
	private Intent click(String type) {
		Intent intent = new Intent("com.baidu.android.pushservice.action.notification.CLICK");
		intent.putExtra("extra_extra_custom_content", "{\"type\":\"" + type + "\",\"id\":\"12\",\"title\":\"t\"}");
		new PushMessageReceiver().onReceive(app, intent);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void eachPushTypeOpensItsScreen() {
		Object[][] routes = { { "article", ArticleDetailActivity.class },
				{ "product", ProductDetailFragmentActivity.class }, { "message", SystemMessagesActivity.class },
				{ "order", OrderDetailActivity.class }, { "cart", ProductCartActivity.class } };
		for (Object[] route : routes) {
			Intent started = click((String) route[0]);
			assertEquals(((Class<?>) route[1]).getName(), started.getComponent().getClassName());
			assertTrue(started.getBooleanExtra("from_notification", false));
		}
		// For the order type, the id travels inside a serialized Order extra.
		assertEquals("12", ((Order) click("order").getSerializableExtra("order")).getId());
		assertNull(click("unknown"));
	}
}
