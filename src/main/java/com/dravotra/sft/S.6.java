package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dravotra.sft.view.PlayActivity;

/**
 * 
 * S Inner Class.
 * 
 * - PlayTitlebar is for titlebar - PlayActivity<Name> is for each mActivity
 * 
 */
public interface S {

		 /**
		  * Base for the test screen: a title bar stacked above the play_activity_test content,
		  * with subclasses inheriting the view fields filled in onCreate. A class nested in an
		  * interface is implicitly public and static, so it needs no enclosing instance. The
		  * fields have package access, so only subclasses in com.dravotra.sft can read them.
		  */
		 abstract class PlayActivityTest extends PlayActivity {
		
			Button mBtnMyorder;
			Button mBtnSubmit;
			Button mBtnWebDb;
			Gallery mGallery1;
			ScrollView mOrderDetailContentSv;
			Button mBtnOrderDetail;
			TextView mRequestResult;

			/**
			 * Both roots stay null until onCreate runs. After it, they are the two children of the
			 * layout the activity shows.
			 */
			View sTitleBarView;
			View sContentView;

		
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				// The theme must be set before super.onCreate and before any view is inflated.
				// Otherwise the window and views are built with the previous theme's attributes.
				setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				getWindow().setWindowAnimations(android.R.style.Animation_Activity);
				super.onCreate(savedInstanceState);
				// This content is replaced by the setContentView call further down. No field
				// points into the tree inflated here; every lookup goes through sContentView
				// instead.
				setContentView(R.layout.play_activity_test);

				// This runs after the theme is applied, so the drawable replaces the window
				// background the translucent theme gives.
				getWindow().setBackgroundDrawableResource(R.drawable.bg);

				LinearLayout sLinearLayout = new LinearLayout(this);
				sLinearLayout.setOrientation(LinearLayout.VERTICAL);
				sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

				LayoutInflater sInflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// get titlebar & contentview
				this.sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
				// Both trees are inflated with a null parent, so the layout_width and
				// layout_height on each XML root are ignored. The params passed to addView below
				// set their size instead.
				this.sContentView = sInflater.inflate(R.layout.play_activity_test, null);

				// The wrapper gets the same view that is added to the screen, so the text and
				// listener set through it show on screen.
				PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

