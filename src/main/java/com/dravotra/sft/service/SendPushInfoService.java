/*
 * Started with the bind result that the push receiver passes on. On a successful bind it stores
 * the user and channel ids and sends them to the server asynchronously through PlayNetworkCenter,
 * with this service as the listener. The service stays alive until onRequestFinished saves the
 * returned tags and stops it. Any other intent, or a payload it cannot read, stops the service
 * immediately.
 */
package com.dravotra.sft.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.DeviceTagPostRequest;
import com.dravotra.sft.http.response.DeviceTagPostResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONObject;

/**
 * 接收 PushMessageReceiver 转来的百度绑定结果，保存 user_id、channel_id 并提交给后台
 */
public class SendPushInfoService extends Service implements PlayRequestListener {

	private static final String TAG = SendPushInfoService.class.getSimpleName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG, "onStartCommand intent == " + intent);
		try {
			// Only a bind call whose error_msg extra is 0 goes on. When that extra is missing it
			// defaults to -1 and is rejected.
			if (intent != null && "method_bind".equals(intent.getStringExtra("method"))
					&& intent.getIntExtra("error_msg", -1) == 0) {
				// The content bytes are decoded with the platform default charset. A missing
				// extra, invalid JSON or a missing key throws, and control falls to the catch
				// below.
				JSONObject params = new JSONObject(new String(intent.getByteArrayExtra("content")))
						.getJSONObject("response_params");
				String userId = params.getString("user_id");
				String channelId = params.getString("channel_id");
				getSharedPreferences("asconf", Context.MODE_PRIVATE).edit()
						.putString("user_id", userId)
						.putString("channel_id", channelId)
						.commit();

				DeviceTagPostRequest request = new DeviceTagPostRequest();
				request.getRequestParams().put("baidu_channel_id", channelId);
				request.getRequestParams().put("baidu_user_id", userId);
				PlayNetworkCenter.getInstance().startRequest(request, this);
				// Returning without stopSelf keeps the service running until the request callback
				// fires.
				return super.onStartCommand(intent, flags, startId);
			}
		} catch (Exception e) {
			Logger.w(TAG, "bind result unreadable: " + e.getMessage());
		}
		// Reached both for intents that do not match and for bind results that cannot be parsed.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		Logger.i(TAG, "onRequestFinished resultType:" + resultType.nativeString);
		if (resultType == ResultType.SUCCESS && response instanceof DeviceTagPostResponse) {
			String tags = ((DeviceTagPostResponse) response).getTags();
			Logger.i(TAG, "tags:" + tags);
			if (tags != null) {
				SharedPreferences.Editor ed = getSharedPreferences("asconf", Context.MODE_PRIVATE).edit();
				ed.putString("tag_list", tags);
				// The sended flag is set only when the server returns tags, so a reply without
				// tags leaves the stored flag unchanged.
				ed.putBoolean("sended", true);
				ed.commit();
			}
		}
		// The service stops whatever the result type, so a failed request is not retried from
		// here.
		stopSelf();
	}
}
