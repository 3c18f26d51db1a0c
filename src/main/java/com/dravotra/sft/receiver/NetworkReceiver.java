/*
 * Handles network-state broadcasts: when the eula_confirmed flag in the asconf preferences is set
 * and an active network exists, it logs in to Baidu push again and, if the last pulse connection
 * was recorded as failed earlier the same day, starts PulseConnService with action
 * net_conn_state_chg to retry. isPassButStillInSameDayWithRTC supplies that same-day test by
 * comparing now with the failure timestamp and the end of that calendar day.
 */
package com.dravotra.sft.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.android.pushservice.PushManager;
import com.dravotra.sft.Utils;
import com.dravotra.sft.service.PulseConnService;
import com.dravotra.sft.utils.Logger;

import java.util.Calendar;

public class NetworkReceiver extends BroadcastReceiver {

	private static final String TAG = NetworkReceiver.class.getSimpleName();
	/**
	 * Set at the start of each onReceive call and used there for the meta-value lookup and the
	 * service start.
	 */
	private Context mContext = null;

	@Override
	public void onReceive(Context pContext, Intent pIntent) {

		Logger.i(TAG, "onReceive Network state changed");

		mContext = pContext;
		SharedPreferences pf = pContext.getApplicationContext()
				.getSharedPreferences("asconf",
						Context.MODE_PRIVATE);
		boolean eulaOk = pf.getBoolean("eula_confirmed", false);

		if (!eulaOk) {
			Logger.i(TAG, "onReceive eula not confirmed yet ");
			// 如果没接受协议，直接返回。获取的这些信息没有意义。
			return;
		} else {

			ConnectivityManager connManager = (ConnectivityManager) pContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// A null result means no connected network, so neither the push login nor the retry
			// check runs.
			NetworkInfo net = connManager.getActiveNetworkInfo();
			
			if (net == null) {
				Logger.i(TAG, "onReceive no active network .");
			} else {
				
				try {
					//登陆百度云推送
					//第一个参数为Context
					//第二个参数为登录方式
					//第三个参数为百度云推送后台申请的API_KEY
						
					PushManager.startWork(pContext,
							0, 
							Utils.getMetaValue(mContext, "api_key"));
					
				} catch (Exception e) {
					Logger.d(TAG, "baidupush login exception");
				}				
				
				Logger.i(TAG, "onReceive active network == " + net.getTypeName());
				//如果有网络，检查一下上次实时推送连接情况。通过比较时间来做到一天内网络激活后尝试一次
				//接下去的逻辑可能有点复杂：
				// a. 最近一次实时网络连接失败
				// b. 网络刚激活
				// c. 当前时间是在最近一次失败连接当天。
				// 满足 a + b + c 则再次尝试连接一次
				
				//1. 看看最近一次连接情况如何。
				boolean latestRTCFailed = pf.getBoolean("lastest_pulse_failed", false);
				Logger.i(TAG, "onReceive latestRTCFailed == " + latestRTCFailed);
				// The retry needs both the failed flag and a same-day failure time; a cleared flag
				// ends the check here.
				if (latestRTCFailed) {
					//2. 上次连接失败了，看看当前时间是否仍在失败的当天。
					long RTCFailedT = pf.getLong("lastest_pulse_failed_timestamp",
							System.currentTimeMillis());
					if (isPassButStillInSameDayWithRTC(RTCFailedT)) {
						//3. 都满足的条件下，就再次尝试连接。
						Intent i = new Intent(mContext.getApplicationContext(), PulseConnService.class);
						i.setAction("net_conn_state_chg");
						mContext.startService(i);
					}
				}
			}
			
		}
	}


	/**
	 * 判断当前时间是否晚于RTC失败时间，且仍在失败当天之内。
	 * 
	 * @param RTCFailedT 最近一次RTC连接失败的时间
	 * @return
	 */
	private boolean isPassButStillInSameDayWithRTC(long RTCFailedT) {
		// Example: a failure at 10:00 with now at 15:00 the same day is within the bound of
		// 23:59:59 that day, so true; now at 00:30 the next day is past it, so false.
		long now = System.currentTimeMillis();
		// A failure time equal to or later than now is rejected before any calendar work.
		if (now <= RTCFailedT) {
			// 当前时间，比RTC历史时间早？
			Logger.w(TAG, "isPassButStillInSameDayWithRTC unreasonable here !");
			return false;
		} else {
			// 先得到RTC尝试日期的最后时间点
			Calendar calendarRTC = Calendar.getInstance();
			calendarRTC.setTimeInMillis(RTCFailedT);
			//直接设置成23:59:59
			calendarRTC.set(Calendar.HOUR_OF_DAY, 23);
			calendarRTC.set(Calendar.MINUTE, 59);
			calendarRTC.set(Calendar.SECOND, 59);
			// The millisecond field keeps its value from RTCFailedT, and the day boundary uses the
			// device's default time zone.
			long EOFRTCDay = calendarRTC.getTimeInMillis();
			//判断当前时间是否在RTCFailedT和当天结束之间
			Logger.i(TAG, "isPassButStillInSameDayWithRTC RTCFailedT == " + RTCFailedT+
					" EOFRTCDay == " + EOFRTCDay +
					" now == " + now);
			return (now >= RTCFailedT)&&(now <= EOFRTCDay);
		}
	}


}
