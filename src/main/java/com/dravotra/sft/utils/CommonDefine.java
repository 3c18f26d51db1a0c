/*
 * Collects the app's shared constants in one interface: preference keys, intent actions and extra
 * keys, request parameter names, server path templates, time spans, coupon values and CSS
 * snippets, plus a few small enums and annotations. Nothing here holds state or runs logic except
 * one field that queries external storage, and the nested interfaces only group names. Path
 * strings that contain %1$s are templates for String.format, while the others carry no
 * placeholder.
 */
package com.dravotra.sft.utils;

import android.os.Environment;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Every field declared in an interface is implicitly public, static and final. So the String and
 * int literals here are compile-time constants, which the compiler copies into each class that
 * reads them. Changing a value therefore means recompiling those classes as well.
 */
public interface CommonDefine {
	/**
	 * Millisecond spans built by multiplication. All of them fit in int; the largest, ONE_DAY =
	 * 1000 × 60 × 60 × 24 = 86,400,000, is well under Integer.MAX_VALUE. Multiplying ONE_DAY by 25
	 * or more in int arithmetic would overflow (25 × 86,400,000 = 2,160,000,000), so widen to long
	 * before scaling it up.
	 */
	public interface TimeExtra {
		public static final int ONE_SECOND = 1000;
		public static final int ONE_MINUTE = ONE_SECOND * 60;
		public static final int ONE_HOUR = ONE_MINUTE * 60;
		public static final int ONE_DAY = ONE_HOUR * 24;
	} 

	/**
	 * Name of the preference store. The PREF_KEY_ strings below are storage keys, so once data has
	 * been written under one, changing its text leaves that data unreachable.
	 */
	public static final String APP_PREF_FILE = "asconf";
	public static final String PREF_KEY_APP_FIRST_LOAD_DATE = "app_first_load_date";
	public static final String PREF_KEY_APPINFO_SYNCED = "appinfo_synced";
	public static final String PREF_KEY_APP_NOT_FIRST_START = "app_not_first_start";
	public static final String PREF_KEY_APP_NOT_FIRST_SEND_APPINFO = "app_not_first_send_appinfo";
	public static final String PREF_KEY_EULA_CONFIRMED = "eula_confirmed";
	//推送重连时间间隔
	public static final String KEY_PULSECONN_SERV_TYPE = "pulseconn_serv_type";
	public static final String PREF_KEY_LASTEST_PULSE_FAILED = "lastest_pulse_failed";
	public static final String PREF_KEY_LASTEST_PULSE_FAILED_TIMESTAMP = "lastest_pulse_failed_timestamp";
	//通知
	public static final String PREF_KEY_NEED_USER_PWD = "need_user_pwd";
	public static final String PREF_KEY_USER_PWD = "user_pwd";
	public static final String PREF_KEY_USER_NICK = "user_nick";
	public static final String PREF_KEY_LAST_NOTIFY_MESSAGE = "latest_notify_message";
	/**
	 * As a notification id, posting another notification with this same value replaces the earlier
	 * one rather than adding a second. It must stay distinct from any other notification id the
	 * app uses.
	 */
	public static final int MSG_REMIND_NOTIFICATION_ID = 99;
	
	//摇一摇
	public static final String PREF_KEY_SHAKE = "shake";
	public static final String PREF_KEY_IS_LOCK_CHECKED = "is_lock_checked";
	public static final String PREF_KEY_CART_LIST ="cart_list";
	public static final String PREF_KEY_COUPON_LIST ="coupon_list";
	public static final String PREF_KEY_HAS_GET ="banners_coupons_has_get";
	public static final String PREF_KEY_COPY_ADDRESS ="copy_address";
	//搜索历史及热词
	public static final String PREF_KEY_CACHE_HISTORY_TAG = "cache_datas_search_history";
	public static final String PREF_KEY_CACHE_HOT_TAG = "cache_datas_hot_tags";
	public static final String PREF_KEY_CACHE_BUYER_MSG = "cache_datas_buyer_msg";
	/**
	 * Both periods are int products widened to long: 60 × 1000 = 60,000 ms and 2 × 3,600,000 =
	 * 7,200,000 ms.
	 */
	public static final long MSG_RECEIVE_PERIOD = 60 * TimeExtra.ONE_SECOND; // time inteval to receive message from server refreshly: 1 min
	public static final long MSG_REMIND_PERIOD = 2 * TimeExtra.ONE_HOUR; // time inteval to remind user of messages received: 2 hour
	public static final int SEARCH_HOT_SHOW_NUM = 15; // only show the newest SEARCH_HOT_SHOW_NUM tags
	public static final int SEARCH_HISTORY_SHOW_NUM = 9; // only show the newest SEARCH_HISTORY_SHOW_NUM tags
	public static final String PREF_KEY_TBODERS= "tborders";
	public static final String PREF_KEY_TBCONTACT_ONEORDERID= "tbcontact_oneorderid";
	public static final String PREF_KEY_TBCONTACT_DETAIL= "tbcontactdetail";
	
