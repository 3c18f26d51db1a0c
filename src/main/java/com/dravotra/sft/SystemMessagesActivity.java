/*
 * Lists the "system" messages from the local database in pages of ten. It reuses the
 * private-messages layout and adapter, with the compose bar and password button hidden. Opening
 * the screen reads a first local page and starts a server fetch. When the add or clear broadcast
 * arrives, the list is rebuilt from page zero. Tapping a message marks it read and clears the
 * notification; a top-level message also opens the order, article, product or coupon screen that
 * its type names. Pausing updates the unread count and starts the message reminder.
 */
package com.dravotra.sft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MessageCenter;
import com.dravotra.sft.view.adapter.PrivateMessagesAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息: 与私信共用布局和 adapter, 消息分类为 "system"
 */
public class SystemMessagesActivity extends S.PlayActivityPrivateMessages implements AdapterView.OnItemClickListener {

	private static final String TAG = SystemMessagesActivity.class.getSimpleName();

	/**
	 * The action passed to MessageCenter for both the server fetch and the reminder schedule.
	 */
	private static final String INTENT_ACTION = CommonDefine.IntentAction.ACTION_MSG_SYSTEM_REQUEST;

	private PrivateMessagesAdapter mMessageAdapter;
	private S.PlayItemFooterSmall mFooterSmall;
	/**
	 * Backing list shared with the adapter; it is changed in place and the adapter notified, and
	 * it is never replaced.
	 */
	private List<Message> messages = new ArrayList<Message>();
	/**
	 * Page size. mPage is the index of the next page to read and only advances when a new page is
	 * appended.
	 */
	private int mPer = 10;
	private int mPage = 0;
	private boolean isFromNotification;

