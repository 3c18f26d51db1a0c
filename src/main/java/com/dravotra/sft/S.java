package com.dravotra.sft;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravotra.sft.view.ArticleGridView;

/**
 * Holders for the widgets of one layout each, reached as S.PlayTitlebar and so on. Classes
 * declared inside an interface are implicitly public and static, so each can be built from a View
 * alone, with no S instance. Every constructor follows one rule: it searches the given view and
 * its descendants by id, once, and keeps the results. A null view throws NullPointerException on
 * the first lookup. An id missing from the inflated layout leaves its field null, because casting
 * null never fails, so the problem only shows at first use. A widget of a different type than the
 * cast throws ClassCastException here.
 */
public interface S {

	public class PlayItemSearchChild {
		public ArticleGridView mChildGridView;
		public LinearLayout mNetworkErrorLayout;
		public TextView mTextException;

		/**
		 * This constructor throws ClassCastException unless the layout declares child_gridView as
		 * ArticleGridView or a subclass of it.
		 */
		public PlayItemSearchChild(View view) {
			// network_error_layout must be a LinearLayout here, matching
			// PlayItemSearchChildItemNetworkError.
			mNetworkErrorLayout = (LinearLayout) view.findViewById(R.id.network_error_layout);
			mChildGridView = (ArticleGridView) view.findViewById(R.id.child_gridView);
			mTextException = (TextView) view.findViewById(R.id.textException);
		}
	}

	public class PlayItemSearchChildItem {
		public TextView mItemText;

		public PlayItemSearchChildItem(View view) {
			mItemText = (TextView) view.findViewById(R.id.itemText);
		}
	}

	public class PlayItemSearchChildItemNetworkError {
		public LinearLayout mNetworkErrorLayout;
		public TextView mTextException;

		/**
		 * Reads the same two ids as PlayItemSearchChild. Any layout used with either holder must
		 * keep network_error_layout a LinearLayout and textException a TextView.
		 */
		public PlayItemSearchChildItemNetworkError(View view) {
			mNetworkErrorLayout = (LinearLayout) view.findViewById(R.id.network_error_layout);
			mTextException = (TextView) view.findViewById(R.id.textException);
		}
	}

	public class PlayItemSearchGroup {
		public View mGroupBlank;
		public Button mGroupClear;
		public TextView mGroupTitle;

		public PlayItemSearchGroup(View view) {
			// Kept as a plain View with no cast, so group_blank may be any widget type in the
			// layout.
			mGroupBlank = view.findViewById(R.id.group_blank);
			mGroupClear = (Button) view.findViewById(R.id.group_clear);
			mGroupTitle = (TextView) view.findViewById(R.id.group_title);
		}
	}

	public class PlayItemSearchSpeech {
		public TextView mSpeechResult;

		public PlayItemSearchSpeech(View view) {
			mSpeechResult = (TextView) view.findViewById(R.id.speech_result);
		}
	}

	public class PlayItemSettingCellBottom {
		public TextView mCellTitle;

		public PlayItemSettingCellBottom(View view) {
			mCellTitle = (TextView) view.findViewById(R.id.cell_title);
		}
	}

	public class PlayItemSettingCellCenter {
		public TextView mCellTitle;

		public PlayItemSettingCellCenter(View view) {
			mCellTitle = (TextView) view.findViewById(R.id.cell_title);
		}
	}

	public class PlayItemSettingCellTop {
		public LinearLayout mCellTitleLayout;
		public TextView mCellTitle;

		public PlayItemSettingCellTop(View view) {
			// Top, center and bottom cells all read cell_title. Only the top cell also reads
			// cell_title_layout, which stays null for a layout without it.
			mCellTitle = (TextView) view.findViewById(R.id.cell_title);
			// The layout must declare cell_title_layout as a LinearLayout or a subclass, or this
			// cast throws.
			mCellTitleLayout = (LinearLayout) view
					.findViewById(R.id.cell_title_layout);
		}
	}

	public class PlayItemTabArticles {
		public RelativeLayout mAdvLayout;
		public ImageView mImageException;
		public ProgressBar mProgressBar;
		public TextView mAdvMessage;
		public ListView mArticlesListView;
		public TextView mTextException;
		public RelativeLayout mExceptionLayout;

