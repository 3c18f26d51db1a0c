package com.dravotra.sft;

import android.app.Activity;
import android.content.Intent;

import com.dravotra.sft.db.model.Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpMsgsSmokeTest {
	@Before
	public void setUp() throws Exception {
		LocalServer.start();
	}

	private void run(Class<? extends Activity> c, Intent i) {
		try {
			Robolectric.buildActivity(c, i).setup();
			LocalServer.idleUntil(() -> true);
			try { Thread.sleep(300); } catch (Exception e) {}
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			System.out.println("OK " + c.getSimpleName());
		} catch (Throwable t) {
			System.out.println("FAIL " + c.getSimpleName() + " " + t);
			t.printStackTrace(System.out);
		}
	}

	@Test
	public void all() throws Exception {
		com.dravotra.sft.db.model.Message m = new com.dravotra.sft.db.model.Message();
		m.setId(72); m.setContent("hi");
		MessageDetailActivity md = Robolectric.buildActivity(MessageDetailActivity.class, new Intent().putExtra("message", m)).setup().get();
		LocalServer.idleUntil(() -> md.mMessageDetailListview.getAdapter().getCount() > 2);
		android.widget.ListAdapter a = md.mMessageDetailListview.getAdapter();
		for (int k = 0; k < a.getCount(); k++) System.out.println("MD row " + k + " " + a.getItem(k) + " view " + a.getView(k, null, md.mMessageDetailListview));
		HomeActivity h = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
		Thread.sleep(1500); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("HOME ok " + h.isFinishing());
		HomeMessagesActivity hm = Robolectric.buildActivity(HomeMessagesActivity.class, new Intent()).setup().get();
		for (int k = 0; k < 3; k++) { hm.mMessageTypeListview.performItemClick(null, k, k); System.out.println("HM " + k + " " + org.robolectric.Shadows.shadowOf(hm).getNextStartedActivity()); }
		com.dravotra.sft.db.model.Product p = new com.dravotra.sft.db.model.Product(); p.setId(1);
		ProductDetailActivity pd = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("product", p)).setup().get();
		Thread.sleep(1500); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("PD ok " + pd.isFinishing());
		RecommendAppActivity r = Robolectric.buildActivity(RecommendAppActivity.class, new Intent()).setup().get();
		System.out.println("RA ok");
	}
}
