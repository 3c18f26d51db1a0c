/*
 * A singleton that drives message fetching and local message storage. It starts MessageService
 * directly or through AlarmManager, stores incoming messages in PlayDBCenter, broadcasts the
 * combined unread count of private and system messages, and posts a single reminder notification.
 * All fetch paths build the same service intent, and their PendingIntents share request code 0, so
 * alarms with the same action replace each other. addAMessages and newOrder both write to the
 * database first and then broadcast ACTION_MSG_ADD so that listeners can refresh.
 */
package com.dravotra.sft.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dravotra.sft.PrivateMessagesActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.SystemMessagesActivity;
import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.service.MessageService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息中心：启动消息服务、保存消息、未读数广播和消息提醒通知
 */
public class MessageCenter {

	private static final String TAG = MessageCenter.class.getSimpleName();

	private static MessageCenter messageCenter = null;

	private MessageCenter() {
	}

	public static synchronized MessageCenter getInstance() {
		if (messageCenter == null) {
			messageCenter = new MessageCenter();
		}
		return messageCenter;
	}

	/** 启动消息服务取一次消息，action 可为 MessageService 的完整 action 或 "system" */
	public void startGetMessageFromServer(Context context, String action) {
		Logger.i(TAG, "startGetMessageFromServer :: action = " + action);
		// An action of "system" is mapped to the system request action in getServiceIntent.
		context.startService(getServiceIntent(context, action));
	}

	/** 每 MSG_RECEIVE_PERIOD 取一次点对点消息 */
	public void startMessageReceiveFrequently(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		long period = CommonDefine.MSG_RECEIVE_PERIOD;
		// RTC alarms do not wake the device, and the first fetch comes one period after this call
		// rather than immediately. Calling this again replaces the earlier repeating alarm.
		am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + period, period,
				getServicePendingIntent(context, CommonDefine.IntentAction.ACTION_MSG_PRIVATE_REQUEST));
	}

	/** MSG_REMIND_PERIOD 后再取一次消息，有未读消息时提醒（取代同类的轮询） */
	public void startMessageRemindProject(Context context, String action) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// This is a one-shot, non-waking alarm. Because it uses the same PendingIntent identity as
		// any alarm with an equal action, it cancels that earlier alarm.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + CommonDefine.MSG_REMIND_PERIOD,
				getServicePendingIntent(context, action));
	}

	private Intent getServiceIntent(Context context, String action) {
		if ("system".equals(action)) {
			action = CommonDefine.IntentAction.ACTION_MSG_SYSTEM_REQUEST;
		}
		return new Intent(context, MessageService.class).setAction(action);
	}

	private PendingIntent getServicePendingIntent(Context context, String action) {
		// PendingIntents with equal actions match, so FLAG_UPDATE_CURRENT reuses one of them and
		// AlarmManager drops the alarm set for it before.
		return PendingIntent.getService(context, 0, getServiceIntent(context, action),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** 广播当前未读消息数 */
	public void updateMessageCount(Context context, boolean isSystem) {
		Logger.d(TAG, "updateMessageCount :: isSystem = " + isSystem);
		// Always broadcasts ACTION_MSG_CLEAR with the total unread count of both classes.
		sendMessageBroadcast(context, CommonDefine.IntentAction.ACTION_MSG_CLEAR);
	}

	private int getUnreadCount(Context context) {
		PlayDBCenter db = PlayDBCenter.connect(context);
		// The two classes are summed, so 2 unread private and 3 unread system messages broadcast
		// 5.
		return db.getUnreadMessageCount("private") + db.getUnreadMessageCount("system");
	}

	private void sendMessageBroadcast(Context context, String action) {
		Intent intent = new Intent(action);
		intent.putExtra(CommonDefine.IntentField.UNREAD_MSG_COUNT, getUnreadCount(context));
		context.sendBroadcast(intent);
	}

	public void readMessage(Context context, Message message) {
		PlayDBCenter.connect(context).readMessage(message);
	}

	public void clearNotifictation(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels only the untagged reminder id, so tagged notifications with the same number are
		// not affected.
		manager.cancel(CommonDefine.MSG_REMIND_NOTIFICATION_ID);
	}

	public void addAMessage(Context context, Message message, boolean isSystem) {
		List<Message> messages = new ArrayList<Message>();
		messages.add(message);
		addAMessages(context, messages, isSystem ? "system" : "private");
	}

	/** 保存收到的消息，广播并提醒 */
	public void addAMessages(Context context, List<Message> messages, String classified) {
		PlayDBCenter db = PlayDBCenter.connect(context);
		for (Message message : messages) {
			// classified overwrites whatever class each message carried, so every message in one
			// call is saved under the same class.
			message.setClassified(classified);
			db.addMessage(message);
		}
		// The broadcast goes out before the reminder check, so listeners update even when no
		// reminder is shown.
		sendMessageBroadcast(context, CommonDefine.IntentAction.ACTION_MSG_ADD);
		// Only this class's unread count decides the reminder. For example, 0 private and 4 system
		// unread shows no reminder after saving private messages.
		int unread = db.getUnreadMessageCount(classified);
		if (unread > 0) {
			showNotification(context, unread, "system".equals(classified));
		}
	}

	private void showNotification(Context context, int unread, boolean isSystem) {
		// The action and screen follow the class, so tapping opens the matching list.
		Intent target = new Intent(context, isSystem ? SystemMessagesActivity.class : PrivateMessagesActivity.class);
		target.setAction(isSystem ? CommonDefine.IntentAction.ACTION_MSG_SYSTEM_REQUEST
				: CommonDefine.IntentAction.ACTION_MSG_PRIVATE_REQUEST);
		target.putExtra(CommonDefine.IntentField.FROM_NOTIFICATION, true);
		target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The text is built as a prefix resource, the unread count and a suffix resource.
		String text = context.getString(R.string.msg_new_message_pre) + unread
				+ context.getString(R.string.msg_new_message_after);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(TAG,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(TAG);
		}
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(text)
				.setTicker(text)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, CommonDefine.MSG_REMIND_NOTIFICATION_ID, target,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		// With one fixed id, each reminder replaces the previous one and shows only the latest
		// class's count. The PendingIntent uses the same id as its request code, so its extras are
		// updated in place.
		manager.notify(CommonDefine.MSG_REMIND_NOTIFICATION_ID, builder.build());
	}

	/** 下单成功后在点对点消息中加一条订单中心消息，点击打开订单详情 */
	public void newOrder(Context context, Order order) {
		// order.getId() must be a decimal number string, or parseLong throws. For example, id
		// "1024" becomes message id -1024.
		Message message = new Message();
		// 本地消息用负的订单号作 id，不影响向服务器取消息时的最大 id
		message.setId(-Long.parseLong(order.getId()));
		message.setType(context.getString(R.string.msg_type_order_center));
		message.setType_content(order.getId());
		message.setTitle(context.getString(R.string.msg_new_order_title));
		message.setContent(context.getString(R.string.msg_order_content_Consignee_msg) + order.getBuyerName()
				+ " " + order.getBuyerPhone());
		// The timestamp uses device local time in the display pattern, not the server's
		// T-separated pattern.
		message.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
		message.setClassified("private");
		message.setFrom("");
		// Unlike addAMessages, this local message posts no reminder notification.
		PlayDBCenter.connect(context).addMessage(message);
		sendMessageBroadcast(context, CommonDefine.IntentAction.ACTION_MSG_ADD);
	}
}
