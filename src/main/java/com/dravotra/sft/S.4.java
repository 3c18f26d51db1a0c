package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dravotra.sft.view.ExtendedViewPager;
import com.dravotra.sft.view.MessageListView;
import com.dravotra.sft.view.PlayFragmentActivity;
import com.dravotra.sft.view.SlidingMenu;

/**
 * The activity bases are nested in an interface, so they are implicitly public and static and can
 * be extended on their own. Each one puts one content layout under the shared play_titlebar.
 */
public interface S {

	/**
	 * Base for the topic detail screen. Subclasses get the title bar and the views of
	 * play_activityf_topic_detail bound to fields once onCreate has run.
	 */
	abstract class PlayActivityfTopicDetail extends PlayFragmentActivity {
	RelativeLayout mSTitlebarTitleview; ImageButton mSTitlebarLeftbutton; RelativeLayout mSTitlebarView; ImageButton mSTitlebarRightbutton; 
ProgressBar mSTitlebarRightprogress; RelativeLayout mSTitlebarLayout; Button mSTitlebarRightBtn; 

	RelativeLayout mAdvLayout; RelativeLayout mExceptionLayout; RelativeLayout mRootLayout; 
MessageListView mMessageDetailListview; 

	ImageView mSTitlebarImageview; 
	ImageView mImageException; 

	TextView mSTitlebarTitle; 
	TextView mAdvMessage; TextView mTextException; 

	ProgressBar mProgressBar; 

	View sTitleBarView;
	View sContentView;
	/**
	 * Builds a vertical wrapper of title bar over content, binds the view fields and sets the bar
	 * text to the activity title. A subclass that overrides this must call super before touching
	 * any field, or the fields are still null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	// The theme and window animation are set before super.onCreate so they apply when the window
	// is first built. The no-title theme leaves the inflated play_titlebar as the only title bar.
	setTheme(android.R.style.Theme_Translucent_NoTitleBar);
	getWindow().setWindowAnimations(android.R.style.Animation_Activity);

	super.onCreate(savedInstanceState);
	// The wrapper set below replaces this content view. The same layout is inflated again into
	// sContentView, so views are looked up there, not through the activity.
	setContentView(R.layout.play_activityf_topic_detail);
	getWindow().setBackgroundDrawableResource(R.drawable.bg);

	LinearLayout sLinearLayout = new LinearLayout(this);
	sLinearLayout.setOrientation(LinearLayout.VERTICAL);
	// The wrapper fills the window's content frame in both directions.
	LayoutParams sLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	sLinearLayout.setLayoutParams(sLayoutParams);

	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Inflating with a null root drops the root layout params from the XML, so both views get
	// explicit params when they are added to the wrapper.
	sTitleBarView = inflater.inflate(R.layout.play_titlebar, null);
	sContentView = inflater.inflate(R.layout.play_activityf_topic_detail, null);
	final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
 	// The title bar is added first so it sits on top. With WRAP_CONTENT it keeps its own height,
 	// and the FILL_PARENT content below takes the rest. LinearLayout converts these RelativeLayout
 	// params and keeps their width and height.
 	sLinearLayout.addView(sTitleBarView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 	sLinearLayout.addView(sContentView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	setContentView(sLinearLayout);

	// Title bar fields come from sTitleBarView and content fields from sContentView. findViewById
	// returns null when an id is not in that layout, and the cast throws ClassCastException if the
	// view there has another type.
	mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview); 
mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view); 
mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout); 
	
mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout); 
mExceptionLayout = (RelativeLayout)sContentView.findViewById(R.id.exceptionLayout); 
mRootLayout = (RelativeLayout)sContentView.findViewById(R.id.rootLayout); 
mMessageDetailListview = (MessageListView)sContentView.findViewById(R.id.messageDetailListview); 
	
mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview); 
mImageException = (ImageView)sContentView.findViewById(R.id.imageException); 
	
mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title); 
mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message); 
mTextException = (TextView)sContentView.findViewById(R.id.textException); 
	
mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar); 

mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress); 

mSTitlebarLeftbutton =(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);

mSTitlebarRightbutton =(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
mSTitlebarRightBtn =(Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);

	//设置标题
	playTitlebar.mSTitlebarTitle.setText(getTitle());

	//设置左边不可点击
	playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
	// The listener is attached while the button is INVISIBLE, which keeps its space in the bar but
	// takes no clicks. It only goes back once a subclass shows the button.
	playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		onBackPressed();
		}
		});
	}
	}

	/**
	 * Base for the product detail screen. It is built the same way as the topic detail base, over
	 * play_activityf_product_detail_fragment, and binds the pager, the tab buttons and the bottom
	 * action views.
	 */
	abstract class PlayActivityfProductDetailFragment extends PlayFragmentActivity {
	RelativeLayout mSTitlebarTitleview; ImageButton mSTitlebarLeftbutton; RelativeLayout mSTitlebarView; RelativeLayout mSTitlebarLayout; RelativeLayout mProductDetailBottomFunction; ImageButton mSTitlebarRightbutton; 
ProgressBar mSTitlebarRightprogress; 