	public static final String PREF_KEY_PERIODIC_CONN_HOUR_OF_DAY = "periodic_conn_hour_of_day";
	public static final String PREF_KEY_PERIODIC_CONN_MIN_OF_HOUR = "periodic_conn_min_of_hour";
	public static final String PREF_KEY_IS_APP_RUNNING = "is_app_running";
	public static final String PREF_KEY_SHOW_DEL_MSG = "delete_msg";

	/*
	 * 关于产品签收录音上传
	 */
	//录音状态
	public interface RecordState {
		/**
		 * RECORDING is derived from STOP, so the two states are 0 and 1. A further state written
		 * as RECORDING + 1 would be 2.
		 */
		public static final int STOP = 0; //停止
		public static final int RECORDING = STOP + 1; //录音
	}
	//商品收藏状态查询过滤器
	public static enum PurchaseFilter {
		/**
		 * nativeString keeps the text apart from the Java identifier, so renaming a constant does
		 * not change the string it carries. For both constants here the two happen to be equal.
		 */
		all("all"),
		comments("comments");
		
		public final String nativeString;
		
		PurchaseFilter(String nativeString){
			this.nativeString = nativeString;
		}
	}
	
	public static final String ORDER_UPLOAD_FILEPARTNAME = "audio";
	public static final String ORDER_UPLOAD_FILEPATH = "filePath";
	

	// ------------------对应结算页面的支付方式中选择的---------------------
	public final static int PAY_TYPE_CASH_ON_DELIVERY = 1; //货到付款
	public final static int PAY_TYPE_REMITTANCE = 2; //汇款
	//---------------------------End----------------------------------
	//用于IntentService中判断哪种事件
	public static final String VALUE_RTC_PULSE = "rtc_pulse";
	public static final String VALUE_NETCONN_STAT_CHG = "net_conn_state_chg";

	//商品分类可选参数
	public static interface ProductClassified{
		/**
		 * These values are the same text as HttpField.CATEGORY, BRAND and PRICE, so keep both
		 * groups in step if one changes.
		 */
		public static final String CLASSI = "category";
		public static final String BRAND = "brand";
		public static final String PRICE = "price";
	}

	//Action
	public interface IntentAction{
		//HomeListFragment
		public static final String ACTION_ADV = "com.dravotra.blsm.adv";
		/**
		 * Intent matching compares the full action string exactly. These strings use different
		 * prefixes (blsm, sft, mm), but only their uniqueness matters, not which prefix they
		 * share.
		 */
		public static final String ACTION_FROM_PRODUCT = "com.dravotra.blsm.product.action";
		public static final String ACTION_TOPIC_CREATE = "com.dravotra.blsm.topic.create";
		public static final String ACTION_SENSOR_ORIENTION = "com.dravotra.sft.sensororiention.action";
		public static final String ACTION_VIEW_APK_IMAGES = "com.dravotra.blsm.view.apk.images.action";

		//more
		public static final String ACTION_FROM_ARTICLE = "com.dravotra.blsm.article.action";
		public static final String ACTION_FROM_SETTING = "com.dravotra.blsm.setting.action";

		//product
		public static final String ACTION_PRODUCT_ORDER = "com.dravotra.blsm.product.order";

		//message
		//MessageListActivity
		public static final String ACTION_MSG_PUBLIC_CREATE = "com.dravotra.blsm.message.public.create";
		public static final String ACTION_MSG_PRIVATE_CREATE = "com.dravotra.blsm.message.private.create";
		public static final String ACTION_MSG_QUESTION_CREATE = "com.dravotra.blsm.message.question.create";
		//MessageCenterActivity
		public static final String ACTION_MSG_REPLY = "com.dravotra.blsm.message.reply";
		public static final String ACTION_MSG_SYSTEM_CREATE = "com.dravotra.blsm.message.system.create";
		public static final String ACTION_MSG_QUESTION_REPLY = "com.dravotra.blsm.message.question.reply";

