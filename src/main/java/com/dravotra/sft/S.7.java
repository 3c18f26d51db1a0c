package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dravotra.sft.view.PlayActivity;

/** 基于View的类
 * 
 */
public interface S {
	/**
	 * Abstract base for the consignee screen. A subclass that calls super.onCreate gets a title
	 * bar stacked above the content layout, with every field below already looked up. Before
	 * super.onCreate returns, all of these fields are null.
	 */
	static abstract class PlayActivityProductConsigneeMore extends PlayActivity{
		/* View */View sTitleBarView;
		/* View */View sContentView;
		/* ImageView */ImageView mSTitlebarImageview;
		/* ImageButton */ImageButton mSTitlebarLeftbutton;
		/* TextView */TextView mSTitlebarTitle;
		/* RelativeLayout */RelativeLayout mSTitlebarTitleview;
		/* ImageButton */ImageButton mSTitlebarRightbutton;
		/* ProgressBar */ProgressBar mSTitlebarRightprogress;
		/* Button */Button mSTitlebarRightBtn;
		/* RelativeLayout */RelativeLayout mSTitlebarView;
		/* RelativeLayout */RelativeLayout mZipcodeLayout;
		/* EditText */EditText mConsigneeZipcode;
		/* Button */Button mConfirmBtn;
		/* RelativeLayout */RelativeLayout mAddressLayout;
		/* RelativeLayout */RelativeLayout mSTitlebarLayout;
		/* TextView */TextView mConsigneeAddressLabel;
		/* EditText */EditText mConsigneeArea;
		/* EditText */EditText mConsigneeAddress;
		/* TextView */TextView mConsigneeZipcodeLabel;
		/* RelativeLayout */RelativeLayout mAreaLayout;
		/* TextView */TextView mConsigneeAreaLabel;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme must be set before super.onCreate and before any content view exists.
			// Applied later, it would not reach the window decor that is already built.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			// Window settings are made before super.onCreate as well, together with the theme, so
			// the first transition already uses them.
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_product_consignee_more);
			// The background goes on the window, not on a layout. The wrapper set below keeps it
			// when it replaces the content.
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			// Both width and height fill the window, so the wrapper takes the whole content area.
			sLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null root drops the root layout params written in the XML. That is
			// why each child gets explicit params when it is added below.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_product_consignee_more, null);
			// The title text and the left button are set through this helper, not through the m
			// fields. The helper and the fields look up the same views from sTitleBarView.
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			// The title bar takes only the height it needs. The content below gets the remaining
			// space.
			sLinearLayout.addView(sTitleBarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			// This wrapper becomes the content view, replacing whatever was set before it. Every
			// lookup below goes through sTitleBarView or sContentView, never the activity. So each
			// id must exist in the layout it is looked up in.
			setContentView(sLinearLayout);
			// findViewById returns null for an id that is not in that layout. A view of a
			// different type in the XML throws ClassCastException at the cast.
			mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
			mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
			mZipcodeLayout = (RelativeLayout)sContentView.findViewById(R.id.zipcode_layout);
			mConsigneeZipcode = (EditText)sContentView.findViewById(R.id.consignee_zipcode);
			mConfirmBtn = (Button)sContentView.findViewById(R.id.confirm_btn);
			mAddressLayout = (RelativeLayout)sContentView.findViewById(R.id.address_layout);
			// This lookup sits among the content lookups, but it searches the title bar view. The
			// order of lookups does not matter; the view searched does.
			mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mConsigneeAddressLabel = (TextView)sContentView.findViewById(R.id.consignee_address_label);
			mConsigneeArea = (EditText)sContentView.findViewById(R.id.consignee_area);
			mConsigneeAddress = (EditText)sContentView.findViewById(R.id.consignee_address);
			mConsigneeZipcodeLabel = (TextView)sContentView.findViewById(R.id.consignee_zipcode_label);
			mAreaLayout = (RelativeLayout)sContentView.findViewById(R.id.area_layout);
			mConsigneeAreaLabel = (TextView)sContentView.findViewById(R.id.consignee_area_label);
			// getTitle gives the label this activity was started with, unless setTitle was called
			// earlier.
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// INVISIBLE, unlike GONE, keeps the button's space, so the title does not shift. A
			// subclass only needs to make it visible; the back listener is already attached.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    // This uses whatever onBackPressed this activity has. Unless a subclass
				    // overrides it, that closes the screen.
				    onBackPressed();
				}
			});
		};
	};
	/**
	 * Abstract base for the product detail screen. It builds the same title bar and content stack
	 * as the other classes in S. All fields are null until super.onCreate returns.
	 */
	static abstract class PlayActivityProductDetail extends PlayActivity{
		/* View */View sTitleBarView;
		/* View */View sContentView;
		/* ImageView */ImageView mSTitlebarImageview;
		/* ImageButton */ImageButton mSTitlebarLeftbutton;
		/* TextView */TextView mSTitlebarTitle;
		/* RelativeLayout */RelativeLayout mSTitlebarTitleview;
		/* ImageButton */ImageButton mSTitlebarRightbutton;
		/* ProgressBar */ProgressBar mSTitlebarRightprogress;
		/* Button */Button mSTitlebarRightBtn;
		/* RelativeLayout */RelativeLayout mSTitlebarView;
		/* RelativeLayout */RelativeLayout mSTitlebarLayout;
		/* TextView */TextView mAdvMessage;
		/* ExpandableListView */ExpandableListView mProductDetailExpand;
		/* RelativeLayout */RelativeLayout mAdvLayout;
		/* ProgressBar */ProgressBar mProgressBar;
		/* LinearLayout */LinearLayout mBottomFunctionLayout;
		/* Button */Button mProductDetailBuy;
		/* Button */Button mProductDetailFavo;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme must be set before super.onCreate, or the window decor will not pick it
			// up.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_product_detail);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Null root means the XML root params are ignored. The explicit params at addView
			// decide the sizes.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_product_detail, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			// After this call, only sTitleBarView and sContentView are searched for ids.
			setContentView(sLinearLayout);
			mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
			mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
			mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message);
			mProductDetailExpand = (ExpandableListView)sContentView.findViewById(R.id.product_detail_expand);
			mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout);
			mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
			mBottomFunctionLayout = (LinearLayout)sContentView.findViewById(R.id.bottomFunctionLayout);
			mProductDetailBuy = (Button)sContentView.findViewById(R.id.product_detail_buy);
			mProductDetailFavo = (Button)sContentView.findViewById(R.id.product_detail_favo);
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// The left button stays hidden but keeps its space. Making it visible enables the back
			// action attached below.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    onBackPressed();
				}
			});
		};
	};
	/**
	 * Abstract base for the web product detail screen. The web view and its three buttons are
	 * looked up here, but no behaviour is attached to them. Fields are null until super.onCreate
	 * returns.
	 */
	static abstract class PlayActivityProductDetailWeb extends PlayActivity{
		/* View */View sTitleBarView;
		/* View */View sContentView;
		/* ImageView */ImageView mSTitlebarImageview;
		/* ImageButton */ImageButton mSTitlebarLeftbutton;
		/* TextView */TextView mSTitlebarTitle;
		/* RelativeLayout */RelativeLayout mSTitlebarTitleview;
		/* ImageButton */ImageButton mSTitlebarRightbutton;
		/* ProgressBar */ProgressBar mSTitlebarRightprogress;
		/* Button */Button mSTitlebarRightBtn;
		/* RelativeLayout */RelativeLayout mSTitlebarView;
		/* RelativeLayout */RelativeLayout mSTitlebarLayout;
		/* WebView */WebView mWebView;
		/* TextView */TextView mAdvMessage;
		/* ProgressBar */ProgressBar mProgressBar;
		/* RelativeLayout */RelativeLayout mAdvLayout;
		/* ImageButton */ImageButton mBtnBack;
		/* ImageButton */ImageButton mBtnNext;
		/* ImageButton */ImageButton mBtnRefresh;
		/* LinearLayout */LinearLayout mBottomLayout;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme must be set before super.onCreate, or the window decor will not pick it
			// up.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_product_detail_web);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Null root means the XML root params are ignored. The explicit params at addView
			// decide the sizes.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_product_detail_web, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			// From here on, lookups go only through the two inflated views.
			setContentView(sLinearLayout);
			mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
			mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
			mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
			// This is null if play_activity_product_detail_web has no webView id. It throws at the
			// cast if that id is not a WebView.
			mWebView = (WebView)sContentView.findViewById(R.id.webView);
			mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message);
			mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
			mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout);
			mBtnBack = (ImageButton)sContentView.findViewById(R.id.btnBack);
			mBtnNext = (ImageButton)sContentView.findViewById(R.id.btnNext);
			mBtnRefresh = (ImageButton)sContentView.findViewById(R.id.btnRefresh);
			mBottomLayout = (LinearLayout)sContentView.findViewById(R.id.bottomLayout);
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// The left button stays hidden but keeps its space. Making it visible enables the back
			// action attached below.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    onBackPressed();
				}
			});
		};
	};
	/**
	 * Abstract base for the order screen, which has the most fields in S. Every field is looked up
	 * once in onCreate and is null before super.onCreate returns.
	 */
	static abstract class PlayActivityProductOrder extends PlayActivity{
		/* View */View sTitleBarView;
		/* View */View sContentView;
		/* ImageView */ImageView mSTitlebarImageview;
		/* ImageButton */ImageButton mSTitlebarLeftbutton;
		/* TextView */TextView mSTitlebarTitle;
		/* RelativeLayout */RelativeLayout mSTitlebarTitleview;
		/* ImageButton */ImageButton mSTitlebarRightbutton;
		/* ProgressBar */ProgressBar mSTitlebarRightprogress;
		/* Button */Button mSTitlebarRightBtn;
		/* RelativeLayout */RelativeLayout mSTitlebarView;
		/* TextView */TextView mProductOrderConsigneeMoredetailAddr;
		/* LinearLayout */LinearLayout mProductOrderPaymentLayout;
		/* TextView */TextView mPayRemittance;
		/* TextView */TextView mPaymentText;
		/* TextView */TextView mPayDelivery;
		/* RelativeLayout */RelativeLayout mRemarkLayout;
		/* TextView */TextView mPayMessage;
		/* EditText */EditText mConsigneeRemark;
		/* EditText */EditText mConsigneePhone;
		/* TextView */TextView mPaymentLabel;
		/* RelativeLayout */RelativeLayout mProductOrderBottomLayout;
		/* RelativeLayout */RelativeLayout mBuyerLayout;
		/* ScrollView */ScrollView mProductOrderSv;
		/* LinearLayout */LinearLayout mOrderInfoLayout;
		/* RelativeLayout */RelativeLayout mSTitlebarLayout;
		/* ProgressBar */ProgressBar mProgressBar;
		/* RelativeLayout */RelativeLayout mProductOrderAddrLayout;
		/* TextView */TextView mConsigneeRemarkLabel;
		/* EditText */EditText mConsigneeBuyer;
		/* RelativeLayout */RelativeLayout mPhoneLayout;
		/* TextView */TextView mProductOrderPayTitle;
		/* TextView */TextView mConsigneePhoneLabel;
		/* TextView */TextView mConsigneeBuyerLabel;
		/* Button */Button mCommitBtn;
		/* TextView */TextView mProductOrderConsigneeTitle;
		/* ImageView */ImageView mContentWatermark;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme must be set before super.onCreate, or the window decor will not pick it
			// up.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_product_order);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Null root means the XML root params are ignored. The explicit params at addView
			// decide the sizes.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_product_order, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			// From here on, lookups go only through the two inflated views.
			setContentView(sLinearLayout);
			mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
			mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
			mProductOrderConsigneeMoredetailAddr = (TextView)sContentView.findViewById(R.id.product_order_consignee_moredetail_addr);
			mProductOrderPaymentLayout = (LinearLayout)sContentView.findViewById(R.id.product_order_payment_layout);
			mPayRemittance = (TextView)sContentView.findViewById(R.id.pay_remittance);
			mPaymentText = (TextView)sContentView.findViewById(R.id.payment_text);
			mPayDelivery = (TextView)sContentView.findViewById(R.id.pay_delivery);
			mRemarkLayout = (RelativeLayout)sContentView.findViewById(R.id.remark_layout);
			mPayMessage = (TextView)sContentView.findViewById(R.id.pay_message);
			mConsigneeRemark = (EditText)sContentView.findViewById(R.id.consignee_remark);
			mConsigneePhone = (EditText)sContentView.findViewById(R.id.consignee_phone);
			mPaymentLabel = (TextView)sContentView.findViewById(R.id.payment_label);
			mProductOrderBottomLayout = (RelativeLayout)sContentView.findViewById(R.id.product_order_bottom_layout);
			mBuyerLayout = (RelativeLayout)sContentView.findViewById(R.id.buyer_layout);
			mProductOrderSv = (ScrollView)sContentView.findViewById(R.id.product_order_sv);
			mOrderInfoLayout = (LinearLayout)sContentView.findViewById(R.id.order_info_layout);
			// This lookup sits among the content lookups, but it searches the title bar view,
			// where s_titlebar_layout lives.
			mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
			mProductOrderAddrLayout = (RelativeLayout)sContentView.findViewById(R.id.product_order_addr_layout);
			mConsigneeRemarkLabel = (TextView)sContentView.findViewById(R.id.consignee_remark_label);
			mConsigneeBuyer = (EditText)sContentView.findViewById(R.id.consignee_buyer);
			mPhoneLayout = (RelativeLayout)sContentView.findViewById(R.id.phone_layout);
			mProductOrderPayTitle = (TextView)sContentView.findViewById(R.id.product_order_pay_title);
			mConsigneePhoneLabel = (TextView)sContentView.findViewById(R.id.consignee_phone_label);
			mConsigneeBuyerLabel = (TextView)sContentView.findViewById(R.id.consignee_buyer_label);
			mCommitBtn = (Button)sContentView.findViewById(R.id.commit_btn);
			mProductOrderConsigneeTitle = (TextView)sContentView.findViewById(R.id.product_order_consignee_title);
			mContentWatermark = (ImageView)sContentView.findViewById(R.id.content_watermark);
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// The left button stays hidden but keeps its space. Making it visible enables the back
			// action attached below.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    onBackPressed();
				}
			});
		}
	};
}
