/*
 * Checks that EmotionHelper turns bracketed emotion names in a TextView's text into image spans
 * and makes an @ mention clickable.
 */
package com.dravotra.sft.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.dravotra.sft.ShadowXml;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXml.class)
public class EmotionHelperTest {

	@Test
	public void emotionTextBecomesImageSpans() {
		Context context = RuntimeEnvironment.getApplication();
		TextView textView = new TextView(context);
		textView.setText("好[哈哈]呀[酷][哈哈] @小明 ok");
		new EmotionHelper().showEmotions(context, textView);

		Spanned text = (Spanned) textView.getText();
		Set<String> images = new TreeSet<String>();
		for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
			// Each key is the span's start index followed by the text it covers, so the two [哈哈]
			// spans at 1 and 9 stay distinct in the set. The TreeSet sorts keys as strings, so a
			// start of 13 would sort before 6.
			images.add(text.getSpanStart(span) + text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
		}
		assertEquals("[1[哈哈], 6[酷], 9[哈哈]]", images.toString());
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		// The link runs from the @ at index 14 through the space after the name.
		assertEquals("@小明 ", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
	}
}
