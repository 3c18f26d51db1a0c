package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravotra.sft.view.ArticleGridView;
import com.dravotra.sft.view.ExtendedListView;
import com.dravotra.sft.view.PlayFragmentActivity;

/*
 * View-holder classes, each binding child views of a list row or screen layout,
 * plus an activity base class that inflates its layouts and wires up the title bar.
 */
public interface S {
	/** PlayActivityf_topic_message继承自PlayFragmentActivity */
	abstract class PlayActivityfTopicMessage extends PlayFragmentActivity {

		/**
		 * These fields are package-private and stay null until this onCreate has run. Subclasses
		 * should read them only after calling super.onCreate.
		 */
		LinearLayout mLayoutTop;
		Button mBtnLatest;
		Button mBtnHot;
		Button mBtnMe;
		ImageView mImgLatest;
		ImageView mImgMe;
		ImageView mImgHot;
		RelativeLayout mAdvLayout;
		TextView mAdvMessage;
		ViewPager mPager;
		View sTitleBarView;
		View sContentView;

		ImageButton mSTitlebarLeftbutton;
		TextView mSTitlebarTitle;
		RelativeLayout mSTitlebarTitleview;
		ImageView mSTitlebarImageview;
		RelativeLayout mSTitlebarLayout;
		Button mSTitlebarRightBtn;
		RelativeLayout mSTitlebarView;
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme has to be set before super.onCreate and before any view is inflated.
			// Otherwise the views already built keep the theme from the manifest.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			// The window animations are also set before super.onCreate, so the first transition
			// already uses them.
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			// This sets the layout directly. The same layout is inflated a second time into
			// sContentView, and only that second instance ends up on screen and bound to the
			// fields.
			setContentView(R.layout.play_activityf_topic_message);
			// The background belongs to the window rather than the content view, so it stays in
			// place when the content view is replaced below.
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout;
			sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the root's layout_width, layout_height and
			// margins from the XML. That is why both addView calls below pass explicit sizes.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activityf_topic_message, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			// title bar on top, content below it
			sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			// In a vertical LinearLayout, a MATCH_PARENT child placed after a WRAP_CONTENT one
			// gets the remaining height, so the content fills everything below the title bar.
			sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// From here on the window shows sLinearLayout, and the view set by the first
			// setContentView call is no longer displayed. All lookups below therefore go through
			// sContentView and sTitleBarView.
			setContentView(sLinearLayout);
			// findViewById returns null when the layout lacks the id. A view of a different type
			// fails its cast with ClassCastException here, during onCreate.
			mLayoutTop = (LinearLayout) sContentView.findViewById(R.id.layoutTop);
			mBtnLatest = (Button) sContentView.findViewById(R.id.btnLatest);
			mBtnHot = (Button) sContentView.findViewById(R.id.btnHot);
			mBtnMe = (Button) sContentView.findViewById(R.id.btnMe);
			mImgLatest = (ImageView) sContentView.findViewById(R.id.imgLatest);
			mImgMe = (ImageView) sContentView.findViewById(R.id.imgMe);
			mImgHot = (ImageView) sContentView.findViewById(R.id.imgHot);
			mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
			mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
			mPager = (ViewPager) sContentView.findViewById(R.id.pager);
			// Title bar ids are looked up in sTitleBarView, the same view instance that
			// playTitlebar was built from.
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

			// getTitle returns the activity label unless setTitle was called earlier.
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// INVISIBLE keeps the button's space, so the title does not shift, and an invisible
			// view receives no clicks. The listener below only fires after a subclass makes the
			// button visible.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			// Calling onBackPressed makes the left button behave like the system back key.
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}

	/**
	 * Types nested in an interface are implicitly public and static, so each holder keeps no
	 * reference to an enclosing object and can be created from any adapter. Each constructor
	 * searches only the given convertView, and any id missing from it leaves its field null.
	 */
	class PlayItemAddress {
		public PlayItemAddress(View convertView) {
			mTextView = (TextView) convertView.findViewById(R.id.textView);
			mPayRemittance = (TextView) convertView.findViewById(R.id.pay_remittance);
		}
		public TextView mTextView;
		public TextView mPayRemittance;
	}

