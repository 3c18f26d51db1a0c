package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dravotra.sft.view.ExtendedListView;
import com.dravotra.sft.view.PlayActivity;

/**
 * Classes nested in an interface are implicitly public and static, so each page activity can
 * extend S.PlayActivityX directly. Each class builds the titlebar and page views in onCreate and
 * leaves the page behaviour to its subclass.
 */
public interface S {
	/*
	 * abstract class PlayActivityProductCart
	 */
	abstract class PlayActivityProductCart extends PlayActivity {
		/* 页面中需要引用的组件 */
		/* titlebar 组件 */
		RelativeLayout mSTitlebarView;
		/**
		 * These fields are null until this onCreate has run, so a subclass may read them only
		 * after calling super.onCreate. If a layout lacks an id, its field stays null. If the view
		 * in the layout has a different type, the cast throws ClassCastException during onCreate.
		 */
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		ImageButton mSTitlebarLeftbutton;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		Button mSTitlebarRightBtn;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		/* 页面中需要引用的组件 */
		RelativeLayout mProductCartLayout;
		TextView mTextException;
		ImageView mImageException;
		RelativeLayout mExceptionLayout;
		RelativeLayout mTopContentLayout;
		ListView mProductListView;
		RelativeLayout mCartCouponLayout;
		TextView mCartCouponUse;
		RelativeLayout mCartPaymentLayout;
		TextView mCartPaymentSaving;
		TextView mCartPaymentText;
		RelativeLayout mCartCollectLayout;
		TextView mCartCollectText;
		RelativeLayout mCartBalanceLayout;
		TextView mCartBalanceText;
		View mCartCenterLine;
		TextView mCartShippingText;
		TextView mCartPaymentLabel;
		TextView mCartCollectLabel;
		TextView mCartShippingLabel;
		TextView mCartBalanceLabel;
		RelativeLayout mCartShippingLayout;
		Button mCartSettlementBtn;
		RelativeLayout mBottomFunctionLayout;
		View mCartCouponLine;
		View sContentView;
		View sTitleBarView;

		/**
		 * Called when the activity is first created.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme and window animation are set before super.onCreate so they are in place
			// before the window's views are built. Setting the theme after that point would not
			// restyle views that already exist.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);

			// The window content set here is replaced entirely by the later
			// setContentView(sLinearLayout). No field is looked up from this tree; they all come
			// from sContentView.
			setContentView(R.layout.play_activity_product_cart);

			// This drawable replaces the transparent window background that the translucent theme
			// supplies.
			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			// titlebar on top, page content below, stacked vertically
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Both layouts are inflated with a null root, so the layout_* attributes on each
			// layout's root element are ignored. The sizes given to addView below decide how the
			// two parts are measured.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(
					R.layout.play_activity_product_cart, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			// The titlebar is measured to its own height (WRAP_CONTENT). The content view is added
			// second with MATCH_PARENT, so it takes the height left below the titlebar. Swapping
			// the two addView calls would put the page above the titlebar.
			sLinearLayout.addView(sTitleBarView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));

			// The fields below are looked up from each inflated tree rather than from the
			// activity. An id used in both the titlebar and the page layout therefore resolves to
			// the view in the intended tree.
			setContentView(sLinearLayout);

			mCartPaymentText = (TextView) sContentView
					.findViewById(R.id.cart_payment_text);
			mCartBalanceLabel = (TextView) sContentView
					.findViewById(R.id.cart_balance_label);
			mCartCouponUse = (TextView) sContentView
					.findViewById(R.id.cart_coupon_use);
			mCartCouponLayout = (RelativeLayout) sContentView
					.findViewById(R.id.cart_coupon_layout);
			mSTitlebarImageview = (ImageView) sTitleBarView
					.findViewById(R.id.s_titlebar_imageview);
			mCartCollectText = (TextView) sContentView
					.findViewById(R.id.cart_collect_text);
			mSTitlebarTitle = (TextView) sTitleBarView
					.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarView = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_view);
			mProductCartLayout = (RelativeLayout) sContentView
					.findViewById(R.id.product_cart_layout);
			mTextException = (TextView) sContentView
					.findViewById(R.id.textException);
			mBottomFunctionLayout = (RelativeLayout) sContentView
					.findViewById(R.id.bottom_function_layout);
			mCartShippingText = (TextView) sContentView
					.findViewById(R.id.cart_shipping_text);
			mCartSettlementBtn = (Button) sContentView
					.findViewById(R.id.cart_settlement_btn);
			mExceptionLayout = (RelativeLayout) sContentView
					.findViewById(R.id.exceptionLayout);
			mCartPaymentLayout = (RelativeLayout) sContentView
					.findViewById(R.id.cart_payment_layout);
			mCartCollectLayout = (RelativeLayout) sContentView
					.findViewById(R.id.cart_collect_layout);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView
					.findViewById(R.id.s_titlebar_rightprogress);
			mCartCenterLine = sContentView.findViewById(R.id.cart_center_line);
			mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
			mCartCouponLine = sContentView.findViewById(R.id.cart_coupon_line);
			mTopContentLayout = (RelativeLayout) sContentView.findViewById(R.id.top_content_layout);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mCartPaymentSaving = (TextView) sContentView.findViewById(R.id.cart_payment_saving);
			mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mCartShippingLayout = (RelativeLayout) sContentView.findViewById(R.id.cart_shipping_layout);
			mCartPaymentLabel = (TextView) sContentView.findViewById(R.id.cart_payment_label);
			mCartCollectLabel = (TextView) sContentView.findViewById(R.id.cart_collect_label);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mProductListView = (ListView) sContentView.findViewById(R.id.product_listView);
			mCartBalanceLayout = (RelativeLayout) sContentView.findViewById(R.id.cart_balance_layout);
			mCartShippingLabel = (TextView) sContentView.findViewById(R.id.cart_shipping_label);
			mCartBalanceText = (TextView) sContentView.findViewById(R.id.cart_balance_text);
			
			// The title text is copied once from getTitle() while the activity is being created.
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// INVISIBLE keeps the button's space, so the title does not shift sideways. An
			// invisible view receives no clicks, so the back handler below acts only after a
			// subclass makes the button VISIBLE.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});
		}
	}
	
	/*
	 * abstract class PlayActivityPrivateMessages
	 */
	abstract class PlayActivityPrivateMessages extends PlayActivity {
		/* 页面中需要引用的组件 */
		/* titlebar 组件 */
		RelativeLayout mSTitlebarView;
		/**
		 * Same rules as in PlayActivityProductCart: each field is null until onCreate has run,
		 * stays null if its id is missing from the layout, and a wrong view type fails at the
		 * cast.
		 */
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		ImageButton mSTitlebarLeftbutton;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		Button mSTitlebarRightBtn;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		/* 页面中需要引用的组件 */
		ListView mMessagesListView;
		ImageView mImageNoData;
		LinearLayout mNoneDataLayout;
		TextView mTextNoData;
		LinearLayout mBottomFunctionLayout;
		Button mBtnNewMsg;
		Button mBtnSetpwd;
		Button mBtnPwdReset;
		ProgressBar mMsgProgressBar;
		RelativeLayout mAdvLayout;
		TextView mAdvMessage;
		View sContentView;
		View sTitleBarView;