		//MessageReplyActivity
		public static final String ACTION_MSG_ADD = "com.dravotra.blsm.msg.add.action";
		public static final String ACTION_MSG_CLEAR = "com.dravotra.blsm.msg.clear.action";

		public static final String ACTION_MSG_SYSTEM_REQUEST = "com.dravotra.blsm.msg.push.system.action";
		public static final String ACTION_MSG_PRIVATE_REQUEST = "com.dravotra.blsm.msg.push.private.action";
		
		//更新优惠券和抵扣金
		public static final String ACTION_UPDATE_COUPONS = "com.dravotra.blsm.update.coupon";

		//taobao contact
		public static final String ACTION_TBORDERS_GET = "com.dravotra.mm.tbordersget.action";
		public static final String ACTION_TBOCONTACT_DETAIL_GET = "com.dravotra.mm.tbcontactdetailget.action";

		//topic
		public static final String ACTION_TOPIC_REPLY = "com.dravotra.blsm.topic.reply";
		/**
		 * Differs from ACTION_TOPIC_REPLY only by the trailing "@", and that alone is enough to
		 * make it a separate action.
		 */
		public static final String ACTION_TOPIC_REPLY_AT = "com.dravotra.blsm.topic.reply@";
		
	}
	//自定义Field
	public interface IntentField{
		/**
		 * Keys for Intent extras. The sender and the receiver must use the same constant, and
		 * reading a key that was never put returns the getter's default, such as null for a
		 * String.
		 */
		public static final String PRODUCT = "product";
		public static final String ARTICLE = "article";
		public static final String TOPIC = "topic";
		public static final String DRAWABLE_ID = "drawable_id";
		public static final String MESSAGE = "message";
		public static final String FROM_NOTIFICATION = "from_notification";
		public static final String FROM_FAVORITES = "from_favorites";
		public static final String FROM_PRODUCT = "from_product";
		public static final String FROM_PRODUCT_ORDER = "from_product_order";
		public static final String ADV_VAL = "adv_value";
		public static final String URL = "url";
		public static final String TITLE = "title";
		public static final String TYPE = "type";
		public static final String VIEW = "view";

		//topic
		public static final String NODE_ID = "node_id";
		public static final String NODE_NAME = "node_name";
		public static final String UNREAD_MSG_COUNT = "unread_msg_count";
		//product
		public static final String PRODUCT_ID = "product_id";
		public static final String ORDER_ID = "order_id";
		public static final String ORDER = "order";
		public static final String ORDER_ITEM = "order_item";
		public static final String ARTICLE_ID = "article_id";
		/**
		 * Go by the values: SAVING is stored under "payment" and COMMENT under "order_comment", so
		 * the key text does not follow the field names.
		 */
		public static final String SAVING = "payment";
		public static final String COMMENT = "order_comment";
		//app
		public static final String DEVICE_ID = "device_id";
		public static final String NICK_NAME = "nick_name";
		public static final String TAG = "tag";
		
		public static final String BILLNUM = "billNum";
		
		//use for wap login
		public static final String COOKIE="Cookie";
		
		public static final String HAS_NEXT = "has_next";
	}
	
	/*
	 * 以下变量是用于开启的Activity返回结果即onActivityResult()的requesterCode
	 */
	public interface ActivityFlag {
		/**
		 * Each request code must differ from every other request code used by the same Activity,
		 * or onActivityResult cannot tell the results apart.
		 */
		public static final int CouponsActivity = 0;
	}
	
	/*
	 * 以下变量是API中定义的字段
	 */
	public static interface HttpField {
		/**
		 * Several of these share text with IntentField (DEVICE_ID, PRODUCT_ID, NODE_ID,
		 * ARTICLE_ID, ORDER, TAG, TYPE), but the two interfaces are separate constants. Changing
		 * one does not change the other.
		 */
		public static final String PWD = "pwd";
		public static final String FILTER = "filter";
		