	class PlayItemArticles {
		public PlayItemArticles(View convertView) {
			mArticleNumDesc = (TextView) convertView.findViewById(R.id.articleNumDesc);
			mArticleTitle = (TextView) convertView.findViewById(R.id.articleTitle);
			mArticleTime = (TextView) convertView.findViewById(R.id.articleTime);
			mReadingCount = (TextView) convertView.findViewById(R.id.readingCount);
		}
		public TextView mArticleNumDesc;
		public TextView mArticleTitle;
		public TextView mArticleTime;
		public TextView mReadingCount;
	}

	class PlayItemBannerView {
		public PlayItemBannerView(View convertView) {
			mBannerImage = (ImageView) convertView.findViewById(R.id.bannerImage);
			mBannerText = (TextView) convertView.findViewById(R.id.bannerText);
			mBannerTextlayout = (LinearLayout) convertView.findViewById(R.id.bannerTextlayout);
		}
		public ImageView mBannerImage;
		public TextView mBannerText;
		public LinearLayout mBannerTextlayout;
	}

	class PlayItemCenterLayout {
		public PlayItemCenterLayout(View convertView) {
			// FragmentTabHost needs setup with a container id before tabs can be added. This
			// holder only finds tab_host and tab_content and does not call setup itself.
			mTabHost = (FragmentTabHost) convertView.findViewById(R.id.tab_host);
			mTabContent = (FrameLayout) convertView.findViewById(R.id.tab_content);
		}
		public FragmentTabHost mTabHost;
		public FrameLayout mTabContent;

	} //PlayItemCenterLayout

	class PlayItemClassifiedGridChild {
		public PlayItemClassifiedGridChild(View convertView) {
			mTextName = (TextView) convertView.findViewById(R.id.textName);
		}
		public TextView mTextName;
	}
	class PlayItemCommentFragment {
		public PlayItemCommentFragment(View convertView) {
			mProductComLabel = (TextView) convertView.findViewById(R.id.product_com_label);
			mProductComRadioGroup = (RadioGroup) convertView.findViewById(R.id.product_com_radioGroup);
			mProductComIv = (ImageView) convertView.findViewById(R.id.product_com_iv);
			mProductComRadioOne = (RadioButton) convertView.findViewById(R.id.product_com_radio_one);
			mProductComContentLayout = (RelativeLayout) convertView.findViewById(R.id.product_com_content_layout);
			mProductComTitle = (TextView) convertView.findViewById(R.id.product_com_title);
			mProductComEt = (EditText) convertView.findViewById(R.id.product_com_et);
			mProductComRadioThree = (RadioButton) convertView.findViewById(R.id.product_com_radio_three);
			mProductComScrollview = (ScrollView) convertView.findViewById(R.id.product_com_scrollview);
			mProductComRadioTwo = (RadioButton) convertView.findViewById(R.id.product_com_radio_two);
		}

		public TextView mProductComLabel;
		public RadioGroup mProductComRadioGroup;
		public ImageView mProductComIv;
		public RadioButton mProductComRadioOne;
		public RelativeLayout mProductComContentLayout;
		public TextView mProductComTitle;
		public EditText mProductComEt;
		public RadioButton mProductComRadioThree;
		public ScrollView mProductComScrollview;
		public RadioButton mProductComRadioTwo;

	} //PlayItemCommentFragment

	class PlayItemCoupon {
		public PlayItemCoupon(View convertView) {
			mCouponTitleText = (TextView) convertView.findViewById(R.id.coupon_title_text);
			mCouponEffectiveLabel = (TextView) convertView.findViewById(R.id.coupon_effective_label);
			mCouponItemLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_item_layout);
			mCouponMoneyText = (TextView) convertView.findViewById(R.id.coupon_money_text);
			mCouponTitleLabel = (TextView) convertView.findViewById(R.id.coupon_title_label);
			mCouponEffectiveText = (TextView) convertView.findViewById(R.id.coupon_effective_text);
			mCouponMoneyLabel = (TextView) convertView.findViewById(R.id.coupon_money_label);
			mCouponCheckbox = (CheckBox) convertView.findViewById(R.id.coupon_checkbox);
		}

