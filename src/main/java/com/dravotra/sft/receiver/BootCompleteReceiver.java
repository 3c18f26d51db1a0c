/*
 * On each broadcast it receives, starts server message polling through MessageCenter and then logs
 * in to Baidu cloud push with the api_key meta value; a failed push login is only logged, so the
 * polling already started stays in place.
 */
package com.dravotra.sft.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.dravotra.sft.Utils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MessageCenter;

/**
 * 系统开机启动后，启动消息轮询并登陆百度云推送
 */
public class BootCompleteReceiver extends BroadcastReceiver{

	private static final String TAG = BootCompleteReceiver.class.getSimpleName();
	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		
		Logger.i(TAG, "onReceive boot completed");
		//启动消息接收的轮询服务
		MessageCenter.getInstance().startGetMessageFromServer(pContext, "system");
		MessageCenter.getInstance().startMessageReceiveFrequently(pContext);
		
		
		//登陆百度云推送
		//第一个参数为Context
		//第二个参数为登录方式
		//第三个参数为百度云推送后台申请的API_KEY
			
		try {
			// Login mode 0 is used, and any exception, including one from reading the api_key meta
			// value, is caught below so the receiver still returns normally.
			PushManager.startWork(pContext,
					0, 
					Utils.getMetaValue(pContext, "api_key"));
			
		} catch (Exception e) {
			Logger.d(TAG, "baidupush login exception");
		}
	}

}
