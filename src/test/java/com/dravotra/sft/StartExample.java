/*
 * Launches the app as Android would and captures the first real screen it reaches, with the local
 * server running. The launcher intent builds the splash, and the main looper is advanced past the
 * splash's 3 s delay. The activity the splash started is then built from its own intent. The main
 * looper is pumped for three seconds of wall time so replies to the screen's requests are
 * delivered. After that, the decor view is laid out at 480x800, its visible texts are printed by a
 * recursive walk, and the same view is rendered into a bitmap saved as PNG.
 */
package com.dravotra.sft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start example, not part of the test run: with the server replacement running, launches the
 * manifest's launcher activity as Android would, lets the splash route on, prints the screen that
 * shows (activity, visible texts) and writes it as a PNG (system property start.png, default
 * target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		// The server has to be up before the launcher is built, because the screens that follow
		// send requests during setup.
		LocalServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() runs create, start, post-create, resume and visible, so the splash's delayed
		// routing is already posted on the main looper when the clock is advanced.
		Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		System.out.println("launcher: " + splash.getClass().getSimpleName());
		// the splash routes on after 3 s
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		// The splash's next screen is whatever it started within the simulated 3 s; activityClass
		// relies on that intent naming an explicit component.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
		// let its requests to the server come back
		long end = System.currentTimeMillis() + 3000;
		// The loop polls on wall-clock time rather than calling idleFor, so replies that reach the
		// looper from outside it are picked up. The thread sleeps 20 ms between passes, giving
		// about 150 idle passes in 3 s.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		// Measuring and laying out the view first gives every view a size before texts are
		// collected and the view is drawn; the bitmap below uses the same 480x800.
		View root = shown.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("screen: " + shown.getClass().getSimpleName() + " (" + shown.getTitle() + ")");
		System.out.print(texts);

		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path resolves against the working directory; the absolute file's parent, for
		// example target, is created if absent.
		File png = new File(System.getProperty("start.png", "target/start.png"));
		png.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: " + png.getAbsolutePath());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		// The cast is unchecked, so a named class that is not an activity only fails later, when
		// Robolectric builds it.
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	/**
	 * The walk is depth-first in child order. isShown is false when the view or any ancestor is
	 * not visible, so a hidden group prunes its whole subtree. Empty TextViews are skipped, and
	 * each text goes on its own line indented by two spaces.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
