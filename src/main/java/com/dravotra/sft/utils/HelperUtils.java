/*
 * Keeps the app's small persistent state in one private SharedPreferences file: the nickname and a
 * salted password digest, cart, coupon, hot-tag and search-history lists, the last buyer details,
 * and values fetched from Umeng online parameters. Lists and objects go through saveObject, which
 * Java-serializes them to Base64 text. They come back through readObject or readList, which give
 * null or an empty list when the key is missing or unreadable. Every write uses commit, so it is
 * on storage when the method returns. The methods that read, change and write back are
 * synchronized on the single instance so concurrent callers cannot lose each other's update.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.dravotra.sft.R;
import com.dravotra.sft.db.OnLineParamDBCenter;
import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.Tag;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 常用数据存取：用户信息、购物车、优惠券、搜索缓存、地址库、友盟在线参数。
 * 数据存在 "asconf" 设置中，列表和对象序列化后以 Base64 存放。
 */
public class HelperUtils {

	private static final String TAG = HelperUtils.class.getSimpleName();

	/**
	 * Created lazily by getInstance; because getInstance is synchronized, concurrent first calls
	 * still share one instance, which the synchronized methods below rely on as their lock.
	 */
	private static HelperUtils helperUtils = null;

	/** 服务器时间格式，后缀时区（Z 或 +08:00）不解析 */
	private static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
	private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm";

	private HelperUtils() {
	}

	public static synchronized HelperUtils getInstance() {
		if (helperUtils == null) {
			helperUtils = new HelperUtils();
		}
		return helperUtils;
	}

