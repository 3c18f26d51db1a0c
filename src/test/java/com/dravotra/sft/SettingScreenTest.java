/*
 * Robolectric tests of SettingActivity: every row is clicked by its title and the screen, action
 * or toast it gives is checked, and the clear-cache row is shown to empty both the JSON cache and
 * the SD-card image cache. setUp starts the local server, sets MainActivity.mMainContext, then
 * builds the settings screen, and every helper works on that one instance. Rows are found by their
 * text, not their position, so each title resource must equal a list item exactly.
 */
package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dravotra.sft.http.request.HotTagsRequest;
import com.dravotra.sft.utils.ImageSDCacher;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.utils.cache.CacheCenter;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

	private Application app;
	private ShopServer server;
	/**
	 * Built fresh in setUp for each test.
	 */
	private SettingActivity settings;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = LocalServer.start();
		// Settings is opened from the main screen, whose context shows the update and feedback prompts
		MainActivity.mMainContext = app;
		settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
	}

	/** Clicks the row with this title and returns what it started, if anything. */
	private ShadowActivity.IntentForResult click(int title) {
		// The list items are compared as strings, so the title resource is resolved first.
		String text = app.getString(title);
		for (int i = 0; i < settings.mSettingListView.getCount(); i++) {
			// equals is called on the resolved text, so an item that is not a String never
			// matches.
			if (text.equals(settings.mSettingListView.getItemAtPosition(i))) {
				// A null view is passed, so the row's click handling must not need its view.
				settings.mSettingListView.performItemClick(null, i, i);
				// Takes the next start off the shadow's queue, so each click sees only what it
				// started; rows that start nothing give null.
				return shadowOf(settings).getNextStartedActivityForResult();
			}
		}
		// Fails the test when no row carries the title, for instance after a string resource
		// changes.
		throw new AssertionError("no row " + text);
	}

	/**
	 * Only for rows that start a component; a row that starts nothing makes this throw
	 * NullPointerException.
	 */
	private String opened(int title) {
		return click(title).intent.getComponent().getClassName();
	}

	/**
	 * Clicks eleven rows once each and checks the component, action or extras each one starts.
	 */
	@Test
	@SuppressWarnings("unchecked")
	public void everyRowOpensItsScreenOrAction() throws Exception {
		// Twelve rows: the eleven clicked here and the cache row used in the other test.
		assertEquals(12, settings.mSettingListView.getCount());
		assertEquals(PayHelpActivity.class.getName(), opened(R.string.setting_section_user_pay_help));
		assertEquals(OrdersActivity.class.getName(), opened(R.string.setting_section_user_order));
		assertEquals(TaobaoWebActivity.class.getName(), opened(R.string.setting_section_taobao_bing));
		// The server keeps a private map named analysis, read by reflection to see that opening
		// TaobaoWebActivity reported the analysis/mytaobao key.
		Field analysis = ShopServer.class.getDeclaredField("analysis");
		analysis.setAccessible(true);
		// The report arrives asynchronously, so the map is polled; a failed reflective read ends
		// the test as an AssertionError.
		LocalServer.idleUntil(() -> {
			try {
				return ((Map<String, Integer>) analysis.get(server)).containsKey("analysis/mytaobao");
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		assertEquals(HomeFavoritesActivity.class.getName(), opened(R.string.setting_section_user_favorite));
		ShadowActivity.IntentForResult password = click(R.string.pwd_title_set);
		assertEquals(PasswordActivity.class.getName(), password.intent.getComponent().getClassName());
		assertEquals("com.dravotra.blsm.setting.action", password.intent.getAction());
		assertEquals(RecommendAppActivity.class.getName(), opened(R.string.setting_section_app_recommend));

		// Share goes through a chooser; the send intent itself is nested in EXTRA_INTENT.
		Intent share = click(R.string.setting_section_user_share).intent;
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The expected refid is read through the same MiscUtils.getIMEI call the screen uses.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("&&refid=" + MiscUtils.getIMEI(app)));

		assertNull(click(R.string.setting_section_user_feedback)); // the Umeng stand-in shows no screen
		// The update check starts no screen; the server answers with no update, shown by the toast
		// below.
		assertNull(click(R.string.setting_section_app_check));
		assertEquals(app.getString(R.string.setting_update_no_update), ShadowToast.getTextOfLatestToast());
		assertEquals(AboutActivity.class.getName(), opened(R.string.setting_section_app_about));
		ShadowActivity.IntentForResult licence = click(R.string.setting_section_app_license);
		assertEquals(LicenceActivity.class.getName(), licence.intent.getComponent().getClassName());
		// The licence screen is opened with the show_accept action.
		assertEquals("show_accept", licence.intent.getAction());
	}

	/**
	 * Fills both caches, clicks the cache row, then checks that both lookups come back empty.
	 */
	@Test
	public void clearCacheEmptiesTheCaches() {
		HotTagsRequest tags = new HotTagsRequest();
		// per=200 gives the URL /tags?per=200, the key the cache lookup uses below.
		tags.getRequestParams().put("per", 200);
		// A direct request, with no screen involved, fills the JSON cache under the /tags group.
		LocalServer.call(tags);
		String url = server.apiUrl() + "/tags?per=200";
		assertNotNull(CacheCenter.getInstance().getCachedJsonData("/tags", url));
		String image = server.imgUrl() + "p1.png";
		// an SD card with room for the image cache
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers the external storage directory with 100000 total, free and available blocks,
		// so the cacher finds room to write.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// A 4x4 bitmap is enough to create a cache entry under the image URL.
		ImageSDCacher.getInstance().saveBitmapToSD(image, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		assertTrue(ImageSDCacher.getInstance().isBitmapSDCached(image));

		// Clearing starts no screen, so click returns null; the toast and the two lookups show the
		// effect.
		assertNull(click(R.string.setting_section_app_cache));
		assertEquals(app.getString(R.string.cache_clear_success), ShadowToast.getTextOfLatestToast());
		assertNull(CacheCenter.getInstance().getCachedJsonData("/tags", url));
		assertFalse(ImageSDCacher.getInstance().isBitmapSDCached(image));
	}
}