		/**
		 * Called when the activity is first created.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// This onCreate follows the same order as PlayActivityProductCart. The theme and
			// animation come before super.onCreate, and the inflated page replaces the first
			// content view.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);

			setContentView(R.layout.play_activity_private_messages);

			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			// titlebar on top, page content below, stacked vertically
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A null root drops the root layout_* attributes. The titlebar height comes from
			// WRAP_CONTENT and the page height from MATCH_PARENT in the addView calls below.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(
					R.layout.play_activity_private_messages, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));

			setContentView(sLinearLayout);

			// Views are looked up in their own tree so that ids shared between the titlebar and
			// the page do not collide.
			mImageNoData = (ImageView) sContentView
					.findViewById(R.id.imageNoData);
			mMessagesListView = (ListView) sContentView
					.findViewById(R.id.messagesListView);
			mSTitlebarImageview = (ImageView) sTitleBarView
					.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_layout);
			mMsgProgressBar = (ProgressBar) sContentView
					.findViewById(R.id.msg_progressBar);
			mAdvMessage = (TextView) sContentView
					.findViewById(R.id.adv_message);
			mSTitlebarTitle = (TextView) sTitleBarView
					.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView
					.findViewById(R.id.s_titlebar_leftbutton);
			mNoneDataLayout = (LinearLayout) sContentView
					.findViewById(R.id.noneDataLayout);
			mSTitlebarView = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_view);
			mSTitlebarRightBtn = (Button) sTitleBarView
					.findViewById(R.id.s_titlebar_rightBtn);
			mTextNoData = (TextView) sContentView.findViewById(R.id.textNoData);
			mAdvLayout = (RelativeLayout) sContentView
					.findViewById(R.id.advLayout);
			mBtnNewMsg = (Button) sContentView.findViewById(R.id.btn_new_msg);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView
					.findViewById(R.id.s_titlebar_rightbutton);
			mBtnPwdReset = (Button) sContentView.findViewById(R.id.btn_pwd_reset);
			mBottomFunctionLayout = (LinearLayout) sContentView
					.findViewById(R.id.bottomFunctionLayout);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView
					.findViewById(R.id.s_titlebar_rightprogress);
			mBtnSetpwd = (Button) sContentView.findViewById(R.id.btn_setpwd);
			
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// The button stays in the layout but cannot be clicked while it is INVISIBLE. A
			// subclass has to make it visible for the back action to work.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});
		}
	}
	
	/*
	 * abstract class PlayActivityPayHelp
	 */
	abstract class PlayActivityPayHelp extends PlayActivity {
		/* 页面中需要引用的组件 */
		/* titlebar 组件 */
		RelativeLayout mSTitlebarView;
		/**
		 * Same rules as in PlayActivityProductCart: the fields are null before onCreate and null
		 * for any id missing from the layout.
		 */
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		ImageButton mSTitlebarLeftbutton;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		Button mSTitlebarRightBtn;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		/* 页面中需要引用的组件 */
		Button mBtnOk;
		TextView mTvPayTile;
		TextView mTvPayTips;
		ScrollView mScrollView;
		/**
		 * The layout must declare this view as ExtendedListView or a subclass of it. A plain
		 * ListView would make the cast at lookup throw.
		 */
		ExtendedListView mAccountListview;
		View sContentView;
		View sTitleBarView;

