/*
 * Clickable span drawn in the link color without an underline; a click only logs the span's text.
 */
package com.dravotra.sft.db.model;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dravotra.sft.utils.Logger;

/**
 * 不带下划线的可点击文字（话题中的 "@昵称 " 和 "#话题#"）
 */
public class NoLineClickSpan extends ClickableSpan {

	private static final String TAG = NoLineClickSpan.class.getSimpleName();

	private String text;

	public NoLineClickSpan(String text) {
		super();
		this.text = text;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super is not called, so only the color and the underline flag are set on the paint.
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		Logger.d(TAG, "onClick :: " + text);
	}
}
