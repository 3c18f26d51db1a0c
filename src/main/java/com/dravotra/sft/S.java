/*
 * Holds the view-binding layer for the app's screens, all nested in one interface, so every holder
 * and base activity is implicitly public and static and needs no enclosing instance. Holder
 * classes take a view that is already inflated and cache its children by id once, so an adapter or
 * fragment can keep one holder per row instead of calling findViewById on every bind. The abstract
 * base activities each inflate a shared title bar layout and a screen layout, stack them in a
 * vertical LinearLayout that becomes the content view, and copy the child views into
 * package-private fields. Each base activity wraps the title bar in a PlayTitlebar holder, sets
 * its title from getTitle, and hides the left button while wiring it to onBackPressed. A subclass
 * must let the base onCreate finish before it reads any field.
 */
package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravotra.sft.view.ArticleGridView;
import com.dravotra.sft.view.ClassifiedGridView;
import com.dravotra.sft.view.ExtendedGallery;
import com.dravotra.sft.view.ExtendedListView;
import com.dravotra.sft.view.ExtendedViewPager;
import com.dravotra.sft.view.ExtendedWebView;
import com.dravotra.sft.view.LockPatternView;
import com.dravotra.sft.view.MessageListView;
import com.dravotra.sft.view.PlayActivity;
import com.dravotra.sft.view.PlayFragmentActivity;
import com.dravotra.sft.view.SlidingMenu;

public interface S {

	/**
	 * Caches the three children of one search result child row: a grid, plus a network-error
	 * layout with its message text. The view passed in must already be inflated from a layout that
	 * holds these ids. findViewById returns null for an id the layout lacks, and casting null
	 * succeeds, so a wrong layout only fails later, with a NullPointerException when a field is
	 * first used.
	 */
	public class PlayItemSearchChild {
		/**
		 * ArticleGridView is a type from this app's view package, so the view under child_gridView
		 * must be declared as that class or a subclass of it; any other type makes the constructor
		 * throw ClassCastException.
		 */
		public ArticleGridView mChildGridView;
		/**
		 * The error layout and its text are held beside the grid in the same row, so one holder
		 * reaches both the normal state and the error state of the row.
		 */
		public LinearLayout mNetworkErrorLayout;
		public TextView mTextException;

		/**
		 * Each lookup stands alone and none depends on another, so the three lines can be
		 * reordered freely; what matters is only that each id exists in the row with the type the
		 * cast expects.
		 */
		public PlayItemSearchChild(View view) {
			mNetworkErrorLayout = (LinearLayout) view.findViewById(R.id.network_error_layout);
			mChildGridView = (ArticleGridView) view.findViewById(R.id.child_gridView);
			mTextException = (TextView) view.findViewById(R.id.textException);
		}
	}

	/**
	 * Holds the single text cell of one search grid item. Building it once per recycled view
	 * replaces a findViewById call each time the cell is bound.
	 */
	public class PlayItemSearchChildItem {
		public TextView mItemText;

		public PlayItemSearchChildItem(View view) {
			mItemText = (TextView) view.findViewById(R.id.itemText);
		}
	}

	/**
	 * Binds the same two error views as PlayItemSearchChild, for a row that carries only the error
	 * state and no grid. Both holders read the ids network_error_layout and textException, so a
	 * change to either id in the layouts affects both.
	 */
	public class PlayItemSearchChildItemNetworkError {
		public LinearLayout mNetworkErrorLayout;
		public TextView mTextException;

		public PlayItemSearchChildItemNetworkError(View view) {
			mNetworkErrorLayout = (LinearLayout) view.findViewById(R.id.network_error_layout);
			mTextException = (TextView) view.findViewById(R.id.textException);
		}
	}

	/**
	 * Caches a search group header: a title, a clear button and a blank spacer view.
	 */
	public class PlayItemSearchGroup {
		/**
		 * group_blank is kept as a plain View with no cast, so the layout may use any view type
		 * for this spacer.
		 */
		public View mGroupBlank;
		public Button mGroupClear;
		public TextView mGroupTitle;

		public PlayItemSearchGroup(View view) {
			mGroupBlank = view.findViewById(R.id.group_blank);
			// group_clear must be a Button (or a subclass of it) in the header layout; a plain
			// TextView or ImageView there throws at construction.
			mGroupClear = (Button) view.findViewById(R.id.group_clear);
			mGroupTitle = (TextView) view.findViewById(R.id.group_title);
		}
	}

	/**
	 * Keeps the one TextView that shows a speech recognition result in a search row.
	 */
	public class PlayItemSearchSpeech {
		public TextView mSpeechResult;

		public PlayItemSearchSpeech(View view) {
			mSpeechResult = (TextView) view.findViewById(R.id.speech_result);
		}
	}

	/**
	 * The bottom, center and top setting cells each bind cell_title as a TextView. Only the top
	 * cell also binds cell_title_layout, so the bottom and center cell layouts do not need that
	 * container.
	 */
	public class PlayItemSettingCellBottom {
		public TextView mCellTitle;

		public PlayItemSettingCellBottom(View view) {
			mCellTitle = (TextView) view.findViewById(R.id.cell_title);
		}
	}

	/**
	 * Same single field and id as the bottom cell; it is a separate type, so an instanceof check
	 * on a stored holder can still tell a center cell from a bottom one.
	 */
	public class PlayItemSettingCellCenter {
		public TextView mCellTitle;

		public PlayItemSettingCellCenter(View view) {
			mCellTitle = (TextView) view.findViewById(R.id.cell_title);
		}
	}

	/**
	 * The top cell is the only setting cell that keeps its title container as well as its title
	 * text.
	 */
	public class PlayItemSettingCellTop {
		public LinearLayout mCellTitleLayout;
		public TextView mCellTitle;

		public PlayItemSettingCellTop(View view) {
			mCellTitle = (TextView) view.findViewById(R.id.cell_title);
			// cell_title_layout is cast to LinearLayout, so the top cell layout must declare it as
			// a LinearLayout or a subclass of it.
			mCellTitleLayout = (LinearLayout) view
					.findViewById(R.id.cell_title_layout);
		}
	}

	/**
	 * Binds an articles tab: a ListView of articles with a progress bar, an exception panel made
	 * of a RelativeLayout, an ImageView and a TextView, and a strip made of advLayout and
	 * adv_message. PlayActivityfHomeArticles binds the same seven ids with the same types from its
	 * own content view.
	 */
	public class PlayItemTabArticles {
		public RelativeLayout mAdvLayout;
		public ImageView mImageException;
		public ProgressBar mProgressBar;
		public TextView mAdvMessage;
		public ListView mArticlesListView;
		public TextView mTextException;
		public RelativeLayout mExceptionLayout;

		/**
		 * All lookups run against the view passed in, so the tab must be inflated before the
		 * holder is built; nothing is inflated here.
		 */
		public PlayItemTabArticles(View view) {
			mAdvLayout = (RelativeLayout) view.findViewById(R.id.advLayout);
			mImageException = (ImageView) view.findViewById(R.id.imageException);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			mAdvMessage = (TextView) view.findViewById(R.id.adv_message);
			mArticlesListView = (ListView) view.findViewById(R.id.articlesListView);
			mTextException = (TextView) view.findViewById(R.id.textException);
			// exceptionLayout is the container for imageException and textException; showing or
			// hiding the container is enough to switch the whole exception panel at once.
			mExceptionLayout = (RelativeLayout) view.findViewById(R.id.exceptionLayout);
		}
	}

	/**
	 * Binds the mall tab in one pass: a banner ViewPager with a page-control strip, a default
	 * banner and a shadow; six category cells (Czxf, Woman, Gdqq, Gcdq, Ldcj, Man), each a
	 * RelativeLayout holding an ImageView and a TextView; a Rczb button, a cart count and an
	 * orders button; and the progress, exception and adv views. PlayActivityfHome binds the same
	 * ids with the same types, so a type change in the layout must be made in both places.
	 */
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
		/**
		 * A support-library ViewPager takes its pages from a PagerAdapter that a caller attaches;
		 * this holder only keeps the reference and sets no adapter.
		 */
		public ViewPager mBannerGallery;
		/**
		 * The cart count is a TextView, so the number shown is whatever string the caller last
		 * set; the holder keeps no count of its own.
		 */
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
		/**
		 * cate_rczb_btn is a Button, unlike the six category cells, which are RelativeLayouts with
		 * an icon and a text.
		 */
		public Button mCateRczbBtn;
		public TextView mCateGcdqText;
		public RelativeLayout mAdvLayout;
		public RelativeLayout mCateManLayout;
		public TextView mCateManText;

		/**
		 * The lookups follow no particular order and none depends on another; each id only has to
		 * exist in the inflated tab with the type its cast expects.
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
			// mBannerGallery is bound as a ViewPager, not a Gallery, so the layout under
			// bannerGallery must declare a ViewPager despite the id.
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
			mCateRczbBtn = (Button) view.findViewById(R.id.cate_rczb_btn);
			mCateGcdqText = (TextView) view.findViewById(R.id.cate_gcdq_text);
			mAdvLayout = (RelativeLayout) view.findViewById(R.id.advLayout);
			mCateManLayout = (RelativeLayout) view.findViewById(R.id.cate_man_layout);
			mCateManText = (TextView) view.findViewById(R.id.cate_man_text);
		}

	}

	/**
	 * Binds a message-type ListView and the adv strip. PlayActivityHomeMessages binds the same
	 * three ids with the same types, so one tab layout and that activity layout must agree on
	 * them.
	 */
	public class PlayItemTabMessage {
		public RelativeLayout mAdvLayout;
		public ListView mMessageTypeListview;
		public TextView mAdvMessage;

		/**
		 * Three independent lookups; the ListView gets no adapter here, so its rows come from
		 * whatever adapter a caller sets later.
		 */
		public PlayItemTabMessage(View view) {
			mAdvLayout = (RelativeLayout) view.findViewById(R.id.advLayout);
			mMessageTypeListview = (ListView) view.findViewById(R.id.messageTypeListview);
			mAdvMessage = (TextView) view.findViewById(R.id.adv_message);
		}
	}

	/**
	 * Binds the search tab: an AutoCompleteTextView with a clear image and a speech ImageButton,
	 * an ExpandableListView for grouped results, a second ListView under search_speech_listview, a
	 * progress bar and the adv strip.
	 */
	public class PlayItemTabSearch {
		public RelativeLayout mAdvLayout;
		public ExpandableListView mSearchExpand;
		public ImageView mSearchClear;
		public TextView mAdvMessage;
		public ProgressBar mProgressBar;
		/**
		 * search_speech must be an ImageButton in the layout, while search_clear only has to be an
		 * ImageView; the two controls next to the input are cast to different types.
		 */
		public ImageButton mSearchSpeech;
		public ListView mSearchSpeechListview;
		/**
		 * An AutoCompleteTextView offers suggestions only from an adapter set on it; the holder
		 * sets none, so until a caller does it behaves as a plain text field.
		 */
		public AutoCompleteTextView mSearchAuto;

		/**
		 * The ExpandableListView takes its groups and children from an ExpandableListAdapter;
		 * binding it here does not populate it.
		 */
		public PlayItemTabSearch(View view) {
			mAdvLayout = (RelativeLayout) view.findViewById(R.id.advLayout);
			mSearchExpand = (ExpandableListView) view.findViewById(R.id.search_expand);
			mSearchClear = (ImageView) view.findViewById(R.id.search_clear);
			mAdvMessage = (TextView) view.findViewById(R.id.adv_message);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			mSearchSpeech = (ImageButton) view.findViewById(R.id.search_speech);
			mSearchSpeechListview = (ListView) view.findViewById(R.id.search_speech_listview);
			mSearchAuto = (AutoCompleteTextView) view.findViewById(R.id.search_auto);
		}
	}

	/**
	 * Binds one tab indicator: a root RelativeLayout, an icon, a Button used as a badge under
	 * tab_item_btn_msg, and the label view.
	 */
	public class PlayItemTabView {
		public ImageView mTabItemIcon;
		public RelativeLayout mTabItemRootLayout;
		public Button mTabItemBtnMsg;
		/**
		 * The label is bound as an ImageView, so it is shown with a drawable, not set with
		 * setText; the layout must use an ImageView or a subclass of it under tab_item_text.
		 */
		public ImageView mTabItemText;

		public PlayItemTabView(View view) {
			mTabItemIcon = (ImageView) view.findViewById(R.id.tab_item_icon);
			mTabItemRootLayout = (RelativeLayout) view.findViewById(R.id.tab_item_root_layout);
			// The badge is a Button, so it can carry text such as a count and receive clicks
			// separately from the tab root.
			mTabItemBtnMsg = (Button) view.findViewById(R.id.tab_item_btn_msg);
			mTabItemText = (ImageView) view.findViewById(R.id.tab_item_text);
		}
	}

	/**
	 * Binds a topic screen part: a ListView of topic messages, a progress bar and the exception
	 * panel of image, text and container.
	 */
	public class PlayItemTopic {
		public ImageView mImageException;
		public ProgressBar mProgressBar;
		public ListView mTopicMessageListview;
		public TextView mTextException;
		public RelativeLayout mExceptionLayout;

		/**
		 * The id names match those in PlayActivityfTopicDetail's exception panel (imageException,
		 * textException, exceptionLayout), so the same panel layout can be included in both
		 * screens.
		 */
		public PlayItemTopic(View view) {
			mImageException = (ImageView) view.findViewById(R.id.imageException);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			mTopicMessageListview = (ListView) view.findViewById(R.id.topicMessageListview);
			mTextException = (TextView) view.findViewById(R.id.textException);
			mExceptionLayout = (RelativeLayout) view.findViewById(R.id.exceptionLayout);
		}
	}

	/**
	 * Binds one topic message row: name, date and content TextViews, plus three counters, each a
	 * RelativeLayout holding an ImageView and a TextView: layoutGood with imgGood and iconGood,
	 * layoutShit with imgShit and iconShit, and layoutTextNum with imgTextNum and textNum.
	 */
	public class PlayItemTopicMessages {
		public TextView mTextDate;
		public TextView mIconGood;
		public TextView mTextNum;
		public ImageView mImgTextNum;
		public TextView mTextContent;
		public ImageView mImgShit;
		/**
		 * Each counter's RelativeLayout is kept so a caller can attach a click listener to the
		 * whole counter area, not only to its icon or number.
		 */
		public RelativeLayout mLayoutShit;
		public TextView mIconShit;
		public ImageView mImgGood;
		public RelativeLayout mLayoutGood;
		public TextView mTextName;
		public RelativeLayout mLayoutTextNum;

