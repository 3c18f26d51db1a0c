/*
 * SAX handler that collects one Emotion per emotion element, in document order, copying its two
 * name attributes.
 */
package com.dravotra.sft.utils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析表情文件 res/raw/emotion_face：
 * &lt;emotions&gt;&lt;emotion ch_name="[哈哈]" en_name="d_haha"/&gt;...&lt;/emotions&gt;
 * en_name 为 R.drawable 中的表情图片名
 */
public class Xml2Emotion extends DefaultHandler {

	private List<Emotion> listEmotions = new ArrayList<Emotion>();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// A parser that is not namespace-aware may pass an empty localName, so the qualified name
		// is used instead.
		String name = localName.length() > 0 ? localName : qName;
		if ("emotion".equals(name)) {
			Emotion emotion = new Emotion();
			emotion.setCh_Name(attributes.getValue("ch_name"));
			// A missing attribute is stored as null.
			emotion.setEn_Name(attributes.getValue("en_name"));
			listEmotions.add(emotion);
		}
	}

	public List<Emotion> getListEmotions() {
		// Returns the live list, which keeps growing if the handler is used for another parse.
		return listEmotions;
	}
}
