/*
 * Decodes a fixed set of named entities, plus decimal and hexadecimal character references, in a
 * single regex pass, and copies all other text through unchanged.
 */
package com.dravotra.sft.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML 实体解码：&amp;amp; &amp;lt; &amp;gt; &amp;quot; &amp;apos; &amp;nbsp; 及 &amp;#N; &amp;#xH;
 */
public class HTMLDecoder {

	/**
	 * An entity matches only when it ends with a semicolon. Names outside this list, such as
	 * &copy;, stay exactly as written.
	 */
	private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);");

	public static String decode(String html) {
		// html must not be null, because matcher cannot take null input.
		Matcher m = ENTITY.matcher(html);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String entity = m.group(1);
			String value;
			if (entity.startsWith("#x") || entity.startsWith("#X")) {
				// The digits after #x are read in base 16, so &#x41; gives 65, which is 'A'.
				// Character.toChars turns code points above U+FFFF into a surrogate pair.
				value = new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
			} else if (entity.startsWith("#")) {
				value = new String(Character.toChars(Integer.parseInt(entity.substring(1))));
			} else if ("amp".equals(entity)) {
				value = "&";
			} else if ("lt".equals(entity)) {
				value = "<";
			} else if ("gt".equals(entity)) {
				value = ">";
			} else if ("quot".equals(entity)) {
				value = "\"";
			} else if ("apos".equals(entity)) {
				value = "'";
			} else {
				// Only nbsp can reach this branch, and it becomes an ordinary space rather than
				// U+00A0.
				value = " ";
			}
			// quoteReplacement stops a decoded $ or backslash from being read as a group
			// reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