		public static final String DEVICE_ID = "device_id";
		public static final String PRODUCT_ID = "product_id";
		public static final String NODE_ID = "node_id";
		public static final String PAGE = "page";
		public static final String PER = "per";
		public static final String BY = "by";
		public static final String TYPE = "type";
		public static final String TAG = "tag";
		public static final String FROM = "from";
		public static final String CATEGORY = "category";
		public static final String BRAND = "brand";
		public static final String PRICE = "price";
		/**
		 * The string values put "min" and "max" first, the reverse of the field names' word order.
		 */
		public static final String PRICE_MIN = "min_price";
		public static final String PRICE_MAX = "max_price";
		public static final String ID = "id";
		public static final String VER = "ver";
		public static final String ARTICLE = "article";
		public static final String PRODUCT = "product";
		public static final String ARTICLE_ID = "article_id";
		public static final String ORDER = "order";
		public static final String FAVORITE="favorite";
		public static final String NUM_IID="num_iid";
		public static final String TB_ORDERS="orderlist";
		public static final String TB_MY_TAOBAO="mytaobao";
		public static final String TB_CONTACT_DETAIL="contactDetail";
		public static final String TB_PAY_ORDER_ID="payOrderId";
		
	}
	/*
	 * 默认APP_ID
	 */
	public static final String APP_ID = "1";
	/*
	 * 默认APP_CAPTIAL_UNION
	 */
	public static final String APP_CAPTIAL_UNION = "xqzr";
	/*
	 * 用于访问远程服务器的方法
	 */
	public static final String  API_METHOD_PRODUCTS = "/products";
	/**
	 * Paths with a %1$s placeholder are filled positionally. For example,
	 * String.format(API_METHOD_PRODUCT_DETAIL, 42) yields "/products/detail/42".
	 */
	public static final String  API_METHOD_PRODUCTS_LIST = "/products/list";
	/**
	 * Same prefix as the product detail path, with "/orders" after the id. For example, id 42
	 * gives "/products/detail/42/orders".
	 */
	public static final String  API_METHOD_PRODUCT_ORDERS = "/products/detail/%1$s/orders";
	public static final String  API_METHOD_PRODUCT_DETAIL = "/products/detail/%1$s";
	public static final String  API_METHOD_ARTICLES = "/articles";
	public static final String  API_METHOD_TOPICS = "/topics";
	public static final String  API_METOD_DEVICE_ANALY = "/devices";
	public static final String  API_METOD_DEVICE_CHECK = "/devices/check";
	public static final String  API_METOD_DEVICE_UPDATE = "/devices/update";
	public static final String  API_METOD_MESSAGES = "/messages/list";
	public static final String  API_METOD_MESSAGES_CREATE = "/messages";
	public static final String  API_METOD_MESSAGE_DETAIL = "/messages/%1$s/show_v2";
	public static final String  API_METOD_MESSAGE_UPDATE = "/messages/%1$s";
	//关于产品签收录音上传
	public static final String API_METOD_ORDERS = "/orders";
	/**
	 * The id goes in the middle of the path. For example, String.format with "5" gives
	 * "/orders/5/update_audio".
	 */
	public static final String API_METOD_ORDERS_UPDATE_AUDIO = "/orders/%1$s/update_audio";
	/**
	 * Holds the same "/orders" string as API_METOD_ORDERS.
	 */
	public static final String API_METOD_ORDER_CREATE = "/orders";
	public static final String API_METOD_ORDER_DETAIL = "/orders/%1$s";
	//关于优惠券获取
	public static final String API_METOD_COUPONS = "/coupons";
	public static final String API_METHOD_TOPIC_LIKE = "/topics/%1$s/like";
	public static final String API_METHOD_TOPIC_UNLIKE = "/topics/%1$s/unlike";
	public static final String API_METHOD_PRODUCT_LIKE = "/products/%1$s/like";
	public static final String API_METHOD_PRODUCT_UNLIKE = "/products/%1$s/unlike";
	//批量加入购物车
	public static final String API_METOD_CART_CREATE = "/carts";
	public static final String API_METHOD_PRODUCT = "/products/%1$s";
	/**
	 * Holds the same "/topics/%1$s" template as API_METHOD_TOPIC_DETAIL, so formatting either with
	 * the same id gives an identical path.
	 */
	public static final String API_METHOD_TOPIC_DELETE = "/topics/%1$s";
	public static final String API_METHOD_TOPIC_REPLIE_DELETE = "/replies/%1$s";
	public static final String API_METHOD_TOPIC_DETAIL = "/topics/%1$s";
	public static final String API_METHOD_TOPIC_REPLIES  = "/replies";
	public static final String API_METHOD_TOPIC_CREATE  = "/topics";
	public static final String API_METOD_COMMENTS_CREATE = "/comments";

