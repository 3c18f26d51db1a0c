/*
 * Maps each tab position to a new fragment: 0 the hot list, 1 the latest list, any other position
 * the "me" list. FragmentPagerAdapter calls getItem only when it has no fragment for that position
 * yet.
 */
package com.dravotra.sft.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravotra.sft.view.TopicMessage;

/**
 * 专题消息的三个tab, one page per topic_msg_type entry: 0 hot, 1 latest, 2 me, the indexes of
 * TopicMessageActivity's tab arrays.
 */
public class TopicMessagesPagerAdapter extends FragmentPagerAdapter {
	private static final String TAG = TopicMessagesPagerAdapter.class.getSimpleName();

	private String[] types;

	public TopicMessagesPagerAdapter(FragmentManager fm, String[] types) {
		super(fm);
		this.types = types;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return TopicMessage.TopicHotFragment.newInstance();
		} else if (position == 1) {
			return TopicMessage.TopicLatestFragment.newInstance();
		}
		return TopicMessage.TopicMeFragment.newInstance();
	}

	@Override
	public int getCount() {
		// The page count is the length of types, but the fragments never receive the type strings,
		// so a fourth entry would show a second "me" page.
		return types == null ? 0 : types.length;
	}

}
