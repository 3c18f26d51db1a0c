package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dravotra.sft.view.LockPatternView;
import com.dravotra.sft.view.PlayActivity;

/**
 * Classes nested in an interface are implicitly public and static, so each one can be subclassed
 * without an instance of S.
 */
public interface S {

	/**
	 * Abstract base for the coupons screen. It builds a title bar over the coupons layout and
	 * exposes the views as package-visible fields for subclasses, which stay null until onCreate
	 * has run.
	 */
	public abstract class PlayActivityCoupons extends PlayActivity {
		LinearLayout mCouponBottomFunction;
		TextView mCouponCollectLabel;
		LinearLayout mCouponCollectLayout;
		TextView mCouponCollectText;
		ListView mCouponListview;
		Button mCouponOkBtn;
		RelativeLayout mExceptionLayout;
		ImageView mImageException;
		ProgressBar mProgressBar;
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		ImageButton mSTitlebarLeftbutton;
		Button mSTitlebarRightBtn;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		RelativeLayout mSTitlebarView;
		TextView mTextException;
		View sContentView;
		View sTitleBarView;

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			// The theme is applied before super.onCreate and before any view is inflated, because
			// views take their attributes from the theme in force when they are created. Moving
			// this later leaves the window with the default theme.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			// The window animation and theme are set on the window before super.onCreate runs.
			// Keep that order when adding further window setup here.
			super.onCreate(savedInstanceState);
			// The view tree set here is replaced by the wrapper passed to setContentView at line
			// 70. The fields below are read from sContentView, which is a second, separate
			// inflation of the same layout.
			setContentView(R.layout.play_activity_coupons);
			// This replaces the window background that the translucent theme supplies, so the
			// activity is drawn over R.drawable.bg.
			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			final LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			// In a vertical LinearLayout the title bar is measured first. The content view, given
			// MATCH_PARENT, then takes the remaining height.
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			final LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// With a null root the XML root's own layout attributes are not applied. That is why
			// each addView below passes explicit width and height.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_coupons, null);
			// PlayTitlebar wraps the same inflated title bar view that is added to the wrapper
			// below, so it must be built from sTitleBarView and not from a fresh inflation.
			final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			// The title bar is added first so it sits above the content. Swapping the two addView
			// calls puts the title bar at the bottom.
			sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			// From here on, the window shows the title bar stacked over the content. Views must be
			// looked up in sTitleBarView or sContentView, and not through the inflation at line
			// 53.
			setContentView(sLinearLayout);

			// Each findViewById searches only the subtree it is called on. An id looked up in the
			// wrong subtree returns null, and a view whose type differs from the cast throws
			// ClassCastException.
			mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
			mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mCouponCollectLabel = (TextView) sContentView.findViewById(R.id.coupon_collect_label);
			mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
			mTextException = (TextView) sContentView.findViewById(R.id.textException);
			mCouponOkBtn = (Button) sContentView.findViewById(R.id.coupon_ok_btn);
			mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mCouponCollectText = (TextView) sContentView.findViewById(R.id.coupon_collect_text);
			mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
			mCouponListview = (ListView) sContentView.findViewById(R.id.coupon_listview);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
			mCouponBottomFunction = (LinearLayout) sContentView.findViewById(R.id.coupon_bottom_function);
			mCouponCollectLayout = (LinearLayout) sContentView.findViewById(R.id.coupon_collect_layout);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

