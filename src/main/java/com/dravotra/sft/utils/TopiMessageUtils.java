/*
 * Remembers, per topic id, whether this device liked or disliked the topic, as boolean flags in
 * the app's shared preferences file so that they outlive a restart.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录本机对话题的顶、踩，重启后仍然有效，避免重复投票
 */
public class TopiMessageUtils {

	private static final String PREF_KEY_LIKED = "topic_liked_";
	private static final String PREF_KEY_UNLIKED = "topic_unliked_";

	private SharedPreferences preferences;

	public TopiMessageUtils(Context context) {
		preferences = context.getSharedPreferences(CommonDefine.APP_PREF_FILE, Context.MODE_PRIVATE);
	}

	public boolean isLikedMsg(long id) {
		// The key is the prefix plus the id, for example "topic_liked_42"; a topic never voted on
		// reads as false. The like and dislike flags are separate keys, so setting one never
		// clears the other.
		return preferences.getBoolean(PREF_KEY_LIKED + id, false);
	}

	public boolean isUnLikedMsg(long id) {
		return preferences.getBoolean(PREF_KEY_UNLIKED + id, false);
	}

	public void likedMsg(long id, boolean liked) {
		// commit writes synchronously, so the flag is already stored when the method returns.
		preferences.edit().putBoolean(PREF_KEY_LIKED + id, liked).commit();
	}

	public void unlikedMsg(long id, boolean unliked) {
		preferences.edit().putBoolean(PREF_KEY_UNLIKED + id, unliked).commit();
	}
}