		/**
		 * imageException, progressBar, textException and exceptionLayout are looked up with the
		 * same types here, in PlayItemTabMall and in PlayItemTopic. A layout shared between them
		 * must keep those types.
		 */
		public PlayItemTabArticles(View view) {
			mAdvLayout = (RelativeLayout) view.findViewById(R.id.advLayout);
			mImageException = (ImageView) view.findViewById(R.id.imageException);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			mAdvMessage = (TextView) view.findViewById(R.id.adv_message);
			mArticlesListView = (ListView) view.findViewById(R.id.articlesListView);
			mTextException = (TextView) view.findViewById(R.id.textException);
			mExceptionLayout = (RelativeLayout) view.findViewById(R.id.exceptionLayout);
		}
	}

	public class PlayItemTabMall {
		public RelativeLayout mCateCzxfLayout;
		public LinearLayout mPagecontrolLayout;
		public RelativeLayout mCateWomanLayout;
		public ImageView mCateCzxfIcon;
		public ImageView mCateWomanIcon;
		public ImageView mCateGdqqIcon;
		public RelativeLayout mCateLayout;
		public ImageView mCateGcdqIcon;
		public ImageView mCateLdcjIcon;
		public RelativeLayout mExceptionLayout;
		public LinearLayout mDefaultBanner;
		public ImageView mCateManIcon;
		public TextView mTextException;
		public RelativeLayout mCateGdqqLayout;
		public RelativeLayout mCateLdcjLayout;
		public RelativeLayout mBannerlayout;
		public ImageView mImageException;
		public ProgressBar mProgressBar;
		public ViewPager mBannerGallery;
		public TextView mMallCartNum;
		public TextView mCateWomanText;
		public ImageView mShadow;
		public Button mMallOrdersBtn;
		public RelativeLayout mCateGcdqLayout;
		public ScrollView mCateScrollView;
		public TextView mCateGdqqText;
		public TextView mCateCzxfText;
		public TextView mAdvMessage;
		public TextView mCateLdcjText;
		public Button mCateRczbBtn;
		public TextView mCateGcdqText;
		public RelativeLayout mAdvLayout;
		public RelativeLayout mCateManLayout;
		public TextView mCateManText;

		/**
		 * These lookups are independent, so their order does not matter. Any id missing from the
		 * layout passed in leaves only that field null.
		 */
		public PlayItemTabMall(View view) {
			mCateCzxfLayout = (RelativeLayout) view.findViewById(R.id.cate_czxf_layout);
			mPagecontrolLayout = (LinearLayout) view.findViewById(R.id.pagecontrolLayout);
			mCateWomanLayout = (RelativeLayout) view.findViewById(R.id.cate_woman_layout);
			mCateCzxfIcon = (ImageView) view.findViewById(R.id.cate_czxf_icon);
			mCateWomanIcon = (ImageView) view.findViewById(R.id.cate_woman_icon);
			mCateGdqqIcon = (ImageView) view.findViewById(R.id.cate_gdqq_icon);
			mCateLayout = (RelativeLayout) view.findViewById(R.id.cate_layout);
			mCateGcdqIcon = (ImageView) view.findViewById(R.id.cate_gcdq_icon);
			mCateLdcjIcon = (ImageView) view.findViewById(R.id.cate_ldcj_icon);
			mExceptionLayout = (RelativeLayout) view.findViewById(R.id.exceptionLayout);
			mDefaultBanner = (LinearLayout) view.findViewById(R.id.defaultBanner);
			mCateManIcon = (ImageView) view.findViewById(R.id.cate_man_icon);
			mTextException = (TextView) view.findViewById(R.id.textException);
			mCateGdqqLayout = (RelativeLayout) view.findViewById(R.id.cate_gdqq_layout);
			mCateLdcjLayout = (RelativeLayout) view.findViewById(R.id.cate_ldcj_layout);
			mBannerlayout = (RelativeLayout) view.findViewById(R.id.bannerlayout);
			mImageException = (ImageView) view.findViewById(R.id.imageException);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			// bannerGallery must be declared as android.support.v4.view.ViewPager or a subclass,
			// or this cast throws.
			mBannerGallery = (ViewPager) view.findViewById(R.id.bannerGallery);
			mMallCartNum = (TextView) view.findViewById(R.id.mall_cart_num);
			mCateWomanText = (TextView) view.findViewById(R.id.cate_woman_text);
			mShadow = (ImageView) view.findViewById(R.id.shadow);
			mMallOrdersBtn = (Button) view.findViewById(R.id.mall_orders_btn);
			mCateGcdqLayout = (RelativeLayout) view.findViewById(R.id.cate_gcdq_layout);
			mCateScrollView = (ScrollView) view.findViewById(R.id.cate_scrollView);
			mCateGdqqText = (TextView) view.findViewById(R.id.cate_gdqq_text);
			mCateCzxfText = (TextView) view.findViewById(R.id.cate_czxf_text);
			mAdvMessage = (TextView) view.findViewById(R.id.adv_message);
			mCateLdcjText = (TextView) view.findViewById(R.id.cate_ldcj_text);
			// cate_rczb_btn and mall_orders_btn are cast to Button, so both must be Button or a
			// subclass such as CheckBox in the mall layout.
			mCateRczbBtn = (Button) view.findViewById(R.id.cate_rczb_btn);
			mCateGcdqText = (TextView) view.findViewById(R.id.cate_gcdq_text);
			mAdvLayout = (RelativeLayout) view.findViewById(R.id.advLayout);
			mCateManLayout = (RelativeLayout) view.findViewById(R.id.cate_man_layout);
			mCateManText = (TextView) view.findViewById(R.id.cate_man_text);
		}

	}

