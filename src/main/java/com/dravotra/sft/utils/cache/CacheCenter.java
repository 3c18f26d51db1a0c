/*
 * Caches responses of configured APIs as files: JSON bodies as text, product pages as WebView web
 * archives. Each API name is looked up in PlayApplication.policyMap (the exact name first, then
 * the name with numeric path segments turned into a format placeholder), and the URL's MD5 gives
 * the file name in the policy's directory. A cached file counts as valid until its last-modified
 * time is older than the policy's expiry days. Every public method locks the single shared
 * instance, so reads, writes and clearing never overlap.
 */
package com.dravotra.sft.utils.cache;

import android.content.Context;
import android.webkit.WebView;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.utils.Logger;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;

/**
 * 接口数据缓存中心，按 PlayApplication.policyMap 中的缓存策略（res/xml/cache_config.xml）
 * 把 GET 接口返回的 json 和商品详情的 WebView 页面存为文件，过期后重新从网络获取
 */
public class CacheCenter {
	private static final String TAG = CacheCenter.class.getSimpleName();
	/** 缓存根目录，位于应用缓存目录（storage_style 为 sdcard 时位于外部缓存目录）下 **/
	private static final String CACHE_ROOT = "api_cache";
	private static final String STYLE_JSON = "json";
	private static final String STYLE_WEBVIEW = "webview";
	/**
	 * Multiplying by a long literal keeps expire_day * DAY_MILLIS in long arithmetic; 3 days gives
	 * 259,200,000 ms.
	 */
	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	private static CacheCenter cacheCenter;

	private CacheCenter() {
	}

	public static synchronized CacheCenter getInstance() {
		if (cacheCenter == null) {
			cacheCenter = new CacheCenter();
		}
		return cacheCenter;
	}

	/**
	 * 取缓存的接口数据，没有策略、没有缓存或已过期时返回 null；
	 * 命中时返回与网络请求相同形式的结果：body 和 status_code
	 */
	public synchronized HashMap<String, String> getCachedJsonData(String api, String url) {
		// A null result covers several cases alike: no policy, a policy of another cache style, no
		// file, or an expired file.
		File file = getValidCacheFile(STYLE_JSON, api, url);
		if (file == null) {
			return null;
		}
		try {
			HashMap<String, String> resHashMap = new HashMap<String, String>();
			resHashMap.put("body", FileUtils.readFileToString(file, "UTF-8"));
			// The status is set by hand so that callers can treat a cache hit like a successful
			// network response.
			resHashMap.put("status_code", "200");
			return resHashMap;
		} catch (Exception e) {
			Logger.e(TAG, "getCachedJsonData e:" + e.getMessage());
		}
		return null;
	}

	public synchronized void saveJsonDataToCache(String api, String url, String body) {
		File file = getCacheFile(STYLE_JSON, api, url);
		if (file == null || body == null) {
			return;
		}
		try {
			// Commons IO creates missing parent directories, and the write refreshes the file's
			// last-modified time, which restarts its expiry.
			FileUtils.writeStringToFile(file, body, "UTF-8");
			Logger.d(TAG, "saveJsonDataToCache :: " + api + " -> " + file);
		} catch (Exception e) {
			Logger.e(TAG, "saveJsonDataToCache e:" + e.getMessage());
		}
	}

	public synchronized boolean isWebViewDataCached(String api, String url) {
		return getValidCacheFile(STYLE_WEBVIEW, api, url) != null;
	}

	/** 返回可直接交给 WebView.loadUrl 的缓存地址，没有缓存时返回 null **/
	public synchronized String getCachedWebViewData(String api, String url) {
		File file = getValidCacheFile(STYLE_WEBVIEW, api, url);
		return file == null ? null : "file://" + file.getAbsolutePath();
	}

	/**
	 * 把 WebView 当前页面存为 web archive；url 已是缓存地址（页面取自缓存）或 WebView 没有加载内容时不保存
	 */
	public synchronized void saveWebViewDataToCache(String api, String url, WebView webView) {
		if (webView == null || url == null || url.startsWith("file://") || webView.getContentHeight() <= 0) {
			return;
		}
		File file = getCacheFile(STYLE_WEBVIEW, api, url);
		// The directory is created here before saving the archive, and the archive is skipped if
		// it cannot be created.
		if (file != null && file.getParentFile() != null && (file.getParentFile().exists() || file.getParentFile().mkdirs())) {
			webView.saveWebArchive(file.getAbsolutePath());
			Logger.d(TAG, "saveWebViewDataToCache :: " + url + " -> " + file);
		}
	}

	/** 清空所有接口缓存 **/
	public synchronized void clearAllCache() {
		Context context = PlayApplication.context;
		// Both roots are deleted because storage_style lets each policy use either the internal or
		// the external cache directory.
		FileUtils.deleteQuietly(new File(context.getCacheDir(), CACHE_ROOT));
		if (context.getExternalCacheDir() != null) {
			FileUtils.deleteQuietly(new File(context.getExternalCacheDir(), CACHE_ROOT));
		}
	}

	/**
	 * 找接口的缓存策略：先按接口名，再把路径中的数字 id 换成 %1$s（即请求类 String.format 前的格式）
	 */
	private CachePolicy getPolicy(String api) {
		if (api == null || PlayApplication.policyMap == null) {
			return null;
		}
		CachePolicy policy = PlayApplication.policyMap.get(api);
		if (policy == null) {
			// For example, "product/123/comments" becomes "product/%1$s/comments"; every all-digit
			// segment followed by "/", "?" or the end of the string is replaced.
			policy = PlayApplication.policyMap.get(api.replaceAll("/\\d+(?=/|\\?|$)", "/%1\\$s"));
		}
		return policy;
	}

	/** 接口有该类缓存的策略时返回 url 对应的缓存文件（不一定存在），否则返回 null **/
	private File getCacheFile(String cacheStyle, String api, String url) {
		CachePolicy policy = getPolicy(api);
		// A style mismatch returns null, so a JSON policy never produces a web archive file and a
		// web archive policy never produces a JSON file.
		if (policy == null || !cacheStyle.equals(policy.getCache_style()) || url == null) {
			return null;
		}
		Context context = PlayApplication.context;
		// Only the value "sdcard" selects the external cache directory, which can be null when
		// external storage is unavailable.
		File base = "sdcard".equals(policy.getStorage_style()) ? context.getExternalCacheDir() : context.getCacheDir();
		if (base == null) {
			return null;
		}
		File dir = new File(new File(base, CACHE_ROOT), policy.getFile_dir() == null ? "" : policy.getFile_dir());
		String extension = policy.getFile_extension() == null ? "" : policy.getFile_extension();
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			// BigInteger drops leading zero bytes, so %032x pads the hex back to 32 characters;
			// the extension is added as given, or left off when null.
			return new File(dir, String.format("%032x", new BigInteger(1, digest)) + extension);
		} catch (Exception e) {
			Logger.e(TAG, "getCacheFile e:" + e.getMessage());
		}
		return null;
	}

	/** 存在且未超过策略的过期天数的缓存文件，否则返回 null **/
	private File getValidCacheFile(String cacheStyle, String api, String url) {
		File file = getCacheFile(cacheStyle, api, url);
		if (file == null || !file.exists()) {
			return null;
		}
		long age = System.currentTimeMillis() - file.lastModified();
		// With expire_day 0 the limit is 0, so every file counts as expired.
		if (age >= getPolicy(api).getExpire_day() * DAY_MILLIS) {
			Logger.d(TAG, "cache expired :: " + api + " " + url);
			return null;
		}
		return file;
	}
}
