/*
 * Wraps android.util.Log so that every level's call is dropped unless ENABLE_LOG, which comes from
 * BuildConfig.DEBUG, is true.
 */
package com.dravotra.sft.utils;

import android.util.Log;

import com.dravotra.sft.BuildConfig;

/**
 * 日志输出，由 ENABLE_LOG 统一开关
 */
public class Logger {

	/** 日志开关 **/
	public static final boolean ENABLE_LOG = BuildConfig.DEBUG;

	public static void d(String tag, String msg) {
		if (ENABLE_LOG)
			Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (ENABLE_LOG)
			Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		if (ENABLE_LOG)
			Log.w(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (ENABLE_LOG)
			Log.w(tag, String.valueOf(msg), tr);
	}

	public static void e(String tag, String msg) {
		if (ENABLE_LOG)
			Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (ENABLE_LOG)
			Log.e(tag, String.valueOf(msg), tr);
	}

	public static void v(String tag, String msg) {
		if (ENABLE_LOG)
			Log.v(tag, String.valueOf(msg));
	}
}