	public class PlayItemTabMessage {
		public RelativeLayout mAdvLayout;
		public ListView mMessageTypeListview;
		public TextView mAdvMessage;

		public PlayItemTabMessage(View view) {
			mAdvLayout = (RelativeLayout) view.findViewById(R.id.advLayout);
			mMessageTypeListview = (ListView) view.findViewById(R.id.messageTypeListview);
			mAdvMessage = (TextView) view.findViewById(R.id.adv_message);
		}
	}

	public class PlayItemTabSearch {
		public RelativeLayout mAdvLayout;
		public ExpandableListView mSearchExpand;
		public ImageView mSearchClear;
		public TextView mAdvMessage;
		public ProgressBar mProgressBar;
		public ImageButton mSearchSpeech;
		public ListView mSearchSpeechListview;
		public AutoCompleteTextView mSearchAuto;

		public PlayItemTabSearch(View view) {
			mAdvLayout = (RelativeLayout) view.findViewById(R.id.advLayout);
			mSearchExpand = (ExpandableListView) view.findViewById(R.id.search_expand);
			mSearchClear = (ImageView) view.findViewById(R.id.search_clear);
			mAdvMessage = (TextView) view.findViewById(R.id.adv_message);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			// search_speech must be an ImageButton, while search_clear is read only as an
			// ImageView. Either one may be an ImageView subclass in the layout.
			mSearchSpeech = (ImageButton) view.findViewById(R.id.search_speech);
			mSearchSpeechListview = (ListView) view.findViewById(R.id.search_speech_listview);
			mSearchAuto = (AutoCompleteTextView) view.findViewById(R.id.search_auto);
		}
	}

	public class PlayItemTabView {
		public ImageView mTabItemIcon;
		public RelativeLayout mTabItemRootLayout;
		public Button mTabItemBtnMsg;
		public ImageView mTabItemText;

		public PlayItemTabView(View view) {
			mTabItemIcon = (ImageView) view.findViewById(R.id.tab_item_icon);
			mTabItemRootLayout = (RelativeLayout) view.findViewById(R.id.tab_item_root_layout);
			mTabItemBtnMsg = (Button) view.findViewById(R.id.tab_item_btn_msg);
			// The cast requires tab_item_text to be an ImageView in the layout, even though the
			// field and id are named as text. A TextView there throws ClassCastException.
			mTabItemText = (ImageView) view.findViewById(R.id.tab_item_text);
		}
	}

	public class PlayItemTopic {
		public ImageView mImageException;
		public ProgressBar mProgressBar;
		public ListView mTopicMessageListview;
		public TextView mTextException;
		public RelativeLayout mExceptionLayout;

		public PlayItemTopic(View view) {
			mImageException = (ImageView) view.findViewById(R.id.imageException);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			mTopicMessageListview = (ListView) view.findViewById(R.id.topicMessageListview);
			mTextException = (TextView) view.findViewById(R.id.textException);
			mExceptionLayout = (RelativeLayout) view.findViewById(R.id.exceptionLayout);
		}
	}

	public class PlayItemTopicMessages {
		public TextView mTextDate;
		public TextView mIconGood;
		public TextView mTextNum;
		public ImageView mImgTextNum;
		public TextView mTextContent;
		public ImageView mImgShit;
		public RelativeLayout mLayoutShit;
		public TextView mIconShit;
		public ImageView mImgGood;
		public RelativeLayout mLayoutGood;
		public TextView mTextName;
		public RelativeLayout mLayoutTextNum;