			// getTitle returns the activity's label unless setTitle has been called earlier, so
			// the bar shows the manifest label by default.
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// INVISIBLE keeps the button's space in the bar, so the title does not shift when a
			// subclass shows the button. An invisible view receives no clicks.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			// The listener is attached even though the button starts hidden, so making the button
			// visible is enough to give it back navigation.
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					onBackPressed();
				}
			});
		}
	}

	/**
	 * Abstract base for the favorites screen. It uses the same title-bar-over-content wrapper as
	 * the coupons screen, with the favorites layout as content.
	 */
	public abstract class PlayActivityHomeFavorites extends PlayActivity {
		RelativeLayout mAdvLayout;
		TextView mAdvMessage;
		ImageView mColorImageLeft;
		ImageView mColorImageRight;
		ViewPager mFavorPagers;
		LinearLayout mFavorTitleLayout;
		LinearLayout mFavortitleArticleLayout;
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		ImageButton mSTitlebarLeftbutton;
		Button mSTitlebarRightBtn;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		RelativeLayout mSTitlebarView;
		TextView mTextArticle;
		TextView mTextProduct;
		View sContentView;
		View sTitleBarView;

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			// This layout is replaced by the wrapper set at line 148. The fields below come from
			// sContentView.
			setContentView(R.layout.play_activity_home_favorites);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			final LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			final LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_home_favorites, null);
			final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			setContentView(sLinearLayout);

			mFavorTitleLayout = (LinearLayout) sContentView.findViewById(R.id.favorTitleLayout);
			mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mColorImageRight = (ImageView) sContentView.findViewById(R.id.colorImageRight);
			mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
			mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
			mTextArticle = (TextView) sContentView.findViewById(R.id.textArticle);
			// mFavorPagers has no adapter at this point, so a subclass must set one before pages
			// show.
			mFavorPagers = (ViewPager) sContentView.findViewById(R.id.favorPagers);
			mTextProduct = (TextView) sContentView.findViewById(R.id.textProduct);
			mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
			mColorImageLeft = (ImageView) sContentView.findViewById(R.id.colorImageLeft);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mFavortitleArticleLayout = (LinearLayout) sContentView.findViewById(R.id.favortitleArticleLayout);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

			playTitlebar.mSTitlebarTitle.setText(getTitle());
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					onBackPressed();
				}
			});
		}
	}

	/**
	 * Abstract base for the messages screen, built with the same title bar and content wrapper.
	 */
	public abstract class PlayActivityHomeMessages extends PlayActivity {
		RelativeLayout mAdvLayout;
		TextView mAdvMessage;
		ListView mMessageTypeListview;
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		ImageButton mSTitlebarLeftbutton;
		Button mSTitlebarRightBtn;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		RelativeLayout mSTitlebarView;
		View sContentView;
		View sTitleBarView;

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			// This layout is replaced by the wrapper set at line 219.
			setContentView(R.layout.play_activity_home_messages);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			final LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			final LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_home_messages, null);
			final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			setContentView(sLinearLayout);

			mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
			mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mMessageTypeListview = (ListView) sContentView.findViewById(R.id.messageTypeListview);
			mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
			mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
			mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

			playTitlebar.mSTitlebarTitle.setText(getTitle());
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					onBackPressed();
				}
			});
		}
	}

	/**
	 * Abstract base for the licence screen. It holds the licence WebView and the accept and
	 * not-accept checkboxes.
	 */
	public abstract class PlayActivityLicence extends PlayActivity {
		RelativeLayout mAdvLayout;
		TextView mAdvMessage;
		CheckBox mLicenceAcceptCheckbox;
		CheckBox mLicenceNotCheckbox;
		WebView mLicenceWebview;
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		ImageButton mSTitlebarLeftbutton;
		Button mSTitlebarRightBtn;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		RelativeLayout mSTitlebarView;
		View sContentView;
		View sTitleBarView;

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			// This layout is replaced by the wrapper set at line 286.
			setContentView(R.layout.play_activity_licence);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			final LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			final LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_licence, null);
			final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			setContentView(sLinearLayout);

			mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mLicenceNotCheckbox = (CheckBox) sContentView.findViewById(R.id.licence_not_checkbox);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
			mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			// The WebView is only looked up here and no content is loaded, so what it shows is up
			// to subclasses.
			mLicenceWebview = (WebView) sContentView.findViewById(R.id.licence_webview);
			mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
			mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mLicenceAcceptCheckbox = (CheckBox) sContentView.findViewById(R.id.licence_accept_checkbox);
			mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

			playTitlebar.mSTitlebarTitle.setText(getTitle());
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					onBackPressed();
				}
			});
		}
	}

	/**
	 * Abstract base for the lock screen. Unlike the other screens, it keeps no title bar fields,
	 * so title bar views are reached only through sTitleBarView.
	 */
	public abstract class PlayActivityLock extends PlayActivity {
		Button mBtnCancel;
		Button mBtnOk;
		Button mLabelForgetPwd;
		TextView mLockLabel;
		LockPatternView mLpvLock;
		View sContentView;
		View sTitleBarView;

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			// This layout is replaced by the wrapper set at line 346.
			setContentView(R.layout.play_activity_lock);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			final LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			final LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_lock, null);
			final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			setContentView(sLinearLayout);

			// Only content views are bound here. The title bar is still built and shown above the
			// lock pattern.
			mLabelForgetPwd = (Button) sContentView.findViewById(R.id.label_forget_pwd);
			mLpvLock = (LockPatternView) sContentView.findViewById(R.id.lpv_lock);
			mBtnCancel = (Button) sContentView.findViewById(R.id.btn_cancel);
			mBtnOk = (Button) sContentView.findViewById(R.id.btn_ok);
			mLockLabel = (TextView) sContentView.findViewById(R.id.lockLabel);

			// The lock screen also shows the activity title with a hidden back button, the same as
			// the other screens.
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					onBackPressed();
				}
			});
		}
	}
}