	LinearLayout mPurchaseLayout; LinearLayout mDetailLayout; LinearLayout mBasicLayout; LinearLayout mLayoutTop; 

	ImageView mSTitlebarImageview; 
	ImageView mTabPurchaseSepratorLine; ImageView mImgBasic; ImageView mImgDetail; 

	TextView mSTitlebarTitle; 
	TextView mProductDetailFavorite; TextView mProductDetailBuy; TextView mProductDetailChat; TextView mProductCartNum; TextView mProductDetailCart; 
TextView mProductDetailCs; 

	Button mTabPurchaseBtn; Button mBtnDetail; Button mBtnBasic; Button mSTitlebarRightBtn; 

	ExtendedViewPager mPager; 

	View sTitleBarView;
	View sContentView;
	/**
	 * Same order of steps as the topic detail onCreate: theme first, then the wrapper, then field
	 * lookups in the view each id belongs to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	setTheme(android.R.style.Theme_Translucent_NoTitleBar);
	getWindow().setWindowAnimations(android.R.style.Animation_Activity);

	super.onCreate(savedInstanceState);
	setContentView(R.layout.play_activityf_product_detail_fragment);
	getWindow().setBackgroundDrawableResource(R.drawable.bg);

	LinearLayout sLinearLayout = new LinearLayout(this);
	sLinearLayout.setOrientation(LinearLayout.VERTICAL);
	LayoutParams sLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	sLinearLayout.setLayoutParams(sLayoutParams);

	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	sTitleBarView = inflater.inflate(R.layout.play_titlebar, null);
	sContentView = inflater.inflate(R.layout.play_activityf_product_detail_fragment, null);
	final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
 	sLinearLayout.addView(sTitleBarView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 	sLinearLayout.addView(sContentView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	setContentView(sLinearLayout);

	mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview); 
mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view); 
mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout); 
mProductDetailBottomFunction = (RelativeLayout)sContentView.findViewById(R.id.product_detail_bottom_function); 
	
mPurchaseLayout = (LinearLayout)sContentView.findViewById(R.id.purchase_layout); 
mDetailLayout = (LinearLayout)sContentView.findViewById(R.id.detail_layout); 
mBasicLayout = (LinearLayout)sContentView.findViewById(R.id.basic_layout); 
mLayoutTop = (LinearLayout)sContentView.findViewById(R.id.layoutTop); 
	
mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview); 
mTabPurchaseSepratorLine = (ImageView)sContentView.findViewById(R.id.tab_purchase_seprator_line); 
mImgBasic = (ImageView)sContentView.findViewById(R.id.imgBasic); 
mImgDetail = (ImageView)sContentView.findViewById(R.id.imgDetail); 
	
mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title); 
mProductDetailFavorite = (TextView)sContentView.findViewById(R.id.product_detail_favorite); 
mProductDetailBuy = (TextView)sContentView.findViewById(R.id.product_detail_buy); 
mProductDetailChat = (TextView)sContentView.findViewById(R.id.product_detail_chat); 
mProductCartNum = (TextView)sContentView.findViewById(R.id.product_cart_num); 
mProductDetailCart = (TextView)sContentView.findViewById(R.id.product_detail_cart); 
mProductDetailCs = (TextView)sContentView.findViewById(R.id.product_detail_cs); 
	
mTabPurchaseBtn = (Button)sContentView.findViewById(R.id.tab_purchase_btn); 
mBtnDetail = (Button)sContentView.findViewById(R.id.btnDetail); 
mBtnBasic = (Button)sContentView.findViewById(R.id.btnBasic); 
	
mPager = (ExtendedViewPager)sContentView.findViewById(R.id.pager); 

mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress); 

mSTitlebarLeftbutton =(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);

mSTitlebarRightbutton =(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
mSTitlebarRightBtn =(Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);

	//设置标题
	playTitlebar.mSTitlebarTitle.setText(getTitle());

	//设置左边不可点击
	playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
	playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		onBackPressed();
		}
		});
	}
	}

	/**
	 * Base for the product comment screen over play_activityf_product_comment. It binds the pager
	 * and the previous, next and done buttons.
	 */
	abstract class PlayActivityfProductComment extends PlayFragmentActivity {
	RelativeLayout mSTitlebarTitleview; ImageButton mSTitlebarLeftbutton; RelativeLayout mSTitlebarView; RelativeLayout mExceptionLayout; ImageButton mSTitlebarRightbutton; 
ProgressBar mSTitlebarRightprogress; RelativeLayout mSTitlebarLayout; 