		/**
		 * Called when the activity is first created.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme and window animation are applied before super.onCreate. The page view is
			// then inflated again and wrapped under the titlebar, replacing the first content
			// view.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);

			setContentView(R.layout.play_activity_pay_help);

			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			// titlebar on top, page content below, stacked vertically
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null root leaves sizing to the addView parameters: the titlebar
			// wraps its content and the page fills the remaining height.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater
					.inflate(R.layout.play_activity_pay_help, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));

			setContentView(sLinearLayout);

			mSTitlebarImageview = (ImageView) sTitleBarView
					.findViewById(R.id.s_titlebar_imageview);
			mAccountListview = (ExtendedListView) sContentView
					.findViewById(R.id.account_listview);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_layout);
			mBtnOk = (Button) sContentView.findViewById(R.id.btn_ok);
			mSTitlebarTitle = (TextView) sTitleBarView
					.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView
					.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarView = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_view);
			mTvPayTile = (TextView) sContentView.findViewById(R.id.tv_pay_tile);
			mSTitlebarRightBtn = (Button) sTitleBarView
					.findViewById(R.id.s_titlebar_rightBtn);
			mTvPayTips = (TextView) sContentView.findViewById(R.id.tv_pay_tips);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView
					.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView
					.findViewById(R.id.s_titlebar_rightprogress);
			mScrollView = (ScrollView) sContentView
					.findViewById(R.id.scrollView);

			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// INVISIBLE keeps the title in place. Clicks reach the back listener only after a
			// subclass shows the button.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});
		}
	}
	
	/*
	 * abstract class PlayActivityPassword
	 */
	abstract class PlayActivityPassword extends PlayActivity {
		/* 页面中需要引用的组件 */
		/* titlebar 组件 */
		RelativeLayout mSTitlebarView;
		/**
		 * Same rules as in PlayActivityProductCart: every field is null before onCreate and null
		 * for any id missing from the layout.
		 */
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		ImageButton mSTitlebarLeftbutton;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		Button mSTitlebarRightBtn;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		/* 页面中需要引用的组件 */
		TextView mPwdDescPrompt;
		TextView mPwdInputPrompt;
		LinearLayout mPwdInputLayout;
		/**
		 * The four input fields are separate EditText views, each looked up by its own id. A
		 * layout must provide all four or the matching field stays null.
		 */
		EditText mPwdInput1;
		EditText mPwdInput2;
		EditText mPwdInput3;
		EditText mPwdInput4;
		ProgressBar mPwdProgressBar;
		CheckBox mPwdPasswordVisible;
		View sContentView;
		View sTitleBarView;

		/**
		 * Called when the activity is first created.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The same creation order is used here. The theme and animation come before
			// super.onCreate, and the inflated page with its titlebar replaces the first content
			// view.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);

			setContentView(R.layout.play_activity_password);

			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			// titlebar on top, page content below, stacked vertically
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A null root means the root layout_* attributes of both layouts are ignored, and the
			// addView parameters below set their sizes.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_password,
					null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));

			setContentView(sLinearLayout);

			mSTitlebarImageview = (ImageView) sTitleBarView
					.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_layout);
			mPwdInputPrompt = (TextView) sContentView
					.findViewById(R.id.pwd_input_prompt);
			mSTitlebarTitle = (TextView) sTitleBarView
					.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView
					.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarView = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_view);
			mSTitlebarRightBtn = (Button) sTitleBarView
					.findViewById(R.id.s_titlebar_rightBtn);
			mPwdDescPrompt = (TextView) sContentView
					.findViewById(R.id.pwd_desc_prompt);
			mPwdInput3 = (EditText) sContentView.findViewById(R.id.pwd_input_3);
			mPwdInput4 = (EditText) sContentView.findViewById(R.id.pwd_input_4);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView
					.findViewById(R.id.s_titlebar_rightbutton);
			mPwdInputLayout = (LinearLayout) sContentView
					.findViewById(R.id.pwd_input_layout);
			mPwdInput1 = (EditText) sContentView.findViewById(R.id.pwd_input_1);
			mPwdInput2 = (EditText) sContentView.findViewById(R.id.pwd_input_2);
			mPwdProgressBar = (ProgressBar) sContentView
					.findViewById(R.id.pwd_progressBar);
			mPwdPasswordVisible = (CheckBox) sContentView
					.findViewById(R.id.pwd_password_visible);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView
					.findViewById(R.id.s_titlebar_rightprogress);
			
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// The button keeps its space while INVISIBLE and takes no clicks until a subclass
			// makes it visible.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});
		}

	}
	
}
