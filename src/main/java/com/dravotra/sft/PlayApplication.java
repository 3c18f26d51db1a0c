/*
 * Sets up process-wide state when the app starts and schedules a daily background wake-up.
 * onCreate stores the application as the static context first, because the device id lookup,
 * initData and startNotificationService all read that field. initData copies the address database
 * on a worker thread and refreshes the online parameters. startNotificationService then sets a
 * repeating daily RTC_WAKEUP alarm that starts PulseConnService. The static URL accessors prefer
 * values from those online parameters and fall back to built-in constants. The instance also holds
 * one shared WindowManager.LayoutParams and a recent-orders list for other screens.
 */
package com.dravotra.sft;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.service.AdvService;
import com.dravotra.sft.service.PulseConnService;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.utils.cache.CachePolicy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayApplication extends Application {

	private static final String TAG = PlayApplication.class.getSimpleName();
	
	public static Context context;
	/**
	 * Keeps "android" only until onCreate replaces it with the value from MiscUtils.getIMEI.
	 */
	public static String device_id = "android";

	public static Map<String, CachePolicy> policyMap = new HashMap<String, CachePolicy>();

	@Override
	public void onCreate() {
		Logger.i(TAG, "onCreate ::");
		super.onCreate();
		context = this;
		device_id = MiscUtils.getIMEI(context);
		initData();
		startNotificationService();
	}

	@Override
	public void onLowMemory() {
		Logger.i(TAG, "onLowMemory ::");
		super.onLowMemory();
	}
	
	@Override
	public void onTerminate() {
		Logger.i(TAG, "onTerminate ::");
		super.onTerminate();
	}

	/**
	 * 用途： 图片url
	 * 
	 */

	// 线上-图片服务器地址
	private static String IMG_SERVER_URL = "http://image.playapp.example/";

	// 线上-应用服务器地址
	private static String APP_SERVER_URL = "https://www.playapp.example/api/v1";

	public static String IMG_SERVER_URL() {
		// The local variable shadows the static field of the same name, so the fallback below has
		// to qualify the field with the class name.
		String IMG_SERVER_URL = HelperUtils.getInstance().getUmengOnlineParamServerUrlImg(context);
		if(TextUtils.isEmpty(IMG_SERVER_URL)){
			// An empty online value also asks for a refresh, so a later call can return the online
			// URL instead of the built-in one.
			HelperUtils.getInstance().updateUmengOnlineParamServerUrl(context);
			IMG_SERVER_URL = PlayApplication.IMG_SERVER_URL;
		}
		return IMG_SERVER_URL;
	}
	public static String APP_SERVER_URL() {
		String APP_SERVER_URL = HelperUtils.getInstance().getUmengOnlineParamServerUrlApi(context);
		if(TextUtils.isEmpty(APP_SERVER_URL)){
			HelperUtils.getInstance().updateUmengOnlineParamServerUrl(context);
			APP_SERVER_URL = PlayApplication.APP_SERVER_URL;
		}
		return APP_SERVER_URL;
	}
	public void stopAdvService() {
		Logger.d(TAG, "stopAdvService :: adv service......");
		Intent advIntent = new Intent(this, AdvService.class);
		stopService(advIntent);
	}

	/**
	 * 启动通知推送服务
	 */
	private void startNotificationService() {
		Logger.i(TAG, "starNotificationService ::");
		// The hour and minute come from preferences named after the app_name string, with
		// CommonDefine defaults when the keys are absent.
		SharedPreferences preferences = context
				.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		int fetchHour = preferences.getInt("periodic_conn_hour_of_day", CommonDefine.NOTIFICATION_FETCHING_HOUR_OF_DAY);
		int fetchMin = preferences.getInt("periodic_conn_min_of_hour", CommonDefine.NOTIFICATION_FETCHING_MIN_OF_HOUR);
		Logger.i(TAG, "starNotificationService fetchHour == " + fetchHour
				+ " fetchMin == " + fetchMin);

		// The calendar keeps today's date and its current millisecond field, so the target is
		// today at fetchHour:fetchMin:00.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, fetchHour);
		calendar.set(Calendar.MINUTE, fetchMin);
		calendar.set(Calendar.SECOND, 0);
		Date date = new Date();

		long triggerAtTime = 0;
		// For example, with a target of 09:30 and a current time of 10:00, diff is negative, so
		// the else branch adds INTERVAL_DAY and the first alarm falls at 09:30 tomorrow.
		long diff = calendar.getTimeInMillis() - System.currentTimeMillis();
		if ((diff >= 0)
				&& (diff < CommonDefine.TimeExtra.ONE_HOUR * fetchHour + CommonDefine.TimeExtra.ONE_MINUTE * fetchMin)) {
			// The Date is taken just before currentTimeMillis, so date.getTime() + diff is roughly
			// the calendar's target time.
			triggerAtTime = date.getTime() + diff;
		} else {
			triggerAtTime = date.getTime() + diff + AlarmManager.INTERVAL_DAY;
		}

		Intent intent = new Intent(getApplicationContext(),
				PulseConnService.class);
		intent.setAction("rtc_pulse");
		// FLAG_CANCEL_CURRENT with fixed request code 200 and action rtc_pulse replaces any
		// earlier PendingIntent, so each process start leaves one daily alarm rather than several.
		PendingIntent pi = PendingIntent.getService(context, 200, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Logger.d(TAG, "starNotificationService :: triggerAtTime ="
				+ new Date(triggerAtTime) + " pendingintent = " + pi);
		AlarmManager aManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		aManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime,
				AlarmManager.INTERVAL_DAY, pi);
	}

	public WindowManager.LayoutParams getMywmParams() {
		// Returns the same instance every time, so changes made by one caller are seen by every
		// other caller.
		return wmParams;
	}

	private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
	
	private List<Order> recentOrders = new ArrayList<Order>();
	public void setRecentOrders(List<Order> recentOrders){
		// Stores the caller's list reference as-is and does not copy it.
		this.recentOrders = recentOrders;
	}
	public List<Order> getRecentOrders(){
		return recentOrders;
	}
	
	private void initData() {
		Logger.d(TAG, "onCreate :: Copy address.db to databases");
		// The copy runs on its own thread so onCreate returns without waiting for it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HelperUtils.getInstance().copyAddress2Databases(context);
			}
		}).start();
		
		// 更新友盟在线参数
		HelperUtils.getInstance().updateUmengOnlineParams(context);
	}

}