		/**
		 * iconGood and iconShit are cast to TextView here; PlayItemMessageDetailTopic casts the
		 * same ids to Button. Button extends TextView, so a Button in the layout satisfies both
		 * casts, while a plain TextView satisfies only this one.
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

	/**
	 * Field for field the same as PlayItemTopicMessages, binding the same twelve ids with the same
	 * types. It is a separate type, so an instanceof check on a stored holder can tell the two row
	 * kinds apart even though their fields match.
	 */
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

	/**
	 * Binds a small popup with three Buttons (delete, block, at) inside a root RelativeLayout.
	 */
	public class PlayItemTopicPopview {
		public RelativeLayout mRootLayout;
		public Button mBtnDelete;
		public Button mBtnBlock;
		public Button mBtnAt;

		/**
		 * The root layout is kept along with the buttons, so a caller can size or dismiss the
		 * whole popup from the holder.
		 */
		public PlayItemTopicPopview(View view) {
			mRootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
			mBtnDelete = (Button) view.findViewById(R.id.btnDelete);
			mBtnBlock = (Button) view.findViewById(R.id.btnBlock);
			mBtnAt = (Button) view.findViewById(R.id.btnAt);
		}
	}

	/**
	 * Binds three payment choice TextViews. PlayActivityProductOrder binds the same
	 * pay_remittance, pay_message and pay_delivery ids from its content view, and PlayItemAddress
	 * also binds pay_remittance.
	 */
	public class PlayItemProductOrderChildPay {
		public TextView mPayRemittance;
		public TextView mPayMessage;
		public TextView mPayDelivery;

		public PlayItemProductOrderChildPay(View view) {
			mPayRemittance = (TextView) view.findViewById(R.id.pay_remittance);
			mPayMessage = (TextView) view.findViewById(R.id.pay_message);
			mPayDelivery = (TextView) view.findViewById(R.id.pay_delivery);
		}
	}

	/**
	 * Holds the one TextView that shows a product property value.
	 */
	public class PlayItemProductProp {
		public TextView mPropValue;

		public PlayItemProductProp(View view) {
			mPropValue = (TextView) view.findViewById(R.id.prop_value);
		}
	}

	/**
	 * Binds one purchase record: an info line and a comment block made of a title, a question, the
	 * content and their RelativeLayout, all inside an item RelativeLayout.
	 */
	public class PlayItemProductPurchase {
		public TextView mProductPurchaseCommentTitle;
		public RelativeLayout mProductPurchaseItemLayout;
		public TextView mProductPurchaseCommentQuestion;
		public TextView mProductPurchaseCommentContent;
		public RelativeLayout mProductPurchaseCommentLayout;
		public TextView mProductPurchaseInfo;

		/**
		 * comment_layout and item_layout are both RelativeLayouts, so the comment block can be
		 * hidden on its own without hiding the purchase info above it.
		 */
		public PlayItemProductPurchase(View view) {
			mProductPurchaseCommentTitle = (TextView) view.findViewById(R.id.product_purchase_comment_title);
			mProductPurchaseItemLayout = (RelativeLayout) view.findViewById(R.id.product_purchase_item_layout);
			mProductPurchaseCommentQuestion = (TextView) view.findViewById(R.id.product_purchase_comment_question);
			mProductPurchaseCommentContent = (TextView) view.findViewById(R.id.product_purchase_comment_content);
			mProductPurchaseCommentLayout = (RelativeLayout) view.findViewById(R.id.product_purchase_comment_layout);
			mProductPurchaseInfo = (TextView) view.findViewById(R.id.product_purchase_info);
		}
	}

