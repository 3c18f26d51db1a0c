/*
 * Routes Baidu push broadcasts by action: MESSAGE intents are handed on to SetTagToBaidu, RECEIVE
 * intents go to SendPushInfoService until the sended flag in the asconf preferences is set, and
 * notification clicks are parsed into a type and id that choose which activity to open. sendmsg
 * posts the stored user_id and channel_id as a DeviceTagPostRequest with this receiver as
 * listener; onRequestFinished then saves the returned tag list and sets sended, which stops later
 * forwarding. Both methods read the preferences held in sf, which is assigned in the RECEIVE
 * branch.
 */
package com.dravotra.sft.receiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dravotra.sft.ArticleDetailActivity;
import com.dravotra.sft.OrderDetailActivity;
import com.dravotra.sft.ProductCartActivity;
import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.SystemMessagesActivity;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.DeviceTagPostRequest;
import com.dravotra.sft.http.response.DeviceTagPostResponse;
import com.dravotra.sft.service.SendPushInfoService;
import com.dravotra.sft.service.SetTagToBaidu;
import com.dravotra.sft.utils.Logger;

import java.util.Iterator;

import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver implements
		PlayRequestListener {
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	/**
	 * Context of the latest onReceive call, also used by onRequestFinished to show its toast.
	 */
	Context mContext;
	AlertDialog.Builder builder;
	SharedPreferences sf;

	private String userid = "";
	private String channelid = "";
	boolean sended = true;

	@Override
	public void onReceive(Context pContext, Intent pIntent) {

		if (pIntent != null) {
			Logger.i(TAG, "first" + pIntent.toURI());
		}

		mContext = pContext;
		// 当收到透传消息时
		if (pIntent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {

			// 传递给设置标签的服务
			pIntent.setClass(mContext, SetTagToBaidu.class);
			// The incoming broadcast intent itself, with all its extras, is redirected to the
			// service by setting its component class; its action stays MESSAGE.
			mContext.startService(pIntent);
		}

		// 获取百度云返回的userId和channelId并传递给后台
		if (pIntent.getAction().equals(
				"com.baidu.android.pushservice.action.RECEIVE")) {
			sf = mContext.getSharedPreferences(
					"asconf", Context.MODE_PRIVATE);
			// Registration data is forwarded on every RECEIVE until "sended" is true. That flag is
			// only written once the server's answer carries tags.
			if (!sf.getBoolean("sended", false)) {
				Logger.d(TAG, "send tags and user_id and channel_id to server");
				// As above, the RECEIVE intent and its extras are passed on unchanged apart from
				// the target class.
				pIntent.setClass(mContext, SendPushInfoService.class);
				mContext.startService(pIntent);
			} else {
				Logger.d(TAG, "userid and channelid 已存在");
			}
		}

		// 接受到notification,处理点击事件
		if (pIntent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			Log.d(TAG, "-------------");
			String userappmsg = pIntent.getStringExtra("content");
			Log.d(TAG, "userappmsg=" + userappmsg);
			Log.d(TAG, "intent=" + pIntent.toURI());
			// Custom content arrives as a JSON string; for example {"type":"article","id":"42"}
			// gives type article and id 42.
			String content1 = pIntent.getExtras().getString(
					"extra_extra_custom_content");
			Log.d(TAG, "intent+=" + pIntent.getExtras().getString("type"));
			String type = null;
			String id = null;
			String title = null;

			// If parsing fails, for example on malformed JSON, the click is dropped without
			// opening anything.
			try {
				JSONObject contentJson = new JSONObject(content1);
				// Only the type, id and title keys are picked out and other keys are ignored; a
				// missing key leaves its variable null, and getString turns a numeric value such
				// as 42 into "42".
				Iterator<String> iter = contentJson.keys();
				while (iter.hasNext()) {

					String keys = iter.next();

					if (keys.equals("type")) {
						type = contentJson.getString(keys);
					} else if (keys.equals("id")) {
						id = contentJson.getString(keys);
					} else if (keys.equals("title")) {
						title = contentJson.getString(keys);
					}

				}
			} catch (Exception e) {
				return;
			}

			// Articles and products need a numeric id: a missing or non-numeric id such as "abc"
			// makes parseInt throw and ends the handling without an activity.
			if (type != null && type.equals("article")) {
				Article article = new Article();
				try {
					article.setId(Integer.parseInt(id));
				} catch (NumberFormatException e) {
					return;
				}
				Intent atcIntent = new Intent(pContext,
						ArticleDetailActivity.class);
				atcIntent.putExtra("article", article);
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context;
				// every branch also marks the launch with from_notification.
				atcIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Logger.i(TAG, pIntent.toURI());
				atcIntent.putExtra("from_notification", true);
				pContext.startActivity(atcIntent);

			} else if (type != null && type.equals("product")) {
				Product product = new Product();
				try {
					product.setId(Integer.parseInt(id));
				} catch (NumberFormatException e) {
					return;
				}
				Intent intentpro = new Intent(pContext,
						ProductDetailFragmentActivity.class);
				intentpro.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentpro.putExtra("from_notification", true);
				intentpro
						.putExtra("product", product);
				pContext.startActivity(intentpro);

			} else if (type != null && type.equals("message")) {

				Intent intentmsg = new Intent(pContext,
						SystemMessagesActivity.class);
				intentmsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentmsg.putExtra("from_notification", true);
				pContext.startActivity(intentmsg);

			} else if (type != null && type.equals("order")) {
				Order sorder = new Order();
				// Order ids are passed on as strings without parsing, so a missing id gives an
				// order whose id is null.
				sorder.setId(id);
				Logger.d(TAG, sorder.getId());
				Intent intentmsg = new Intent(pContext,
						OrderDetailActivity.class);
				intentmsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentmsg.putExtra("from_notification", true);
				intentmsg.putExtra("order", sorder);
				pContext.startActivity(intentmsg);
			} else if (!TextUtils.isEmpty(type) && type.equals("cart")) {
				Logger.d(TAG, "onReceive :: Cart notification");
				Intent cartIntent = new Intent(pContext,
						ProductCartActivity.class);
				cartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				cartIntent.putExtra("from_notification", true);
				pContext.startActivity(cartIntent);
			}

		}

	}

	/**
	 * Sends only while sended is false and both user_id and channel_id are stored; the values come
	 * from sf, so a RECEIVE broadcast must have set sf first.
	 */
	public void sendmsg() {
		if (!sf.getBoolean("sended", false)
				&& sf.getString("user_id", null) != null
				&& sf.getString("channel_id", null) != null) {

			DeviceTagPostRequest request = new DeviceTagPostRequest();
			Logger.d(TAG, "request = " + request);

			request.getRequestParams().put(
					"baidu_channel_id",
					sf.getString("channel_id", null));
			request.getRequestParams()
					.put("baidu_user_id",
							sf.getString("user_id", null));
			Logger.i(TAG, "send ruquest");
			// The answer arrives through onRequestFinished on this same object.
			PlayNetworkCenter.getInstance().startRequest(request, this);
		}
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {

		Logger.i(TAG, "onRequestFinished");
		Logger.i(TAG, "response:" + response + " resultType:"
				+ resultType.nativeString);

		// A non-success result is shown as a toast with its native string, but the response is
		// still examined below.
		if (resultType != ResultType.SUCCESS) {
			Toast.makeText(mContext, resultType.nativeString,
					Toast.LENGTH_SHORT).show();
		}

		if (response != null && response instanceof DeviceTagPostResponse) {
			Logger.d(TAG, "response is crrect");
			DeviceTagPostResponse deviceTagResponse = (DeviceTagPostResponse) response;
			String s = deviceTagResponse.getTags();
			Logger.i(TAG, "responseOrders:" + s);

			// A null tag string leaves sended false, so the registration is forwarded again on the
			// next RECEIVE.
			if (s != null) {
				// Checking the flag again stores the tag list only once.
				if (!sf.getBoolean("sended", false)) {
					SharedPreferences.Editor ed = sf.edit();
					ed.putString("tag_list", s);
					ed.putBoolean("sended", true);
					ed.commit();
				}
			}
		} else {
			Logger.w(TAG, "response is null or...");
		}

	}

}
