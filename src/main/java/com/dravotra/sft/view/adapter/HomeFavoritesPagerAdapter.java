/*
 * Pages over views built elsewhere. instantiateItem adds the view at a position to the pager and
 * returns that same view as the page key, isViewFromObject matches pages by identity, and
 * destroyItem removes the view again.
 */
package com.dravotra.sft.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 收藏夹的adapter: the pages are the views the caller built (articles, and products when the
 * category is open); the list is kept by reference.
 */
public class HomeFavoritesPagerAdapter extends PagerAdapter {
	private static final String TAG = HomeFavoritesPagerAdapter.class.getSimpleName();

	private List<View> views;

	public HomeFavoritesPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list gives no pages; changes to the shared list show only after the caller
		// notifies the pager.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