	/**
	 * Binds a two-column product row: the left and right halves each have a RelativeLayout, an
	 * ImageView, a coupon price TextView and a tag TextView, all inside one LinearLayout item.
	 */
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
			// The right tag's id is spelled prodcut_right_tag, unlike product_left_tag; a rename
			// in the layout must keep this exact spelling or the field stays null.
			mProdcutRightTag = (TextView) view.findViewById(R.id.prodcut_right_tag);
			mProductLeftLayout = (RelativeLayout) view.findViewById(R.id.product_left_layout);
			mProductRightIv = (ImageView) view.findViewById(R.id.product_right_iv);
			mProductItemLayout = (LinearLayout) view.findViewById(R.id.product_item_layout);
			mProductRightLayout = (RelativeLayout) view.findViewById(R.id.product_right_layout);
			mProductLeftTag = (TextView) view.findViewById(R.id.product_left_tag);
			mProductLeftIv = (ImageView) view.findViewById(R.id.product_left_iv);
		}
	}

	/**
	 * Binds one product list row: image, title, coupon price, original price and a
	 * cash-on-delivery TextView inside a price RelativeLayout, plus a divider.
	 */
	public class PlayItemProduts {
		/**
		 * The divider under product_line is kept as a plain View, so any view type is accepted for
		 * it.
		 */
		public View mProductLine;
		public TextView mProductCouponPrice;
		public ImageView mProductIv;
		public TextView mProductTitle;
		/**
		 * The id is spelled product_orginal_price; the layout must match that spelling.
		 */
		public TextView mProductOrginalPrice;
		public TextView mProductCashOnDelivery;
		public RelativeLayout mProductPriceLayout;

		public PlayItemProduts(View view) {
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
		/**
		 * Each base activity builds one of these from its inflated title bar and uses it to set
		 * the title and to hide and wire the left button. Most bases also bind the same ids into
		 * their own fields from the same view, so the holder and those fields point at the same
		 * widget objects.
		 */
		ImageView mSTitlebarImageview;
		ImageButton mSTitlebarRightbutton;
		RelativeLayout mSTitlebarLayout;
		TextView mSTitlebarTitle;
		ImageButton mSTitlebarLeftbutton;
		RelativeLayout mSTitlebarTitleview;
		RelativeLayout mSTitlebarView;
		Button mSTitlebarRightBtn;
		ProgressBar mSTitlebarRightprogress;

		/**
		 * All nine lookups search only the subtree of the view passed in, so it must be the
		 * inflated title bar; passing another view yields fields that are null or that belong to
		 * that other view.
		 */
		public PlayTitlebar(View view) {
			mSTitlebarImageview = (ImageView) view.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarRightbutton = (ImageButton) view.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarLayout = (RelativeLayout) view.findViewById(R.id.s_titlebar_layout);
			mSTitlebarTitle = (TextView) view.findViewById(R.id.s_titlebar_title);
			mSTitlebarLeftbutton = (ImageButton) view.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitleview = (RelativeLayout) view.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarView = (RelativeLayout) view.findViewById(R.id.s_titlebar_view);
			// s_titlebar_rightBtn, a Button, and s_titlebar_rightbutton, an ImageButton, differ
			// only in case; Java names are case-sensitive, so they are two separate ids and two
			// separate views.
			mSTitlebarRightBtn = (Button) view.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarRightprogress = (ProgressBar) view.findViewById(R.id.s_titlebar_rightprogress);
		}
	}


    /** 列表，收货人列表 */
    class PlayItemProductOrderChildConsignee {
        /**
         * Binds the consignee part of an order form: buyer, phone and remark rows, each a
         * RelativeLayout with a label TextView and an EditText, plus the address layout with its
         * detail text. PlayActivityProductOrder binds the same ids with the same types from its
         * own content view.
         */
        public RelativeLayout mRemarkLayout;
        public TextView mConsigneeBuyerLabel;
        public RelativeLayout mBuyerLayout;
        public EditText mConsigneeRemark;
        public RelativeLayout mPhoneLayout;
        public TextView mConsigneePhoneLabel;
        public RelativeLayout mProductOrderAddrLayout;
        public TextView mProductOrderConsigneeMoredetailAddr;
        public TextView mConsigneeRemarkLabel;
        /**
         * The EditText fields give a caller the typed text through getText; the holder copies none
         * of it, so values are read live from the widgets.
         */
        public EditText mConsigneePhone;
        public EditText mConsigneeBuyer;
        /**
         * The constructor takes any inflated view holding these ids, so a caller can build it from
         * an included part of a larger layout as well as from a whole row.
         */
        public PlayItemProductOrderChildConsignee(View view) {
            this.mRemarkLayout = (RelativeLayout)(view.findViewById(R.id.remark_layout));
            this.mConsigneeBuyerLabel = (TextView)(view.findViewById(R.id.consignee_buyer_label));
            this.mBuyerLayout = (RelativeLayout)(view.findViewById(R.id.buyer_layout));
            this.mConsigneeRemark = (EditText)(view.findViewById(R.id.consignee_remark));
            this.mPhoneLayout = (RelativeLayout)(view.findViewById(R.id.phone_layout));
            this.mConsigneePhoneLabel = (TextView)(view.findViewById(R.id.consignee_phone_label));
            this.mProductOrderAddrLayout = (RelativeLayout)(view.findViewById(R.id.product_order_addr_layout));
            this.mProductOrderConsigneeMoredetailAddr = (TextView)(view.findViewById(R.id.product_order_consignee_moredetail_addr));
            this.mConsigneeRemarkLabel = (TextView)(view.findViewById(R.id.consignee_remark_label));
            this.mConsigneePhone = (EditText)(view.findViewById(R.id.consignee_phone));
            this.mConsigneeBuyer = (EditText)(view.findViewById(R.id.consignee_buyer));
        }
    }

    /** 列表,商品详情购买记录 */
    class PlayItemProductDetailTabPurchase {
        /**
         * Binds the purchase-record tab of a product detail: a ListView under list_view, a filter
         * ImageButton, a progress bar and the exception panel of image, text and container.
         */
        public ImageView mImageException;
        public ImageButton mPurchaseFilterIv;
        public ListView mListView;
        public ProgressBar mProgressBar;
        public TextView mTextException;
        public RelativeLayout mExceptionLayout;
        public PlayItemProductDetailTabPurchase(View view) {
            this.mImageException = (ImageView)(view.findViewById(R.id.imageException));
            this.mPurchaseFilterIv = (ImageButton)(view.findViewById(R.id.purchase_filter_iv));
            // list_view is cast to a plain ListView; the rows come from an adapter that a caller
            // sets.
            this.mListView = (ListView)(view.findViewById(R.id.list_view));
            this.mProgressBar = (ProgressBar)(view.findViewById(R.id.progressBar));
            this.mTextException = (TextView)(view.findViewById(R.id.textException));
            this.mExceptionLayout = (RelativeLayout)(view.findViewById(R.id.exceptionLayout));
        }
    }

    /** 列表,商品详情商品明细 */
    class PlayItemProductDetailTabDetail {
        /**
         * Binds the detail tab: an ExpandableListView of product details and its progress bar.
         * PlayActivityProductDetail binds product_detail_expand with the same type.
         */
        public ProgressBar mProgressBar;
        public ExpandableListView mProductDetailExpand;

        public PlayItemProductDetailTabDetail(View view) {
            this.mProgressBar = (ProgressBar)(view.findViewById(R.id.progressBar));
            this.mProductDetailExpand = (ExpandableListView)(view.findViewById(R.id.product_detail_expand));
        }
    }

    /** Web,商品详情基础数据 */
    class PlayItemProductDetailTabBasic {
        /**
         * Binds the basic-data tab as a web page with a progress bar and the exception panel.
         */
        public ImageView mImageException;
        public ProgressBar mProgressBar;
        public TextView mTextException;
        /**
         * The view under webView must be the app's ExtendedWebView here, while several activities
         * cast their webView id to a plain WebView; the layout inflated for this tab must declare
         * the ExtendedWebView class.
         */
        public ExtendedWebView mWebView;
        public RelativeLayout mExceptionLayout;
        public PlayItemProductDetailTabBasic(View view) {
            this.mImageException = (ImageView)(view.findViewById(R.id.imageException));
            this.mProgressBar = (ProgressBar)(view.findViewById(R.id.progressBar));
            this.mTextException = (TextView)(view.findViewById(R.id.textException));
            this.mWebView = (ExtendedWebView)(view.findViewById(R.id.webView));
            this.mExceptionLayout = (RelativeLayout)(view.findViewById(R.id.exceptionLayout));
        }
    }

    /**
     * Holds the title TextView of one product detail group header.
     */
    class PlayItemProductDetailGroup {
        public TextView mProductDetailGroupTitle;

        public PlayItemProductDetailGroup(View view) {
            this.mProductDetailGroupTitle = (TextView)(view.findViewById(R.id.product_detail_group_title));
        }
    }

    /** 列表,商品详情 卖家*/
    class PlayItemProductDetailChildSeller {
        /**
         * Binds the seller section: shop name, address, credit and feedback texts, three rating
         * rows (item, service, delivery), each a RelativeLayout with a title and a rate TextView,
         * plus a link arrow, a content block, safe_layout and the seller_equal strip.
         */
        public RelativeLayout mSellerDelivery;
        public TextView mSellerFeedback;
        public ImageView mSellerLinkArrow;
        public TextView mSellerDeliveryTitle;
        public RelativeLayout mSafeLayout;
        public TextView mSellerAddress;
        public TextView mSellerServiceRate;
        public TextView mSellerItemTitle;
        public TextView mSellerDeliveryRate;
        public TextView mSellerCredit;
        public TextView mSellerItemRate;
        public TextView mSellerShop;
        public RelativeLayout mSellerService;
        public RelativeLayout mSellerContent;
        public RelativeLayout mSellerItem;
        public LinearLayout mSellerEqual;
        public TextView mSellerServiceTitle;
        public PlayItemProductDetailChildSeller(View view) {
            this.mSellerDelivery = (RelativeLayout)(view.findViewById(R.id.seller_delivery));
            this.mSellerFeedback = (TextView)(view.findViewById(R.id.seller_feedback));
            this.mSellerLinkArrow = (ImageView)(view.findViewById(R.id.seller_link_arrow));
            this.mSellerDeliveryTitle = (TextView)(view.findViewById(R.id.seller_delivery_title));
            // safe_layout is cast to RelativeLayout here but to LinearLayout in
            // PlayItemProductDetailChildSafe, so each holder must get a view from a layout whose
            // safe_layout has the type that holder expects.
            this.mSafeLayout = (RelativeLayout)(view.findViewById(R.id.safe_layout));
            this.mSellerAddress = (TextView)(view.findViewById(R.id.seller_address));
            this.mSellerServiceRate = (TextView)(view.findViewById(R.id.seller_service_rate));
            this.mSellerItemTitle = (TextView)(view.findViewById(R.id.seller_item_title));
            this.mSellerDeliveryRate = (TextView)(view.findViewById(R.id.seller_delivery_rate));
            this.mSellerCredit = (TextView)(view.findViewById(R.id.seller_credit));
            this.mSellerItemRate = (TextView)(view.findViewById(R.id.seller_item_rate));
            this.mSellerShop = (TextView)(view.findViewById(R.id.seller_shop));
            this.mSellerService = (RelativeLayout)(view.findViewById(R.id.seller_service));
            this.mSellerContent = (RelativeLayout)(view.findViewById(R.id.seller_content));
            this.mSellerItem = (RelativeLayout)(view.findViewById(R.id.seller_item));
            this.mSellerEqual = (LinearLayout)(view.findViewById(R.id.seller_equal));
            this.mSellerServiceTitle = (TextView)(view.findViewById(R.id.seller_service_title));
        }
    }

    /** 列表,商品详情 安全保障*/
    class PlayItemProductDetailChildSafe {
        /**
         * Binds the safety section: three rows (safety, genuine, privacy), each with a
         * RelativeLayout, a TextView and a divider View, plus the safe_layout and sub_layout
         * containers and a top divider line.
         */
        public RelativeLayout mSafetyLayout;
        public TextView mSafetyText;
        public TextView mGenuineText;
        public View mGenuineLine;
        public TextView mPrivacyText;
        public RelativeLayout mPrivacyLayout;
        public View mSafetyLine;
        public LinearLayout mSubLayout;
        public LinearLayout mSafeLayout;
        public View mSafeTopLine;
        public View mPrivacyLine;
        public RelativeLayout mGenuineLayout;
        public PlayItemProductDetailChildSafe(View view) {
            this.mSafetyLayout = (RelativeLayout)(view.findViewById(R.id.safety_layout));
            this.mSafetyText = (TextView)(view.findViewById(R.id.safety_text));
            this.mGenuineText = (TextView)(view.findViewById(R.id.genuine_text));
            // The dividers are kept as plain View, so the layout may use any view type for
            // genuine_line and safety_line.
            this.mGenuineLine = (View)(view.findViewById(R.id.genuine_line));
            this.mPrivacyText = (TextView)(view.findViewById(R.id.privacy_text));
            this.mPrivacyLayout = (RelativeLayout)(view.findViewById(R.id.privacy_layout));
            this.mSafetyLine = (View)(view.findViewById(R.id.safety_line));
            this.mSubLayout = (LinearLayout)(view.findViewById(R.id.sub_layout));
            this.mSafeLayout = (LinearLayout)(view.findViewById(R.id.safe_layout));
            // safe_top_line and privacy_line are read with no cast, which makes them plain View
            // fields like the other dividers.
            this.mSafeTopLine = view.findViewById(R.id.safe_top_line);
            this.mPrivacyLine = view.findViewById(R.id.privacy_line);
            this.mGenuineLayout = (RelativeLayout)(view.findViewById(R.id.genuine_layout));
        }
    }

    /** 列表,商品详情 内容*/
    class PlayItemProductDetailChildContentItem {

        /**
         * Holds the ImageView of one cell in the product content gallery.
         */
        public ImageView mContentGalleryItemIv;

        public PlayItemProductDetailChildContentItem(View view) {
            this.mContentGalleryItemIv = (ImageView)(view.findViewById(R.id.content_gallery_item_iv));
        }

    }
    /** 列表,商品详情 内容*/
    class PlayItemProductDetailChildContent {
        /**
         * Binds the main product block: an ExtendedGallery of images with previous and next
         * controls (each a LinearLayout and an ImageView), a watermark, the description, price
         * rows (label, coupon price, original price), a payment row, and a SKU row with a Spinner.
         */
        public TextView mContentPriceOrginal;
        public LinearLayout mContentNext;
        public LinearLayout mContentPre;
        public TextView mContentPayLabel;
        public LinearLayout mContentPrice;
        public TextView mSkuLabel;
        public TextView mContentPriceCoupon;
        public TextView mContentPriceLabel;
        public ImageView mContentPreIv;
        public RelativeLayout mContentSkuLayout;
        public ImageView mContentNextIv;
        public ImageView mContentWatermark;
        /**
         * The Spinner keeps its own selection; the holder stores only the reference, so a caller
         * reads the chosen entry from the Spinner when it needs it.
         */
        public Spinner mSkuSpinner;
        public TextView mContentPayText;
        public TextView mContentDesc;
        public View mContentLine;
        public RelativeLayout mContentLayout;
        /**
         * content_gallery must be declared as an ExtendedGallery in the layout; a plain Gallery
         * there would fail this cast.
         */
        public ExtendedGallery mContentGallery;
        public LinearLayout mContentPayLayout;
        public RelativeLayout mContentImagesLayout;
        public PlayItemProductDetailChildContent(View view) {
            this.mContentPriceOrginal = (TextView)(view.findViewById(R.id.content_price_orginal));
            this.mContentNext = (LinearLayout)(view.findViewById(R.id.content_next));
            this.mContentPre = (LinearLayout)(view.findViewById(R.id.content_pre));
            this.mContentPayLabel = (TextView)(view.findViewById(R.id.content_pay_label));
            this.mContentPrice = (LinearLayout)(view.findViewById(R.id.content_price));
            this.mSkuLabel = (TextView)(view.findViewById(R.id.sku_label));
            this.mContentPriceCoupon = (TextView)(view.findViewById(R.id.content_price_coupon));
            this.mContentPriceLabel = (TextView)(view.findViewById(R.id.content_price_label));
            this.mContentPreIv = (ImageView)(view.findViewById(R.id.content_pre_iv));
            this.mContentSkuLayout = (RelativeLayout)(view.findViewById(R.id.content_sku_layout));
            this.mContentNextIv = (ImageView)(view.findViewById(R.id.content_next_iv));
            // content_watermark is an ImageView; PlayActivityProductOrder and
            // PlayActivityOrderDetail bind the same id with the same type.
            this.mContentWatermark = (ImageView)(view.findViewById(R.id.content_watermark));
            this.mSkuSpinner = (Spinner)(view.findViewById(R.id.sku_spinner));
            this.mContentPayText = (TextView)(view.findViewById(R.id.content_pay_text));
            this.mContentDesc = (TextView)(view.findViewById(R.id.content_desc));
            this.mContentLine = view.findViewById(R.id.content_line);
            this.mContentLayout = (RelativeLayout)(view.findViewById(R.id.content_layout));
            this.mContentGallery = (ExtendedGallery)(view.findViewById(R.id.content_gallery));
            this.mContentPayLayout = (LinearLayout)(view.findViewById(R.id.content_pay_layout));
            this.mContentImagesLayout = (RelativeLayout)(view.findViewById(R.id.content_images_layout));
        }
    }

    /** 列表,商品详情 评论*/
    class PlayItemProductDetailChildComment {
        /**
         * Binds one comment: the user, the content, the time and the RelativeLayout around them.
         */
        public TextView mCommentUser;
        public TextView mCommentContent;
        public RelativeLayout mComment;
        public TextView mCommentTime;
        public PlayItemProductDetailChildComment(View view) {
            this.mCommentUser = (TextView)(view.findViewById(R.id.comment_user));
            this.mCommentContent = (TextView)(view.findViewById(R.id.comment_content));
            this.mComment = (RelativeLayout)(view.findViewById(R.id.comment));
            this.mCommentTime = (TextView)(view.findViewById(R.id.comment_time));
        }
    }

    /** 列表,商品详情 文章*/
    class PlayItemProductDetailChildActicles {
        /**
         * Binds a row with a title and a right-side ImageButton inside root_layout;
         * PlayItemHomeMessageNodes binds the same three ids plus text_admin, so one layout holding
         * all four ids serves both holders.
         */
        public RelativeLayout mRootLayout;
        public TextView mActiclesTitle;
        public ImageButton mActiclesRight;
        public PlayItemProductDetailChildActicles(View view) {
            this.mRootLayout = (RelativeLayout)(view.findViewById(R.id.root_layout));
            this.mActiclesTitle = (TextView)(view.findViewById(R.id.acticles_title));
            this.mActiclesRight = (ImageButton)(view.findViewById(R.id.acticles_right));
        }
    }

    /** 商品分类 */
    class PlayItemProductClassified {
        /**
         * Binds three ClassifiedGridView grids (brand, price, class); each must be declared as
         * that class in the layout.
         */
        public ClassifiedGridView mGridBrand;
        public ClassifiedGridView mGridPrice;
        public ClassifiedGridView mGridClass;
        public PlayItemProductClassified(View view) {
            this.mGridBrand = (ClassifiedGridView)(view.findViewById(R.id.gridBrand));
            this.mGridPrice = (ClassifiedGridView)(view.findViewById(R.id.gridPrice));
            this.mGridClass = (ClassifiedGridView)(view.findViewById(R.id.gridClass));
        }
    }

    /** 列表,购物车*/
    class PlayItemProductCart {
        /**
         * Binds one cart row: a checkbox, image, title, price, SKU label and text in
         * product_sku_layout, a quantity stepper made of num_sub and num_plus ImageButtons around
         * a num_text TextView inside product_num_plus_layout, a top layout and a divider.
         */
        public TextView mProductPrice;
        public TextView mProductSkuLabel;
        public LinearLayout mProductSkuLayout;
        public CheckBox mProductCheckbox;
        public View mProductLine;
        public ImageButton mNumSub;
        public ImageView mProductIv;
        public TextView mProductTitle;
        public ImageButton mNumPlus;
        /**
         * The holder keeps no quantity of its own; the number shown is whatever text the caller
         * last set, so any bounds on the count are applied by whoever handles the stepper clicks.
         */
        public TextView mNumText;
        public LinearLayout mProductNumPlusLayout;
        public TextView mProductSkuText;
        public RelativeLayout mProductTopLayout;
        public PlayItemProductCart(View view) {
            this.mProductPrice = (TextView)(view.findViewById(R.id.product_price));
            this.mProductSkuLabel = (TextView)(view.findViewById(R.id.product_sku_label));
            this.mProductSkuLayout = (LinearLayout)(view.findViewById(R.id.product_sku_layout));
            this.mProductCheckbox = (CheckBox)(view.findViewById(R.id.product_checkbox));
            // product_line is read with no cast, so any view type works as the divider.
            this.mProductLine = view.findViewById(R.id.product_line);
            this.mNumSub = (ImageButton)(view.findViewById(R.id.num_sub));
            this.mProductIv = (ImageView)(view.findViewById(R.id.product_iv));
            this.mProductTitle = (TextView)(view.findViewById(R.id.product_title));
            this.mNumPlus = (ImageButton)(view.findViewById(R.id.num_plus));
            this.mNumText = (TextView)(view.findViewById(R.id.num_text));
            this.mProductNumPlusLayout = (LinearLayout)(view.findViewById(R.id.product_num_plus_layout));
            this.mProductSkuText = (TextView)(view.findViewById(R.id.product_sku_text));
            this.mProductTopLayout = (RelativeLayout)(view.findViewById(R.id.product_top_layout));
        }
    }

    /** 列表,留言*/
    class PlayItemPrivateMessagesChild {
        /**
         * Binds a child message row: sender, title, content, time and a Button under btn_new_msg.
         */
        public TextView mMsgFrom;
        public TextView mMsgTitle;
        public Button mBtnNewMsg;
        public TextView mMsgContent;
        public TextView mMsgTime;
        public PlayItemPrivateMessagesChild(View view) {
            this.mMsgFrom = (TextView)(view.findViewById(R.id.msgFrom));
            this.mMsgTitle = (TextView)(view.findViewById(R.id.msgTitle));
            // btn_new_msg is a Button here, while PlayItemPrivateMessages and the home message
            // holders cast it to TextView; Button extends TextView, so a Button in the layout
            // satisfies all of those casts, but a plain TextView breaks this one.
            this.mBtnNewMsg = (Button)(view.findViewById(R.id.btn_new_msg));
            this.mMsgContent = (TextView)(view.findViewById(R.id.msgContent));
            this.mMsgTime = (TextView)(view.findViewById(R.id.msgTime));
        }
    }

    /** 列表,消息*/
    class PlayItemPrivateMessages {
        /**
         * Binds a message row: sender, title, content, reply and time TextViews, a click arrow,
         * and the btn_new_msg view held as a TextView.
         */
        public TextView mMsgFrom;
        public TextView mMsgTitle;
        public TextView mBtnNewMsg;
        public ImageView mClickArrow;
        public TextView mMsgReply;
        public TextView mMsgContent;
        public TextView mMsgTime;
        public PlayItemPrivateMessages(View view) {
            this.mMsgFrom = (TextView)(view.findViewById(R.id.msgFrom));
            this.mMsgTitle = (TextView)(view.findViewById(R.id.msgTitle));
            // Held as a TextView, so this holder accepts either a TextView or a Button under
            // btn_new_msg.
            this.mBtnNewMsg = (TextView)(view.findViewById(R.id.btn_new_msg));
            this.mClickArrow = (ImageView)(view.findViewById(R.id.click_arrow));
            this.mMsgReply = (TextView)(view.findViewById(R.id.msgReply));
            this.mMsgContent = (TextView)(view.findViewById(R.id.msgContent));
            this.mMsgTime = (TextView)(view.findViewById(R.id.msgTime));
        }
    }

    class PlayItemPayHelp {

        /**
         * Binds one bank account entry: an icon and three label and value TextView pairs (name,
         * account, holder), set apart by two ImageView separators.
         */
        public TextView mTvBankLabelAccount;
        public TextView mTvBankAccount;

        public TextView mTvBankHolder;

        public TextView mTvBankLabelHolder;
        public ImageView mImgBankIcon;

        /**
         * The separators are ImageViews, so the layout must use an ImageView or a subclass of it
         * under seperator1 and seperator2.
         */
        public ImageView mSeperator1;
        public ImageView mSeperator2;

        public TextView mTvBankLabelName;
        public TextView mTvBankName;

        public PlayItemPayHelp(View view) {
            mTvBankLabelAccount = (TextView) view.findViewById(R.id.tv_bank_label_account);
            mTvBankAccount = (TextView) view.findViewById(R.id.tv_bank_account);

            mTvBankHolder = (TextView) view.findViewById(R.id.tv_bank_holder);

            mTvBankLabelHolder = (TextView) view.findViewById(R.id.tv_bank_label_holder);
            mImgBankIcon = (ImageView) view.findViewById(R.id.img_bank_icon);

            mSeperator1 = (ImageView) view.findViewById(R.id.seperator1);
            mSeperator2 = (ImageView) view.findViewById(R.id.seperator2);

            mTvBankLabelName = (TextView) view.findViewById(R.id.tv_bank_label_name);
            mTvBankName = (TextView) view.findViewById(R.id.tv_bank_name);

        }

    }

    /** 列表，订单*/
    class PlayItemOrders {
        /**
         * Binds one order row: five label and value TextView pairs (id, state, amount, created
         * time, payment method), each inside its own LinearLayout, plus a divider and a click
         * arrow.
         */
        public TextView mOrderAmountLabel;
        public TextView mOrderPaymentMethodsText;
        public LinearLayout mOrderStateLayout;
        public View mOrderLine;
        public LinearLayout mOrderCreatetimeLayout;
        public TextView mOrderIdText;
        public TextView mOrderStateLabel;
        public TextView mOrderIdLabel;
        public TextView mOrderCreatetimeLabel;
        public LinearLayout mOrderAmountLayout;
        public LinearLayout mOrderIdLayout;
        public ImageView mOrderClickArrow;
        public TextView mOrderCreatetimeText;
        public TextView mOrderAmountText;
        public LinearLayout mOrderPaymentMethodsLayout;
        public TextView mOrderStateText;
        public TextView mOrderPaymentMethodsLabel;
        public PlayItemOrders(View view) {
            this.mOrderAmountLabel = (TextView)(view.findViewById(R.id.order_amount_label));
            this.mOrderPaymentMethodsText = (TextView)(view.findViewById(R.id.order_payment_methods_text));
            this.mOrderStateLayout = (LinearLayout)(view.findViewById(R.id.order_state_layout));
            // order_line is read with no cast, so the divider may be any view type.
            this.mOrderLine = view.findViewById(R.id.order_line);
            this.mOrderCreatetimeLayout = (LinearLayout)(view.findViewById(R.id.order_createtime_layout));
            this.mOrderIdText = (TextView)(view.findViewById(R.id.order_id_text));
            this.mOrderStateLabel = (TextView)(view.findViewById(R.id.order_state_label));
            this.mOrderIdLabel = (TextView)(view.findViewById(R.id.order_id_label));
            this.mOrderCreatetimeLabel = (TextView)(view.findViewById(R.id.order_createtime_label));
            this.mOrderAmountLayout = (LinearLayout)(view.findViewById(R.id.order_amount_layout));
            this.mOrderIdLayout = (LinearLayout)(view.findViewById(R.id.order_id_layout));
            this.mOrderClickArrow = (ImageView)(view.findViewById(R.id.order_click_arrow));
            this.mOrderCreatetimeText = (TextView)(view.findViewById(R.id.order_createtime_text));
            this.mOrderAmountText = (TextView)(view.findViewById(R.id.order_amount_text));
            this.mOrderPaymentMethodsLayout = (LinearLayout)(view.findViewById(R.id.order_payment_methods_layout));
            this.mOrderStateText = (TextView)(view.findViewById(R.id.order_state_text));
            this.mOrderPaymentMethodsLabel = (TextView)(view.findViewById(R.id.order_payment_methods_label));
        }
    }

    /**
     * Binds the state block of an order detail: three label and value pairs (state, amount,
     * created time) in LinearLayouts, plus a second container under order_detail_state_layout1.
     */
    class PlayItemOrderDetailState {
        public TextView mOrderDetailCreatetimeText;
        public TextView mOrderDetailCreatetimeLabel;
        public TextView mOrderDetailAmountLabel;
        public TextView mOrderDetailStateText;
        public LinearLayout mOrderDetailAmountLayout;
        public LinearLayout mOrderDetailStateLayout;
        public TextView mOrderDetailAmountText;
        public TextView mOrderDetailStateLabel;
        public LinearLayout mOrderDetailStateLayout1;
        public LinearLayout mOrderDetailCreatetimeLayout;
        public PlayItemOrderDetailState(View view) {
            this.mOrderDetailCreatetimeText = (TextView)(view.findViewById(R.id.order_detail_createtime_text));
            this.mOrderDetailCreatetimeLabel = (TextView)(view.findViewById(R.id.order_detail_createtime_label));
            this.mOrderDetailAmountLabel = (TextView)(view.findViewById(R.id.order_detail_amount_label));
            this.mOrderDetailStateText = (TextView)(view.findViewById(R.id.order_detail_state_text));
            this.mOrderDetailAmountLayout = (LinearLayout)(view.findViewById(R.id.order_detail_amount_layout));
            this.mOrderDetailStateLayout = (LinearLayout)(view.findViewById(R.id.order_detail_state_layout));
            this.mOrderDetailAmountText = (TextView)(view.findViewById(R.id.order_detail_amount_text));
            this.mOrderDetailStateLabel = (TextView)(view.findViewById(R.id.order_detail_state_label));
            // order_detail_state_layout1 is a separate id from order_detail_state_layout, so the
            // layout holds two containers and each field gets its own.
            this.mOrderDetailStateLayout1 = (LinearLayout)(view.findViewById(R.id.order_detail_state_layout1));
            this.mOrderDetailCreatetimeLayout = (LinearLayout)(view.findViewById(R.id.order_detail_createtime_layout));
        }
    }

/*
 * View-holder classes, each binding child views of a list row or screen layout,
 * plus an activity base class that inflates its layouts and wires up the title bar.
 */
	/** PlayActivityf_topic_message继承自PlayFragmentActivity */
	abstract class PlayActivityfTopicMessage extends PlayFragmentActivity {

		/**
		 * Base for the topic message screen: three top Buttons (latest, hot, me), each paired with
		 * an ImageView, a ViewPager, the adv strip and every title bar view, all filled in by
		 * onCreate. The fields are null until that method has run.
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
		/**
		 * The two inflated parts stay on the instance, so a subclass can search either one for
		 * views that have no field here.
		 */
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

		/**
		 * Sets the theme and window animation before super.onCreate, so the window is built
		 * without a system title bar, then inflates the title bar and the content layout
		 * separately with no parent, stacks them in a vertical LinearLayout and installs that as
		 * the content view. Every field is then looked up in sTitleBarView or sContentView, the
		 * views actually shown.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// setTheme only affects views created after it, so it must run before super.onCreate
			// and before any layout is inflated.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			// The animation style is set on the window before the activity is shown, so this
			// activity uses the platform's activity open and close animations.
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			// This first content view is replaced when the stacked layout is installed below; none
			// of the fields come from the views it creates.
			setContentView(R.layout.play_activityf_topic_message);
			// Sets this drawable as the window background in place of the translucent theme's
			// transparent one, so it shows behind the content.
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout;
			sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null root, so the layout's own root layout_ attributes are not
			// turned into params; the explicit params passed to addView supply the width and
			// height instead.
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			// A second, independent inflation of the same content layout; its views are the ones
			// placed on screen and bound to the fields.
			sContentView = sInflater.inflate(R.layout.play_activityf_topic_message, null);
			// The holder finds the title bar's children once; here it only sets the title and the
			// left button, while the activity's own title bar fields are filled separately from
			// the same view.
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			// title bar on top, content below it
			sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			// Added second, so it sits below the title bar, and MATCH_PARENT height in a vertical
			// LinearLayout lets it take the height left over. LinearLayout turns the
			// RelativeLayout params into its own params and keeps the width and height.
			sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// From here on the stacked layout is the activity's content; lookups go through the
			// two inflated parts rather than the activity's findViewById.
			setContentView(sLinearLayout);
			// A missing id leaves its field null with no error, so a layout change shows up only
			// when a subclass touches the field.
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
			// These title bar fields are the same objects that playTitlebar holds, so a change
			// through either reference shows through the other.
			mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
			mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

			// getTitle is read once here; a later setTitle does not reach this TextView, so a
			// subclass that retitles the screen must set the text on mSTitlebarTitle itself.
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			// INVISIBLE hides the button but, unlike GONE, keeps its space in the title bar
			// layout.
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			// The listener is attached while the button is hidden, so a subclass only has to make
			// the button VISIBLE to get back navigation.
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener has no onBackPressed of its own, so this resolves to the
					// enclosing activity's method, and an override of it in a subclass runs too.
					onBackPressed();
				}
			});
		}
	}

	/**
	 * Binds textView and pay_remittance from one row. The fields are declared after the
	 * constructor, which Java allows because member order inside a class does not matter.
	 */
	class PlayItemAddress {
		/**
		 * The parameter is named convertView, but any inflated view holding both ids works.
		 */
		public PlayItemAddress(View convertView) {
			mTextView = (TextView) convertView.findViewById(R.id.textView);
			mPayRemittance = (TextView) convertView.findViewById(R.id.pay_remittance);
		}
		public TextView mTextView;
		public TextView mPayRemittance;
	}

	/**
	 * Binds one article row: a number description, title, time and reading count, all TextViews.
	 */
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

	/**
	 * Binds one banner page: its image, caption text and the LinearLayout holding the caption.
	 */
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

	/**
	 * Binds a FragmentTabHost and the FrameLayout meant for its tab content.
	 */
	class PlayItemCenterLayout {
		public PlayItemCenterLayout(View convertView) {
			// A support FragmentTabHost must be set up with a FragmentManager and a container id
			// before tabs are added; this holder only finds the two views and runs no setup.
			mTabHost = (FragmentTabHost) convertView.findViewById(R.id.tab_host);
			mTabContent = (FrameLayout) convertView.findViewById(R.id.tab_content);
		}
		public FragmentTabHost mTabHost;
		public FrameLayout mTabContent;

	} //PlayItemCenterLayout

	/**
	 * Holds the name TextView of one cell in a classified grid.
	 */
	class PlayItemClassifiedGridChild {
		public PlayItemClassifiedGridChild(View convertView) {
			mTextName = (TextView) convertView.findViewById(R.id.textName);
		}
		public TextView mTextName;
	}
	/**
	 * Binds a product comment form: a label, title and image, a RadioGroup with three
	 * RadioButtons, an EditText and a ScrollView around the content layout.
	 */
	class PlayItemCommentFragment {
		public PlayItemCommentFragment(View convertView) {
			mProductComLabel = (TextView) convertView.findViewById(R.id.product_com_label);
			// The RadioGroup tracks which of its buttons is checked, so a caller can read
			// getCheckedRadioButtonId instead of asking each button.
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

	/**
	 * Binds one coupon row: three label and value TextView pairs (title, money, effective) and a
	 * CheckBox inside the item RelativeLayout.
	 */
	class PlayItemCoupon {
		public PlayItemCoupon(View convertView) {
			mCouponTitleText = (TextView) convertView.findViewById(R.id.coupon_title_text);
			mCouponEffectiveLabel = (TextView) convertView.findViewById(R.id.coupon_effective_label);
			mCouponItemLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_item_layout);
			mCouponMoneyText = (TextView) convertView.findViewById(R.id.coupon_money_text);
			mCouponTitleLabel = (TextView) convertView.findViewById(R.id.coupon_title_label);
			mCouponEffectiveText = (TextView) convertView.findViewById(R.id.coupon_effective_text);
			mCouponMoneyLabel = (TextView) convertView.findViewById(R.id.coupon_money_label);
			// The CheckBox holds its own checked state; the holder stores only the reference, so a
			// recycled row shows the state last set on it until the caller resets it.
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

	/**
	 * Holds the grid in one expanded category child row; the gridView id must be an
	 * ArticleGridView in the layout.
	 */
	class PlayItemExpandCategoryChild {
		public PlayItemExpandCategoryChild(View convertView) {
			mGridView = (ArticleGridView) convertView.findViewById(R.id.gridView);
		}
		public ArticleGridView mGridView;
	}
	/**
	 * Holds the text of one item in an expanded category grid.
	 */
	class PlayItemExpandCategoryChildItem {
		public PlayItemExpandCategoryChildItem(View convertView) {
			mItemText = (TextView) convertView.findViewById(R.id.itemText);
		}
		public TextView mItemText;
	}
	/**
	 * Holds the TextView of one category group header.
	 */
	class PlayItemExpandCategoryGroup {
		public PlayItemExpandCategoryGroup(View convertView) {
			mGroup = (TextView) convertView.findViewById(R.id.group);
		}
		public TextView mGroup;
	}
	/**
	 * Binds a list footer with two states in one view: loading (a progress_bar with a text) and no
	 * data (noneDataLayout with its image and text), inside footer_layout, so either state can be
	 * shown by changing visibility.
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
	 * Binds the same loading views as PlayItemFooter under the same ids, but carries no no-data
	 * panel.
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

	/**
	 * Binds a node row: an admin text, a title and a right-side ImageButton inside root_layout.
	 */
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

	/**
	 * Binds a home message row: description, label, a group image, an arrow, and btn_new_msg held
	 * as a TextView.
	 */
	class PlayItemHomeMessages {
		public PlayItemHomeMessages(View convertView) {
			mTextDesc = (TextView) convertView.findViewById(R.id.textDesc);
			// Held as a TextView, so a Button under btn_new_msg would also pass this cast.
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

	/**
	 * Binds the same five views as PlayItemHomeMessages plus an ExtendedListView of nodes nested
	 * inside the row.
	 */
	class PlayItemHomeTopicMessages {
		public PlayItemHomeTopicMessages(View convertView) {
			// A list nested in a list row; nodesListView must be declared as the app's
			// ExtendedListView in the layout.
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

	/**
	 * Binds a side menu: its ListView and the RelativeLayout that holds it.
	 */
	class PlayItemLeftLayout {
		public PlayItemLeftLayout(View convertView) {
			mMenuList = (ListView) convertView.findViewById(R.id.menu_list);
			mLeftMenuLayout = (RelativeLayout) convertView.findViewById(R.id.left_menu_layout);
		}

		public ListView mMenuList;
		public RelativeLayout mLeftMenuLayout;

	} //PlayItemLeftLayout

	/**
	 * Binds one menu row: a number text, the menu text and their layout.
	 */
	class PlayItemMenu {
		public PlayItemMenu(View convertView) {
			// menu_no and menu_text are two separate TextViews, so the number and the label can be
			// styled or hidden on their own.
			mMenuNo = (TextView) convertView.findViewById(R.id.menu_no);
			mMenuLayout = (RelativeLayout) convertView.findViewById(R.id.menu_layout);
			mMenuText = (TextView) convertView.findViewById(R.id.menu_text);
		}

		public TextView mMenuNo;
		public RelativeLayout mMenuLayout;
		public TextView mMenuText;

	} //PlayItemMenu

	/**
	 * Binds an article entry in a message detail: title, icon and layout.
	 */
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

	/**
	 * Binds a comment in a message detail: user, content, time and an ImageView under
	 * comment_diver.
	 */
	class PlayItemMessageDetailComment {
		public PlayItemMessageDetailComment(View convertView) {
			// The id is spelled comment_diver; the layout must match that spelling.
			mCommentDiver = (ImageView) convertView.findViewById(R.id.comment_diver);
			mCommentUser = (TextView) convertView.findViewById(R.id.comment_user);
			mCommentContent = (TextView) convertView.findViewById(R.id.comment_content);
			mCommentTime = (TextView) convertView.findViewById(R.id.comment_time);
		}
		public ImageView mCommentDiver;
		public TextView mCommentUser;
		public TextView mCommentContent;
		public TextView mCommentTime;
	}

	/**
	 * Binds a product strip in a message detail: a products_guess text, a ViewPager of products
	 * and the enclosing layout.
	 */
	class PlayItemMessageDetailProducts {
		public PlayItemMessageDetailProducts(View convertView) {
			mProductsGuess = (TextView) convertView.findViewById(R.id.products_guess);
			// A ViewPager inside a row gets its pages from an adapter that a caller sets; nothing
			// is attached here.
			mProductsViewPager = (ViewPager) convertView.findViewById(R.id.products_viewPager);
			mMessageItemProducts = (RelativeLayout) convertView.findViewById(R.id.message_item_products);
		}
		public TextView mProductsGuess;
		public ViewPager mProductsViewPager;
		public RelativeLayout mMessageItemProducts;
	}

	/**
	 * Binds one product card: image, name, price, original price and volume texts, tag texts
	 * (coupon, same city, cash on delivery), a stars LinearLayout with its separator, and two
	 * RelativeLayouts.
	 */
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

	/**
	 * Binds a topic in a message detail. Unlike the topic message holders, iconGood and iconShit
	 * are Buttons here, and the row adds a plus-one part (layouAddOne with textAddOne) and a
	 * minus-one part (layoutMinusOne with textMinusOne).
	 */
	class PlayItemMessageDetailTopic {
		public PlayItemMessageDetailTopic(View convertView) {
			mTextNum = (TextView) convertView.findViewById(R.id.textNum);
			mTextContent = (TextView) convertView.findViewById(R.id.textContent);
			mImgTextNum = (ImageView) convertView.findViewById(R.id.imgTextNum);
			mLayoutShit = (RelativeLayout) convertView.findViewById(R.id.layoutShit);
			// iconShit is cast to Button, so the layout this holder is built on must declare a
			// Button or a subclass of it under that id.
			mIconShit = (Button) convertView.findViewById(R.id.iconShit);
			mTextMinusOne = (TextView) convertView.findViewById(R.id.textMinusOne);
			mImgGood = (ImageView) convertView.findViewById(R.id.imgGood);
			mLayoutTextNum = (RelativeLayout) convertView.findViewById(R.id.layoutTextNum);
			mTextDate = (TextView) convertView.findViewById(R.id.textDate);
			mIconGood = (Button) convertView.findViewById(R.id.iconGood);
			// The id is spelled layouAddOne, while its counterpart is layoutMinusOne; each must
			// match the layout exactly.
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
	 * Binds a message input block: subject and content EditTexts, a progress bar and the footer
	 * layout.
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

	/**
	 * Binds one ordered product row: image, title, price, a quantity label and text in their
	 * layout, a SKU label and text in their layout, the item layout and a divider.
	 */
	class PlayItemOrderDetail {
		public PlayItemOrderDetail(View convertView) {
			mProductLine = convertView.findViewById(R.id.product_line);
			mProductQuantityText = (TextView) convertView.findViewById(R.id.product_quantity_text);
			mProductIv = (ImageView) convertView.findViewById(R.id.product_iv);
			mProductTitle = (TextView) convertView.findViewById(R.id.product_title);
			mProductPrice = (TextView) convertView.findViewById(R.id.product_price);
			mProductSkuLabel = (TextView) convertView.findViewById(R.id.product_sku_label);
			mProductCartItemLayout = (RelativeLayout) convertView.findViewById(R.id.product_cart_item_layout);
			mProductQuantityLabel = (TextView) convertView.findViewById(R.id.product_quantity_label);
			mProductQuantityLayout = (RelativeLayout) convertView.findViewById(R.id.product_quantity_layout);
			// product_sku_layout is a RelativeLayout here, while PlayItemProductCart casts the
			// same id to LinearLayout, so each holder needs a layout whose container has its type.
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


	/**
	 * Base for the topic detail screen: a MessageListView with a progress bar, the exception
	 * panel, a root layout and the adv strip under the shared title bar.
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
	 * Builds the screen in the same order as the other bases: theme and animation, super.onCreate,
	 * a first content view that is later replaced, the background, two separate inflations, the
	 * stacked layout, and then the field lookups.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	setTheme(android.R.style.Theme_Translucent_NoTitleBar);
	getWindow().setWindowAnimations(android.R.style.Animation_Activity);

	super.onCreate(savedInstanceState);
	// Replaced by the stacked layout below; the fields come from the later inflation, not from
	// this one.
	setContentView(R.layout.play_activityf_topic_detail);
	getWindow().setBackgroundDrawableResource(R.drawable.bg);

	LinearLayout sLinearLayout = new LinearLayout(this);
	sLinearLayout.setOrientation(LinearLayout.VERTICAL);
	// LayoutParams here is the imported RelativeLayout.LayoutParams, and FILL_PARENT has the same
	// value as MATCH_PARENT.
	LayoutParams sLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	sLinearLayout.setLayoutParams(sLayoutParams);

	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	sTitleBarView = inflater.inflate(R.layout.play_titlebar, null);
	// Inflated without a parent, so the explicit params on addView decide its size.
	sContentView = inflater.inflate(R.layout.play_activityf_topic_detail, null);
	final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
 	// The title bar takes only its own height; the content added after it gets the rest of the
 	// vertical space.
 	sLinearLayout.addView(sTitleBarView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 	// LinearLayout converts these params to its own type and keeps the width and height.
 	sLinearLayout.addView(sContentView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	// From here the title bar and content are what the activity shows, so the lookups below search
	// those two subtrees.
	setContentView(sLinearLayout);

	mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview); 
mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view); 
mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout); 
	
mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout); 
mExceptionLayout = (RelativeLayout)sContentView.findViewById(R.id.exceptionLayout); 
mRootLayout = (RelativeLayout)sContentView.findViewById(R.id.rootLayout); 
// messageDetailListview must be a MessageListView in this layout, while PlayActivityMessageDetail
// casts the same id to a plain ListView; each activity's layout has to match its own cast.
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
	// The left button stays hidden but already carries its back handler, so a subclass only
	// changes its visibility to enable it.
	playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		// Runs the enclosing activity's onBackPressed, including any override a subclass provides.
		onBackPressed();
		}
		});
	}
	}

	/**
	 * Base for the fragment-based product detail: three tab Buttons (basic, detail, purchase) with
	 * ImageViews and a separator line, an ExtendedViewPager, and a bottom bar of TextViews
	 * (favorite, buy, chat, cart, cart count, cs) inside product_detail_bottom_function.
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
	 * Same build order as the other bases; the content layout is
	 * play_activityf_product_detail_fragment, inflated once for the first content view and once
	 * more for the stacked layout.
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
	// This inflation supplies every content field below; a view found in the first content view
	// would not be on screen.
	sContentView = inflater.inflate(R.layout.play_activityf_product_detail_fragment, null);
	final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
 	sLinearLayout.addView(sTitleBarView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 	sLinearLayout.addView(sContentView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	setContentView(sLinearLayout);

	mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview); 
mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view); 
mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout); 
// The bottom bar container comes from the content view, not the title bar, even though it sits
// among title bar lookups.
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
	
// tab_purchase_btn, btnDetail and btnBasic are Buttons, each paired with the image or separator
// bound above.
mTabPurchaseBtn = (Button)sContentView.findViewById(R.id.tab_purchase_btn); 
mBtnDetail = (Button)sContentView.findViewById(R.id.btnDetail); 
mBtnBasic = (Button)sContentView.findViewById(R.id.btnBasic); 
	
// pager is cast to ExtendedViewPager here, while PlayActivityfTopicMessage casts its pager id to a
// support ViewPager; each layout must declare the class its activity expects.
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
	 * Base for the product comment screen: an ExtendedViewPager with previous, next and done
	 * Buttons in a bottom LinearLayout, a progress bar and the exception panel.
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
	 * Same sequence as the other bases: theme before super.onCreate, then two inflations stacked
	 * title bar first.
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
	
// The three comment buttons come from the content view; the base attaches no listeners to them, so
// a subclass wires what each one does.
mCommentDoneBtn = (Button)sContentView.findViewById(R.id.comment_done_btn); 
mCommentNextBtn = (Button)sContentView.findViewById(R.id.comment_next_btn); 
mCommentPreBtn = (Button)sContentView.findViewById(R.id.comment_pre_btn); 
	
// The pager gets no adapter here; pages appear only after a subclass sets one.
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
	 * Base for the fragment message detail: binds the same content ids as
	 * PlayActivityfTopicDetail, including messageDetailListview as a MessageListView, but from
	 * play_activityf_message_detail.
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
	 * The title bar holder and the title bar fields come from the same inflated view, so setting
	 * the title through the holder is visible through mSTitlebarTitle.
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
	
// A MessageListView, as in PlayActivityfTopicDetail; the layout must declare that class under this
// id.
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
	 * Base for the main screen: binds only a SlidingMenu from the content view. The title bar
	 * views have no fields here, so a subclass reaches them only through sTitleBarView.
	 */
	abstract class PlayActivityfMain extends PlayFragmentActivity {
	SlidingMenu mSlidingMenu; 

	View sTitleBarView;
	View sContentView;
	/**
	 * Still stacks the title bar above the content, so even this screen shows the shared title
	 * bar.
	 */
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

	// sliding_menu must be declared as the app's SlidingMenu class in play_activityf_main.
	mSlidingMenu = (SlidingMenu)sContentView.findViewById(R.id.sliding_menu); 

	//设置标题
	playTitlebar.mSTitlebarTitle.setText(getTitle());

	//设置左边不可点击
	playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
	// The left button gets the same hidden back handler as on every other base.
	playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		onBackPressed();
		}
		});
	}
	}


    /**
     * Base for the home screen. It stacks the shared title bar above play_activityf_home and binds
     * the views to fields. The fields are package-private, so only subclasses in com.dravotra.sft can
     * read them directly.
     */
    abstract class PlayActivityfHome extends PlayFragmentActivity {
        /**
         * The title bar fields and the content fields are filled from two separate inflated views;
         * a content id placed in the title bar layout would not be found here.
         */
        RelativeLayout mSTitlebarLayout;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarTitleview;
        TextView mSTitlebarTitle;
        ImageButton mSTitlebarLeftbutton;
        Button mSTitlebarRightBtn;
        ProgressBar mSTitlebarRightprogress;
        ImageButton mSTitlebarRightbutton;
        RelativeLayout mSTitlebarView;
        ProgressBar mProgressBar;
        ViewPager mBannerGallery;
        LinearLayout mPagecontrolLayout;
        RelativeLayout mBannerlayout;
        Button mCateRczbBtn;
        Button mMallOrdersBtn;
        TextView mMallCartNum;
        LinearLayout mDefaultBanner;
        ScrollView mCateScrollView;
        RelativeLayout mCateLayout;
        RelativeLayout mCateManLayout;
        ImageView mCateManIcon;
        TextView mCateManText;
        RelativeLayout mCateWomanLayout;
        ImageView mCateWomanIcon;
        TextView mCateWomanText;
        RelativeLayout mCateCzxfLayout;
        ImageView mCateCzxfIcon;
        TextView mCateCzxfText;
        RelativeLayout mCateGdqqLayout;
        ImageView mCateGdqqIcon;
        TextView mCateGdqqText;
        RelativeLayout mCateGcdqLayout;
        ImageView mCateGcdqIcon;
        TextView mCateGcdqText;
        RelativeLayout mCateLdcjLayout;
        ImageView mCateLdcjIcon;
        TextView mCateLdcjText;
        ImageView mShadow;
        RelativeLayout mExceptionLayout;
        ImageView mImageException;
        TextView mTextException;
        RelativeLayout mAdvLayout;
        TextView mAdvMessage;
        /**
         * Kept on the instance after onCreate, so a subclass can look up extra content views by id
         * later.
         */
        View sContentView;
        View sTitleBarView;

        /**
         * Builds the screen like the other bases but groups the stacking code in a block; only the
         * locals declared inside the braces are scoped to it.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activityf_home);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            // Declared outside the block so the setup block further down can still use the holder
            // after the first block ends.
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                // LayoutParams resolves to RelativeLayout.LayoutParams through the import, so
                // these are the same kind of params as in the other bases.
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activityf_home, null);
                // The holder is built from the title bar before it is added to the layout;
                // findViewById works on a detached subtree.
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                // Installing the stacked layout replaces the content view set before it.
                setContentView(sLinearLayout);
            }
            // The lookups mix the title bar and content subtrees in no fixed order; each field
            // only depends on its own id.
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mCateCzxfLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_czxf_layout);
            mCateWomanText = (TextView) sContentView.findViewById(R.id.cate_woman_text);
            mCateWomanLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_woman_layout);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mCateCzxfIcon = (ImageView) sContentView.findViewById(R.id.cate_czxf_icon);
            mCateGcdqIcon = (ImageView) sContentView.findViewById(R.id.cate_gcdq_icon);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mCateManIcon = (ImageView) sContentView.findViewById(R.id.cate_man_icon);
            mBannerGallery = (ViewPager) sContentView.findViewById(R.id.bannerGallery);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            mBannerlayout = (RelativeLayout) sContentView.findViewById(R.id.bannerlayout);
            mCateCzxfText = (TextView) sContentView.findViewById(R.id.cate_czxf_text);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mCateManText = (TextView) sContentView.findViewById(R.id.cate_man_text);
            mCateGdqqLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_gdqq_layout);
            mCateGcdqText = (TextView) sContentView.findViewById(R.id.cate_gcdq_text);
            mCateGdqqIcon = (ImageView) sContentView.findViewById(R.id.cate_gdqq_icon);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mShadow = (ImageView) sContentView.findViewById(R.id.shadow);
            mDefaultBanner = (LinearLayout) sContentView.findViewById(R.id.defaultBanner);
            mMallCartNum = (TextView) sContentView.findViewById(R.id.mall_cart_num);
            mMallOrdersBtn = (Button) sContentView.findViewById(R.id.mall_orders_btn);
            mCateGdqqText = (TextView) sContentView.findViewById(R.id.cate_gdqq_text);
            mPagecontrolLayout = (LinearLayout) sContentView.findViewById(R.id.pagecontrolLayout);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            mCateLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_layout);
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mCateGcdqLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_gcdq_layout);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mCateLdcjLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_ldcj_layout);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mCateLdcjText = (TextView) sContentView.findViewById(R.id.cate_ldcj_text);
            mCateRczbBtn = (Button) sContentView.findViewById(R.id.cate_rczb_btn);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mCateScrollView = (ScrollView) sContentView.findViewById(R.id.cate_scrollView);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mCateWomanIcon = (ImageView) sContentView.findViewById(R.id.cate_woman_icon);
            mCateLdcjIcon = (ImageView) sContentView.findViewById(R.id.cate_ldcj_icon);
            mCateManLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_man_layout);
            // Activity Setup
            {
                // The title is copied from getTitle once; later title changes need a direct
                // setText on the title view.
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                // Hidden button, live listener: making it VISIBLE in a subclass is enough to
                // enable back navigation.
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Base for the home articles screen: the same seven content ids and types as
     * PlayItemTabArticles, plus every title bar view.
     */
    abstract class PlayActivityfHomeArticles extends PlayFragmentActivity {
        RelativeLayout mSTitlebarLayout;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarTitleview;
        TextView mSTitlebarTitle;
        ImageButton mSTitlebarLeftbutton;
        Button mSTitlebarRightBtn;
        ProgressBar mSTitlebarRightprogress;
        ImageButton mSTitlebarRightbutton;
        RelativeLayout mSTitlebarView;
        ProgressBar mProgressBar;
        ListView mArticlesListView;
        RelativeLayout mExceptionLayout;
        ImageView mImageException;
        TextView mTextException;
        RelativeLayout mAdvLayout;
        TextView mAdvMessage;
        View sContentView;
        View sTitleBarView;

        /**
         * Same block-scoped build as PlayActivityfHome, using play_activityf_home_articles as the
         * content layout.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activityf_home_articles);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            // Declared before the block so the setup block below can reach it.
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activityf_home_articles, null);
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                setContentView(sLinearLayout);
            }
            // Each content lookup searches sContentView, so the ids must come from the articles
            // layout and not from the title bar layout.
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mArticlesListView = (ListView) sContentView.findViewById(R.id.articlesListView);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            // Activity Setup
            {
                // Sets the title and prepares the hidden back button as on the other bases.
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Base for composing a topic; it extends PlayActivity rather than PlayFragmentActivity. It
     * binds nick and content EditTexts, emotion, at and topic ImageViews, a face GridView, a
     * ListView, a progress bar, several layouts and every title bar view.
     */
    abstract class PlayActivityTopicCreate extends PlayActivity {
        RelativeLayout mSTitlebarLayout;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarTitleview;
        TextView mSTitlebarTitle;
        ImageButton mSTitlebarLeftbutton;
        Button mSTitlebarRightBtn;
        ProgressBar mSTitlebarRightprogress;
        ImageButton mSTitlebarRightbutton;
        RelativeLayout mSTitlebarView;
        ImageView mEmotionFace;
        ImageView mAtSomeone;
        RelativeLayout mLinearLayout1;
        ImageView mTopic;
        RelativeLayout mRelativeLayout1;
        EditText mTextNick;
        EditText mBlogContent;
        ListView mListview;
        ProgressBar mProgressBar;
        LinearLayout mLinearLayout2;
        GridView mFaceGridview;
        View sContentView;
        View sTitleBarView;

        /**
         * Same block-scoped build as the fragment bases, with play_activity_topic_create as the
         * content layout.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_topic_create);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activity_topic_create, null);
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                setContentView(sLinearLayout);
            }
            mTopic = (ImageView) sContentView.findViewById(R.id.topic);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mTextNick = (EditText) sContentView.findViewById(R.id.textNick);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            // The ListView gets no adapter here; its rows exist only once a subclass sets one.
            mListview = (ListView) sContentView.findViewById(R.id.listview);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mEmotionFace = (ImageView) sContentView.findViewById(R.id.emotion_face);
            mRelativeLayout1 = (RelativeLayout) sContentView.findViewById(R.id.relativeLayout1);
            mBlogContent = (EditText) sContentView.findViewById(R.id.blog_content);
            // The face GridView is bound with no adapter; its cells come from whatever a subclass
            // attaches.
            mFaceGridview = (GridView) sContentView.findViewById(R.id.face_gridview);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mAtSomeone = (ImageView) sContentView.findViewById(R.id.at_someone);
            mLinearLayout2 = (LinearLayout) sContentView.findViewById(R.id.linearLayout2);
            // mLinearLayout1 holds a RelativeLayout: the cast follows the view type in the layout,
            // not the field's name.
            mLinearLayout1 = (RelativeLayout) sContentView.findViewById(R.id.linearLayout1);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            // Activity Setup
            {
                // Title and hidden back button as on the other bases.
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Base for viewing a photo: two ImageViews, a root layout, a progress bar and the adv strip.
     * It keeps no title bar fields, so the title bar is reached only through sTitleBarView.
     */
    abstract class PlayActivityViewphoto extends PlayActivity {
        ImageView mImageIcon;
        ImageView mImageView;
        RelativeLayout mAdvLayout;
        RelativeLayout mRootLayout;
        TextView mAdvMessage;
        ProgressBar mProgressBar;
        View sContentView;
        View sTitleBarView;

        /**
         * Builds the same stacked layout as the other bases, so the photo screen still shows the
         * shared title bar above play_activity_viewphoto.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_viewphoto);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activity_viewphoto, null);
                // The holder is the only path used here to the title bar's children, since this
                // class declares no title bar fields.
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                setContentView(sLinearLayout);
            }
            // The six content lookups run against sContentView; image_icon and image_view are
            // separate ImageViews.
            mImageIcon = (ImageView) sContentView.findViewById(R.id.image_icon);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mRootLayout = (RelativeLayout) sContentView.findViewById(R.id.rootLayout);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mImageView = (ImageView) sContentView.findViewById(R.id.image_view);
            // Activity Setup
            {
                // Sets the title from getTitle and hides the left button, with its back handler
                // attached.
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Base for the welcome screen: binds a single ImageView under safety_iv and keeps no title bar
     * fields.
     */
    abstract class PlayActivityWelcome extends PlayActivity {
        ImageView mSafetyIv;
        View sContentView;
        View sTitleBarView;

        /**
         * Follows the full stacked build even though only one content view is bound, so the title
         * bar is still shown.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_welcome);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activity_welcome, null);
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                setContentView(sLinearLayout);
            }
            // The only content lookup; everything else in the welcome layout is reached through
            // sContentView.
            mSafetyIv = (ImageView) sContentView.findViewById(R.id.safety_iv);
            // Activity Setup
            {
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

/**
 * 
 * S Inner Class.
 * 
 * - PlayTitlebar is for titlebar - PlayActivity<Name> is for each mActivity
 * 
 */

		 /**
		  * Base for the test screen: a title bar stacked above the play_activity_test content,
		  * with subclasses inheriting the view fields filled in onCreate. A class nested in an
		  * interface is implicitly public and static, so it needs no enclosing instance. The
		  * fields have package access, so only subclasses in com.dravotra.sft can read them.
		  */
		 abstract class PlayActivityTest extends PlayActivity {
		
			/**
			 * The seven content fields are filled by onCreate from play_activity_test; there are
			 * no title bar fields, so title bar views are reached only through sTitleBarView.
			 */
			Button mBtnMyorder;
			Button mBtnSubmit;
			Button mBtnWebDb;
			Gallery mGallery1;
			ScrollView mOrderDetailContentSv;
			Button mBtnOrderDetail;
			TextView mRequestResult;

			/**
			 * The two inflated parts are kept on the instance for later lookups by a subclass.
			 */
			View sTitleBarView;
			View sContentView;

		
			/**
			 * Same order as the other bases: theme and animation, super.onCreate, a first content
			 * view that is replaced, the background, two inflations and the stacked layout.
			 */
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				getWindow().setWindowAnimations(android.R.style.Animation_Activity);
				super.onCreate(savedInstanceState);
				setContentView(R.layout.play_activity_test);

				getWindow().setBackgroundDrawableResource(R.drawable.bg);

				LinearLayout sLinearLayout = new LinearLayout(this);
				sLinearLayout.setOrientation(LinearLayout.VERTICAL);
				// FILL_PARENT is the older name for the value MATCH_PARENT uses, so both
				// directions fill the parent.
				sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

				LayoutInflater sInflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// get titlebar & contentview
				this.sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
				// This second inflation supplies the content fields below.
				this.sContentView = sInflater.inflate(R.layout.play_activity_test, null);

				// Used only for the title and the back button; the title bar has no fields on this
				// class.
				PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

				// titlebar
				sLinearLayout.addView(this.sTitleBarView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				// Content
				sLinearLayout.addView(this.sContentView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

				// Installing the stacked layout replaces the content set earlier, so later lookups
				// must go through sContentView.
				this.setContentView(sLinearLayout);
				// init
				mBtnSubmit = (Button) this.sContentView.findViewById(R.id.btn_submit);
				// btn_submit, btn_myorder, btn_order_detail and btn_web_db are Buttons with no
				// listeners attached here.
				mBtnMyorder = (Button) this.sContentView.findViewById(R.id.btn_myorder);
				mBtnOrderDetail = (Button) this.sContentView.findViewById(R.id.btn_order_detail);
				// gallery1 is cast to a plain Gallery, so the layout must declare Gallery or a
				// subclass of it there.
				mGallery1 = (Gallery) this.sContentView.findViewById(R.id.gallery1);
			
				mRequestResult = (TextView) this.sContentView.findViewById(R.id.request_result);
				mOrderDetailContentSv = (ScrollView) this.sContentView.findViewById(R.id.order_detail_content_sv);
				mBtnWebDb = (Button) this.sContentView.findViewById(R.id.btn_web_db);
				// Global Titlebar
				playTitlebar.mSTitlebarTitle.setText(this.getTitle());
				playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
				// The listener goes on while the button is INVISIBLE, so it only fires once a
				// subclass makes it visible.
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
	 * Base for an in-app web screen: a WebView with its own progress bar, and back, forward and
	 * refresh ImageButtons in a function LinearLayout, plus every title bar view.
	 */
	abstract class PlayActivityTaobaoWeb extends PlayActivity{
		TextView mSTitlebarTitle;
		Button mSTitlebarRightBtn; 
		ImageButton mSTitlebarRightbutton;
		ProgressBar mSTitlebarRightprogress;
		ImageButton mSTitlebarLeftbutton; 
		RelativeLayout mSTitlebarView; 
		/**
		 * A plain WebView starts with JavaScript off and gets no client here; a subclass must
		 * configure and load it.
		 */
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
			// Theme first, then animation, then super.onCreate, matching every other base in this
			// interface.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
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
			// The web content layout is inflated on its own and stacked under the title bar.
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
			 // Cast to the platform WebView, so any WebView subclass declared in the layout
			 // passes.
			 mTaobaoWebview = (WebView)this.sContentView.findViewById(R.id.taobao_webview);
			 // taobao_progressbar is the content's own progress bar, separate from
			 // s_titlebar_rightprogress in the title bar.
			 mTaobaoProgressbar= (ProgressBar)this.sContentView.findViewById(R.id.taobao_progressbar);
			 mSTitlebarRightbutton = (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			 mTaobaoFunForward = (ImageButton)this.sContentView.findViewById(R.id.taobao_fun_forward);
			 mTaobaoFunLayout = (LinearLayout)this.sContentView.findViewById(R.id.taobao_fun_layout);
			 mSTitlebarRightprogress = (ProgressBar)this.sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
			 
			// Global Titlebar
			playTitlebar.mSTitlebarTitle.setText(this.getTitle());
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			// Back handler attached to the hidden left button, as on the other bases.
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
	  * Base for a shop detail web page: a WebView, a progress bar, the adv strip, and btnBack,
	  * btnNext and btnRefresh ImageButtons in bottomLayout, plus every title bar view.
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
				// Same sequence as the other bases; the content layout is
				// play_activity_shop_detail_web.
				setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				getWindow().setWindowAnimations(android.R.style.Animation_Activity);
				super.onCreate(savedInstanceState);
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
				// This inflation is the one stacked under the title bar and searched by every
				// content lookup below.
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
				// webView is cast to a plain WebView here, unlike the ExtendedWebView cast in
				// PlayItemProductDetailTabBasic.
				mWebView = (WebView)this.sContentView.findViewById(R.id.webView);
				mAdvLayout = (RelativeLayout)this.sContentView.findViewById(R.id.advLayout);
				mSTitlebarRightbutton = (ImageButton)this.sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
				mProgressBar = (ProgressBar)this.sContentView.findViewById(R.id.progressBar);
				mSTitlebarRightprogress = (ProgressBar)this.sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
				mBtnNext = (ImageButton)this.sContentView.findViewById(R.id.btnNext);
	
				// Global Titlebar
				playTitlebar.mSTitlebarTitle.setText(this.getTitle());
				playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
				// Hidden left button with its back handler, as on every other base.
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
		 * Base for the settings screen: a ListView of settings, its own progress bar under
		 * setting_progressBar, the adv strip and every title bar view.
		 */
		abstract class PlayActivitySetting extends PlayActivity {
	
			ListView mSettingListView;
			RelativeLayout mAdvLayout;
			TextView mAdvMessage;
			/**
			 * setting_progressBar is a separate id from progressBar, so this layout's progress bar
			 * is found only under that name.
			 */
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
				// Same build order as the other bases, with play_activity_setting as the content.
				setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				getWindow().setWindowAnimations(android.R.style.Animation_Activity);
				super.onCreate(savedInstanceState);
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
				// The settings layout inflated a second time, with no parent; this copy is the one
				// shown.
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
			 // The settings list gets no adapter here; its rows are whatever a subclass attaches.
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
		 * Base for a recommended-apps screen: a ListView inside a parent RelativeLayout, the adv
		 * message and every title bar view.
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
				// Same theme, animation and stacking steps as the other bases.
				setTheme(android.R.style.Theme_Translucent_NoTitleBar);
				getWindow().setWindowAnimations(android.R.style.Animation_Activity);
				super.onCreate(savedInstanceState);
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
				 // re_app_father is the container of re_app_list; both come from the content view.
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
		  * Base for the product list screen: a ListView of products, a filter TextView, a progress
		  * bar, the exception panel, the adv strip and every title bar view.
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
					// Same order as every other base: theme and animation before super.onCreate,
					// then the stacked layout.
					setTheme(android.R.style.Theme_Translucent_NoTitleBar);
					getWindow().setWindowAnimations(android.R.style.Animation_Activity);
					super.onCreate(savedInstanceState);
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
				 // textFilter is a TextView with no listener here, so any filter action is added
				 // by a subclass.
				 mTextFilter = (TextView)this.sContentView.findViewById(R.id.textFilter);
				 mProgressBar = (ProgressBar)this.sContentView.findViewById(R.id.progressBar);
				 mSTitlebarRightprogress = (ProgressBar)this.sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

					// Global Titlebar
					playTitlebar.mSTitlebarTitle.setText(this.getTitle());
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
		 

/** 基于View的类
 * 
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
		/**
		 * Base for the consignee address form: area, address and zipcode rows, each a
		 * RelativeLayout with a label TextView and an EditText, a confirm Button and every title
		 * bar view, all filled by onCreate. The semicolons after the method and the class body are
		 * empty declarations, which Java permits.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_product_consignee_more);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			// LayoutParams resolves to RelativeLayout.LayoutParams through the import; FILL_PARENT
			// equals MATCH_PARENT.
			sLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_product_consignee_more, null);
			// The holder and the title bar fields below come from the same inflated view, so both
			// reach the same widgets.
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			setContentView(sLinearLayout);
			mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
			mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
			// The form EditTexts are bound with no input type or filters added, so typing rules
			// come from the layout or a subclass.
			mZipcodeLayout = (RelativeLayout)sContentView.findViewById(R.id.zipcode_layout);
			mConsigneeZipcode = (EditText)sContentView.findViewById(R.id.consignee_zipcode);
			mConfirmBtn = (Button)sContentView.findViewById(R.id.confirm_btn);
			mAddressLayout = (RelativeLayout)sContentView.findViewById(R.id.address_layout);
			mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mConsigneeAddressLabel = (TextView)sContentView.findViewById(R.id.consignee_address_label);
			mConsigneeArea = (EditText)sContentView.findViewById(R.id.consignee_area);
			mConsigneeAddress = (EditText)sContentView.findViewById(R.id.consignee_address);
			mConsigneeZipcodeLabel = (TextView)sContentView.findViewById(R.id.consignee_zipcode_label);
			mAreaLayout = (RelativeLayout)sContentView.findViewById(R.id.area_layout);
			mConsigneeAreaLabel = (TextView)sContentView.findViewById(R.id.consignee_area_label);
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			// Back handler on the hidden left button, as on the other bases.
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    onBackPressed();
				}
			});
		};
	};
	/**
	 * Base for the product detail screen: an ExpandableListView of details, a progress bar, the
	 * adv strip, and a bottom LinearLayout with buy and favo Buttons, plus every title bar view.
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
		/**
		 * Same stacked build as the other bases, with play_activity_product_detail as the content.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_product_detail);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_product_detail, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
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
			// bottomFunctionLayout holds the two action Buttons; neither gets a listener here.
			mBottomFunctionLayout = (LinearLayout)sContentView.findViewById(R.id.bottomFunctionLayout);
			mProductDetailBuy = (Button)sContentView.findViewById(R.id.product_detail_buy);
			mProductDetailFavo = (Button)sContentView.findViewById(R.id.product_detail_favo);
			playTitlebar.mSTitlebarTitle.setText(getTitle());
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
	 * Base for the product detail web page: a WebView, a progress bar, the adv strip and btnBack,
	 * btnNext and btnRefresh ImageButtons in bottomLayout, plus every title bar view.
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
		/**
		 * Same steps as the other bases; only the content layout id differs.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_product_detail_web);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_product_detail_web, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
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
			// A plain WebView cast; JavaScript stays off until a subclass changes the settings.
			mWebView = (WebView)sContentView.findViewById(R.id.webView);
			mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message);
			mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
			mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout);
			mBtnBack = (ImageButton)sContentView.findViewById(R.id.btnBack);
			mBtnNext = (ImageButton)sContentView.findViewById(R.id.btnNext);
			mBtnRefresh = (ImageButton)sContentView.findViewById(R.id.btnRefresh);
			mBottomLayout = (LinearLayout)sContentView.findViewById(R.id.bottomLayout);
			playTitlebar.mSTitlebarTitle.setText(getTitle());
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
	 * Base for the order form: binds in one content view the same consignee ids as
	 * PlayItemProductOrderChildConsignee and the same pay ids as PlayItemProductOrderChildPay,
	 * plus payment label and text, a commit Button, a ScrollView, an order info layout, the
	 * watermark and every title bar view.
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
		/**
		 * Same build order as every other base, with play_activity_product_order as the content.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_product_order);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_product_order, null);
			PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			setContentView(sLinearLayout);
			mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
			mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
			mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
			mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
			mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
			mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
			mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
			// These consignee and payment lookups match the holders above id for id, so a type
			// change in the layout must be made here and in both holders.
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
			mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
			mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
			mProductOrderAddrLayout = (RelativeLayout)sContentView.findViewById(R.id.product_order_addr_layout);
			mConsigneeRemarkLabel = (TextView)sContentView.findViewById(R.id.consignee_remark_label);
			mConsigneeBuyer = (EditText)sContentView.findViewById(R.id.consignee_buyer);
			mPhoneLayout = (RelativeLayout)sContentView.findViewById(R.id.phone_layout);
			mProductOrderPayTitle = (TextView)sContentView.findViewById(R.id.product_order_pay_title);
			mConsigneePhoneLabel = (TextView)sContentView.findViewById(R.id.consignee_phone_label);
			mConsigneeBuyerLabel = (TextView)sContentView.findViewById(R.id.consignee_buyer_label);
			// commit_btn is a Button with no listener here; a subclass wires the order submission.
			mCommitBtn = (Button)sContentView.findViewById(R.id.commit_btn);
			mProductOrderConsigneeTitle = (TextView)sContentView.findViewById(R.id.product_order_consignee_title);
			mContentWatermark = (ImageView)sContentView.findViewById(R.id.content_watermark);
			playTitlebar.mSTitlebarTitle.setText(getTitle());
			playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
			playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    onBackPressed();
				}
			});
		}
	};

	/*
	 * abstract class PlayActivityProductCart
	 */
	abstract class PlayActivityProductCart extends PlayActivity {
		/* 页面中需要引用的组件 */
		/* titlebar 组件 */
		RelativeLayout mSTitlebarView;
		/**
		 * Title bar fields come from sTitleBarView and the page fields from sContentView; both are
		 * filled in onCreate.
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
			// Theme and animation must be set before super.onCreate, as in every other base.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);

			// Replaced later by the stacked layout; the fields are not taken from this content
			// view.
			setContentView(R.layout.play_activity_product_cart);

			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			// titlebar on top, page content below, stacked vertically
			LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(
					R.layout.play_activity_product_cart, null);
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

			// Cart summary rows (payment, balance, collect, shipping, coupon) each bind a
			// RelativeLayout, a label and a value TextView; the coupon row uses cart_coupon_use as
			// its text.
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
			// cart_center_line and cart_coupon_line are read with no cast, so any view type works
			// for these dividers.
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
			
			// The title is set once from getTitle; a later title change needs a direct setText.
			playTitlebar.mSTitlebarTitle.setText(getTitle());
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
		 * Title bar fields first, then the page's message list, no-data panel, bottom buttons,
		 * progress bar and adv strip.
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
			// Same theme-first sequence as the other bases.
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

			mImageNoData = (ImageView) sContentView
					.findViewById(R.id.imageNoData);
			mMessagesListView = (ListView) sContentView
					.findViewById(R.id.messagesListView);
			mSTitlebarImageview = (ImageView) sTitleBarView
					.findViewById(R.id.s_titlebar_imageview);
			mSTitlebarLayout = (RelativeLayout) sTitleBarView
					.findViewById(R.id.s_titlebar_layout);
			// msg_progressBar is this layout's progress bar id, separate from progressBar and from
			// the title bar's progress bar.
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
			// btn_new_msg is cast to Button here; the row holders cast the same id to TextView or
			// Button, and Button satisfies all of them.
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
		 * Title bar fields, then an OK Button, title and tips TextViews, a ScrollView and an
		 * ExtendedListView of accounts.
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
		 * account_listview must be declared as the app's ExtendedListView in
		 * play_activity_pay_help.
		 */
		ExtendedListView mAccountListview;
		View sContentView;
		View sTitleBarView;

		/**
		 * Called when the activity is first created.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Same build steps as the other bases, with play_activity_pay_help as the content.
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
			// The accounts list gets no adapter here; PlayItemPayHelp describes one account entry
			// that such an adapter can bind.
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
		 * Title bar fields, then two prompt TextViews, four EditTexts pwd_input_1 to pwd_input_4
		 * in a LinearLayout, a progress bar and a CheckBox for password visibility.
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
		 * The four boxes are separate EditTexts; the base sets no input type and no focus order
		 * between them, so those come from the layout or a subclass.
		 */
		EditText mPwdInput1;
		EditText mPwdInput2;
		EditText mPwdInput3;
		EditText mPwdInput4;
		ProgressBar mPwdProgressBar;
		/**
		 * The CheckBox only holds checked state; nothing here changes how the EditTexts display
		 * their text when it toggles.
		 */
		CheckBox mPwdPasswordVisible;
		View sContentView;
		View sTitleBarView;

		/**
		 * Called when the activity is first created.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Same theme-first, stacked-layout sequence as every other base.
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
 * S管理
 *
 */

    /**
     * 播视图
     */
    public abstract class PlayActivityOrders extends PlayActivity {
        /**
         * The two inflated parts are kept so a subclass can look up more views after onCreate.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        ListView mOrdersLv;
        ImageView mSTitlebarImageview; //标题栏图片按钮
        TextView mSTitlebarTitle; //标题
        ImageView mImageException;    //错误图片
        TextView mTextException;  //错误文本
        TextView mAdvMessage;  //广告文本
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        Button mSTitlebarRightBtn;        //标题栏右按钮2
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress
        ProgressBar mProgressBar; //进度Progress
        RelativeLayout mSTitlebarLayout;
        RelativeLayout mExceptionLayout;
        RelativeLayout mAdvLayout;
        RelativeLayout mSTitlebarView;

        /**
         * Same order as the other bases; the content layout is play_activity_orders.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {

            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            // Replaced later by the stacked layout; none of the fields below come from this
            // content view.
            setContentView(R.layout.play_activity_orders);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_orders, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            setContentView(sLinearLayout);


            //findViewById
            mImageException = (ImageView)sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView)sContentView.findViewById(R.id.textException);
            mExceptionLayout = (RelativeLayout)sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            // orders_lv gets no adapter here; PlayItemOrders describes one row that such an
            // adapter can bind.
            mOrdersLv = (ListView)sContentView.findViewById(R.id.orders_lv);
            mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }


    /**
     * 播视图
     */
    public abstract class PlayActivityOrderDetail extends PlayActivity {
        /**
         * The two inflated parts are kept on the instance for later lookups.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        ListView mBillListview;
        ImageView mSTitlebarImageview; //标题栏图片按钮
        TextView mSTitlebarTitle; //标题
        TextView mOrderDetailIdText;
        TextView mBillResultHint;
        LinearLayout mBillLayout;
        RelativeLayout mSTitlebarTitleview;
        TextView mBilldetail;
        ImageView mColorImageLeft;
        LinearLayout mOrderDetailIdLayout;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        LinearLayout mBillResultTop;
        LinearLayout mOrderTop;
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        Button mSTitlebarRightBtn;        //标题栏右按钮
        RelativeLayout mSTitlebarView;
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress
        ProgressBar mProgressBar;
        ImageView mColorImageRight;
        TextView mOrderDetailIdLabel;
        ImageView mContentWatermark;
        /**
         * order_detail_listView is an ExpandableListView, so its rows come from an
         * ExpandableListAdapter that a subclass sets.
         */
        ExpandableListView mOrderDetailListView;
        TextView mOrderdetail;
        RelativeLayout mSTitlebarLayout;

        /**
         * Same build as the other bases, with play_activity_order_detail as the content; the order
         * and bill parts of the page are bound side by side.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_order_detail);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_order_detail, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            setContentView(sLinearLayout);


            //findViewById
            mBillListview = (ListView)sContentView.findViewById(R.id.bill_listview);
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mColorImageRight = (ImageView)sContentView.findViewById(R.id.colorImageRight);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mBillResultHint = (TextView)sContentView.findViewById(R.id.bill_result_hint);
            mOrderDetailIdText = (TextView)sContentView.findViewById(R.id.order_detail_id_text);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mBillResultTop = (LinearLayout)sContentView.findViewById(R.id.bill_result_top);
            mOrderTop = (LinearLayout)sContentView.findViewById(R.id.order_top);
            mContentWatermark = (ImageView)sContentView.findViewById(R.id.content_watermark);
            mOrderDetailListView = (ExpandableListView)sContentView.findViewById(R.id.order_detail_listView);
            mOrderDetailIdLayout = (LinearLayout)sContentView.findViewById(R.id.order_detail_id_layout);
            mColorImageLeft = (ImageView)sContentView.findViewById(R.id.colorImageLeft);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mOrderDetailIdLabel = (TextView)sContentView.findViewById(R.id.order_detail_id_label);
            mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
            mOrderdetail = (TextView)sContentView.findViewById(R.id.orderdetail);
            mBilldetail = (TextView)sContentView.findViewById(R.id.billdetail);
            mBillLayout = (LinearLayout)sContentView.findViewById(R.id.bill_layout);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }


    /**
     * 播视图
     */
    public abstract class PlayActivityOrderArea extends PlayActivity {
        /**
         * Only a ListView of areas and the title bar views are bound from this screen.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        ListView mAreaListview;
        RelativeLayout mSTitlebarView;
        ImageView mSTitlebarImageview; //标题栏图片按钮
        TextView mSTitlebarTitle; //标题
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        RelativeLayout mSTitlebarLayout;
        Button mSTitlebarRightBtn;        //标题栏右按钮
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress

        /**
         * Same theme, animation and stacking steps as every other base.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_order_area);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_order_area, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            setContentView(sLinearLayout);


            //findViewById
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mAreaListview = (ListView)sContentView.findViewById(R.id.area_listview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }


    /**
     * 播视图
     */
    public abstract class PlayActivityMessageDetail extends PlayActivity {
        /**
         * The title bar and content are kept as two views, searched separately for their fields.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        RelativeLayout mSTitlebarView;
        RelativeLayout mSTitlebarLayout;
        TextView mTextException;
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        Button mSTitlebarRightBtn;        //标题栏右按钮
        ListView mMessageDetailListview;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        ImageView mSTitlebarImageview; //标题栏图片按钮
        TextView mSTitlebarTitle; //标题
        ImageView mImageException;
        TextView mAdvMessage;
        RelativeLayout mSTitlebarTitleview;
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress
        ProgressBar mProgressBar;
        RelativeLayout mExceptionLayout;
        RelativeLayout mAdvLayout;

        /**
         * Same sequence as the other bases; content layout play_activity_message_detail.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_message_detail);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_message_detail, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            setContentView(sLinearLayout);


            //findViewById
            mImageException = (ImageView)sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView)sContentView.findViewById(R.id.textException);
            // Cast to a plain ListView here, while the fragment bases cast messageDetailListview
            // to MessageListView; each layout has to match its own activity's cast.
            mMessageDetailListview = (ListView)sContentView.findViewById(R.id.messageDetailListview);
            mExceptionLayout = (RelativeLayout)sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }




    /**
     * 播视图
     */
    public abstract class PlayActivityMessageCreate extends PlayActivity {
        /**
         * The two inflated parts are kept for later lookups by a subclass.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        ImageView mEmotionFace;
        TextView mTextSend;  //发送
        EditText mEditTextContent;
        RelativeLayout mSTitlebarLayout;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        ImageView mSTitlebarImageview; //标题栏图片按钮
        GridView mFaceGridview;
        RelativeLayout mContent; //内容
        EditText mEditTextNick;
        Button mSTitlebarRightBtn;        //标题栏右按钮
        RelativeLayout mSTitlebarView;
        TextView mSTitlebarTitle; //标题
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        ProgressBar mProgressBar;
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress
        /**
         * Same stacked build, with play_activity_message_create as the content.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {

            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_message_create);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_message_create, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            setContentView(sLinearLayout);


            //findViewById
            mTextSend = (TextView)sContentView.findViewById(R.id.textSend);
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mEditTextContent = (EditText)sContentView.findViewById(R.id.editTextContent);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mEmotionFace = (ImageView)sContentView.findViewById(R.id.emotion_face);
            // The face GridView gets no adapter or visibility change here; the emotion_face
            // ImageView has no listener either.
            mFaceGridview = (GridView)sContentView.findViewById(R.id.face_gridview);
            mContent = (RelativeLayout)sContentView.findViewById(R.id.content);
            mEditTextNick = (EditText)sContentView.findViewById(R.id.editTextNick);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }



	/**
	 * Base for the coupon screen: a ListView of coupons, a collect label and text in their layout,
	 * an OK Button in a bottom LinearLayout, a progress bar, the exception panel and every title
	 * bar view.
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

		/**
		 * The final on the Bundle parameter and on the locals only forbids reassigning them; the
		 * steps match the other bases.
		 */
		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.play_activity_coupons);
			getWindow().setBackgroundDrawableResource(R.drawable.bg);

			// A new vertical LinearLayout per onCreate, so a recreated activity builds a fresh
			// hierarchy.
			final LinearLayout sLinearLayout = new LinearLayout(this);
			sLinearLayout.setOrientation(LinearLayout.VERTICAL);
			sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			final LayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
			sContentView = sInflater.inflate(R.layout.play_activity_coupons, null);
			// The holder is local to onCreate; after it returns only the activity's own fields and
			// the listener keep references to the title bar views.
			final PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);
			sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			setContentView(sLinearLayout);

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
	 * Base for favorites: a ViewPager under favorPagers, article and product TextViews in title
	 * layouts, two color ImageViews, the adv strip and every title bar view.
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

		/**
		 * Same theme-first sequence as the other bases, with play_activity_home_favorites as the
		 * content.
		 */
		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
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
			// favorPagers is a support ViewPager; it gets no adapter here.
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
	 * Base for the home messages screen: the same three content ids and types as
	 * PlayItemTabMessage, plus every title bar view.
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

		/**
		 * Same stacked build as the other bases.
		 */
		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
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
	 * Base for the licence screen: a WebView for the licence text, accept and not CheckBoxes, the
	 * adv strip and every title bar view.
	 */
	public abstract class PlayActivityLicence extends PlayActivity {
		RelativeLayout mAdvLayout;
		TextView mAdvMessage;
		/**
		 * The two CheckBoxes are independent widgets with no link between them here; keeping them
		 * exclusive is left to a subclass.
		 */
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

		/**
		 * Same theme, animation and stacking order as every other base.
		 */
		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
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
			// A plain WebView; nothing is loaded into it here.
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
	 * Base for the lock screen: cancel, OK and forget-password Buttons, a label TextView and a
	 * LockPatternView; no title bar fields.
	 */
	public abstract class PlayActivityLock extends PlayActivity {
		Button mBtnCancel;
		Button mBtnOk;
		Button mLabelForgetPwd;
		TextView mLockLabel;
		/**
		 * lpv_lock must be declared as the app's LockPatternView class in play_activity_lock.
		 */
		LockPatternView mLpvLock;
		View sContentView;
		View sTitleBarView;

		/**
		 * Builds the same stacked layout as every other base, so the lock screen also carries the
		 * shared title bar.
		 */
		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			getWindow().setWindowAnimations(android.R.style.Animation_Activity);
			super.onCreate(savedInstanceState);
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

			mLabelForgetPwd = (Button) sContentView.findViewById(R.id.label_forget_pwd);
			// label_forget_pwd is cast to Button, so the layout must use a Button or a subclass
			// there, even though it is named as a label.
			mLpvLock = (LockPatternView) sContentView.findViewById(R.id.lpv_lock);
			mBtnCancel = (Button) sContentView.findViewById(R.id.btn_cancel);
			mBtnOk = (Button) sContentView.findViewById(R.id.btn_ok);
			mLockLabel = (TextView) sContentView.findViewById(R.id.lockLabel);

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


    /** 播放页面-文章列表 */
    public abstract class PlayActivityArticles extends PlayActivity {
        /**
         * Base for the article list screen: the same content ids and types as PlayItemTabArticles,
         * plus every title bar view, with the build steps commented in place.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        ImageView mImageException;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarLayout;
        TextView mAdvMessage;
        TextView mSTitlebarTitle;
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton;
        ListView mArticlesListView;
        RelativeLayout mSTitlebarView;
        Button mSTitlebarRightBtn;
        TextView mTextException;
        RelativeLayout mExceptionLayout;
        RelativeLayout mAdvLayout;
        ImageButton mSTitlebarRightbutton;
        ProgressBar mProgressBar;
        ProgressBar mSTitlebarRightprogress;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // Must come after setTheme and setWindowAnimations, since the theme only applies to
            // views created later.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_articles);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, the values of the platform LayoutParams
            // constants.
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_articles, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            // A new params object for each child: a view stores its params by reference, so
            // sharing one object would tie both children to the same values.
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            // Full width and the remaining height for the content below the title bar.
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mArticlesListView = (ListView) sContentView.findViewById(R.id.articlesListView);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            // The qualified this names the enclosing activity; inside the anonymous listener a
            // bare this would refer to the listener itself.
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityArticles.this.onBackPressed();
                }
            });
        }
    }

    /** 播放页面-图文详情 */
    public abstract class PlayActivityArticleDetail extends PlayActivity {
        /**
         * Base for the article detail page: a WebView with btnBack, btnNext, btnRefresh and
         * btnFavorite ImageButtons in bottomLayout, a progress bar, the exception panel, the adv
         * strip and every title bar view.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        ImageView mImageException;
        ImageView mSTitlebarImageview;
        ImageButton mBtnBack;
        RelativeLayout mSTitlebarLayout;
        ImageButton mBtnRefresh;
        TextView mAdvMessage;
        TextView mSTitlebarTitle;
        LinearLayout mBottomLayout;
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton;
        RelativeLayout mSTitlebarView;
        TextView mTextException;
        Button mSTitlebarRightBtn;
        WebView mWebView;
        RelativeLayout mExceptionLayout;
        RelativeLayout mAdvLayout;
        ImageButton mSTitlebarRightbutton;
        ProgressBar mProgressBar;
        ImageButton mBtnFavorite;
        ProgressBar mSTitlebarRightprogress;
        ImageButton mBtnNext;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // Same commented sequence as PlayActivityArticles, with play_activity_article_detail
            // as the content.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_article_detail);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_article_detail, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mBtnBack = (ImageButton) sContentView.findViewById(R.id.btnBack);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mBtnRefresh = (ImageButton) sContentView.findViewById(R.id.btnRefresh);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mBottomLayout = (LinearLayout) sContentView.findViewById(R.id.bottomLayout);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            // A plain WebView, as on the other web bases; JavaScript stays off until a subclass
            // enables it.
            mWebView = (WebView) sContentView.findViewById(R.id.webView);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mBtnFavorite = (ImageButton) sContentView.findViewById(R.id.btnFavorite);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            mBtnNext = (ImageButton) sContentView.findViewById(R.id.btnNext);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityArticleDetail.this.onBackPressed();
                }
            });
        }
    }

    /** 播放页面-关于 */
    public abstract class PlayActivityAbout extends PlayActivity {
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        ImageView mAboutTop;
        TextView mAboutDesc;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarLayout;
        TextView mAdvMessage;
        TextView mSTitlebarTitle;
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton;
        TextView mAboutEmailBusiness;
        LinearLayout mAboutCopyright;
        RelativeLayout mSTitlebarView;
        Button mSTitlebarRightBtn;
        View mAboutLine;
        RelativeLayout mAdvLayout;
        ImageButton mSTitlebarRightbutton;
        ImageView mAboutIcon;
        TextView mAboutCopyrightCn;
        TextView mAboutQqBusiness;
        TextView mAboutVersion;
        TextView mAboutCopyrightEn;
        ProgressBar mSTitlebarRightprogress;
        TextView mAboutQqGroup;
        LinearLayout mAboutBusinessLayout;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // Same theme-first sequence as every other base, with play_activity_about as the
            // content.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_about);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_about, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mAboutTop = (ImageView) sContentView.findViewById(R.id.about_top);
            mAboutDesc = (TextView) sContentView.findViewById(R.id.about_desc);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mAboutEmailBusiness = (TextView) sContentView.findViewById(R.id.about_email_business);
            mAboutCopyright = (LinearLayout) sContentView.findViewById(R.id.about_copyright);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            // about_line is read with no cast, so any view type serves as this divider.
            mAboutLine = sContentView.findViewById(R.id.about_line);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mAboutIcon = (ImageView) sContentView.findViewById(R.id.about_icon);
            mAboutCopyrightCn = (TextView) sContentView.findViewById(R.id.about_copyright_cn);
            mAboutQqBusiness = (TextView) sContentView.findViewById(R.id.about_qq_business);
            mAboutVersion = (TextView) sContentView.findViewById(R.id.about_version);
            mAboutCopyrightEn = (TextView) sContentView.findViewById(R.id.about_copyright_en);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            mAboutQqGroup = (TextView) sContentView.findViewById(R.id.about_qq_group);
            mAboutBusinessLayout = (LinearLayout) sContentView.findViewById(R.id.about_business_layout);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityAbout.this.onBackPressed();
                }
            });
        }
    }

    /** 播放页面-下载 */
    public abstract class PlayActivityBaiduDownload extends PlayActivity {
        /**
         * Base for a download panel: two TextViews, a progress bar, close and download
         * ImageButtons and the download RelativeLayout; no title bar fields.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        TextView mText;
        TextView mTextView1;
        ProgressBar mProgressBar1;
        ImageButton mImageButtonClose;
        RelativeLayout mImageLayoutDownload;
        ImageButton mImageButttonDownload;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // Same stacked build as the other bases, so the panel sits under the shared title bar.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_baidu_download);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_baidu_download, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mText = (TextView) sContentView.findViewById(R.id.text);
            mTextView1 = (TextView) sContentView.findViewById(R.id.textView1);
            mProgressBar1 = (ProgressBar) sContentView.findViewById(R.id.progressBar1);
            mImageButtonClose = (ImageButton) sContentView.findViewById(R.id.imageButtonClose);
            mImageLayoutDownload = (RelativeLayout) sContentView.findViewById(R.id.imageLayoutDownload);
            // The id is spelled imageButttonDownload; the layout must match that exact spelling.
            mImageButttonDownload = (ImageButton) sContentView.findViewById(R.id.imageButttonDownload);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityBaiduDownload.this.onBackPressed();
                }
            });
        }
    }

    /** 播放页面-聊天 */
    public abstract class PlayActivityChat extends PlayActivity {
        /**
         * Base for a chat page shown in a WebView, with a progress bar, the exception panel and
         * every title bar view.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        ImageView mImageException;
        ImageView mSTitlebarImageview;
        WebView mWebView;
        RelativeLayout mSTitlebarLayout;
        RelativeLayout mExceptionLayout;
        TextView mSTitlebarTitle;
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarRightbutton;
        ImageButton mSTitlebarLeftbutton;
        ProgressBar mProgressBar;
        RelativeLayout mSTitlebarView;
        Button mSTitlebarRightBtn;
        ProgressBar mSTitlebarRightprogress;
        TextView mTextException;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // Same commented sequence as the other bases, with play_activity_chat as the content.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_chat);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_chat, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            // A plain WebView; no page is loaded here, so the chat content appears only once a
            // subclass loads it.
            mWebView = (WebView) sContentView.findViewById(R.id.webView);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            // Back handler on the hidden left button, named through the qualified this of the
            // enclosing activity.
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityChat.this.onBackPressed();
                }
            });
        }
    }
}