	LinearLayout mCommentBottomFunctionLayout; 

	ImageView mSTitlebarImageview; 
	ImageView mImageException; 

	TextView mSTitlebarTitle; 
	TextView mTextException; 

	Button mCommentDoneBtn; Button mCommentNextBtn; Button mCommentPreBtn; Button mSTitlebarRightBtn; 

	ExtendedViewPager mPager; 

	ProgressBar mProgressBar; 

	View sTitleBarView;
	View sContentView;
	/**
	 * Same order of steps as the other bases. The comment buttons are looked up in sContentView,
	 * because the first content view is replaced.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	setTheme(android.R.style.Theme_Translucent_NoTitleBar);
	getWindow().setWindowAnimations(android.R.style.Animation_Activity);

	super.onCreate(savedInstanceState);
	setContentView(R.layout.play_activityf_product_comment);
	getWindow().setBackgroundDrawableResource(R.drawable.bg);

	LinearLayout sLinearLayout = new LinearLayout(this);
	sLinearLayout.setOrientation(LinearLayout.VERTICAL);
	LayoutParams sLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	sLinearLayout.setLayoutParams(sLayoutParams);

	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	sTitleBarView = inflater.inflate(R.layout.play_titlebar, null);
	sContentView = inflater.inflate(R.layout.play_activityf_product_comment, null);
	final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
 	sLinearLayout.addView(sTitleBarView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 	sLinearLayout.addView(sContentView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	setContentView(sLinearLayout);

	mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview); 
mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view); 
mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout); 
mExceptionLayout = (RelativeLayout)sContentView.findViewById(R.id.exceptionLayout); 
	
mCommentBottomFunctionLayout = (LinearLayout)sContentView.findViewById(R.id.comment_bottom_function_layout); 
	
mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview); 
mImageException = (ImageView)sContentView.findViewById(R.id.imageException); 
	
mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title); 
mTextException = (TextView)sContentView.findViewById(R.id.textException); 
	
mCommentDoneBtn = (Button)sContentView.findViewById(R.id.comment_done_btn); 
mCommentNextBtn = (Button)sContentView.findViewById(R.id.comment_next_btn); 
mCommentPreBtn = (Button)sContentView.findViewById(R.id.comment_pre_btn); 
	
mPager = (ExtendedViewPager)sContentView.findViewById(R.id.pager); 

mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar); 

mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress); 

mSTitlebarLeftbutton =(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);

mSTitlebarRightbutton =(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
mSTitlebarRightBtn =(Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);

	//设置标题
	playTitlebar.mSTitlebarTitle.setText(getTitle());

	//设置左边不可点击
	playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
	playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		onBackPressed();
		}
		});
	}
	}

	/**
	 * Base for the message detail screen. It binds the same set of views as the topic detail base,
	 * taken from play_activityf_message_detail.
	 */
	abstract class PlayActivityfMessageDetail extends PlayFragmentActivity {
	RelativeLayout mSTitlebarTitleview; ImageButton mSTitlebarLeftbutton; RelativeLayout mSTitlebarView; RelativeLayout mAdvLayout; RelativeLayout mExceptionLayout; RelativeLayout mRootLayout; 
ImageButton mSTitlebarRightbutton; ProgressBar mSTitlebarRightprogress; RelativeLayout mSTitlebarLayout; Button mSTitlebarRightBtn; 

