/*
 * Stand-in for the Umeng analytics SDK (not served by any registry): events are dropped, and the
 * online parameters come from a local properties file named by the system property
 * "umeng.online.config" (none when unset), so runs can point "api" and "img" at this machine.
 */
package com.umeng.analytics;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;

public class MobclickAgent {

	public static final String CONFIG_PROPERTY = "umeng.online.config";

	private static UmengOnlineConfigureListener listener;

	public static void onError(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	/** Reads the local parameters and hands them to the listener, as the SDK does after a fetch. */
	public static void updateOnlineConfig(Context context) {
		if (listener != null) {
			listener.onDataReceived(new JSONObject(load()));
		}
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l) {
		listener = l;
	}

	/** The online parameter, or "" when it is not set. */
	public static String getConfigParams(Context context, String key) {
		return load().getProperty(key, "");
	}

	private static Properties load() {
		Properties params = new Properties();
		String path = System.getProperty(CONFIG_PROPERTY);
		if (path != null) {
			try (InputStream in = new FileInputStream(path)) {
				params.load(in);
			} catch (IOException e) {
				// no parameters
			}
		}
		return params;
	}
}
