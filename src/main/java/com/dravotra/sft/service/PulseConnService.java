/*
 * Runs on the IntentService worker thread, so the blocking execute call and the synchronous
 * preference commits stay off the main thread. Each accepted intent fetches pending notifications
 * from the server once. A failed fetch records a flag and a wall-clock timestamp in preferences
 * and stops there. A successful fetch clears the flag and then posts one status-bar notification
 * per returned object, each of which opens the matching article or product detail screen.
 */
package com.dravotra.sft.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.dravotra.sft.ArticleDetailActivity;
import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.DefaultPlayClient;
import com.dravotra.sft.http.request.NotificationRequest;
import com.dravotra.sft.http.response.NotificationResponse;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.Logger;

import java.util.List;

import org.apache.http.HttpStatus;

/**
 * 定时(rtc_pulse)或网络恢复(net_conn_state_chg)时，从服务器取通知并显示在状态栏；
 * 失败时在 asconf 中记下，等网络恢复后由 NetworkReceiver 重试。
 */
public class PulseConnService extends IntentService {

	private static final String TAG = PulseConnService.class.getSimpleName();

	public PulseConnService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent gives a null action, and the check below then rejects it.
		String action = intent == null ? null : intent.getAction();
		Logger.i(TAG, "onHandleIntent action == " + action);
		// Any action other than these two returns at once, without contacting the server or
		// touching preferences.
		if (!CommonDefine.VALUE_RTC_PULSE.equals(action) && !CommonDefine.VALUE_NETCONN_STAT_CHG.equals(action)) {
			return;
		}

		NotificationResponse response = new DefaultPlayClient().execute(new NotificationRequest());
		SharedPreferences.Editor editor = getSharedPreferences(CommonDefine.APP_PREF_FILE, Context.MODE_PRIVATE).edit();
		// A missing response and any status other than 200 both count as a failure.
		if (response == null || response.getStatusCode() != HttpStatus.SC_OK) {
			Logger.w(TAG, "onHandleIntent pulse failed, response == " + response);
			editor.putBoolean(CommonDefine.PREF_KEY_LASTEST_PULSE_FAILED, true);
			editor.putLong(CommonDefine.PREF_KEY_LASTEST_PULSE_FAILED_TIMESTAMP, System.currentTimeMillis());
			editor.commit();
			return;
		}
		// Success only clears the flag, so the last failure timestamp stays stored.
		editor.putBoolean(CommonDefine.PREF_KEY_LASTEST_PULSE_FAILED, false);
		editor.commit();

		List<PlayObject> objects = response.getPlayObjects();
		// The list index serves as both the notification id and the PendingIntent request code.
		// For example, a pulse that returns two objects posts ids 0 and 1, and a later pulse with
		// one object replaces id 0 while leaving id 1 showing. Distinct request codes also stop
		// FLAG_UPDATE_CURRENT from overwriting one notification's extras with another's.
		for (int i = 0; i < objects.size(); i++) {
			PlayObject object = objects.get(i);
			Intent target;
			String text;
			if (object instanceof Article) {
				target = new Intent(this, ArticleDetailActivity.class);
				target.putExtra("article", object);
				text = ((Article) object).getTitle();
			} else {
				// Every object that is not an Article must be a Product, because it is cast
				// without a check.
				target = new Intent(this, ProductDetailFragmentActivity.class);
				target.putExtra("product", object);
				text = ((Product) object).getTitle();
			}
			// NEW_TASK is needed because the activity is launched from outside any activity task.
			target.putExtra("from_notification", true);
			target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			showNotification(i, text, PendingIntent.getActivity(this, i, target,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
	}

	private void showNotification(int id, String text, PendingIntent contentIntent) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		// Notification channels exist from API 26 on. Creating a channel whose id already exists
		// on a later call only updates that channel.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(TAG,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(TAG);
		}
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(text)
				.setTicker(text)
				.setAutoCancel(true)
				.setContentIntent(contentIntent);
		// Notifications are keyed by both tag and id, so these ids never collide with untagged
		// notifications that use the same numbers.
		manager.notify(TAG, id, builder.build());
	}
}