	private MessagesBroadcastReceiver messagesBroadcastReceiver = new MessagesBroadcastReceiver();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);

		isFromNotification = getIntent().getBooleanExtra(CommonDefine.IntentField.FROM_NOTIFICATION, false);
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		// 系统消息不能新建, 也不需要消息密码
		mBottomFunctionLayout.setVisibility(View.GONE);
		mBtnSetpwd.setVisibility(View.GONE);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.play_item_footer_small, null);
		mFooterSmall = new S.PlayItemFooterSmall(footerView);
		// Tapping the footer loads the next page; the footer stays hidden unless the last page was
		// full.
		mFooterSmall.mFooterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startMessageRequest();
			}
		});
		// The footer is added before setAdapter, an order older ListView versions require.
		mMessagesListView.addFooterView(footerView);
		mFooterSmall.mFooterLayout.setVisibility(View.GONE);
		mMessagesListView.setFooterDividersEnabled(false);
		mMessagesListView.setSelector(getResources().getDrawable(R.drawable.shape_transparent_bg));

		mMessageAdapter = new PrivateMessagesAdapter(this, messages);
		mMessagesListView.setAdapter(mMessageAdapter);
		mMessagesListView.setOnItemClickListener(this);

		IntentFilter intentFilter = new IntentFilter(CommonDefine.IntentAction.ACTION_MSG_ADD);
		intentFilter.addAction(CommonDefine.IntentAction.ACTION_MSG_CLEAR);
		registerReceiver(messagesBroadcastReceiver, intentFilter);

		startMessageRequest();
		// 从服务器下载最新的系统消息, 到达后以广播通知
		MessageCenter.getInstance().startGetMessageFromServer(this, INTENT_ACTION);
	}

	private void startMessageRequest() {
		List<Message> page = PlayDBCenter.connect(this).getGroupdMessages(mPage, mPer, "system");
		Logger.i(TAG, "messages:" + page);
		// A page is appended only if it is non-empty and not already wholly in the list, which
		// keeps the same rows from being added twice. Example: with mPer 10, a page of 10 shows
		// the footer and a page of 4 hides it.
		if (page != null && page.size() > 0 && !messages.containsAll(page)) {
			messages.addAll(page);
			mMessageAdapter.notifyDataSetChanged();
			mPage++;
			mFooterSmall.mFooterLayout.setVisibility(page.size() < mPer ? View.GONE : View.VISIBLE);
		} else {
			mFooterSmall.mFooterLayout.setVisibility(View.GONE);
		}

		// With no rows at all, the no-data layout replaces the list.
		if (messages.size() < 1) {
			mMessagesListView.setVisibility(View.GONE);
			mNoneDataLayout.setVisibility(View.VISIBLE);
			mTextNoData.setText(getString(R.string.msg_no_messages));
		} else {
			mMessagesListView.setVisibility(View.VISIBLE);
			mNoneDataLayout.setVisibility(View.GONE);
		}
	}

	private void reload() {
		// Clearing the list and resetting mPage before reading makes it match the database after a
		// broadcast, instead of adding rows on top.
		messages.clear();
		mPage = 0;
		startMessageRequest();
		mMessageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the message count belong to the footer and are ignored.
		if (position >= messages.size()) {
			return;
		}
		Message message = messages.get(position);
		// A message is marked read, locally and through MessageCenter, only the first time; the
		// adapter refresh updates the row.
		if (!message.isReaded()) {
			message.setReaded(true);
			MessageCenter.getInstance().readMessage(this, message);
			mMessageAdapter.notifyDataSetChanged();
		}
		MessageCenter.getInstance().clearNotifictation(this);
		// Messages whose parent_id is 1 or more are only marked read and open nothing.
		if (message.getParent_id() >= 1) {
			return;
		}
		String type = message.getType();
		Intent intent = null;
		// type_content must parse as a number for the order, article and product types. Order
		// content "007" passes through Long and becomes id "7", while "abc" throws. The exception
		// is logged and intent stays null, so nothing opens.
		try {
			if (getString(R.string.msg_type_order_center).equals(type)) {
				Order order = new Order();
				order.setId(String.valueOf(Long.valueOf(message.getType_content())));
				intent = new Intent(this, OrderDetailActivity.class);
				intent.putExtra(CommonDefine.IntentField.ORDER, order);
			} else if (getString(R.string.msg_type_share_article).equals(type)) {
				Article article = new Article();
				article.setTitle(message.getContent());
				article.setId(Integer.valueOf(message.getType_content()));
				intent = new Intent(this, ArticleDetailActivity.class);
				intent.putExtra(CommonDefine.IntentField.ARTICLE, article);
			} else if (getString(R.string.msg_type_share_product).equals(type)) {
				Product product = new Product();
				product.setTitle(message.getContent());
				product.setId(Integer.valueOf(message.getType_content()));
				intent = new Intent(this, ProductDetailFragmentActivity.class);
				intent.putExtra(CommonDefine.IntentField.PRODUCT, product);
			} else if (getString(R.string.msg_type_coupon).equals(type)) {
				intent = new Intent(this, CouponsActivity.class);
				// VIEW true, the opposite of the false passed by the cart screen.
				intent.putExtra(CommonDefine.IntentField.VIEW, true);
			}
		} catch (NumberFormatException e) {
			Logger.w(TAG, "onItemClick :: bad type_content " + message.getType_content());
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		// 更新系统消息未读数量, 开启消息提醒
		MessageCenter.getInstance().updateMessageCount(this, true);
		MessageCenter.getInstance().startMessageRemindProject(PlayApplication.context, INTENT_ACTION);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(messagesBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 回复成功后从服务器取回最新消息
		if (resultCode == RESULT_OK) {
			MessageCenter.getInstance().startGetMessageFromServer(this, INTENT_ACTION);
		}
	}

	@Override
	public void onBackPressed() {
		// From a notification, Back starts MainActivity with CLEAR_TOP, removing any activities
		// above an existing instance, and then finishes this screen.
		if (isFromNotification) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	class MessagesBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.d(TAG, "receive:" + intent.getAction());
			// Any add or clear broadcast, including one from this screen's own server fetch,
			// rebuilds the list from the first page.
			reload();
		}
	}
}