				// titlebar
				sLinearLayout.addView(this.sTitleBarView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				// Content
				sLinearLayout.addView(this.sContentView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

				// The title bar is added first, so it sits on top in the vertical layout. It takes
				// only its own height (WRAP_CONTENT), and the content below fills the rest.
				this.setContentView(sLinearLayout);
				// init
				mBtnSubmit = (Button) this.sContentView.findViewById(R.id.btn_submit);
				// Ids are searched only in sContentView. An id that is missing from that layout
				// gives null here rather than an error, and a view of another type under the same
				// id throws ClassCastException at the cast.
				mBtnMyorder = (Button) this.sContentView.findViewById(R.id.btn_myorder);
				mBtnOrderDetail = (Button) this.sContentView.findViewById(R.id.btn_order_detail);
				mGallery1 = (Gallery) this.sContentView.findViewById(R.id.gallery1);
			
				mRequestResult = (TextView) this.sContentView.findViewById(R.id.request_result);
				mOrderDetailContentSv = (ScrollView) this.sContentView.findViewById(R.id.order_detail_content_sv);
				mBtnWebDb = (Button) this.sContentView.findViewById(R.id.btn_web_db);
				// Global Titlebar
				playTitlebar.mSTitlebarTitle.setText(this.getTitle());
				// The title is copied once from getTitle(), so a later setTitle is not carried
				// into the bar by this code. INVISIBLE rather than GONE keeps the button's space,
				// so the title does not shift. The listener below stays attached, so making the
				// button visible is enough to enable back navigation.
				playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
				playTitlebar.mSTitlebarLeftbutton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Runs the activity's normal back handling, the same as the back
								// key.
								onBackPressed();
							}
						});
			}

		}

	/**
	 * Base for the web screen. It builds the title bar and content the same way as
	 * PlayActivityTest, and also keeps its own references to the title bar views.
	 */
	abstract class PlayActivityTaobaoWeb extends PlayActivity{
		TextView mSTitlebarTitle;
		Button mSTitlebarRightBtn; 
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		ImageButton mSTitlebarLeftbutton; 
		RelativeLayout mSTitlebarView; 
		WebView mTaobaoWebview; 
		ProgressBar mTaobaoProgressbar; 
		ImageButton mTaobaoFunBack; 
		LinearLayout mTaobaoFunLayout; 
		ImageButton mTaobaoFunRefresh; 
		ImageButton mTaobaoFunForward; 
		RelativeLayout mSTitlebarTitleview; 
		ImageView mSTitlebarImageview; 
		RelativeLayout mSTitlebarLayout; 
		
		View sTitleBarView;
		View sContentView;
		
		// on create
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			// Replaced a few lines below by the combined layout, like in the other screens.
			setContentView(R.layout.play_activity_taobao_web);

			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));

			LayoutInflater sInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// get titlebar & contentview
			this.sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			this.sContentView = sInflater.inflate(R.layout.play_activity_taobao_web, null);

			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

			// titlebar
			sLinearLayout.addView(this.sTitleBarView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			// Content
			sLinearLayout.addView(this.sContentView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

			this.setContentView(sLinearLayout);
			// init
			 mSTitlebarImageview= (ImageView)this.sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			 mTaobaoFunBack= (ImageButton)this.sContentView.findViewById(R.id.taobao_fun_back);
			 mTaobaoFunRefresh= (ImageButton)this.sContentView.findViewById(R.id.taobao_fun_refresh);
			 mSTitlebarLayout= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_layout);
			 mSTitlebarTitle= (TextView)this.sTitleBarView.findViewById(R.id.s_titlebar_title);
			 mSTitlebarTitleview= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			 mSTitlebarLeftbutton= (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			 mSTitlebarView= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_view);
			 mSTitlebarRightBtn = (Button)this.sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			 mTaobaoWebview = (WebView)this.sContentView.findViewById(R.id.taobao_webview);
			 mTaobaoProgressbar= (ProgressBar)this.sContentView.findViewById(R.id.taobao_progressbar);
			 mSTitlebarRightbutton = (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			 mTaobaoFunForward = (ImageButton)this.sContentView.findViewById(R.id.taobao_fun_forward);
			 mTaobaoFunLayout = (LinearLayout)this.sContentView.findViewById(R.id.taobao_fun_layout);
			 mSTitlebarRightprogress = (ProgressBar)this.sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
			 
			// Global Titlebar
			playTitlebar.mSTitlebarTitle.setText(this.getTitle());
			// Hidden but still wired to onBackPressed, as in PlayActivityTest.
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
	 /**
	  * Base for the shop detail web screen. It uses the same title bar plus content construction
	  * and keeps references to both trees' views.
	  */
	 abstract class PlayActivityShopDetailWeb extends PlayActivity {
		
			WebView mWebView;
			ProgressBar mProgressBar;
			RelativeLayout mAdvLayout;
			TextView mAdvMessage;
			RelativeLayout mSTitlebarTitleview;
			ImageView mSTitlebarImageview;
			RelativeLayout mSTitlebarLayout;
			ImageButton mBtnRefresh;
			TextView mSTitlebarTitle;
			LinearLayout mBottomLayout;
			RelativeLayout mSTitlebarView;
			ImageButton mSTitlebarRightbutton;
			ImageButton mBtnBack;
			ImageButton mBtnNext;
			ImageButton mSTitlebarLeftbutton;
			Button mSTitlebarRightBtn;
			ProgressBar mSTitlebarRightprogress;

			View sTitleBarView;
			View sContentView;

	
			// on create
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				getWindow().setWindowAnimations(android.R.style.Animation_Activity);
				super.onCreate(savedInstanceState);
				// Replaced by the combined layout below. Only sContentView holds the views the
				// fields refer to.
				setContentView(R.layout.play_activity_shop_detail_web);

				getWindow().setBackgroundDrawableResource(R.drawable.bg);

				LinearLayout sLinearLayout = new LinearLayout(this);
				sLinearLayout.setOrientation(LinearLayout.VERTICAL);
				sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

				LayoutInflater sInflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// get titlebar & contentview
				this.sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
				// This is the second inflation of the same layout. It is the one that ends up on
				// screen.
				this.sContentView = sInflater.inflate(
						R.layout.play_activity_shop_detail_web, null);

				PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

				// titlebar
				sLinearLayout.addView(this.sTitleBarView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				// Content
				sLinearLayout.addView(this.sContentView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

				this.setContentView(sLinearLayout);

				// init 
				mSTitlebarImageview = (ImageView)this.sTitleBarView.findViewById(R.id.s_titlebar_imageview);
				mBtnBack = (ImageButton)this.sContentView.findViewById(R.id.btnBack);
				mSTitlebarLayout = (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_layout);
				mBtnRefresh = (ImageButton)this.sContentView.findViewById(R.id.btnRefresh);
				mAdvMessage = (TextView)this.sContentView.findViewById(R.id.adv_message);
				mSTitlebarTitle = (TextView)this.sTitleBarView.findViewById(R.id.s_titlebar_title);
				mBottomLayout = (LinearLayout)this.sContentView.findViewById(R.id.bottomLayout);
				mSTitlebarTitleview = (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_titleview);
				mSTitlebarLeftbutton = (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
				mSTitlebarView = (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_view);
				mSTitlebarRightBtn = (Button)this.sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
				mWebView = (WebView)this.sContentView.findViewById(R.id.webView);
				mAdvLayout = (RelativeLayout)this.sContentView.findViewById(R.id.advLayout);
				mSTitlebarRightbutton = (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
				mProgressBar = (ProgressBar)this.sContentView.findViewById(R.id.progressBar);
				mSTitlebarRightprogress = (ProgressBar)this.sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
				mBtnNext = (ImageButton)this.sContentView.findViewById(R.id.btnNext);
	
				// Global Titlebar
				playTitlebar.mSTitlebarTitle.setText(this.getTitle());
				// Hidden but still wired to onBackPressed, as in PlayActivityTest.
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
	 
		/**
		 * Base for the settings screen, built like the other screens: a title bar above
		 * play_activity_setting, with fields for the list, progress bar and both trees' views.
		 */
		abstract class PlayActivitySetting extends PlayActivity {
	
			ListView mSettingListView;
			RelativeLayout mAdvLayout;
			TextView mAdvMessage;
			ProgressBar mSettingProgressBar;
			RelativeLayout mSTitlebarTitleview;
			ImageView mSTitlebarImageview;
			RelativeLayout mSTitlebarLayout;
			ImageButton mSTitlebarRightbutton;
			TextView mSTitlebarTitle;
			Button mSTitlebarRightBtn;
			RelativeLayout mSTitlebarView;
			ProgressBar mSTitlebarRightprogress;
			ImageButton mSTitlebarLeftbutton;
			View sTitleBarView;
			
			View sContentView;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				getWindow().setWindowAnimations(android.R.style.Animation_Activity);
				super.onCreate(savedInstanceState);
				// Replaced by the combined layout below, so views from this inflation are never
				// referenced.
				setContentView(R.layout.play_activity_setting);

				getWindow().setBackgroundDrawableResource(R.drawable.bg);

				LinearLayout sLinearLayout = new LinearLayout(this);
				sLinearLayout.setOrientation(LinearLayout.VERTICAL);
				sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

				LayoutInflater sInflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// get titlebar & contentview
				this.sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
				this.sContentView = sInflater.inflate(R.layout.play_activity_setting,
						null);

				PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

				// titlebar
				sLinearLayout.addView(this.sTitleBarView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				// Content
				sLinearLayout.addView(this.sContentView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

				this.setContentView(sLinearLayout);
				// init
				mSTitlebarImageview= (ImageView)this.sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			 mSettingListView = (ListView)this.sContentView.findViewById(R.id.settingListView);
			 mSTitlebarLayout= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_layout);
			 mSTitlebarTitle= (TextView)this.sTitleBarView.findViewById(R.id.s_titlebar_title);
			 mAdvMessage = (TextView)this.sContentView.findViewById(R.id.adv_message);
			 mSTitlebarTitleview= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			 mSTitlebarLeftbutton= (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			 mSTitlebarView= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_view);
			 mSTitlebarRightBtn = (Button)this.sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			 mSettingProgressBar= (ProgressBar)this.sContentView.findViewById(R.id.setting_progressBar);
			 mAdvLayout= (RelativeLayout)this.sContentView.findViewById(R.id.advLayout);
			 mSTitlebarRightbutton = (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			 mSTitlebarRightprogress = (ProgressBar)this.sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

				// Global Titlebar
				playTitlebar.mSTitlebarTitle.setText(this.getTitle());
				// Hidden but still wired to onBackPressed, as in PlayActivityTest.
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
		/**
		 * Base for the recommended app list screen, with the same title bar plus content
		 * construction.
		 */
		abstract class PlayActivityRecommendApp extends PlayActivity {
	
			ImageButton mSTitlebarRightbutton;
			RelativeLayout mSTitlebarView;
			RelativeLayout mReAppFather;
			ListView mReAppList;
			Button mSTitlebarRightBtn;
			TextView mAdvMessage;
			ProgressBar mSTitlebarRightprogress;
			RelativeLayout mSTitlebarTitleview;
			TextView mSTitlebarTitle;
			ImageView mSTitlebarImageview;
			RelativeLayout mSTitlebarLayout;
			ImageButton mSTitlebarLeftbutton;

			View sTitleBarView;
			View sContentView;

			// on create
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				getWindow().setWindowAnimations(android.R.style.Animation_Activity);
				super.onCreate(savedInstanceState);
				// Replaced by the combined layout below. Fields point only into sContentView and
				// sTitleBarView.
				setContentView(R.layout.play_activity_recommend_app);

				getWindow().setBackgroundDrawableResource(R.drawable.bg);

				LinearLayout sLinearLayout = new LinearLayout(this);
				sLinearLayout.setOrientation(LinearLayout.VERTICAL);
				sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

				LayoutInflater sInflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// get titlebar & contentview
				this.sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
				this.sContentView = sInflater.inflate(R.layout.play_activity_recommend_app, null);

				PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

				// titlebar
				sLinearLayout.addView(this.sTitleBarView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				// Content
				sLinearLayout.addView(this.sContentView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

				this.setContentView(sLinearLayout);
				// init
				 mSTitlebarImageview= (ImageView)this.sTitleBarView.findViewById(R.id.s_titlebar_imageview);
				 mSTitlebarRightbutton = (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
				 mReAppFather= (RelativeLayout)this.sContentView.findViewById(R.id.re_app_father);
				 mReAppList = (ListView)this.sContentView.findViewById(R.id.re_app_list);
				 mSTitlebarLayout= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_layout);
				 mAdvMessage = (TextView)this.sContentView.findViewById(R.id.adv_message);
				 mSTitlebarTitle= (TextView)this.sTitleBarView.findViewById(R.id.s_titlebar_title);
				 mSTitlebarLeftbutton= (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
				 mSTitlebarTitleview= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_titleview);
				 mSTitlebarView= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_view);
				 mSTitlebarRightBtn = (Button)this.sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
				 mSTitlebarRightprogress = (ProgressBar)this.sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
				// Global Titlebar
				playTitlebar.mSTitlebarTitle.setText(this.getTitle());
				// Hidden but still wired to onBackPressed, as in PlayActivityTest.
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
		 /**
		  * Base for the product list screen. Besides the title bar views, it keeps the list, a
		  * filter text, a progress bar, and an exception layout with its own image and text.
		  */
		 abstract class PlayActivityProducts extends PlayActivity {
		
				ImageView mImageException;
				ImageView mSTitlebarImageview;
				ListView mProductsListView;
				TextView mAdvMessage;
				RelativeLayout mAdvLayout;
				ImageButton mSTitlebarLeftbutton;
				TextView mTextException;
				RelativeLayout mSTitlebarTitleview;
				TextView mTextFilter;
				RelativeLayout mExceptionLayout;
				RelativeLayout mSTitlebarView;
				Button mSTitlebarRightBtn;
				ProgressBar mProgressBar;
				RelativeLayout mSTitlebarLayout;
				ImageButton mSTitlebarRightbutton;
				TextView mSTitlebarTitle;
				ProgressBar mSTitlebarRightprogress;
				View sTitleBarView;
				View sContentView;

				
				@Override
				protected void onCreate(Bundle savedInstanceState) {
					setTheme(android.R.style.Theme_Translucent_NoTitleBar);
					getWindow().setWindowAnimations(android.R.style.Animation_Activity);
					super.onCreate(savedInstanceState);
					// Replaced by the combined layout below. The fields refer only to the trees
					// inflated afterwards.
					setContentView(R.layout.play_activity_products);

					getWindow().setBackgroundDrawableResource(R.drawable.bg);

					LinearLayout sLinearLayout = new LinearLayout(this);
					sLinearLayout.setOrientation(LinearLayout.VERTICAL);
					sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.FILL_PARENT));

					LayoutInflater sInflater = (LayoutInflater) this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					// get titlebar & contentview
					this.sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
					this.sContentView = sInflater.inflate(R.layout.play_activity_products,
							null);

					PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

					// titlebar
					sLinearLayout.addView(this.sTitleBarView, new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					// Content
					sLinearLayout.addView(this.sContentView, new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

					this.setContentView(sLinearLayout);
					// init
				
				 mImageException= (ImageView)this.sContentView.findViewById(R.id.imageException);
				 mSTitlebarImageview= (ImageView)this.sTitleBarView.findViewById(R.id.s_titlebar_imageview);
				 mSTitlebarLayout= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_layout);
				 mAdvMessage = (TextView)this.sContentView.findViewById(R.id.adv_message);
				 mSTitlebarTitle= (TextView)this.sTitleBarView.findViewById(R.id.s_titlebar_title);
				 mProductsListView = (ListView)this.sContentView.findViewById(R.id.productsListView);
				 mSTitlebarTitleview= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_titleview);
				 mSTitlebarLeftbutton= (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
				 mSTitlebarView= (RelativeLayout)this.sTitleBarView.findViewById(R.id.s_titlebar_view);
				 mTextException= (TextView)this.sContentView.findViewById(R.id.textException);
				 mSTitlebarRightBtn = (Button)this.sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
				 mExceptionLayout= (RelativeLayout)this.sContentView.findViewById(R.id.exceptionLayout);
				 mAdvLayout= (RelativeLayout)this.sContentView.findViewById(R.id.advLayout);
				 mSTitlebarRightbutton = (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
				 mTextFilter = (TextView)this.sContentView.findViewById(R.id.textFilter);
				 mProgressBar = (ProgressBar)this.sContentView.findViewById(R.id.progressBar);
				 mSTitlebarRightprogress = (ProgressBar)this.sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

					// Global Titlebar
					playTitlebar.mSTitlebarTitle.setText(this.getTitle());
					// Hidden but still wired to onBackPressed, as in PlayActivityTest.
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