		/**
		 * Reads the same twelve ids as PlayItemTopicMeMessages, so every layout passed to either
		 * holder must declare all of them with matching types. iconGood and iconShit are
		 * TextViews, while imgGood and imgShit are ImageViews.
		 */
		public PlayItemTopicMessages(View view) {
			mTextDate = (TextView) view.findViewById(R.id.textDate);
			mIconGood = (TextView) view.findViewById(R.id.iconGood);
			mTextNum = (TextView) view.findViewById(R.id.textNum);
			mImgTextNum = (ImageView) view.findViewById(R.id.imgTextNum);
			mTextContent = (TextView) view.findViewById(R.id.textContent);
			mImgShit = (ImageView) view.findViewById(R.id.imgShit);
			mLayoutShit = (RelativeLayout) view.findViewById(R.id.layoutShit);
			mIconShit = (TextView) view.findViewById(R.id.iconShit);
			mImgGood = (ImageView) view.findViewById(R.id.imgGood);
			mLayoutGood = (RelativeLayout) view.findViewById(R.id.layoutGood);
			mTextName = (TextView) view.findViewById(R.id.textName);
			mLayoutTextNum = (RelativeLayout) view.findViewById(R.id.layoutTextNum);
		}
	}

	public class PlayItemTopicMeMessages {
		public TextView mTextDate;
		public TextView mIconGood;
		public TextView mTextNum;
		public ImageView mImgTextNum;
		public TextView mTextContent;
		public ImageView mImgShit;
		public RelativeLayout mLayoutShit;
		public TextView mIconShit;
		public ImageView mImgGood;
		public RelativeLayout mLayoutGood;
		public TextView mTextName;
		public RelativeLayout mLayoutTextNum;

		/**
		 * Mirrors PlayItemTopicMessages id for id. A type change in one message layout must be
		 * made in both holders.
		 */
		public PlayItemTopicMeMessages(View view) {
			mTextDate = (TextView) view.findViewById(R.id.textDate);
			mIconGood = (TextView) view.findViewById(R.id.iconGood);
			mTextNum = (TextView) view.findViewById(R.id.textNum);
			mImgTextNum = (ImageView) view.findViewById(R.id.imgTextNum);
			mTextContent = (TextView) view.findViewById(R.id.textContent);
			mImgShit = (ImageView) view.findViewById(R.id.imgShit);
			mLayoutShit = (RelativeLayout) view.findViewById(R.id.layoutShit);
			mIconShit = (TextView) view.findViewById(R.id.iconShit);
			mImgGood = (ImageView) view.findViewById(R.id.imgGood);
			mLayoutGood = (RelativeLayout) view.findViewById(R.id.layoutGood);
			mTextName = (TextView) view.findViewById(R.id.textName);
			mLayoutTextNum = (RelativeLayout) view.findViewById(R.id.layoutTextNum);
		}
	}

	public class PlayItemTopicPopview {
		public RelativeLayout mRootLayout;
		public Button mBtnDelete;
		public Button mBtnBlock;
		public Button mBtnAt;

		public PlayItemTopicPopview(View view) {
			// The same holder serves any layout that declares rootLayout, btnDelete, btnBlock and
			// btnAt. A layout missing one of them leaves that button null.
			mRootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
			mBtnDelete = (Button) view.findViewById(R.id.btnDelete);
			mBtnBlock = (Button) view.findViewById(R.id.btnBlock);
			mBtnAt = (Button) view.findViewById(R.id.btnAt);
		}
	}

	public class PlayItemProductOrderChildPay {
		public TextView mPayRemittance;
		public TextView mPayMessage;
		public TextView mPayDelivery;

		/**
		 * The three payment ids are independent TextViews. A layout may omit any of them, and the
		 * matching field is then null.
		 */
		public PlayItemProductOrderChildPay(View view) {
			mPayRemittance = (TextView) view.findViewById(R.id.pay_remittance);
			mPayMessage = (TextView) view.findViewById(R.id.pay_message);
			mPayDelivery = (TextView) view.findViewById(R.id.pay_delivery);
		}
	}

	public class PlayItemProductProp {
		public TextView mPropValue;

		public PlayItemProductProp(View view) {
			mPropValue = (TextView) view.findViewById(R.id.prop_value);
		}
	}

	public class PlayItemProductPurchase {
		public TextView mProductPurchaseCommentTitle;
		public RelativeLayout mProductPurchaseItemLayout;
		public TextView mProductPurchaseCommentQuestion;
		public TextView mProductPurchaseCommentContent;
		public RelativeLayout mProductPurchaseCommentLayout;
		public TextView mProductPurchaseInfo;

