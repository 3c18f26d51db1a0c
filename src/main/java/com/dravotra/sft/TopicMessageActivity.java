/*
 * Shows a node's topics on three tabs in a ViewPager backed by TopicMessagesPagerAdapter, with a
 * title-bar button for posting a new topic. Tapping a tab button moves the pager, and swiping
 * reports back through onPageSelected; both paths call selectTab to restyle the tabs. After a
 * successful post, onActivityResult sets flags in the public mTabDataReload array, one per tab.
 */
package com.dravotra.sft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.TopicMessagesPagerAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * The topic message activity with 3 tabs.
 * 
 */
public class TopicMessageActivity extends S.PlayActivityfTopicMessage implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private static final String TAG = TopicMessageActivity.class.getSimpleName();

	private static final int POST_MESSAGE_REQUEST_CODE = 0;

	/**
	 * Parallel arrays indexed like the pager pages: 0 hot, 1 latest, 2 me.
	 */
	private Button[] mTabButtons = new Button[3];
	private ImageView[] mTabImages = new ImageView[3];
	/**
	 * One flag per tab, all true at start; after a successful post, hot becomes false and latest
	 * and me become true.
	 */
	public boolean[] mTabDataReload = new boolean[3];

	private long node_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate savedInstanceState = " + savedInstanceState);
		super.onCreate(savedInstanceState);
        LockPatternUtils lockPatternUtils = new LockPatternUtils(TopicMessageActivity.this);
        lockPatternUtils.checkLock();

		// 本Activity的固有属性
		isHome = false;
		
		MobclickAgent.onError(this);

		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		mSTitlebarRightBtn.setVisibility(View.VISIBLE);
		mSTitlebarRightBtn.setOnClickListener(this);
		mSTitlebarRightBtn.setText(getString(R.string.msg_label_publish_topic));

		mTabButtons[0] = mBtnHot;
		mTabButtons[1] = mBtnLatest;
		mTabButtons[2] = mBtnMe;
		mTabImages[0] = mImgHot;
		mTabImages[1] = mImgLatest;
		mTabImages[2] = mImgMe;
		mTabDataReload[0] = true;
		mTabDataReload[1] = true;
		mTabDataReload[2] = true;

		// This string array is handed to the pager adapter.
		String[] types = getResources().getStringArray(R.array.topic_msg_type);

		// -1 when the intent has no "node_id"; this value is passed on when creating a topic.
		node_id = getIntent().getLongExtra("node_id", -1);
		String node_name = getIntent().getStringExtra("node_name");
		// The default title stays unless the name has non-whitespace text.
		if (node_name != null && node_name.trim().length() > 0) {
			this.setTitle(node_name);
			mSTitlebarTitle.setText(node_name);
		}
		Logger.i(TAG, "node_id:" + node_id);
		Logger.i(TAG, "nodeName:" + node_name);

		adapter = new TopicMessagesPagerAdapter(getSupportFragmentManager(), types);
		mPager.setAdapter(adapter);
		mPager.setOnPageChangeListener(this);
	}

	public long getNode_id() {
		return node_id;
	}

	private TopicMessagesPagerAdapter adapter;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(
	 * int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged
	 * (int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(
	 * int)
	 */
	@Override
	public void onPageSelected(int position) {
		// Keeps the tab styling in step when the user swipes between pages.
		selectTab(position);
		mPager.setCurrentItem(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Post a new topic message
		if (v.getId() == mSTitlebarRightBtn.getId()) {
			try {
				Intent intent = new Intent(TopicMessageActivity.this, TopicCreateActivity.class);
				intent.setAction("com.dravotra.blsm.topic.create");
				intent.putExtra("node_id", node_id);
				startActivityForResult(intent, POST_MESSAGE_REQUEST_CODE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Each tab button moves the pager with smooth scrolling and restyles right away; the page
		// change then calls onPageSelected, which applies the same styling again.
		if (v.getId() == mBtnHot.getId()) {
			mPager.setCurrentItem(0, true);
			selectTab(0);
		}

		if (v.getId() == mBtnLatest.getId()) {
			mPager.setCurrentItem(1, true);
			selectTab(1);
		}

		if (v.getId() == mBtnMe.getId()) {
			mPager.setCurrentItem(2, true);
			selectTab(2);
		}

	}

	@SuppressWarnings("deprecation")
	private void selectTab(int position) {

		for (int i = 0; i < mTabButtons.length; i++) {
			Button button = mTabButtons[i];
			ImageView imageView = mTabImages[i];

			button.setBackgroundResource(R.drawable.fragment_unselected_holo);
			button.setTextColor(getResources().getColor(R.color.color_dark_gray));
			imageView.setImageResource(R.drawable.seprator_line);
		}

		Button selectedBtn = mTabButtons[position];
		ImageView selectedImage = mTabImages[position];

		selectedBtn.setBackgroundResource(R.drawable.fragment_selected_holo);
		selectedBtn.setTextColor(getResources().getColor(R.color.pink_text_deep));
		selectedImage.setImageResource(R.drawable.favorite_seperator);

		// make each button have the same padding.
		for (Button button : mTabButtons) {
			button.setPadding(0, (int) getResources().getDimension(R.dimen.padding_min), 0, (int) getResources().getDimension(R.dimen.padding_min));
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.i(TAG, "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);

		// Only a successful post changes the flags; other results leave them as they are.
		if ((requestCode == POST_MESSAGE_REQUEST_CODE) && (resultCode == RESULT_OK)) {
			Logger.i(TAG, "Update latest/me data");
			mTabDataReload[0] = false;
			mTabDataReload[1] = true;
			mTabDataReload[2] = true;
		}
	}
}
