package com.dravotra.sft;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.dravotra.sft.view.ClassifiedGridView;
import com.dravotra.sft.view.ExtendedGallery;
import com.dravotra.sft.view.ExtendedWebView;

/**
 * Classes nested in an interface are implicitly public and static, so a holder keeps no reference
 * to an enclosing instance and can be built from any adapter or screen. Each holder takes an
 * inflated view and looks up all its children once in its constructor. findViewById walks the
 * subtree, so build one holder per inflated view and reuse it when rebinding rather than repeating
 * the lookups.
 */
public interface S {

    /** 列表，收货人列表 */
    class PlayItemProductOrderChildConsignee {
        public RelativeLayout mRemarkLayout;
        public TextView mConsigneeBuyerLabel;
        public RelativeLayout mBuyerLayout;
        public EditText mConsigneeRemark;
        public RelativeLayout mPhoneLayout;
        public TextView mConsigneePhoneLabel;
        public RelativeLayout mProductOrderAddrLayout;
        public TextView mProductOrderConsigneeMoredetailAddr;
        public TextView mConsigneeRemarkLabel;
        public EditText mConsigneePhone;
        public EditText mConsigneeBuyer;
        /**
         * The view must be the inflated layout that holds these ids. findViewById returns null for
         * an id not found under the view, so a missing id leaves its field null and fails only
         * when that field is first used. An id found on a different widget type throws
         * ClassCastException here instead.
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
        public ImageView mImageException;
        public ImageButton mPurchaseFilterIv;
        public ListView mListView;
        public ProgressBar mProgressBar;
        public TextView mTextException;
        public RelativeLayout mExceptionLayout;
        /**
         * progressBar, imageException, textException and exceptionLayout are reused by
         * PlayItemProductDetailTabBasic. Lookups search only this view's subtree, so the ids may
         * repeat across layouts. If one hierarchy held two views with the same id, findViewById
         * would return the first one met in traversal order.
         */
        public PlayItemProductDetailTabPurchase(View view) {
            this.mImageException = (ImageView)(view.findViewById(R.id.imageException));
            this.mPurchaseFilterIv = (ImageButton)(view.findViewById(R.id.purchase_filter_iv));
            this.mListView = (ListView)(view.findViewById(R.id.list_view));
            this.mProgressBar = (ProgressBar)(view.findViewById(R.id.progressBar));
            this.mTextException = (TextView)(view.findViewById(R.id.textException));
            this.mExceptionLayout = (RelativeLayout)(view.findViewById(R.id.exceptionLayout));
        }
    }

    /** 列表,商品详情商品明细 */
    class PlayItemProductDetailTabDetail {
        public ProgressBar mProgressBar;
        public ExpandableListView mProductDetailExpand;

        public PlayItemProductDetailTabDetail(View view) {
            // progressBar is the same id the other detail tabs use. It resolves within this tab's
            // view only.
            this.mProgressBar = (ProgressBar)(view.findViewById(R.id.progressBar));
            this.mProductDetailExpand = (ExpandableListView)(view.findViewById(R.id.product_detail_expand));
        }
    }

    /** Web,商品详情基础数据 */
    class PlayItemProductDetailTabBasic {
        public ImageView mImageException;
        public ProgressBar mProgressBar;
        public TextView mTextException;
        public ExtendedWebView mWebView;
        public RelativeLayout mExceptionLayout;
        public PlayItemProductDetailTabBasic(View view) {
            this.mImageException = (ImageView)(view.findViewById(R.id.imageException));
            this.mProgressBar = (ProgressBar)(view.findViewById(R.id.progressBar));
            this.mTextException = (TextView)(view.findViewById(R.id.textException));
            // The layout must declare ExtendedWebView itself, or a subclass, for webView. A plain
            // WebView under this id fails the cast.
            this.mWebView = (ExtendedWebView)(view.findViewById(R.id.webView));
            this.mExceptionLayout = (RelativeLayout)(view.findViewById(R.id.exceptionLayout));
        }
    }

