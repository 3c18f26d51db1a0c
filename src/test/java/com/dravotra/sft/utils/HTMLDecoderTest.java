/*
 * Checks HTMLDecoder on named, decimal and hex entities, and that an unknown entity is left as
 * written.
 */
package com.dravotra.sft.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HTMLDecoderTest {

	@Test
	public void entitiesAreDecoded() {
		assertEquals("<b>Tom & \"Jerry\" 's</b> 中 x &unknown;",
				HTMLDecoder.decode("&lt;b&gt;Tom &amp; &quot;Jerry&quot; &#39;s&lt;/b&gt;&nbsp;&#x4e2d; x &unknown;"));
		// decoded once only
		assertEquals("&lt;", HTMLDecoder.decode("&amp;lt;"));
	}
}
