/*
 * Builds a throwaway res/layout tree in a temporary folder, runs SGenerate in a separate JVM
 * started from that folder, and reads the S.java it writes under src/com/dravotra/sft. The output
 * should hold an interface S with one class per play_ layout: PlayActivityDemo extending
 * PlayActivity for the activity layout, and PlayTitlebar. Each class gets one field per @+id,
 * typed by its view tag and looked up with findViewById. Activity and included ids are looked up
 * from sContentView. Title bar ids appear both under sTitleBarView and under convertView.
 */
package com.dravotra.sft.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.dom4j.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SGenerateTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every root declares both namespaces, so android:id and stream:theme parse as namespaced
	 * attributes.
	 */
	private static final String NS = "xmlns:android=\"http://schemas.android.com/apk/res/android\""
			+ " xmlns:stream=\"http://schemas.android.com/apk/res/com.dravotra.sft\"";

	/**
	 * Writes one layout under res/layout of the temporary root with an XML declaration prepended,
	 * creating the folder on first use.
	 */
	private void layout(String name, String xml) throws Exception {
		File dir = new File(folder.getRoot(), "res/layout");
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(),
				("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Gives the jar or class folder a class was loaded from, so the child JVM's classpath holds
	 * both SGenerate and dom4j.
	 */
	private static String classPath(Class<?> c) throws Exception {
		return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	@Test
	public void writesAFieldOfTheLayoutTypeForEachId() throws Exception {
		layout("play_titlebar.xml", "<RelativeLayout " + NS + "><TextView android:id=\"@+id/s_titlebar_title\"/>"
				+ "<ImageButton android:id=\"@+id/s_titlebar_leftbutton\"/></RelativeLayout>");
		layout("play_view_part.xml", "<LinearLayout " + NS + " android:id=\"@+id/part_layout\">"
				+ "<ImageView android:id=\"@+id/part_icon\"/></LinearLayout>");
		// The activity layout mixes a custom view tag, an @id reference and an include of
		// play_view_part, whose ids are expected under sContentView.
		layout("play_activity_demo.xml", "<RelativeLayout " + NS + " stream:theme=\"titlebar\">"
				+ "<com.dravotra.sft.view.PageControl android:id=\"@+id/demo_pages\"/>"
				+ "<TextView android:layout_below=\"@id/demo_pages\"/>"
				+ "<include layout=\"@layout/play_view_part\"/></RelativeLayout>");
		layout("other.xml", "<TextView " + NS + " android:id=\"@+id/other_text\"/>");

		// run as its users run it: from the folder holding res/, in a JVM of its own
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				classPath(SGenerate.class) + File.pathSeparator + classPath(Document.class), SGenerate.class.getName())
				.directory(folder.getRoot()).redirectErrorStream(true)
				.redirectOutput(new File(folder.getRoot(), "log.txt")).start();
		// A non-zero exit means the generator failed; its combined output is left in log.txt in
		// the temporary folder.
		assertEquals(0, process.waitFor());

		String s = new String(Files.readAllBytes(new File(folder.getRoot(), "src/com/dravotra/sft/S.java").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(s.contains("public interface S {"));
		assertTrue(s.contains("class PlayActivityDemo extends PlayActivity {"));
		assertTrue(s.contains("public class PlayTitlebar {"));
		// These six lookups are six of the seven findViewById calls counted below; part_layout and
		// part_icon reach the demo activity only through the include.
		String[] lookups = { "mDemoPages=(com.dravotra.sft.view.PageControl)sContentView.findViewById(R.id.demo_pages)",
				"mPartLayout=(LinearLayout)sContentView.findViewById(R.id.part_layout)",
				"mPartIcon=(ImageView)sContentView.findViewById(R.id.part_icon)",
				"mSTitlebarTitle=(TextView)sTitleBarView.findViewById(R.id.s_titlebar_title)",
				"mSTitlebarLeftbutton=(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton)",
				"mSTitlebarTitle=(TextView)convertView.findViewById(R.id.s_titlebar_title)" };
		for (String lookup : lookups) {
			assertTrue(lookup, s.contains(lookup));
		}
		// The field keeps the fully qualified custom view type, matching the cast in its lookup.
		assertTrue(s.contains("com.dravotra.sft.view.PageControl mDemoPages;"));
		// @id references and files without the play_ prefixes add nothing
		assertEquals(7, s.split("findViewById", -1).length - 1);
	}
}
