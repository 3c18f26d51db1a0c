/*
 * Splits a tag string on single spaces into a list, and returns null for null or blank input.
 */
package com.dravotra.sft.utils;

import java.util.ArrayList;

public class TagUtil {
	ArrayList<String> tagList = new ArrayList<String>();

	public ArrayList<String> getTagList(String tags) {
		if (tags != null && !tags.trim().equals("")) {
			// java 正则(regex)表达式
			String[] tagarr = tags.split(" ");
			for (int i = 0; i < tagarr.length; i++) {
				tagList.add(tagarr[i]);
			}
			return tagList;
		}
		return null;
	}

}
