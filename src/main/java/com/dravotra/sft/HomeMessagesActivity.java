/*
 * Shows the message hub: a list of message groups built from two string arrays, where each row
 * opens the matching message screen. While the screen is in the foreground, a broadcast receiver
 * refreshes the list when messages are added or cleared. The back key is intercepted. With items
 * in the cart it asks whether to exit or go to the cart. Otherwise the first press shows a toast,
 * and a second press within two seconds goes to the default back handling.
 */
package com.dravotra.sft;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MessageCenter;
import com.dravotra.sft.view.adapter.HomeMessagesAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的消息----客户端
 * 
 */
public class HomeMessagesActivity extends S.PlayActivityHomeMessages implements AdapterView.OnItemClickListener {

	private static final String TAG = HomeMessagesActivity.class.getSimpleName();
	private HomeMessagesAdapter mHomeMessagesAdapter;
	private String[] mMessageGroupLabels;
	private String[] mMessageGroupDescs;

	/**
	 * Matches the private push action given here plus the add and clear actions added in onCreate;
	 * the receiver below refreshes only for add and clear.
	 */
	private IntentFilter intentFilter = new IntentFilter("com.dravotra.blsm.msg.push.private.action");
	private MessagesBroadcastReceiver messagesBroadcastReceiver = new MessagesBroadcastReceiver();
	private class MessagesBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.dravotra.blsm.msg.add.action".equals(intent.getAction())
					|| "com.dravotra.blsm.msg.clear.action".equals(intent.getAction()))
				mHomeMessagesAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 声明保存触屏密码界面
		LockPatternUtils mLPU = new LockPatternUtils(this);
		mLPU.checkLock();
		MobclickAgent.onError(this);
		// 初始化标题栏
		mSTitlebarView.setVisibility(View.GONE);

		intentFilter.addAction("com.dravotra.blsm.msg.add.action");
		intentFilter.addAction("com.dravotra.blsm.msg.clear.action");
		
		//清除通知
		MessageCenter.getInstance().clearNotifictation(this);

		// 初始化页面
		mMessageGroupLabels = getResources().getStringArray(R.array.msg_group_label);
		mMessageGroupDescs = getResources().getStringArray(R.array.msg_group_desc);

		mHomeMessagesAdapter = new HomeMessagesAdapter(HomeMessagesActivity.this, mMessageGroupLabels,
				mMessageGroupDescs);
		mMessageTypeListview.setAdapter(mHomeMessagesAdapter);
		mMessageTypeListview.setSelector(R.drawable.selector_listview_selection);
		mMessageTypeListview.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every return to the screen and registers the receiver only while in the
		// foreground. Keep this paired with the unregister in onPause, since unregistering a
		// receiver that is not registered throws.
		mHomeMessagesAdapter.notifyDataSetChanged();
		registerReceiver(messagesBroadcastReceiver, intentFilter);
		 MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		unregisterReceiver(messagesBroadcastReceiver);
		super.onPause();
		 MobclickAgent.onPause(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.i(TAG, "msg position:" + position);
		// Row 0 opens system messages, 1 private messages and 2 topic messages; any other row does
		// nothing.
		if (position == 2) { // 专题消息
			startActivity(new Intent(HomeMessagesActivity.this, TopicMessageActivity.class));
		}

		if (position == 1) { // 私信消息
			startActivity(new Intent(HomeMessagesActivity.this, PrivateMessagesActivity.class));
		}

		if (position == 0) { // 系统消息
			startActivity(new Intent(HomeMessagesActivity.this, SystemMessagesActivity.class));
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only back-key down events are handled here; all other events go to the default dispatch.
		// Example: mExitTime starts at 0, so the first press shows the toast and stores the time.
		// A second press within 2000 ms goes to the default handling, while a later press shows
		// the toast again.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (pressBackToExit()) {
				return true;
			} else if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Logger.d(TAG, "Firstly click Back Menu");
				Toast.makeText(this, getString(R.string.home_toast_back), Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 until then.
	 */
	private long mExitTime;

	/**
	 * 
	 * @return true 不再弹出TOAST
	 */
	private boolean pressBackToExit() {
		// With a non-empty cart, the dialog replaces the toast: its positive button finishes the
		// activity and its negative button opens the cart. Returns true in that case so the key
		// event is consumed, and false for a null or empty cart.
		List<Product> cartList = HelperUtils.getInstance().getCartList(this);
		if (cartList != null && cartList.size() > 0) {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			mBuilder.setTitle(R.string.home_dlg_title);
			mBuilder.setIcon(R.drawable.app_dlg_ic);
			mBuilder.setMessage(R.string.home_dlg_msg);
			mBuilder.setPositiveButton(R.string.home_dlg_exit, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			mBuilder.setNegativeButton(R.string.home_dlg_settlement, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					startActivity(new Intent(HomeMessagesActivity.this, ProductCartActivity.class));
				}
			});
			mBuilder.create().show();

		} else {
			return false;
		}

		return true;
	}

}
