/*
 * Each start asks the server for this device's tags through PlayNetworkCenter. The callback passes
 * the first returned tag string to TagUtil and hands the resulting list to the push SDK's setTags.
 * It then stops the service whatever the outcome.
 */
package com.dravotra.sft.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.android.pushservice.PushManager;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.DeviceTagRequest;
import com.dravotra.sft.http.response.DeviceTagResponse;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.TagUtil;

import java.util.List;

/**
 * 收到百度透传消息后，从后台取本设备的标签并设置到百度云推送
 */
public class SetTagToBaidu extends Service implements PlayRequestListener {

	private static final String TAG = SetTagToBaidu.class.getSimpleName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG, "onStartCommand intent == " + intent);
		// Every start sends a fresh request, and the service stays running until onRequestFinished
		// calls stopSelf.
		PlayNetworkCenter.getInstance().startRequest(new DeviceTagRequest(), this);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		Logger.i(TAG, "onRequestFinished resultType:" + resultType.nativeString);
		if (resultType == ResultType.SUCCESS && response instanceof DeviceTagResponse) {
			List<String> tags = ((DeviceTagResponse) response).getTags();
			// Only the first element of the response's tag list is used, and TagUtil turns that
			// single string into the list set on the push SDK.
			List<String> tagList = tags == null ? null : new TagUtil().getTagList(tags.get(0));
			Logger.i(TAG, "tagList:" + tagList);
			if (tagList != null) {
				PushManager.setTags(getApplicationContext(), tagList);
			}
		}
		stopSelf();
	}
}