		public TextView mCouponTitleText;
		public TextView mCouponEffectiveLabel;
		public RelativeLayout mCouponItemLayout;
		public TextView mCouponMoneyText;
		public TextView mCouponTitleLabel;
		public TextView mCouponEffectiveText;
		public TextView mCouponMoneyLabel;
		public CheckBox mCouponCheckbox;

	} //PlayItemCoupon

	class PlayItemExpandCategoryChild {
		public PlayItemExpandCategoryChild(View convertView) {
			mGridView = (ArticleGridView) convertView.findViewById(R.id.gridView);
		}
		public ArticleGridView mGridView;
	}
	class PlayItemExpandCategoryChildItem {
		public PlayItemExpandCategoryChildItem(View convertView) {
			mItemText = (TextView) convertView.findViewById(R.id.itemText);
		}
		public TextView mItemText;
	}
	class PlayItemExpandCategoryGroup {
		public PlayItemExpandCategoryGroup(View convertView) {
			mGroup = (TextView) convertView.findViewById(R.id.group);
		}
		public TextView mGroup;
	}
	/**
	 * The ids text, progress_bar and footer_layout are also used by PlayItemFooterSmall and
	 * PlayItemMessageInput. Since findViewById searches only the given view, the holders don't
	 * interfere with each other.
	 */
	class PlayItemFooter {
		public PlayItemFooter(View convertView) {
			mImageNoData = (ImageView) convertView.findViewById(R.id.imageNoData);
			mText = (TextView) convertView.findViewById(R.id.text);
			mNoneDataLayout = (LinearLayout) convertView.findViewById(R.id.noneDataLayout);
			mProgressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
			mFooterLayout = (RelativeLayout) convertView.findViewById(R.id.footer_layout);
			mTextNoData = (TextView) convertView.findViewById(R.id.textNoData);
		}
		public ImageView mImageNoData;
		public TextView mText;
		public LinearLayout mNoneDataLayout;
		public ProgressBar mProgressBar;
		public RelativeLayout mFooterLayout;
		public TextView mTextNoData;
	}
	/**
	 * This holder binds the same three ids as PlayItemFooter but none of the no-data views, so it
	 * fits a layout that lacks them.
	 */
	class PlayItemFooterSmall {
		public PlayItemFooterSmall(View convertView) {
			mText = (TextView) convertView.findViewById(R.id.text);
			mProgressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
			mFooterLayout = (RelativeLayout) convertView.findViewById(R.id.footer_layout);
		}
		public TextView mText;
		public ProgressBar mProgressBar;
		public RelativeLayout mFooterLayout;
	}

	class PlayItemHomeMessageNodes {
		public PlayItemHomeMessageNodes(View convertView) {
			mRootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
			mTextAdmin = (TextView) convertView.findViewById(R.id.text_admin);
			mActiclesTitle = (TextView) convertView.findViewById(R.id.acticles_title);
			mActiclesRight = (ImageButton) convertView.findViewById(R.id.acticles_right);
		}

		public RelativeLayout mRootLayout;
		public TextView mTextAdmin;
		public TextView mActiclesTitle;
		public ImageButton mActiclesRight;

	} //PlayItemHomeMessageNodes

	class PlayItemHomeMessages {
		public PlayItemHomeMessages(View convertView) {
			mTextDesc = (TextView) convertView.findViewById(R.id.textDesc);
			// The cast is to TextView, so a Button in the layout also works here, because Button
			// extends TextView. The same holds for btn_new_msg in PlayItemHomeTopicMessages.
			mBtnNewMsg = (TextView) convertView.findViewById(R.id.btn_new_msg);
			mImgGroup = (ImageView) convertView.findViewById(R.id.imgGroup);
			mImgArrow = (ImageView) convertView.findViewById(R.id.imgArrow);
			mTextLabel = (TextView) convertView.findViewById(R.id.textLabel);
		}
		public TextView mTextDesc;
		public TextView mBtnNewMsg;
		public ImageView mImgGroup;
		public ImageView mImgArrow;
		public TextView mTextLabel;

	} //PlayItemHomeMessages

	class PlayItemHomeTopicMessages {
		public PlayItemHomeTopicMessages(View convertView) {
			// The row holds its own list view, so each holder built from a recycled row still
			// points at the list inside that same row.
			mNodesListView = (ExtendedListView) convertView.findViewById(R.id.nodesListView);
			mTextDesc = (TextView) convertView.findViewById(R.id.textDesc);
			mBtnNewMsg = (TextView) convertView.findViewById(R.id.btn_new_msg);
			mImgGroup = (ImageView) convertView.findViewById(R.id.imgGroup);
			mImgArrow = (ImageView) convertView.findViewById(R.id.imgArrow);
			mTextLabel = (TextView) convertView.findViewById(R.id.textLabel);
		}

		public ExtendedListView mNodesListView;
		public TextView mTextDesc;
		public TextView mBtnNewMsg;
		public ImageView mImgGroup;
		public ImageView mImgArrow;
		public TextView mTextLabel;

	} //PlayItemHomeTopicMessages

	class PlayItemLeftLayout {
		public PlayItemLeftLayout(View convertView) {
			mMenuList = (ListView) convertView.findViewById(R.id.menu_list);
			mLeftMenuLayout = (RelativeLayout) convertView.findViewById(R.id.left_menu_layout);
		}

		public ListView mMenuList;
		public RelativeLayout mLeftMenuLayout;

	} //PlayItemLeftLayout

	class PlayItemMenu {
		public PlayItemMenu(View convertView) {
			mMenuNo = (TextView) convertView.findViewById(R.id.menu_no);
			mMenuLayout = (RelativeLayout) convertView.findViewById(R.id.menu_layout);
			mMenuText = (TextView) convertView.findViewById(R.id.menu_text);
		}

		public TextView mMenuNo;
		public RelativeLayout mMenuLayout;
		public TextView mMenuText;

	} //PlayItemMenu

	class PlayItemMessageDetailArticle {
		public PlayItemMessageDetailArticle(View convertView) {
			mArticleTitle = (TextView) convertView.findViewById(R.id.article_title);
			mArticleLayout = (RelativeLayout) convertView.findViewById(R.id.article_layout);
			mArticleIcon = (ImageView) convertView.findViewById(R.id.article_icon);
		}

		public TextView mArticleTitle;
		public RelativeLayout mArticleLayout;
		public ImageView mArticleIcon;

	} //PlayItemMessageDetailArticle

	class PlayItemMessageDetailComment {
		public PlayItemMessageDetailComment(View convertView) {
			mCommentDiver = (ImageView) convertView.findViewById(R.id.comment_diver);
			mCommentUser = (TextView) convertView.findViewById(R.id.comment_user);
			mCommentContent = (TextView) convertView.findViewById(R.id.comment_content);
			mCommentTime = (TextView) convertView.findViewById(R.id.comment_time);
		}
		/**
		 * comment_diver is cast to ImageView, so the layout must keep an ImageView under that id.
		 */
		public ImageView mCommentDiver;
		public TextView mCommentUser;
		public TextView mCommentContent;
		public TextView mCommentTime;
	}

	class PlayItemMessageDetailProducts {
		public PlayItemMessageDetailProducts(View convertView) {
			mProductsGuess = (TextView) convertView.findViewById(R.id.products_guess);
			mProductsViewPager = (ViewPager) convertView.findViewById(R.id.products_viewPager);
			mMessageItemProducts = (RelativeLayout) convertView.findViewById(R.id.message_item_products);
		}
		public TextView mProductsGuess;
		public ViewPager mProductsViewPager;
		public RelativeLayout mMessageItemProducts;
	}

	class PlayItemMessageDetailProdut {
		public PlayItemMessageDetailProdut(View convertView) {
			mProductsLayout = (RelativeLayout) convertView.findViewById(R.id.products_layout);
			mStarsSeperator = (ImageView) convertView.findViewById(R.id.starsSeperator);
			mProductVolume = (TextView) convertView.findViewById(R.id.productVolume);
			mStarsLayout = (LinearLayout) convertView.findViewById(R.id.starsLayout);
			mProductImage = (ImageView) convertView.findViewById(R.id.productImage);
			mTextimageCoupon = (TextView) convertView.findViewById(R.id.textimageCoupon);
			mTextSameCity = (TextView) convertView.findViewById(R.id.textSameCity);
			mProductText = (TextView) convertView.findViewById(R.id.productText);
			mTextCashOnDelivery = (TextView) convertView.findViewById(R.id.textCashOnDelivery);
			mProductPrice = (TextView) convertView.findViewById(R.id.productPrice);
			mProductOriginal = (TextView) convertView.findViewById(R.id.productOriginal);
			mRelativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
		}
		public RelativeLayout mProductsLayout;
		public ImageView mStarsSeperator;
		public TextView mProductVolume;
		public LinearLayout mStarsLayout;
		public ImageView mProductImage;
		public TextView mTextimageCoupon;
		public TextView mTextSameCity;
		public TextView mProductText;
		public TextView mTextCashOnDelivery;
		public TextView mProductPrice;
		public TextView mProductOriginal;
		public RelativeLayout mRelativeLayout1;
	}

	class PlayItemMessageDetailTopic {
		public PlayItemMessageDetailTopic(View convertView) {
			mTextNum = (TextView) convertView.findViewById(R.id.textNum);
			mTextContent = (TextView) convertView.findViewById(R.id.textContent);
			mImgTextNum = (ImageView) convertView.findViewById(R.id.imgTextNum);
			mLayoutShit = (RelativeLayout) convertView.findViewById(R.id.layoutShit);
			// Both icons are cast to Button while the matching images are ImageViews. Swapping the
			// widget type of either id in the layout means changing the cast here too.
			mIconShit = (Button) convertView.findViewById(R.id.iconShit);
			mTextMinusOne = (TextView) convertView.findViewById(R.id.textMinusOne);
			mImgGood = (ImageView) convertView.findViewById(R.id.imgGood);
			mLayoutTextNum = (RelativeLayout) convertView.findViewById(R.id.layoutTextNum);
			mTextDate = (TextView) convertView.findViewById(R.id.textDate);
			mIconGood = (Button) convertView.findViewById(R.id.iconGood);
			mLayouAddOne = (LinearLayout) convertView.findViewById(R.id.layouAddOne);
			mImgShit = (ImageView) convertView.findViewById(R.id.imgShit);
			mLayoutMinusOne = (LinearLayout) convertView.findViewById(R.id.layoutMinusOne);
			mTextAddOne = (TextView) convertView.findViewById(R.id.textAddOne);
			mTextName = (TextView) convertView.findViewById(R.id.textName);
			mLayoutGood = (RelativeLayout) convertView.findViewById(R.id.layoutGood);
		}

		public TextView mTextNum;
		public TextView mTextContent;
		public ImageView mImgTextNum;
		public RelativeLayout mLayoutShit;
		public Button mIconShit;
		public TextView mTextMinusOne;
		public ImageView mImgGood;
		public RelativeLayout mLayoutTextNum;
		public TextView mTextDate;
		public Button mIconGood;
		public LinearLayout mLayouAddOne;
		public ImageView mImgShit;
		public LinearLayout mLayoutMinusOne;
		public TextView mTextAddOne;
		public TextView mTextName;
		public RelativeLayout mLayoutGood;

	} //PlayItemMessageDetailTopic

	/**
	 * editSubject and editContent are EditTexts. progress_bar and footer_layout match the footer
	 * holders, so the same id names must keep the same widget types across these layouts.
	 */
	class PlayItemMessageInput {
		public PlayItemMessageInput(View convertView) {
			mEditSubject = (EditText) convertView.findViewById(R.id.editSubject);
			mProgressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
			mFooterLayout = (RelativeLayout) convertView.findViewById(R.id.footer_layout);
			mEditContent = (EditText) convertView.findViewById(R.id.editContent);
		}

		public EditText mEditSubject;
		public ProgressBar mProgressBar;
		public RelativeLayout mFooterLayout;
		public EditText mEditContent;

	} //PlayItemMessageInput

	class PlayItemOrderDetail {
		public PlayItemOrderDetail(View convertView) {
			// This is kept as a plain View with no cast, so any view type with this id matches.
			mProductLine = convertView.findViewById(R.id.product_line);
			mProductQuantityText = (TextView) convertView.findViewById(R.id.product_quantity_text);
			mProductIv = (ImageView) convertView.findViewById(R.id.product_iv);
			mProductTitle = (TextView) convertView.findViewById(R.id.product_title);
			mProductPrice = (TextView) convertView.findViewById(R.id.product_price);
			mProductSkuLabel = (TextView) convertView.findViewById(R.id.product_sku_label);
			mProductCartItemLayout = (RelativeLayout) convertView.findViewById(R.id.product_cart_item_layout);
			mProductQuantityLabel = (TextView) convertView.findViewById(R.id.product_quantity_label);
			mProductQuantityLayout = (RelativeLayout) convertView.findViewById(R.id.product_quantity_layout);
			mProductSkuLayout = (RelativeLayout) convertView.findViewById(R.id.product_sku_layout);
			mProductSkuText = (TextView) convertView.findViewById(R.id.product_sku_text);
		}

		public View mProductLine;
		public TextView mProductQuantityText;
		public ImageView mProductIv;
		public TextView mProductTitle;
		public TextView mProductPrice;
		public TextView mProductSkuLabel;
		public RelativeLayout mProductCartItemLayout;
		public TextView mProductQuantityLabel;
		public RelativeLayout mProductQuantityLayout;
		public RelativeLayout mProductSkuLayout;
		public TextView mProductSkuText;

	} //PlayItemOrderDetail
}
