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
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensScratchTmp {
	static void idle(int ms) throws Exception { long end = System.currentTimeMillis() + ms; while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20);} }
	static void dump(Activity a, String file) throws Exception {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		StringBuilder sb = new StringBuilder(); texts(root, sb);
		System.out.println("== " + a.getClass().getSimpleName() + "\n" + sb);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888); root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream(file)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	static void texts(View v, StringBuilder sb) { if (!v.isShown()) return; if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append("  ").append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb); }

	@Test
	public void licenceToMain() throws Exception {
		LocalServer.start();
		LicenceActivity lic = Robolectric.buildActivity(LicenceActivity.class, new Intent(RuntimeEnvironment.getApplication(), LicenceActivity.class)).setup().get();
		lic.mLicenceAcceptCheckbox.performClick();
		Intent next = shadowOf(lic).getNextStartedActivity();
		System.out.println("after accept: " + next + " finishing=" + lic.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle(3000);
		dump(main, "/tmp/scr/main.png");
		main.showLeft2();
		idle(500);
		dump(main, "/tmp/scr/main_menu.png");
		android.widget.TabHost th = (android.widget.TabHost) main.findViewById(R.id.tab_host);
		android.widget.TabWidget tw = th.getTabWidget();
		System.out.println("tabwidget h=" + tw.getHeight() + " top=" + tw.getTop() + " n=" + tw.getTabCount() + " vis=" + tw.isShown()+ " content h=" + main.findViewById(R.id.tab_content).getHeight() + " host h=" + th.getHeight());
		View ind = tw.getChildTabViewAt(0); System.out.println("ind h=" + ind.getHeight() + " w=" + ind.getWidth());
		for (int i = 1; i < 4; i++) { th.setCurrentTab(i); idle(1500); dump(main, "/tmp/scr/tab" + i + ".png"); }
	}
}