	public static final String  API_METHOD_HOME = "/home";
	public static final String  API_METHOD_HOT_TAGS = "/tags";
	public static final String  API_METHOD_CLASSIFIED_TAGS = "/tags/get_category";
	public static final String  API_METOD_CHANGE_PASSWORD = "/devices/change_password";
	/**
	 * Defined as API_METOD_CHANGE_PASSWORD, so both hold "/devices/change_password" and change
	 * together.
	 */
	public static final String  API_METOD_MY_TAOBAO = API_METOD_CHANGE_PASSWORD;
	public static final String  API_METHOD_NODES = "/nodes";
	/**
	 * The template already carries "?mobile=1", so after formatting, for example
	 * "/articles/7?mobile=1", any further parameter must be joined with "&", not "?".
	 */
	public static final String  API_METHOD_ARTICLE = "/articles/%1$s?mobile=1";
	public static final String  API_METHOD_NOTIFICATION = "/notification";
	public static final String  API_METHOD_DEVICE_INFO = "/device_info/show";
	public static final String  API_METHOD_DEVICE_INFO_POST = "/device_info/update";
	public static final String  API_METHOD_ANALYSIS = "/analysis";
	public static final String  API_METHOD_ANALYSIS_FAVORITE = "/devices/favorites";
	public static final String  API_METHOD_ANALYSIS_REAL_BUY = "/products/real_buy";
	
	public static final String  API_METHOD_HOME_ARTICLES = "/article_home";
	public static final String  API_METHOD_BLOCK_USER = "/nodes/%1$s/block_user";

	/** 
	 * 文章更多直接更多的文章数
	 * */
	public static final String  API_METHOD_ARTICLE_MORE ="app://api/v1/products?article_id=";
	/** 
	 * 平行导入商品的详情，没后一部分
	 * */
	public static final String API_METHOD_TB_ITEM_PRE ="http://item.taobao.com/item.htm?id=%1$s#description";
	public static final String API_METHOD_TB_ITEM_AFTER ="http://dsc.taobaocdn.com";
	/** 
	 * 淘宝联系卖家得url(信息输入页面)
	 * */
	public static final String API_METOD_TB_CONTACT ="http://tm.m.taobao.com/order/order_detail.htm";
	
	/** 
	 * 淘宝得订单列表页面
	 * */
	public static final String API_METOD_TB_ORDERS ="http://tm.m.taobao.com/list.htm";

	/** 
	 * 淘宝key
	 * */
	public static final String TAOBAO_APP_KEY ="YOUR_TAOBAO_APP_KEY";

	/**缓存sd卡文件夹*/
	public static final String APP_SDCARD_FOLDER = Environment.getExternalStorageDirectory() .getAbsolutePath() + "/ashome";
	/**app md5值验证标志*/
	public static final int MD5_FLAG = 16757893;
	/**地区库*/
	public static final String ADDRESS_DB= "address.db";
	public static final String ADDRESS_PROVINCE= "province";
	public static final String ADDRESS_CITY= "city";
	//PWD_TYPE
	public static enum PwdInputType {
		SET_PWD,
		RESET_PWD,
		LOAD_PWD,
	}
	public static enum PwdInputStatus {
		ENTER_NEW,
		CONFIRM_OLD,
		CONFIRM_NEW,
	}
	public static final String ADDRESS_DISTRICTA= "districta";
	public static final String ADDRESS_AREA= "area";
	public static final String ADDRESS_ZIP= "zip";
	public static final String ADDRESS_DELIVERY= "cash_on_delivery";
	public static final String ACTION_SENT_SMS = "com.dravotra.sft.sent";
	public static final String ACTION_DELIVERED_SMS = "com.dravotra.sft.delivered";

	public static final String PREF_KEY_TBCONTACT_SYNCED = "tbcontact_synced";
	public static final String PREF_KEY_TBCONTACT_DOWNLOADED = "tbcontact_downloaded";

	/**
	 * Float division: 2.4f / 5.76f ≈ 0.41667.
	 */
	public final static float BANNER_IMAGE_SCALE = 2.4f/5.76f;

	//优惠券条件
	public static final float COUPON_SHIPPING = 20.0f;//包邮条件
	public static final float COUPON_THRESHOLD = 50.0f;//满减条件
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, the same value as TimeExtra.ONE_DAY. It is computed in
	 * int and then widened to long.
	 */
	public static final long COUPON_EXPRITED_TIME = 24*60*60*1000;//优惠设置过期时间：1天
	
	
	/**
	 * 优惠券使用限制条件
	 */
	public enum CouponCondition {
		/**
		 * Declaration order fixes ordinal() and compareTo, from ONLY = 0 to EXCEED = 3. Reordering
		 * or inserting constants changes those values.
		 */
		ONLY,//仅限使用
		EXCEPT,//除外
		INCLUDE,//包括
		EXCEED,//超过
	}
	
