/*
 * Shows the private messages stored on the device as a paged list and keeps it current. Pages come
 * from PlayDBCenter 10 at a time, and a footer row loads the next page. A broadcast receiver
 * reloads from page 0 on add and clear actions. Tapping a message marks it read and opens a detail
 * screen chosen by its type. The bottom bar shows either a set-password button or reset and
 * new-message buttons, depending on whether a user password is stored. Clearing the password goes
 * through a network request, and the result comes back to onRequestFinished.
 */
package com.dravotra.sft;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.PasswordRequest;
import com.dravotra.sft.http.response.PasswordResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MessageCenter;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.view.adapter.PrivateMessagesAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateMessagesActivity extends S.PlayActivityPrivateMessages
		implements AdapterView.OnItemClickListener, PlayRequestListener, View.OnClickListener {

	private static final String TAG = PrivateMessagesActivity.class
			.getSimpleName();

	/**
	 * Also used as the literal 200 in updateBtnSetPwdAndBtnNewMsg, so results from both launch
	 * paths reach the same branch in onActivityResult.
	 */
	private static final int PASSWORD_SET_REQUEST_CODE = 200;

	private PrivateMessagesAdapter mMessageAdapter;
	private S.PlayItemFooterSmall mFooterSmall;
	private Context mContext;

	private List<Message> messages = new ArrayList<Message>();
	private int mPer = 10;
	/**
	 * The next page index to load. It advances only when a query adds new rows and goes back to 0
	 * when the receiver reloads.
	 */
	private int mPage = 0;

	/**
	 * Static, so it is shared by every instance in the process. It stays true until the first
	 * onResume, and while true the receiver ignores add broadcasts.
	 */
	private static boolean fisrtInit=true;
	/**
	 * Starts with the push action; onCreate adds the add and clear actions, and the receiver
	 * reacts only to those two.
	 */
	private IntentFilter intentFilter=new IntentFilter("com.dravotra.blsm.msg.push.private.action");
	
	private MessagesBroadcastReceiver messagesBroadcastReceiver=new MessagesBroadcastReceiver();

	/**
	 * 启动本页面的intent action
	 */
	private String INTENT_ACTION = "com.dravotra.blsm.msg.push.private.action";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = PrivateMessagesActivity.this;

		// 是否需要解锁密码
		new LockPatternUtils(this).checkLock();

		// 当app崩溃时候友盟捕获异常信息上传到服务器。
		MobclickAgent.onError(this);
		intentFilter.addAction("com.dravotra.blsm.msg.add.action");
		intentFilter.addAction("com.dravotra.blsm.msg.clear.action");
		
		// Replaced by the launch intent's action. onBackPressed checks it to decide where back
		// navigation goes.
		INTENT_ACTION = getIntent().getAction();
		// Opened from another screen rather than by the private push action: shows the title-bar
		// back button and asks MessageCenter to fetch unread messages from the server.
		if(!"com.dravotra.blsm.msg.push.private.action".equals(INTENT_ACTION)){//从其它Activity进入
			mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
			// 更新离在线消息,从服务器下载最新的未读的消息
			MessageCenter.getInstance().startGetMessageFromServer(PrivateMessagesActivity.this,"com.dravotra.blsm.msg.push.private.action");
			mSTitlebarLeftbutton.setVisibility(View.VISIBLE); 
		}
		
		// 添加到底部
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.play_item_footer_small,
				null);
		mFooterSmall = new S.PlayItemFooterSmall(footerView);
		mFooterSmall.mFooterLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 开始请求
				startMessageRequest(mPage, mPer);
			}
		});
		mMessagesListView.addFooterView(footerView);
		// Hidden until the first query shows that a full page came back.
		mFooterSmall.mFooterLayout.setVisibility(View.GONE);
		mMessagesListView.setFooterDividersEnabled(false);
		mMessagesListView.setSelector(getResources().getDrawable(
				R.drawable.shape_transparent_bg));

		mMessageAdapter = new PrivateMessagesAdapter(this, messages);
		mMessagesListView.setAdapter(mMessageAdapter);
		mMessagesListView.setOnItemClickListener(this);

		// 开始从数据库查找消息
		startMessageRequest(mPage, mPer);

		// 设置回调监听
		mBtnPwdReset.setOnClickListener(this);
		mBtnNewMsg.setOnClickListener(this);
	}

	private void startMessageRequest(int page, int per) {
		mFooterSmall.mProgressBar.setVisibility(View.VISIBLE);
		// The query runs synchronously on the UI thread and reads the mPage and mPer fields. The
		// progress bar is shown and hidden inside this same call.
		List<Message> messages =  PlayDBCenter.connect(this).getGroupdMessages(mPage, mPer, "private");
		mFooterSmall.mProgressBar.setVisibility(View.GONE);
		Logger.i(TAG, "messages:"+messages);
		// 填充数据
		if (messages !=null && messages.size() > 0) {
			// 判断是否已经有数据存在在
			if(!this.messages.containsAll(messages)){
				this.messages.addAll(messages);
				mMessageAdapter.notifyDataSetChanged();
				mPage++;
				// The footer stays visible only for a full page. For example, with 23 messages and
				// mPer 10, pages of 10, 10 and 3 leave it visible, visible, then hidden.
				mFooterSmall.mFooterLayout
						.setVisibility(messages.size() < mPer ? View.GONE
								: View.VISIBLE);
			}
		}else{
			mFooterSmall.mFooterLayout.setVisibility(View.GONE);
		}

		// 如果item个数为0 (根据model长度来判断initData)
		if (this.messages.size() < 1) {
			// 显示无item页面，并设置内容
			mMessagesListView.setVisibility(View.GONE);
			mNoneDataLayout.setVisibility(View.VISIBLE);
			mTextNoData.setText(getString(R.string.msg_no_private_message));
		} else {
			mMessagesListView.setVisibility(View.VISIBLE);
			mNoneDataLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rejects the footer row, whose position equals messages.size().
		if (position < messages.size()) {
			Message message = messages.get(position);
			// 判断是否已读,如果没有已读则改为已读
			if (!message.isReaded()) {
				// Updates the in-memory flag for the adapter right away, and MessageCenter records
				// the read state.
				message.setReaded(true);
				MessageCenter.getInstance().readMessage(this, message);
				mMessageAdapter.notifyDataSetChanged();
			}
			MessageCenter.getInstance().clearNotifictation(this);
			// 只有顶层消息才跳转
			if (message.getParent_id() < 1) {
				if (getString(R.string.msg_type_order_center).equals(
						message.getType())) {

					// The type content must parse as a number. A parse failure is caught and
					// printed, and no screen opens.
					try {
						// 跳转到订单详情
						long order_id=Long.valueOf(message.getType_content());
						Order order = new Order();
						// Parsing to long and back normalises the id string before it is put on
						// the Order.
						order.setId(String.valueOf(order_id));
						Intent intent = new Intent(this,
								OrderDetailActivity.class);
						intent.putExtra("order", order);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (getString(R.string.msg_type_share_article).equals(
						message.getType())) {
					try {
						int article_id=Integer.valueOf(message.getType_content());
						Article article=new Article();
						article.setTitle(message.getContent());
						article.setId(article_id);
						// 跳转到文章详情页面
						Intent intent = new Intent(this,
								ArticleDetailActivity.class);
						intent.putExtra("article", article);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (getString(R.string.msg_type_share_product).equals(
						message.getType())) {
					try {
						// 跳转到【产品】详情页面
						int product_id=Integer.valueOf(message.getType_content());
						Product product=new Product();
						product.setTitle(message.getContent());
						product.setId(product_id);
						Intent intent = new Intent(this,
								ProductDetailFragmentActivity.class);
						intent.putExtra("product", product);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Any type not matched above opens MessageDetailActivity with the whole
					// message.
					startActivity(new Intent(this, MessageDetailActivity.class).putExtra("message", message));
				}
			}
		}
	}

	/**
	 * 更新密码设置字和消息新增按钮，根据是否设置过密码
	 */
	private void updateBtnSetPwdAndBtnNewMsg() {
		String pwd = HelperUtils.getInstance().getUserPwd(this);
		// An empty value, or the text "null" in any case with surrounding spaces, counts as no
		// password.
		if (TextUtils.isEmpty(pwd)
				|| pwd.trim().toLowerCase().equals("null")) {
			mBottomFunctionLayout.setVisibility(View.GONE);
			mBtnSetpwd.setVisibility(View.VISIBLE);
			mBtnSetpwd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.dravotra.blsm.setting.action");
					intent.setClass(PrivateMessagesActivity.this,
							PasswordActivity.class);
					startActivityForResult(intent, 200);
				}
			});
		} else {
			mBottomFunctionLayout.setVisibility(View.VISIBLE);
			mBtnSetpwd.setVisibility(View.GONE);

		}

	}

	@Override
	protected void onResume() {
		// Runs on every resume, so the buttons also refresh after returning from PasswordActivity.
		updateBtnSetPwdAndBtnNewMsg();
		super.onResume();
		registerReceiver(messagesBroadcastReceiver, intentFilter);
		
		//开启点对点消息接收器
		MessageCenter.getInstance().startMessageReceiveFrequently(PlayApplication.context);
		
		// Skipped on the first resume because onCreate has just filled the adapter.
		if(!fisrtInit) mMessageAdapter.notifyDataSetChanged();
		fisrtInit=false;
		// 加入统计服务
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(messagesBroadcastReceiver);
		super.onDestroy();
	}
	class MessagesBroadcastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.d(TAG, "receive:" + intent.getAction());
			if ("com.dravotra.blsm.msg.add.action".equals(intent.getAction())||
					"com.dravotra.blsm.msg.clear.action".equals(intent.getAction())) {
				// Clear broadcasts always reload. Add broadcasts before the first onResume are
				// dropped.
				if (fisrtInit && !"com.dravotra.blsm.msg.clear.action".equals(intent.getAction())) return;
				messages.clear();
				// Resets paging so the reload starts again from the first page.
				mPage = 0;
				startMessageRequest(mPage, mPer);
				Logger.d(TAG, "message add notify");
				mMessageAdapter.notifyDataSetChanged();
				// After reloading, jumps to the first row so the newest entry is shown.
				if (messages.size() > 0) {
					// 跳转到最新的位置
					mMessagesListView.setSelection(0);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		Logger.v(TAG, "onPause");
		/********************* 消息相关 ************************/
		// 更新点对点未读消息数量
		MessageCenter.getInstance().updateMessageCount(this, false);
		// 开启消息提醒
		MessageCenter.getInstance().startMessageRemindProject(PlayApplication.context,
				"com.dravotra.blsm.msg.push.private.action");
		super.onPause();
		// 加入统计服务
		MobclickAgent.onPause(this);

	}

	// 跳转到消息创建
	@Override
	public void onClick(View v) {
		// 重置密码按钮
		if (v.getId() == mBtnPwdReset.getId()) {
			showResetPwdDialog();
		}
		if (v.getId() == mBtnNewMsg.getId()) {
			Intent intent = new Intent(this, MessageCreateActivity.class);
			intent.setAction("com.dravotra.blsm.message.private.create");
			startActivity(intent);
		}
	}

	/**
	 * 物理回退按钮
	 */
	@Override
	public void onBackPressed() {
		// When launched with the system push action, back goes to MainActivity with CLEAR_TOP and
		// this screen finishes, instead of the default back behaviour.
		if(INTENT_ACTION!=null && INTENT_ACTION.equals("com.dravotra.blsm.msg.push.system.action")){//从系统消息进入
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}else{
			super.onBackPressed();
		}
	}

	/**
	 * 密码重置话框
	 */

	private void showResetPwdDialog() {
		// Offers three choices: reset through PasswordActivity, clear through the server, or
		// cancel.
		AlertDialog.Builder alertDlg = new AlertDialog.Builder(mContext);
		alertDlg.setIcon(R.drawable.app_dlg_ic);
		alertDlg.setTitle(getString(R.string.pwd_reset_title));
		alertDlg.setMessage(getString(R.string.pwd_reset_msg));
		alertDlg.setPositiveButton(getString(R.string.pwd_reset_reset),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 跳转重置密码界面
						Intent intent = new Intent();
						intent.setAction("com.dravotra.blsm.setting.action");
						intent.setClass(mContext, PasswordActivity.class);
						startActivityForResult(intent,
								PASSWORD_SET_REQUEST_CODE);
					}
				});

		alertDlg.setNeutralButton(getString(R.string.pwd_reset_clear),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 清空密码
						clearPwd();
					}
				});

		alertDlg.setNegativeButton(getString(R.string.pwd_reset_cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alertDlg.create().show();
	}

	/**
	 * 清除密码
	 */

	private void clearPwd() {
		mMsgProgressBar.setVisibility(View.VISIBLE);
		// Sends an empty password with the device id. This activity is the listener, so the
		// outcome arrives in onRequestFinished.
		PasswordRequest request = new PasswordRequest();
		Map<String, Object> parmas = new HashMap<String, Object>();
		parmas.put("device_id", MiscUtils.getIMEI(mContext));
		request.setRequestParams(parmas);
		request.setPassword("");
		PlayNetworkCenter.getInstance().startRequest(request, this);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		Logger.d(TAG, "ResultType " + resultType + " response " + response);
		// The progress bar is hidden for every outcome, including failures.
		mMsgProgressBar.setVisibility(View.INVISIBLE);
		if (ResultType.SUCCESS != resultType) {
			// 显示信息
			String msg = resultType.nativeString;
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			return;
		}

		if (response != null && response instanceof PasswordResponse) {
			PasswordResponse passwordResponse = (PasswordResponse) response;
			if (passwordResponse.getSuccess()) {
				// 清空密码
				HelperUtils.getInstance().saveUserPwd(mContext, "");
				finish();
				Toast.makeText(mContext, R.string.pwd_clear_success,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, R.string.pwd_clear_fail, 0).show();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "requestCode " + requestCode + " resultCode "
				+ resultCode + " data " + data);
		switch (requestCode) {
		case PASSWORD_SET_REQUEST_CODE:
			switch (resultCode) {
			// Only RESULT_OK is handled. Any other result for this request code is only logged.
			case RESULT_OK:
				// 判断是否有密码了
				Logger.d(TAG, "Get message from server, and update ui");
				updateBtnSetPwdAndBtnNewMsg();
				MessageCenter.getInstance().startGetMessageFromServer(this,"com.dravotra.blsm.msg.push.private.action");
				break;
			}
		}
	}
}
