/*
 * Builds the home screen: a sliding menu with LeftFragment on its left side and, in the centre, a
 * tab host with four fragment tabs. The third tab carries an unread-message badge. The badge is
 * recomputed from the database on resume and whenever the message-added or message-cleared
 * broadcast arrives, through a receiver registered in onCreate and unregistered in onDestroy. Back
 * is intercepted: a non-empty cart opens an exit-or-checkout dialog; otherwise the first press
 * only shows a toast, and a second press within two seconds goes on to the normal Back handling.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.LeftFragment;
import com.dravotra.sft.view.TabArticlesFragment;
import com.dravotra.sft.view.TabMallFragment;
import com.dravotra.sft.view.TabMessageFragment;
import com.dravotra.sft.view.TabSearchFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 主界面: 左侧滑动菜单 + 底部四个标签页 (商城、搜索、消息、文章)
 */
public class MainActivity extends S.PlayActivityfMain {

	private static final String TAG = MainActivity.class.getSimpleName();

	/** 设置页面用它弹出友盟反馈和更新的对话框 */
	public static Context mMainContext;

	/**
	 * These three arrays are parallel and indexed together by tab position, so they must keep the
	 * same length and order.
	 */
	private static final Class<?>[] TAB_FRAGMENTS = { TabMallFragment.class, TabSearchFragment.class,
			TabMessageFragment.class, TabArticlesFragment.class };
	private static final int[] TAB_ICONS = { R.drawable.selector_tabitem_mall, R.drawable.selector_tabitem_search,
			R.drawable.selector_tabitem_message, R.drawable.selector_tabitem_articles };
	private static final int[] TAB_TITLES = { R.string.title_tab_home, R.string.title_tab_search,
			R.string.title_tab_message, R.string.title_tab_articles };
	/**
	 * Index of the message tab in the arrays above; that tab's view is kept so its badge can be
	 * updated.
	 */
	private static final int TAB_MESSAGE = 2;

	private S.PlayItemTabView mMessageTab;
	/**
	 * Time of the last Back press that only showed the exit toast. It starts at 0, so the first
	 * press always exceeds the 2000 ms window and shows the toast.
	 */
	private long mExitTime;

	/**
	 * Created with the activity so the same instance can be unregistered in onDestroy.
	 */
	private MessageCountReceiver mReceiver = new MessageCountReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);
		mMainContext = this;

		// 标题栏左边按钮打开菜单
		S.PlayTitlebar titlebar = new S.PlayTitlebar(sTitleBarView);
		titlebar.mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		titlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLeft2();
			}
		});

		LayoutInflater inflater = getLayoutInflater();
		View leftView = inflater.inflate(R.layout.play_left_fragment, null);
		View centerView = inflater.inflate(R.layout.play_item_center_layout, null);
		// 中间视图盖在菜单上面, 不能透明
		centerView.setBackgroundResource(R.drawable.bg);
		mSlidingMenu.setLeftView(leftView);
		mSlidingMenu.setCenterView(centerView);
		getSupportFragmentManager().beginTransaction().replace(R.id.left_fragment, new LeftFragment()).commit();

		S.PlayItemCenterLayout center = new S.PlayItemCenterLayout(centerView);
		center.mTabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
		// Each tab gets its own indicator view, with the icon and the title as content
		// description. The badge starts hidden until updateMessageCount runs.
		for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
			View tabView = inflater.inflate(R.layout.play_item_tab_view, null);
			S.PlayItemTabView tab = new S.PlayItemTabView(tabView);
			tab.mTabItemIcon.setImageResource(TAB_ICONS[i]);
			tabView.setContentDescription(getString(TAB_TITLES[i]));
			tab.mTabItemBtnMsg.setVisibility(View.GONE);
			if (i == TAB_MESSAGE) {
				mMessageTab = tab;
			}
			// The localized title is the tab tag; the fragment class is passed with null
			// arguments.
			center.mTabHost.addTab(center.mTabHost.newTabSpec(getString(TAB_TITLES[i])).setIndicator(tabView),
					TAB_FRAGMENTS[i], null);
		}

		IntentFilter filter = new IntentFilter(CommonDefine.IntentAction.ACTION_MSG_ADD);
		filter.addAction(CommonDefine.IntentAction.ACTION_MSG_CLEAR);
		// Registered here and unregistered only in onDestroy, so the badge also updates while
		// another activity covers this one.
		registerReceiver(mReceiver, filter);
	}

	/**
	 * 打开/关闭左侧菜单
	 */
	public void showLeft2() {
		mSlidingMenu.showLeftView();
	}

	/**
	 * 消息标签上的未读数 (系统消息 + 私信)
	 */
	private void updateMessageCount() {
		PlayDBCenter db = PlayDBCenter.connect(this);
		// Example: 3 unread system messages plus 2 unread private ones show "5"; a total of 0
		// hides the badge.
		int unread = db.getUnreadMessageCount("system") + db.getUnreadMessageCount("private");
		mMessageTab.mTabItemBtnMsg.setText(String.valueOf(unread));
		mMessageTab.mTabItemBtnMsg.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recounted on every return, so messages read in other screens are reflected.
		updateMessageCount();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		if (isFinishing()) {
			// 退出应用, 下次启动重新校验图案锁
			new LockPatternUtils(this).clearLockFlag();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 购物车非空时弹出提示框, 否则两次返回键退出
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// When the cart dialog is shown, the key is consumed.
			if (pressBackToExit()) {
				return true;
			} else if ((System.currentTimeMillis() - mExitTime) > 2000) {
				// Example: a press at 10000 ms following one at 9000 ms skips this branch and
				// reaches super. A press at 12500 ms following one at 10000 ms shows the toast
				// again and restarts the window.
				Toast.makeText(this, getString(R.string.home_toast_back), Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
				return true;
			}
		}
		// Other keys, key-up events and a second Back press inside the window all get the default
		// handling.
		return super.dispatchKeyEvent(event);
	}

	/**
	 * @return true 已弹出购物车提示框
	 */
	private boolean pressBackToExit() {
		List<Product> cartList = HelperUtils.getInstance().getCartList(this);
		// A missing or empty cart returns false, so dispatchKeyEvent falls back to the two-press
		// exit.
		if (cartList == null || cartList.size() == 0) {
			return false;
		}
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
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The checkout path leaves MainActivity open underneath the cart screen.
				startActivity(new Intent(MainActivity.this, ProductCartActivity.class));
			}
		});
		mBuilder.create().show();
		return true;
	}

	private class MessageCountReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.d(TAG, "onReceive :: " + intent.getAction());
			updateMessageCount();
		}
	}
}
