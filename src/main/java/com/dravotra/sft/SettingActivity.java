/*
 * Settings screen whose rows come from the string array setting_cell. getData turns that array
 * into row titles and getDataStyles into background position styles; both are rebuilt on resume
 * and after a password is set. Row clicks are dispatched by comparing the displayed title with
 * string resources, and the password row is whatever no other branch matched. The password-clear
 * and Taobao analysis requests both go through PlayNetworkCenter with this activity as listener,
 * and onRequestFinished tells them apart by response type. Feedback and update SDK calls use the
 * context taken from MainActivity rather than this activity.
 */
package com.dravotra.sft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.AnalysisRequest;
import com.dravotra.sft.http.request.PasswordRequest;
import com.dravotra.sft.http.response.AnalysisResponse;
import com.dravotra.sft.http.response.PasswordResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.ImageCacher;
import com.dravotra.sft.utils.ImageSDCacher;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.utils.cache.CacheCenter;
import com.dravotra.sft.view.adapter.SettingAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称：设置界面
 */
public class SettingActivity extends S.PlayActivitySetting implements AdapterView.OnItemClickListener, PlayRequestListener {

	private static final String TAG = SettingActivity.class.getSimpleName();

	/**
	 * Used for both PasswordActivity launches, so onActivityResult refreshes the list after either
	 * a first set or a reset.
	 */
	private static final int PASSWORD_SET_REQUEST_CODE = 1;

	private Context mContext;

	/**
	 * Read from MainActivity's static field in onCreate and used for the feedback and update SDK
	 * calls and their toasts, so those calls get whatever MainActivity last stored there.
	 */
	private Context mMainContext;
	
	private long mExitTime;

	/**
	 * Created in onCreate and reused by onResume, onActivityResult and onRequestFinished, which
	 * only replace its titles and styles.
	 */
	private SettingAdapter settingAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new LockPatternUtils(this).checkLock();
        
        MobclickAgent.onError(this);
        
        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
        mContext = this;
		mMainContext = MainActivity.mMainContext;

		Logger.d(TAG, "mSettingView: " + mSettingListView);

		String[] sections = getResources().getStringArray(R.array.setting_cell);

		settingAdapter = new SettingAdapter(mContext, getData(sections), getDataStyles(sections));
		mSettingListView.setAdapter(settingAdapter);

		mSettingListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		//刷新密码项
		String[] sections = getResources().getStringArray(R.array.setting_cell);
		// Recomputed on every resume so the password row text and the rows hidden by the category
		// switch match the current stored password and switch value.
		settingAdapter.setTitles(getData(sections));
		settingAdapter.setPositionStyles(getDataStyles(sections));
		settingAdapter.notifyDataSetChanged();
		
		UMFeedbackService.enableNewReplyNotification(mMainContext, NotificationType.AlertDialog);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	/**
	 * 设置密码的回调
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "requestCode " + requestCode + " resultCode " + resultCode + " data " + data);

		// Only RESULT_OK refreshes; a cancelled password screen leaves the rows as they were.
		if (requestCode == PASSWORD_SET_REQUEST_CODE) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				//刷新密码项
				String[] sections = getResources().getStringArray(R.array.setting_cell);
				settingAdapter.setTitles(getData(sections));
				settingAdapter.setPositionStyles(getDataStyles(sections));
				settingAdapter.notifyDataSetChanged();

				break;

			default:
				break;
			}
		}
	}

	/**
	 * 设置列表项标题
	 * @param sections 项描述
	 * @return String列表
	 */
	private List<String> getData(String[] sections) {
		//开关打开时才显示"我的淘宝","我的订单"
		boolean categorySwitch = HelperUtils.getInstance().isUmengOnlineParamCategoryOpen(this);
		// The password row is matched by the pwd_title_set text in the array and shown as
		// pwd_title_reset_clear when a password is stored; it is checked before the switch, so it
		// stays in either case. With the switch off, the user_order and taobao_bing rows are
		// dropped, making the list two shorter when both are in the array.
		List<String> list = new ArrayList<String>();
		for (String string : sections) {
			if (string.equals(getString(R.string.pwd_title_set))) {
				String pwd = HelperUtils.getInstance().getUserPwd(mContext);
				if (TextUtils.isEmpty(pwd)) {
					list.add(getString(R.string.pwd_title_set));
				} else {
					list.add(getString(R.string.pwd_title_reset_clear));
				}
			} else if (!categorySwitch) {
				if (!string.equals(getString(R.string.setting_section_user_order)) && !string.equals(getString(R.string.setting_section_taobao_bing))) {
					list.add(string);
				}
			} else {

				list.add(string);
			}
		}
		return list;
	}

