/*
 * Walks the nested classes of S by reflection. For each one with a View constructor, it inflates
 * the layout its name maps to, builds the class on that view, and asserts that every declared
 * field is non-null.
 */
package com.dravotra.sft;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every S holder (a nested class with a (View) constructor) is built on its own layout, named by
 * the S rule (PlayItemFooBar ↔ play_item_foo_bar): a view of the wrong type throws
 * ClassCastException, a missing one leaves its field null.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyHolderFindsItsViewsWithTheirTypes() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		int checked = 0;
		for (Class<?> holder : S.class.getDeclaredClasses()) {
			Constructor<?> constructor;
			try {
				constructor = holder.getConstructor(View.class);
			} catch (NoSuchMethodException e) {
				continue; // an activity base
			}
			// Puts an underscore before each capital, lowercases, and drops the leading
			// underscore: PlayItemMenu becomes play_item_menu.
			String layout = holder.getSimpleName().replaceAll("([A-Z])", "_$1").toLowerCase().substring(1);
			// Looks up the R.layout id by field name; a holder without a matching layout throws
			// NoSuchFieldException and fails the test.
			View view = inflater.inflate(R.layout.class.getField(layout).getInt(null), null);
			Object views = constructor.newInstance(view);
			for (Field field : holder.getDeclaredFields()) {
				// The fields may be private, so access is opened before each one is read.
				field.setAccessible(true);
				assertNotNull(layout + ": " + field.getName(), field.get(views));
			}
			checked++;
		}
		// Guards against the loop skipping most holders, for instance if the constructor lookup
		// stopped matching.
		assertTrue(checked > 60);
	}
}