    /**
     * This holder binds only the title of a group row.
     */
    class PlayItemProductDetailGroup {
        public TextView mProductDetailGroupTitle;

        public PlayItemProductDetailGroup(View view) {
            this.mProductDetailGroupTitle = (TextView)(view.findViewById(R.id.product_detail_group_title));
        }
    }

    /** 列表,商品详情 卖家*/
    class PlayItemProductDetailChildSeller {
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
            // safe_layout is a RelativeLayout here but a LinearLayout in
            // PlayItemProductDetailChildSafe. The two holders therefore need different layouts,
            // and building either one on the other's layout throws ClassCastException at this
            // line.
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
            // The divider views are stored as plain View, so any widget type can back these ids
            // without breaking the cast.
            this.mGenuineLine = (View)(view.findViewById(R.id.genuine_line));
            this.mPrivacyText = (TextView)(view.findViewById(R.id.privacy_text));
            this.mPrivacyLayout = (RelativeLayout)(view.findViewById(R.id.privacy_layout));
            this.mSafetyLine = (View)(view.findViewById(R.id.safety_line));
            this.mSubLayout = (LinearLayout)(view.findViewById(R.id.sub_layout));
            // This is the same id that PlayItemProductDetailChildSeller casts to RelativeLayout.
            // Keep the two layouts apart, or one of the holders fails its cast.
            this.mSafeLayout = (LinearLayout)(view.findViewById(R.id.safe_layout));
            this.mSafeTopLine = view.findViewById(R.id.safe_top_line);
            this.mPrivacyLine = view.findViewById(R.id.privacy_line);
            this.mGenuineLayout = (RelativeLayout)(view.findViewById(R.id.genuine_layout));
        }
    }

    /** 列表,商品详情 内容*/
    class PlayItemProductDetailChildContentItem {

        public ImageView mContentGalleryItemIv;

        /**
         * The item layout needs only content_gallery_item_iv. Any other views in it stay unbound.
         */
        public PlayItemProductDetailChildContentItem(View view) {
            this.mContentGalleryItemIv = (ImageView)(view.findViewById(R.id.content_gallery_item_iv));
        }

    }
    /** 列表,商品详情 内容*/
    class PlayItemProductDetailChildContent {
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
        public Spinner mSkuSpinner;
        public TextView mContentPayText;
        public TextView mContentDesc;
        public View mContentLine;
        public RelativeLayout mContentLayout;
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
            this.mContentWatermark = (ImageView)(view.findViewById(R.id.content_watermark));
            this.mSkuSpinner = (Spinner)(view.findViewById(R.id.sku_spinner));
            this.mContentPayText = (TextView)(view.findViewById(R.id.content_pay_text));
            this.mContentDesc = (TextView)(view.findViewById(R.id.content_desc));
            this.mContentLine = view.findViewById(R.id.content_line);
            this.mContentLayout = (RelativeLayout)(view.findViewById(R.id.content_layout));
            // content_gallery must be declared as ExtendedGallery, or a subclass, in the layout
            // for this cast to succeed.
            this.mContentGallery = (ExtendedGallery)(view.findViewById(R.id.content_gallery));
            this.mContentPayLayout = (LinearLayout)(view.findViewById(R.id.content_pay_layout));
            this.mContentImagesLayout = (RelativeLayout)(view.findViewById(R.id.content_images_layout));
        }
    }

    /** 列表,商品详情 评论*/
    class PlayItemProductDetailChildComment {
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
        public ClassifiedGridView mGridBrand;
        public ClassifiedGridView mGridPrice;
        public ClassifiedGridView mGridClass;
        public PlayItemProductClassified(View view) {
            // All three grids must be declared as ClassifiedGridView in the layout. A plain
            // GridView under any of these ids throws ClassCastException.
            this.mGridBrand = (ClassifiedGridView)(view.findViewById(R.id.gridBrand));
            this.mGridPrice = (ClassifiedGridView)(view.findViewById(R.id.gridPrice));
            this.mGridClass = (ClassifiedGridView)(view.findViewById(R.id.gridClass));
        }
    }

    /** 列表,购物车*/
    class PlayItemProductCart {
        public TextView mProductPrice;
        public TextView mProductSkuLabel;
        public LinearLayout mProductSkuLayout;
        public CheckBox mProductCheckbox;
        public View mProductLine;
        public ImageButton mNumSub;
        public ImageView mProductIv;
        public TextView mProductTitle;
        public ImageButton mNumPlus;
        public TextView mNumText;
        public LinearLayout mProductNumPlusLayout;
        public TextView mProductSkuText;
        public RelativeLayout mProductTopLayout;
        public PlayItemProductCart(View view) {
            this.mProductPrice = (TextView)(view.findViewById(R.id.product_price));
            this.mProductSkuLabel = (TextView)(view.findViewById(R.id.product_sku_label));
            this.mProductSkuLayout = (LinearLayout)(view.findViewById(R.id.product_sku_layout));
            this.mProductCheckbox = (CheckBox)(view.findViewById(R.id.product_checkbox));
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
        public TextView mMsgFrom;
        public TextView mMsgTitle;
        public Button mBtnNewMsg;
        public TextView mMsgContent;
        public TextView mMsgTime;
        public PlayItemPrivateMessagesChild(View view) {
            this.mMsgFrom = (TextView)(view.findViewById(R.id.msgFrom));
            this.mMsgTitle = (TextView)(view.findViewById(R.id.msgTitle));
            // btn_new_msg is cast to Button here but only to TextView in PlayItemPrivateMessages.
            // Button extends TextView, so the cast there accepts either widget, while this one
            // needs the layout to declare a Button or a subclass of it.
            this.mBtnNewMsg = (Button)(view.findViewById(R.id.btn_new_msg));
            this.mMsgContent = (TextView)(view.findViewById(R.id.msgContent));
            this.mMsgTime = (TextView)(view.findViewById(R.id.msgTime));
        }
    }

    /** 列表,消息*/
    class PlayItemPrivateMessages {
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
            // The TextView cast accepts a Button as well, so this holder also works on a layout
            // where btn_new_msg is a Button. PlayItemPrivateMessagesChild accepts only a Button.
            this.mBtnNewMsg = (TextView)(view.findViewById(R.id.btn_new_msg));
            this.mClickArrow = (ImageView)(view.findViewById(R.id.click_arrow));
            this.mMsgReply = (TextView)(view.findViewById(R.id.msgReply));
            this.mMsgContent = (TextView)(view.findViewById(R.id.msgContent));
            this.mMsgTime = (TextView)(view.findViewById(R.id.msgTime));
        }
    }

    /**
     * This holder covers the bank name, holder and account, each with its own label, plus an icon
     * and two separators.
     */
    class PlayItemPayHelp {

        public TextView mTvBankLabelAccount;
        public TextView mTvBankAccount;

        public TextView mTvBankHolder;

        public TextView mTvBankLabelHolder;
        public ImageView mImgBankIcon;

        /**
         * The separators are cast to ImageView, unlike the divider lines elsewhere that are kept
         * as plain View. Their layout must use an ImageView or a subclass for these ids.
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
     * Every value here comes as a label, a text and an enclosing LinearLayout: state, amount and
     * creation time.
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
            // order_detail_state_layout1 is a separate id from order_detail_state_layout. Both
            // must exist as LinearLayouts in the layout for the casts to pass.
            this.mOrderDetailStateLayout1 = (LinearLayout)(view.findViewById(R.id.order_detail_state_layout1));
            this.mOrderDetailCreatetimeLayout = (LinearLayout)(view.findViewById(R.id.order_detail_createtime_layout));
        }
    }
}