	/*
	 * Umeng在线参数相关
	 */
	public interface UmengOnlineParamsKey {
		/**
		 * Keys read from the Umeng online parameters. They are short strings such as "api",
		 * distinct from the longer PREF_KEY_UMENG_ONLINE_PARAM_ storage keys below.
		 */
		public static final String UMENG_ONLINE_PARAM_KEY_SERVER_URL_API = "api";
		public static final String UMENG_ONLINE_PARAM_KEY_SERVER_URL_IMG = "img";
		public static final String UMENG_ONLINE_PARAM_KEY_CATEGORY_CLOSE = "category_close";
		public static final String UMENG_ONLINE_PARAM_KEY_CHANNEL_CLOSE = "channel_close";
	}
	
	public static final String PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_API = "umeng_online_param_server_url_api";
	public static final String PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_IMG = "umeng_online_param_server_url_img";
	public static final String PREF_KEY_UMENG_ONLINE_PARAM_CATEGORY = "umeng_online_param_category";
	public static final String PREF_KEY_UMENG_ONLINE_PARAM_CHANNEL = "umeng_online_param_channel";
	/**
	 * This key and the order phone number key have no counterpart in UmengOnlineParamsKey.
	 */
	public static final String PREF_KEY_UMENG_ONLINE_PARAM_MARKING_QQ_URL = "umeng_online_param_marketing_qq_url";
	public static final String PREF_KEY_UMENG_ONLINE_PARAM_ORDER_PHONE_NUMBER = "umeng_online_param_order_phone_number";
	
	/**
	 * Taken as hour and minute, 18 and 1 mean 18:01. An hour-of-day value must stay within 0–23
	 * and the minute within 0–59.
	 */
	public static final int NOTIFICATION_FETCHING_HOUR_OF_DAY = 18;
	public static final int NOTIFICATION_FETCHING_MIN_OF_HOUR = 1;

	//html格式
	public interface HtmlCss {
		/**用于文章中，包含图片时的div，每段图文都在此之中*/
		public static final String CSS_DIV_IMAGE = "margin-bottom: 10px;text-align: center;border-bottom: 1px dashed #e67fb2;";
		/**用于文章中，分割图组的线*/
		public static final String CSS_SEPERATOR ="margin-top: 10px;padding-top: 10px;border-top: 1px dashed #e67fb2;";

		/**用于文章中图片的格式*/
		public static final String CSS_IMG =
				"max-width: 100%;"
				+ "display: block;"
				+ "margin: 0 auto 10px auto;"
				+ "border-radius: 5px;"
				+ "-moz-border-radius: 5px;"
				+ "-webkit-border-radius: 5px;"
				+ "box-shadow: 0px 0px 3px 3px #E0E0E0;"
				+ "-moz-box-shadow: 0px 0px 3px 3px #E0E0E0;"
				+ "-webkit-box-shadow: 0px 0px 3px 3px #E0E0E0;";

		/**用于文章中普通文段落的格式*/
		public static final String CSS_CONTENT_TEXT =
				"clear: both;"
				+ "font-size: 18px;"
				+ "line-height: 1.5em;"
				+ "text-indent: 2em;"
				+ "color: #333;";
	}

	//地址
	public interface AddressType{
		/**
		 * Same text as ADDRESS_PROVINCE, ADDRESS_CITY and ADDRESS_DISTRICTA above.
		 */
		public static final String PROVINCE = "province";
		public static final String CITY = "city";
		public static final String DISTRICTA = "districta";
	}

	//持久化字段对应的列
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Property {
		/**
		 * RUNTIME retention keeps this annotation readable by reflection on a field, for example
		 * field.getAnnotation(Property.class).column(). Neither element has a default, so every
		 * use must supply both column and type.
		 */
		String column();

		String type();
	}

	//持久化类型对应的表
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Persistent {
		/**
		 * Also retained at run time, but allowed only on types. Its table element has no default,
		 * so it is required.
		 */
		String table();
	}

	//监听方法所属的控件类
	@Documented
	@Retention(RetentionPolicy.SOURCE)
	@Target(ElementType.METHOD)
	public @interface MethodOfListener {
		/**
		 * SOURCE retention means the compiler discards this annotation, so reflection can never
		 * see it. It only marks methods in the source.
		 */
		Class<? extends Object> name();
	}
}
