/*
 * Checks that AdvService turns the recent orders held by PlayApplication into a ticker line on a
 * screen that has the adv_message view. The orders must be set before the service starts, and the
 * activity must be set up to hold the view; the test then polls the main looper until text
 * appears.
 */
package com.dravotra.sft.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravotra.sft.AboutActivity;
import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AdvServiceTest {

	@Test
	public void recentOrderTickerReachesAScreenWithAdvMessage() throws Exception {
		OrderItem item = new OrderItem();
		item.setProduct_title("碎花连衣裙");
		List<OrderItem> items = new ArrayList<OrderItem>();
		items.add(item);
		Order order = new Order();
		order.setBuyerAddress("杭州");
		order.setLine_items(items);
		List<Order> orders = new ArrayList<Order>();
		orders.add(order);
		((PlayApplication) RuntimeEnvironment.getApplication()).setRecentOrders(orders);

		TextView adv = (TextView) Robolectric.buildActivity(AboutActivity.class).setup().get()
				.findViewById(R.id.adv_message);
		ServiceController<AdvService> service = Robolectric.buildService(AdvService.class).create().startCommand(0, 1);
		// the service waits 10 to 59 s before each ticker line
		long end = System.currentTimeMillis() + 70000;
		// The 70 s deadline covers the longest 59 s wait with 11 s to spare. Each pass sleeps 100
		// ms and idles the main looper so that posts from the service reach the view.
		while (adv.getText().length() == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The service is destroyed before the asserts, so it is ended even when no text arrived.
		service.destroy();
		assertEquals(View.VISIBLE, adv.getVisibility());
		// Only the end of the line is fixed: the address, the adv_buy string and the bracketed
		// product title.
		assertTrue(adv.getText().toString().endsWith("杭州" + RuntimeEnvironment.getApplication().getString(R.string.adv_buy)
				+ " [碎花连衣裙]"));
	}
}