	TextView mSTitlebarTitle; 
	TextView mAdvMessage; TextView mTextException; 

	ProgressBar mProgressBar; 

	ImageView mSTitlebarImageview; 
	ImageView mImageException; 

	MessageListView mMessageDetailListview; 

	View sTitleBarView;
	View sContentView;
	/**
	 * Same order of steps as the other bases: theme first, then the wrapper, then field lookups.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	setTheme(android.R.style.Theme_Translucent_NoTitleBar);
	getWindow().setWindowAnimations(android.R.style.Animation_Activity);

	super.onCreate(savedInstanceState);
	setContentView(R.layout.play_activityf_message_detail);
	getWindow().setBackgroundDrawableResource(R.drawable.bg);

	LinearLayout sLinearLayout = new LinearLayout(this);
	sLinearLayout.setOrientation(LinearLayout.VERTICAL);
	LayoutParams sLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	sLinearLayout.setLayoutParams(sLayoutParams);

	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	sTitleBarView = inflater.inflate(R.layout.play_titlebar, null);
	sContentView = inflater.inflate(R.layout.play_activityf_message_detail, null);
	final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
 	sLinearLayout.addView(sTitleBarView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 	sLinearLayout.addView(sContentView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	setContentView(sLinearLayout);

	mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview); 
mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view); 
mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout); 
mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout); 
mExceptionLayout = (RelativeLayout)sContentView.findViewById(R.id.exceptionLayout); 
mRootLayout = (RelativeLayout)sContentView.findViewById(R.id.rootLayout); 
	
mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title); 
mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message); 
mTextException = (TextView)sContentView.findViewById(R.id.textException); 
	
mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar); 

mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview); 
mImageException = (ImageView)sContentView.findViewById(R.id.imageException); 
	
mMessageDetailListview = (MessageListView)sContentView.findViewById(R.id.messageDetailListview); 

mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress); 

mSTitlebarLeftbutton =(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);

mSTitlebarRightbutton =(ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
mSTitlebarRightBtn =(Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);

	//设置标题
	playTitlebar.mSTitlebarTitle.setText(getTitle());

	//设置左边不可点击
	playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
	playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		onBackPressed();
		}
		});
	}
	}

	/**
	 * Base for the main screen. Only the sliding menu is bound to a field; the title bar views are
	 * reached only through the local PlayTitlebar.
	 */
	abstract class PlayActivityfMain extends PlayFragmentActivity {
	SlidingMenu mSlidingMenu; 

	View sTitleBarView;
	View sContentView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	setTheme(android.R.style.Theme_Translucent_NoTitleBar);
	getWindow().setWindowAnimations(android.R.style.Animation_Activity);

	super.onCreate(savedInstanceState);
	setContentView(R.layout.play_activityf_main);
	getWindow().setBackgroundDrawableResource(R.drawable.bg);

	LinearLayout sLinearLayout = new LinearLayout(this);
	sLinearLayout.setOrientation(LinearLayout.VERTICAL);
	LayoutParams sLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	sLinearLayout.setLayoutParams(sLayoutParams);

	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	sTitleBarView = inflater.inflate(R.layout.play_titlebar, null);
	sContentView = inflater.inflate(R.layout.play_activityf_main, null);
	final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
 	sLinearLayout.addView(sTitleBarView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 	sLinearLayout.addView(sContentView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	setContentView(sLinearLayout);

	// The sliding menu is the only content view cached here. If sliding_menu is not in the layout,
	// the field stays null.
	mSlidingMenu = (SlidingMenu)sContentView.findViewById(R.id.sliding_menu); 

	//设置标题
	playTitlebar.mSTitlebarTitle.setText(getTitle());

	//设置左边不可点击
	playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
	playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		onBackPressed();
		}
		});
	}
	}

}