	/**
	 * 背景图的设置
	 * @param sections
	 * @return
	 */
	private List<String> getDataStyles(String[] sections) {
		boolean categorySwitch = HelperUtils.getInstance().isUmengOnlineParamCategoryOpen(this);
		// Built without reading sections: top, two centers only when the switch is on, bottom,
		// then top, six centers, bottom. That gives 10 entries with the switch off and 12 with it
		// on, the same change of two as the rows getData drops.
		List<String> list = new ArrayList<String>();
		list.add("top");
		if (categorySwitch) {
			list.add("center");
			list.add("center");
		}
		list.add("bottom");

		list.add("top");
		for (int i = 0; i < 6; i++) {
			list.add("center");
		}
		list.add("bottom");
		return list;
	}

	/**
	 * 设置设置项的触发
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.d(TAG, "parent " + parent + " view " + view + " position " + position + " id " + id);

		// Matching on title text rather than position keeps the dispatch correct when the switch
		// removes rows and shifts positions.
		String itemName = settingAdapter.getItem(position).toString();
		if (getString(R.string.setting_section_user_pay_help).equals(itemName)) {
			Logger.d(TAG, "Pay help");
			
			Intent intent = new Intent();
			intent.setClass(mContext, PayHelpActivity.class);
			startActivity(intent);
			
		} else if (getString(R.string.setting_section_user_order).equals(itemName)) {
			Logger.d(TAG, "My Orders");

				Intent intent = new Intent();
				intent.setClass(mContext, OrdersActivity.class);
				startActivity(intent);

		} else if (getString(R.string.setting_section_taobao_bing).equals(itemName)) {
			Logger.d(TAG, "My Taobao");

				Intent intent = new Intent();
				intent.setClass(mContext, TaobaoWebActivity.class);
				startActivity(intent);

				// Sent after the web screen is started; its AnalysisResponse is only logged in
				// onRequestFinished.
				startAnalysisMyTaobao();

		} else if (getString(R.string.setting_section_user_favorite).equals(itemName)) {
			Logger.d(TAG, "My Favorites");

			Intent intent = new Intent();
			intent.setClass(mContext, HomeFavoritesActivity.class);
			startActivity(intent);

		} else if (getString(R.string.setting_section_app_recommend).equals(itemName)) {
			Logger.d(TAG, "Recommend software");

			Intent intent = new Intent();
			intent.setClass(mContext, RecommendAppActivity.class);
			startActivity(intent);
		} else if (getString(R.string.setting_section_user_share).equals(itemName)) {
			MobclickAgent.onEvent(this, "setting_recomm_click_count");
			Logger.d(TAG, "Share to Other users");

			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.setting_share_subject));

			// 分享链接中拼接IMEI作为refid
			String shareInfo = getString(R.string.setting_share_text) + getString(R.string.setting_share_dllink) + "&&refid=" + MiscUtils.getIMEI(this);
			Logger.i(TAG,"onItemClick share info == " +shareInfo);
			intent.putExtra(Intent.EXTRA_TEXT, shareInfo);

			startActivity(Intent.createChooser(intent, getTitle()));
		} else if (getString(R.string.setting_section_user_feedback).equals(itemName)) {
			Logger.d(TAG, "Feedback to us");

			UMFeedbackService.openUmengFeedbackSDK(mMainContext);

		} else if (getString(R.string.setting_section_app_cache).equals(itemName)) {
			MobclickAgent.onEvent(this, "setting_clearcache_click_count");
			Logger.d(TAG, "Clear cache");

			// Clears the in-memory image cache, the SD-card image cache and CacheCenter in turn;
			// the toast follows without checking any result.
			ImageCacher.getInstance().clearCache();
			ImageSDCacher.getInstance().clearSDCache();
			CacheCenter.getInstance().clearAllCache();

			Toast.makeText(mContext, getString(R.string.cache_clear_success), Toast.LENGTH_SHORT).show();
		} else if (getString(R.string.setting_section_app_check).equals(itemName)) {
			Logger.d(TAG, "Check for updates");
			Context context = mMainContext;
			// update is started before the listeners below are registered. The listener handles
			// statuses 0 to 3 as its inline comments name them, and any other status shows
			// nothing.
			UmengUpdateAgent.update(context);
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
	            @Override
	            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
	            	Log.d(TAG, " updateStatus " + updateStatus + " updateInfo " + updateInfo);
	                switch (updateStatus) {
	                case 0: // has update
	                	UmengUpdateAgent.showUpdateDialog(mMainContext, updateInfo);
	                    break;
	                case 1: // has no update
	                	Toast.makeText(mMainContext, getString(R.string.setting_update_no_update), Toast.LENGTH_SHORT)
	                            .show();
	                    break;
	                case 2: // none wifi
	                	Toast.makeText(mMainContext, getString(R.string.setting_update_no_wifi), Toast.LENGTH_SHORT)
	                            .show();
	                    break;
	                case 3: // time out
	                	Toast.makeText(mMainContext, getString(R.string.setting_update_timeout), Toast.LENGTH_SHORT)
	                            .show();
	                    break;
	                }

	            }
	        });

			UmengUpdateAgent.setOnDownloadListener(new UmengDownloadListener() {
				@Override
				public void OnDownloadEnd(int result) {
					Logger.d(TAG, "download result : " + result);
					// Only 0 (failure toast) and 1 (success toast) are handled; other results are
					// just logged.
					switch (result) {
					case 0:
						Toast.makeText(mMainContext, getString(R.string.setting_update_fail), Toast.LENGTH_SHORT)
						.show();
						break;
					case 1:
						Toast.makeText(mMainContext, getString(R.string.setting_update_success), Toast.LENGTH_SHORT)
						.show();
						break;
					}
				}
			});

		} else if (getString(R.string.setting_section_app_about).equals(itemName)) {
			Intent intent = new Intent();
			intent.setClass(mContext, AboutActivity.class);
			startActivity(intent);
		} else if (getString(R.string.setting_section_app_license).equals(itemName)) {
			Intent intent = new Intent();
			// The "show_accept" action is passed on to LicenceActivity.
			intent.setAction("show_accept");
			intent.setClass(mContext, LicenceActivity.class);
			startActivity(intent);
		} else {
			Logger.d(TAG, "Set/Reset password");

			// With no stored password, PasswordActivity opens for a result. Otherwise a dialog
			// offers reset, clear or cancel.
			String pwd = HelperUtils.getInstance().getUserPwd(mContext);
			if (TextUtils.isEmpty(pwd)) {
				Intent intent = new Intent();
				intent.setAction("com.dravotra.blsm.setting.action");
				intent.setClass(mContext, PasswordActivity.class);
				startActivityForResult(intent, PASSWORD_SET_REQUEST_CODE);
			} else {
				// 弹出修改/清除密码窗
				showResetPwdDialog();
			}
		}

	}

	/**
	 * 显示密码修改框
	 */
	private void showResetPwdDialog() {
		// The reset button reuses PASSWORD_SET_REQUEST_CODE so the list refreshes on return; clear
		// goes through clearPwd and the server round trip.
		AlertDialog.Builder alertDlg = new AlertDialog.Builder(mContext);
		alertDlg.setIcon(R.drawable.app_dlg_ic);
		alertDlg.setTitle(getString(R.string.pwd_reset_title));
		alertDlg.setMessage(getString(R.string.pwd_reset_msg));
		alertDlg.setPositiveButton(getString(R.string.pwd_reset_reset), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 跳转至修改密码界面
				Intent intent = new Intent();
				intent.setAction("com.dravotra.blsm.setting.action");
				intent.setClass(mContext, PasswordActivity.class);
				startActivityForResult(intent, PASSWORD_SET_REQUEST_CODE);
			}
		});
		alertDlg.setNeutralButton(getString(R.string.pwd_reset_clear),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 删除密码
				clearPwd();
			}
		});
		alertDlg.setNegativeButton(getString(R.string.pwd_reset_cancel),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 取消操作
				dialog.dismiss();
			}
		});
		alertDlg.create().show();
	}

	/**
	 * 清空密码
	 */
	private void clearPwd() {
		// The progress bar is shown and the list disabled until onRequestFinished restores them,
		// which blocks further row clicks while the request runs.
		mSettingProgressBar.setVisibility(View.VISIBLE);
		mSettingListView.setEnabled(false);

		PasswordRequest request = new PasswordRequest();
		Map<String, Object> parmas = new HashMap<String, Object>();
		parmas.put("device_id", MiscUtils.getIMEI(mContext));
		request.setRequestParams(parmas);
		// An empty password is sent with the IMEI as device_id; the locally stored password is
		// only emptied after the server reports success.
		request.setPassword("");
		PlayNetworkCenter.getInstance().startRequest(request, this);
	}

	/**
	 * 一次请求结束
	 * @param resultType 成功/失败原因
	 * @param response 为结果
	 */
	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		Logger.d(TAG, "ResultType " + resultType + " response " + response);
		// Restored for every finished request, including the Taobao analysis request, which never
		// hid the progress bar.
		mSettingProgressBar.setVisibility(View.INVISIBLE);
		mSettingListView.setEnabled(true);

		// Branch order matters: a successful analysis response is only logged, and any non-success
		// result from either request type shows resultType.nativeString. Only a successful
		// PasswordResponse reaches the last branch.
		if (resultType == ResultType.SUCCESS && null != response && response instanceof AnalysisResponse) {
			AnalysisResponse analysisResponse = (AnalysisResponse) response;
			if (analysisResponse.getSuccess()) {
				Logger.d(TAG, "send my taobao to server success");
			} else {
				Logger.d(TAG, "send my taobao to server fail");
			}
		} else if (resultType != ResultType.SUCCESS) {
			Toast.makeText(mContext, resultType.nativeString, Toast.LENGTH_SHORT).show();
		}else if (null != response && response instanceof PasswordResponse) {
			PasswordResponse passwordResponse = (PasswordResponse) response;
			if (passwordResponse.getSuccess()) {
				HelperUtils.getInstance().saveUserPwd(mContext, "");
				Toast.makeText(mContext, R.string.pwd_clear_success, Toast.LENGTH_SHORT).show();
                //刷新设置项
                String[] sections = getResources().getStringArray(R.array.setting_cell);
                // Styles are not rebuilt here; clearing only changes the password row's text, not
                // the number of rows.
                settingAdapter.setTitles(getData(sections));
                settingAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(mContext, R.string.pwd_clear_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 构建我的淘宝统计请求
	 */
	private void startAnalysisMyTaobao(){
		AnalysisRequest analysisRequest = new AnalysisRequest();
		// The type parameter is written straight into the map returned by getRequestParams.
		analysisRequest.getRequestParams().put("type", "mytaobao");
		PlayNetworkCenter.getInstance().startRequest(analysisRequest, this);
	}
	/**
	 * 购物车非空时弹出退出提示框
	 */
	private boolean pressBackToExit() {
		// 若购物车内存在商品则弹出提示框, 提醒用户去购物车进行结算
		boolean isShown = false;
		// Returns true when the dialog was shown. Exit finishes this activity, and settlement
		// dismisses the dialog and opens ProductCartActivity. A null or empty cart returns false
		// with no dialog.
		List<Product> cartProducts = HelperUtils.getInstance().getCartList(
				this);
		if (null != cartProducts && cartProducts.size() > 0) {
			isShown = true;
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			mBuilder.setTitle(R.string.home_dlg_title);
			mBuilder.setIcon(R.drawable.app_dlg_ic);
			mBuilder.setMessage(R.string.home_dlg_msg);
			mBuilder.setPositiveButton(R.string.home_dlg_exit,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			mBuilder.setNegativeButton(R.string.home_dlg_settlement,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							startActivity(new Intent(SettingActivity.this,
									ProductCartActivity.class));
						}
					});
			mBuilder.create().show();
		}
		return isShown;
	}
	
}