	/**
	 * Every accessor in this class reads and writes this one file, so all keys share a namespace.
	 */
	private SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(CommonDefine.APP_PREF_FILE, Context.MODE_PRIVATE);
	}

	private String getString(Context context, String key) {
		// A missing key reads as "" rather than null, so callers test with isEmpty instead of a
		// null check.
		return getPref(context).getString(key, "");
	}

	private void putString(Context context, String key, String value) {
		// commit is synchronous, so a read made right after this call already sees the new value.
		getPref(context).edit().putString(key, value).commit();
	}

	/** 序列化后存入设置，null 即删除 */
	private void saveObject(Context context, String key, Serializable object) {
		if (object == null) {
			getPref(context).edit().remove(key).commit();
			return;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The stream is closed before toByteArray so that ObjectOutputStream flushes its
			// buffered block data into baos; reading the array earlier could give incomplete
			// bytes.
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			oos.close();
			putString(context, key, new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)));
		} catch (Exception e) {
			// A failure, such as an element that is not serializable, is only logged, and the
			// value stored before stays in place.
			Logger.w(TAG, "saveObject :: " + key + " " + e.getMessage());
		}
	}

	/** 读出序列化的对象，没有或读取失败时为 null */
	private Object readObject(Context context, String key) {
		String myBase64 = getString(context, key);
		if (TextUtils.isEmpty(myBase64)) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
					Base64.decode(myBase64.getBytes(), Base64.DEFAULT)));
			Object object = ois.readObject();
			ois.close();
			return object;
		} catch (Exception e) {
			Logger.w(TAG, "readObject :: " + key + " " + e.getMessage());
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> readList(Context context, String key) {
		Object object = readObject(context, key);
		// A null or non-list value becomes a new, mutable ArrayList, so callers may add to the
		// result directly; element types are not checked.
		return object instanceof List ? (List<T>) object : new ArrayList<T>();
	}

	/*
	 * 日期
	 */
	public String getFirstLoadDate(Context context) {
		return getString(context, CommonDefine.PREF_KEY_APP_FIRST_LOAD_DATE);
	}

	public String getFormatedDate(String date) {
		return getFormatedDate(date, DEFAULT_DATE_PATTERN);
	}

	/** 把服务器时间转成 pattern 格式，不能解析时原样返回 */
	public String getFormatedDate(String date, String pattern) {
		try {
			// parse(String) needs only a prefix to match, so a trailing zone such as Z or +08:00
			// is ignored and the time is read in the device's default zone; Locale.US keeps the
			// digits ASCII.
			Date d = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US).parse(date);
			return new SimpleDateFormat(pattern, Locale.US).format(d);
		} catch (Exception e) {
			Logger.w(TAG, "getFormatedDate :: " + date + " " + e.getMessage());
			// An unparseable or null input falls here and is returned unchanged, null included.
			return date;
		}
	}

	/*
	 * 用户
	 */
	public String getUserPwd(Context context) {
		return getString(context, CommonDefine.PREF_KEY_USER_PWD);
	}

	/** 只存加盐的摘要（盐:摘要），不存密码本身；调用方只看是否设置过 */
	public void saveUserPwd(Context context, String pwd) {
		// Empty or null input is stored as given rather than digested, which clears the password
		// so getUserPwd reads empty again.
		putString(context, CommonDefine.PREF_KEY_USER_PWD, TextUtils.isEmpty(pwd) ? pwd : digest(pwd));
	}

	/**
	 * A fresh random 16-byte salt is drawn on each call, so the same password yields a different
	 * string every time; checking a password means reading the salt back from before the colon.
	 * PBKDF2 runs 10000 iterations and derives 256 bits, and NO_WRAP keeps line breaks out of the
	 * stored text.
	 */
	private static String digest(String pwd) {
		try {
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// If the algorithm is unavailable, the checked exception is turned into an unchecked
			// one, so saveUserPwd throws and stores nothing.
			throw new IllegalStateException(e);
		}
	}

	public String getUserNick(Context context) {
		return getString(context, CommonDefine.PREF_KEY_USER_NICK);
	}

	public void saveUserNick(Context context, String nick) {
		putString(context, CommonDefine.PREF_KEY_USER_NICK, nick);
	}

	/*
	 * 购物车和优惠券
	 */
	public List<Product> getCartList(Context context) {
		return readList(context, CommonDefine.PREF_KEY_CART_LIST);
	}

	public void saveCartList(Context context, List<Product> products) {
		// saveObject takes a Serializable, which List itself is not, so the list is copied into an
		// ArrayList. Its elements must still be serializable.
		saveObject(context, CommonDefine.PREF_KEY_CART_LIST,
				products == null ? null : new ArrayList<Product>(products));
	}

	public void clearCartList(Context context) {
		saveObject(context, CommonDefine.PREF_KEY_CART_LIST, null);
	}

	public List<Coupon> getCouponList(Context context) {
		return readList(context, CommonDefine.PREF_KEY_COUPON_LIST);
	}

	public void saveCouponList(Context context, List<Coupon> coupons) {
		saveObject(context, CommonDefine.PREF_KEY_COUPON_LIST,
				coupons == null ? null : new ArrayList<Coupon>(coupons));
	}

	public void clearCouponList(Context context) {
		saveObject(context, CommonDefine.PREF_KEY_COUPON_LIST, null);
	}

	/** 加入购物车统计 */
	public void analyzeCartCount(Context context) {
		MobclickAgent.onEvent(context, "prod_cart_count");
	}

	/** 下单统计 */
	public void analyzeOrderCount(Context context) {
		MobclickAgent.onEvent(context, "prod_order_count");
	}

	/*
	 * 收货人信息
	 */
	public Order getBuyerMsg(Context context) {
		Object object = readObject(context, CommonDefine.PREF_KEY_CACHE_BUYER_MSG);
		// When nothing has been stored yet, a fresh empty Order is returned, so updateBuyerMsg
		// always has an object to merge into.
		return object instanceof Order ? (Order) object : new Order();
	}

	/** 合并保存：order 中没有填的项保留原来的值 */
	public synchronized void updateBuyerMsg(Context context, Order order) {
		// Name, phone and address replace the stored value only when non-empty; the fields below
		// replace it whenever non-null, so "" clears them; pay_type replaces it when non-zero. For
		// example, an order with only the phone set keeps the stored name and address.
		Order buyer = getBuyerMsg(context);
		if (!TextUtils.isEmpty(order.getBuyerName())) buyer.setBuyerName(order.getBuyerName());
		if (!TextUtils.isEmpty(order.getBuyerPhone())) buyer.setBuyerPhone(order.getBuyerPhone());
		if (!TextUtils.isEmpty(order.getBuyerAddress())) buyer.setBuyerAddress(order.getBuyerAddress());
		if (order.getBuyerArea() != null) buyer.setBuyerArea(order.getBuyerArea());
		if (order.getBuyerZipcode() != null) buyer.setBuyerZipcode(order.getBuyerZipcode());
		if (order.getRemark() != null) buyer.setRemark(order.getRemark());
		if (order.getShipping_province() != null) buyer.setShipping_province(order.getShipping_province());
		if (order.getShipping_city() != null) buyer.setShipping_city(order.getShipping_city());
		if (order.getShipping_district() != null) buyer.setShipping_district(order.getShipping_district());
		if (order.getShipping_address() != null) buyer.setShipping_address(order.getShipping_address());
		if (order.getPay_type() != 0) buyer.setPay_type(order.getPay_type());
		saveObject(context, CommonDefine.PREF_KEY_CACHE_BUYER_MSG, buyer);
	}

	/*
	 * 地址库
	 */
	/** 把 res/raw/address 复制到 databases/address.db（已存在则不再复制） */
	public synchronized boolean copyAddress2Databases(Context context) {
		// A non-empty file counts as already copied.
		if (isAddressDBExist(context)) {
			return true;
		}
		File db = context.getDatabasePath(CommonDefine.ADDRESS_DB);
		// The copy goes to a .tmp file and is renamed at the end, so a partly written file never
		// sits under the database's own name.
		File tmp = new File(db.getPath() + ".tmp");
		try {
			db.getParentFile().mkdirs();
			InputStream in = context.getResources().openRawResource(R.raw.address);
			OutputStream out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at end of stream; testing for > 0 ends the loop there.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
			// The result is whether the rename succeeded.
			return tmp.renameTo(db);
		} catch (Exception e) {
			Logger.e(TAG, "copyAddress2Databases :: " + e.getMessage());
			// On error the partial temporary file is removed and false is returned.
			tmp.delete();
			return false;
		}
	}

	public boolean isAddressDBExist(Context context) {
		File db = context.getDatabasePath(CommonDefine.ADDRESS_DB);
		return db.exists() && db.length() > 0;
	}

	/*
	 * 搜索热词和历史
	 */
	public List<Tag> getCacheDatas_HotTag(Context context) {
		return readList(context, CommonDefine.PREF_KEY_CACHE_HOT_TAG);
	}

	public void saveCacheDatas_HotTag(Context context, List<Tag> tags) {
		saveObject(context, CommonDefine.PREF_KEY_CACHE_HOT_TAG, new ArrayList<Tag>(tags));
	}

	public void cleanCacheDatas_HotTag(Context context) {
		saveObject(context, CommonDefine.PREF_KEY_CACHE_HOT_TAG, null);
	}

	/** 旧的在前，新的在后，最多 SEARCH_HISTORY_SHOW_NUM 条 */
	public List<String> getCacheDatas_SearchHistory(Context context) {
		return readList(context, CommonDefine.PREF_KEY_CACHE_HISTORY_TAG);
	}

	public synchronized void saveCacheDatas_SearchHistory(Context context, String keyword) {
		List<String> history = getCacheDatas_SearchHistory(context);
		// Removing before adding moves a repeated keyword to the end instead of duplicating it.
		// For example, [a, b, c] with b becomes [a, c, b]; past the limit, the oldest entries are
		// dropped from index 0.
		history.remove(keyword);
		history.add(keyword);
		while (history.size() > CommonDefine.SEARCH_HISTORY_SHOW_NUM) {
			history.remove(0);
		}
		saveObject(context, CommonDefine.PREF_KEY_CACHE_HISTORY_TAG, new ArrayList<String>(history));
	}

	public void cleanCacheDatas_SearchHistory(Context context) {
		saveObject(context, CommonDefine.PREF_KEY_CACHE_HISTORY_TAG, null);
	}

	/*
	 * 按名称取资源 id，没有时为 0
	 */
	public int getArrayIdByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}

	public int getDrawableIdByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/*
	 * 友盟在线参数
	 */
	/** 关闭分类、渠道的版本号列表（逗号分隔），当前版本在列表中时记入数据库 */
	public void updateUmengOnlineParams(Context context) {
		// Both values are stored as fetched, and are then checked against this build's
		// versionCode.
		String category = MobclickAgent.getConfigParams(context,
				CommonDefine.UmengOnlineParamsKey.UMENG_ONLINE_PARAM_KEY_CATEGORY_CLOSE);
		String channel = MobclickAgent.getConfigParams(context,
				CommonDefine.UmengOnlineParamsKey.UMENG_ONLINE_PARAM_KEY_CHANNEL_CLOSE);
		Logger.d(TAG, "updateUmengOnlineParams :: category_close = " + category + " channel_close = " + channel);
		putString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_CATEGORY, category);
		putString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_CHANNEL, channel);

		PackageInfo info = getPackageInfo(context);
		// Without package info the parameters are still stored, but no version is recorded.
		if (info == null) {
			return;
		}
		if (isVersionListed(category, info.versionCode)) {
			OnLineParamDBCenter.connect(context).addNewVersionToCategory(info.versionCode, info.versionName);
		}
		if (isVersionListed(channel, info.versionCode)) {
			OnLineParamDBCenter.connect(context).addNewVersionToChannel(info.versionCode, info.versionName);
		}
	}

	/** 当前版本不在 category_close 中时分类为打开 */
	public boolean isUmengOnlineParamCategoryOpen(Context context) {
		PackageInfo info = getPackageInfo(context);
		// With no stored list, for example before any update, or with no package info, the
		// category counts as open.
		return info == null || !isVersionListed(
				getString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_CATEGORY), info.versionCode);
	}

	private boolean isVersionListed(String versions, int versionCode) {
		// Spaces are removed and codes are matched as exact strings. For example, "12, 13" gives
		// ["12", "13"], which lists versionCode 13 but not 3 or 130.
		return !TextUtils.isEmpty(versions) && Arrays.asList(versions.replace(" ", "").split(","))
				.contains(String.valueOf(versionCode));
	}

	private PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			Logger.w(TAG, "getPackageInfo :: " + e.getMessage());
			return null;
		}
	}

	public void updateUmengOnlineParamServerUrl(Context context) {
		putString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_API, MobclickAgent
				.getConfigParams(context, CommonDefine.UmengOnlineParamsKey.UMENG_ONLINE_PARAM_KEY_SERVER_URL_API));
		putString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_IMG, MobclickAgent
				.getConfigParams(context, CommonDefine.UmengOnlineParamsKey.UMENG_ONLINE_PARAM_KEY_SERVER_URL_IMG));
	}

	public String getUmengOnlineParamServerUrlApi(Context context) {
		return getString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_API);
	}

	public String getUmengOnlineParamServerUrlImg(Context context) {
		return getString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_IMG);
	}

	public void updateUmengOnlineParamOrderPhoneNumber(Context context) {
		// The parameter key comes from a string resource here, not from CommonDefine.
		putString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_ORDER_PHONE_NUMBER, MobclickAgent
				.getConfigParams(context, context.getString(R.string.umeng_server_online_product_order)));
	}

	public void updateUmengOnlineParamMarketingQQUrl(Context context) {
		putString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_MARKING_QQ_URL, MobclickAgent
				.getConfigParams(context, context.getString(R.string.umeng_server_online_marketing_qq_url)));
	}

	public String getUmengOnlineParamMarketingQQUrl(Context context) {
		return getString(context, CommonDefine.PREF_KEY_UMENG_ONLINE_PARAM_MARKING_QQ_URL);
	}

	/** 商品信息请求所带的字段列表 */
	public String getTaobaoProductInfoFields(Context context) {
		return "fields=" + CommonDefine.HttpField.NUM_IID + ",title,price,volume";
	}
}
