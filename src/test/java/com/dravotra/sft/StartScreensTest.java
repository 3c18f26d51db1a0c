package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.view.LockPatternView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start screens as the app joins them: splash, licence, main with its tabs and left menu, pattern lock.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		LocalServer.start();
	}

	private SharedPreferences asconf() {
		return app.getSharedPreferences("asconf", Context.MODE_PRIVATE);
	}

	/** Starts the launcher as Android does and lets the 3 s splash route on; returns the intent it started. */
	private Intent launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void clickRow(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue(list.performItemClick(row, position, position));
	}

	@Test
	public void firstRunGoesThroughLicenceAndLaterRunsStraightToMain() {
		Intent next = launch();
		assertNotNull(asconf().getString("app_first_load_date", null));
		LicenceActivity licence = open(LicenceActivity.class, next);
		licence.mLicenceAcceptCheckbox.setChecked(true);
		assertTrue(asconf().getBoolean("eula_confirmed", false));
		assertTrue(licence.isFinishing());

		MainActivity main = open(MainActivity.class, shadowOf(licence).getNextStartedActivity());
		ViewPager banners = (ViewPager) main.findViewById(R.id.bannerGallery);
		LocalServer.idleUntil(() -> banners.getAdapter().getCount() > 0);
		// seed: the about-us article, the banner article and the two banner products
		assertEquals(4, banners.getAdapter().getCount());
		assertEquals(View.GONE, main.findViewById(R.id.defaultBanner).getVisibility());

		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	/** Sends the ticker's broadcast as AdvService does; returns the ticker that the screen shows. */
	private TextView ticker(Activity screen, String news) {
		app.sendBroadcast(new Intent("com.dravotra.blsm.adv").putExtra("adv_value", news));
		shadowOf(Looper.getMainLooper()).idle();
		TextView shown = (TextView) screen.findViewById(R.id.adv_message);
		assertEquals(View.VISIBLE, shown.getVisibility());
		return shown;
	}

	@Test
	public void eachTabShowsItsContentAndTheTicker() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(R.id.tab_host);
		assertEquals(app.getString(R.string.title_tab_home), tabs.getCurrentTabTag());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("小米粒刚刚买了碎花连衣裙", ticker(main, "小米粒刚刚买了碎花连衣裙").getText().toString());

		tabs.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("阿秀刚刚买了纯棉T恤", ticker(main, "阿秀刚刚买了纯棉T恤").getText().toString());
		ExpandableListView search = (ExpandableListView) main.findViewById(R.id.search_expand);
		// the hot-tags group: one row holding the tags (seed: three)
		LocalServer.idleUntil(() -> search.getExpandableListAdapter().getChild(0, 0) != null);
		assertEquals(3, ((List<?>) search.getExpandableListAdapter().getChild(0, 0)).size());

		tabs.setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		ListView messages = (ListView) main.findViewById(R.id.messageTypeListview);
		// system, private, and the topic row, which lists the two boards once they have come
		assertEquals(3, messages.getAdapter().getCount());
		LocalServer.idleUntil(() -> messages.getAdapter().getView(2, null, messages).findViewById(R.id.nodesListView) != null);
		ListView boards = (ListView) messages.getAdapter().getView(2, null, messages).findViewById(R.id.nodesListView);
		assertEquals(2, boards.getAdapter().getCount());

		tabs.setCurrentTab(3);
		shadowOf(Looper.getMainLooper()).idle();
		ListView articles = (ListView) main.findViewById(R.id.articlesListView);
		LocalServer.idleUntil(() -> articles.getAdapter().getCount() > 1);
		// three seed articles and the footer
		assertEquals(4, articles.getAdapter().getCount());
	}

	@Test
	public void searchTabReloadsItsTagsOnTheMainThreadOnly() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		((FragmentTabHost) controller.get().findViewById(R.id.tab_host)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		ExpandableListView search = (ExpandableListView) controller.get().findViewById(R.id.search_expand);
		LocalServer.idleUntil(() -> search.getExpandableListAdapter().getChild(0, 0) != null);
		Object shown = search.getExpandableListAdapter().getChild(0, 0);
		// back on the tab: the background part of its reload runs on a thread of its own
		List<Runnable> background = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		try {
			controller.pause().resume();
		} finally {
			ShadowPausedAsyncTask.overrideExecutor(null);
		}
		Thread worker = new Thread(() -> background.forEach(Runnable::run));
		worker.start();
		worker.join();
		// the tags that the list shows change only on the main thread, where it is notified
		assertSame(shown, search.getExpandableListAdapter().getChild(0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(shown, search.getExpandableListAdapter().getChild(0, 0));
		assertEquals(3, ((List<?>) search.getExpandableListAdapter().getChild(0, 0)).size());
	}

	@Test
	public void leftMenuRowOpensItsScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.menu_list);
		// rows as in menu_items: coupon 2, customer service 5, privacy 6
		clickRow(menu, 2);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(CouponsActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("view", false));

		// customer service: a call to the shop's number once the dialog is confirmed
		clickRow(menu, 5);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		started = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, started.getAction());
		assertEquals("tel:" + app.getString(R.string.csphone), started.getDataString());

		// privacy, with no lock yet: the lock screen in its set mode
		clickRow(menu, 6);
		started = shadowOf(main).getNextStartedActivity();
		assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(app.getString(R.string.lock_action_set_pwd), started.getAction());
	}

	private static void draw(LockActivity lock, int... cells) {
		LockPatternView view = lock.mLpvLock;
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// 300x300: cell centres at 50, 150, 250
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50 + cells[i] % 3 * 100, 50 + cells[i] / 3 * 100, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void patternSetOnLockScreenIsAskedForAndWrongOneRefused() {
		LockActivity set = open(LockActivity.class, new Intent(app.getString(R.string.lock_action_set_pwd))
				.setClass(app, LockActivity.class));
		draw(set, 0, 4, 8);
		assertFalse(set.mBtnOk.isEnabled());
		draw(set, 0, 4, 8);
		assertTrue(set.mBtnOk.isEnabled());
		set.mBtnOk.performClick();
		assertTrue(set.isFinishing());
		LockPatternUtils utils = new LockPatternUtils(app);
		assertTrue(utils.lockExists());

		asconf().edit().putBoolean("eula_confirmed", true).commit();
		// the next start asks for it from the first screen that checks
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch()).setup();
		LockActivity check = open(LockActivity.class, shadowOf(main.get()).getNextStartedActivity());
		assertEquals(app.getString(R.string.lock_action_check_pwd), check.getIntent().getAction());
		draw(check, 2, 4, 6);
		assertEquals(app.getString(R.string.lock_label_pwd_error), check.mLockLabel.getText().toString());
		assertFalse(check.isFinishing());
		draw(check, 0, 4, 8);
		assertTrue(check.isFinishing());
		// not again by the next screen of the same run, but again once the main screen is left
		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
		main.get().finish();
		main.pause().stop().destroy();
		MainActivity next = open(MainActivity.class, launch());
		assertEquals(LockActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

		// cleared (the menu's privacy dialog): no lock left
		utils.clearLock();
		assertFalse(utils.lockExists());
	}
}
