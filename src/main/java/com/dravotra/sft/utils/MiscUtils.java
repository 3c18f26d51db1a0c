/*
 * Static helpers with no shared state: a device id lookup with fallbacks, a connectivity check,
 * the SDK level as text, and external storage checks.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 杂项工具：网络、设备号、SD卡
 */
public class MiscUtils {

	private static final String TAG = MiscUtils.class.getSimpleName();

	/**
	 * 设备号：IMEI，取不到时用 ANDROID_ID，再取不到时用 "android"
	 */
	public static String getIMEI(Context context) {
		String id = null;
		// A SecurityException or a null TelephonyManager is caught here, so the ANDROID_ID
		// fallback still runs.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (Exception e) {
			Logger.w(TAG, "getIMEI :: " + e.toString());
		}
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Each fallback applies only when the value before it is null or empty.
		return TextUtils.isEmpty(id) ? "android" : id;
	}

	/** 当前网络是否连接 **/
	public static boolean checkNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both report not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return checkNet(context);
	}

	public static String getSDKVer() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/** SD卡是否可写 **/
	public static boolean checkFsWritable() {
		// Only the read-write mounted state passes, so a read-only mount returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD卡剩余空间，单位 MB **/
	public static long freeSpaceOnSd() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Integer division truncates, so 1.5 MB free reports 1.
		return stat.getAvailableBytes() / (1024 * 1024);
	}
}
