/*
 * Stand-in for the Baidu push SDK (not served by any registry). startWork answers at once with the
 * bind result broadcast the SDK sends (action RECEIVE, method "method_bind", error 0, the ids as
 * JSON under "content"); the ids are made on this device. setTags keeps the tags.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {

	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

	private static final List<String> tags = new ArrayList<String>();

	public static void startWork(Context context, int loginType, String apiKey) {
		try {
			JSONObject params = new JSONObject();
			params.put("appid", String.valueOf(apiKey));
			String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
					+ context.getPackageName();
			params.put("user_id", UUID.nameUUIDFromBytes(device.getBytes()).toString());
			params.put("channel_id", String.valueOf(Math.abs(device.hashCode())));
			JSONObject content = new JSONObject();
			content.put("response_params", params);
			Intent intent = new Intent(ACTION_RECEIVE);
			intent.setPackage(context.getPackageName());
			intent.putExtra("method", "method_bind");
			intent.putExtra("error_msg", 0);
			intent.putExtra("content", content.toString().getBytes());
			context.sendBroadcast(intent);
		} catch (JSONException e) {
			// nothing to answer
		}
	}

	public static void setTags(Context context, List<String> newTags) {
		synchronized (tags) {
			for (String tag : newTags) {
				if (!tags.contains(tag))
					tags.add(tag);
			}
		}
	}
}
