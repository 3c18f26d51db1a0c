/*
 * Keeps one process-wide map of cookie names to values, persisted in SharedPreferences named after
 * the app_name string under the key "tbcookies". getInstance builds the instance on its first call
 * and loads the saved string through collectCookies. Each later collectCookies call merges new
 * pairs and saves getTBCookie's output, so the stored value only ever holds the fixed names that
 * getTBCookie emits.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravotra.sft.R;

import java.util.HashMap;

/**
 * 负责管理Cookie
 */
public class TBCookieManager {
	private static final String TAG = TBCookieManager.class.getSimpleName();
	/**
	 * Created lazily; only the Context of the first getInstance call is used to load the saved
	 * cookies.
	 */
	private static TBCookieManager manager;

	private HashMap<String, String> cookiesMap = new HashMap<String, String>();

	private TBCookieManager() {

	}

	private TBCookieManager(Context context) {
		String app_name = context.getString(R.string.app_name);
		SharedPreferences sp = context.getSharedPreferences(app_name,
				Context.MODE_PRIVATE);
		String cookie = sp.getString("tbcookies", null);
		collectCookies(context, cookie);
	}

	public static TBCookieManager getInstance(Context context) {
		if (manager == null) {
			manager = new TBCookieManager(context);
		}
		return manager;
	}

	/**
	 * 搜集Cookie,不存在或者需要新增,就调用该函数,存储在内部容器中,如已有则覆盖;
	 * 
	 * @param context
	 *            上下文
	 * @param cookie
	 *            原始的字符串:
	 */
	public void collectCookies(Context context, String cookie) {
		if (cookie != null) {
			try {
				// For example "a=1; b=2" gives a -> "1" and b -> "2". A part without "=" gets an
				// empty value, and for "k=v=w" only "v" is kept.
				String[] cookies = cookie.split(";");
				for (String e : cookies) {
					String[] temp = e.split("=");
					String key = temp[0].trim();// Cookie的Key;
					String value = "";// Cookie的Value
					if (temp.length > 1) {
						value = temp[1].trim();
					}
					cookiesMap.put(key, value);
				}

				String app_name = context.getString(R.string.app_name);
				SharedPreferences sp = context.getSharedPreferences(app_name,
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// Stores the rebuilt string rather than the raw input, so names outside
				// getTBCookie's set are not persisted.
				editor.putString("tbcookies", getTBCookie());
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 外部提供该函数即可;
	 * 
	 * @return
	 */
	public String getTBCookie() {
		// Concatenation turns a missing key into the text "null", while w_sec_step is always the
		// constant.
		String cookiestring = null;
		try {
			// 目前使用容器
			String cna = cookiesMap.get("cna");
			String w_sec_step = "step_local_success";
			String WAPFDFDTGFG = cookiesMap.get("WAPFDFDTGFG");
			String imewweoriw = cookiesMap.get("imewweoriw");
			String linezing_session = cookiesMap.get("linezing_session");
			String miid = cookiesMap.get("miid");

			cookiestring = "cna=" + cna + ";w_sec_step=" + w_sec_step
					+ ";WAPFDFDTGFG=" + WAPFDFDTGFG + ";imewweoriw="
					+ imewweoriw + ";linezing_session=" + linezing_session
					+ ";miid=" + miid;
			Logger.e(TAG, "Cookie built");
		} catch (Exception e) {
			e.printStackTrace();
			cookiestring = null;
		}
		return cookiestring;
	}

}