		public PlayItemProductPurchase(View view) {
			mProductPurchaseCommentTitle = (TextView) view.findViewById(R.id.product_purchase_comment_title);
			mProductPurchaseItemLayout = (RelativeLayout) view.findViewById(R.id.product_purchase_item_layout);
			mProductPurchaseCommentQuestion = (TextView) view.findViewById(R.id.product_purchase_comment_question);
			mProductPurchaseCommentContent = (TextView) view.findViewById(R.id.product_purchase_comment_content);
			mProductPurchaseCommentLayout = (RelativeLayout) view.findViewById(R.id.product_purchase_comment_layout);
			mProductPurchaseInfo = (TextView) view.findViewById(R.id.product_purchase_info);
		}
	}

	public class PlayItemProductsMore {
		public TextView mProductRightCouponPrice;
		public TextView mProductLeftCouponPrice;
		public TextView mProdcutRightTag;
		public RelativeLayout mProductLeftLayout;
		public ImageView mProductRightIv;
		public LinearLayout mProductItemLayout;
		public RelativeLayout mProductRightLayout;
		public TextView mProductLeftTag;
		public ImageView mProductLeftIv;

		public PlayItemProductsMore(View view) {
			mProductRightCouponPrice = (TextView) view.findViewById(R.id.product_right_coupon_price);
			mProductLeftCouponPrice = (TextView) view.findViewById(R.id.product_left_coupon_price);
			mProdcutRightTag = (TextView) view.findViewById(R.id.prodcut_right_tag);
			mProductLeftLayout = (RelativeLayout) view.findViewById(R.id.product_left_layout);
			mProductRightIv = (ImageView) view.findViewById(R.id.product_right_iv);
			mProductItemLayout = (LinearLayout) view.findViewById(R.id.product_item_layout);
			mProductRightLayout = (RelativeLayout) view.findViewById(R.id.product_right_layout);
			mProductLeftTag = (TextView) view.findViewById(R.id.product_left_tag);
			mProductLeftIv = (ImageView) view.findViewById(R.id.product_left_iv);
		}
	}

	public class PlayItemProduts {
		public View mProductLine;
		public TextView mProductCouponPrice;
		public ImageView mProductIv;
		public TextView mProductTitle;
		public TextView mProductOrginalPrice;
		public TextView mProductCashOnDelivery;
		public RelativeLayout mProductPriceLayout;

		public PlayItemProduts(View view) {
			// product_line is kept as a plain View, so any widget type fits.
			mProductLine = view.findViewById(R.id.product_line);
			mProductCouponPrice = (TextView) view.findViewById(R.id.product_coupon_price);
			mProductIv = (ImageView) view.findViewById(R.id.product_iv);
			mProductTitle = (TextView) view.findViewById(R.id.product_title);
			mProductOrginalPrice = (TextView) view.findViewById(R.id.product_orginal_price);
			mProductCashOnDelivery = (TextView) view.findViewById(R.id.product_cash_on_delivery);
			mProductPriceLayout = (RelativeLayout) view.findViewById(R.id.product_price_layout);
		}
	}

	/**
	 * Unlike the other holders, these fields have no access modifier, so only classes in
	 * com.dravotra.sft can read them.
	 */
	public class PlayTitlebar {
		ImageView mSTitlebarImageview;
		ImageButton mSTitlebarRightbutton;
		RelativeLayout mSTitlebarLayout;
		TextView mSTitlebarTitle;
		ImageButton mSTitlebarLeftbutton;
		RelativeLayout mSTitlebarTitleview;
		RelativeLayout mSTitlebarView;
		Button mSTitlebarRightBtn;
		ProgressBar mSTitlebarRightprogress;

		public PlayTitlebar(View view) {
			mSTitlebarImageview = (ImageView) view.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarRightbutton = (ImageButton) view.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarLayout = (RelativeLayout) view.findViewById(R.id.s_titlebar_layout);
			mSTitlebarTitle = (TextView) view.findViewById(R.id.s_titlebar_title);
			mSTitlebarLeftbutton = (ImageButton) view.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitleview = (RelativeLayout) view.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarView = (RelativeLayout) view.findViewById(R.id.s_titlebar_view);
			mSTitlebarRightBtn = (Button) view.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarRightprogress = (ProgressBar) view.findViewById(R.id.s_titlebar_rightprogress);
		}
	}
}
