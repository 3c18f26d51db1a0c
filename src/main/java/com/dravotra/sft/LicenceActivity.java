/*
 * Shows the bundled licence page from assets. Unless the screen was started with the show_accept
 * action, it waits for the user to tick accept or decline. Accepting stores the EULA-confirmed
 * flag in the app preferences and opens MainActivity; declining shows a toast; either way the
 * screen then finishes. In show-only mode both checkboxes are hidden and only the title bar back
 * button is shown.
 */
package com.dravotra.sft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户许可协议: 首次运行时须接受才进入主界面; 从设置进入(action show_accept)时只显示
 */
public class LicenceActivity extends S.PlayActivityLicence implements CompoundButton.OnCheckedChangeListener {

	private static final String TAG = LicenceActivity.class.getSimpleName();

	private static final String ACTION_SHOW_ACCEPT = "show_accept";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);

		mLicenceWebview.loadUrl("file:///android_asset/licence.html");

		// Any other action, including none, is treated as the first-run accept flow.
		boolean showOnly = ACTION_SHOW_ACCEPT.equals(getIntent().getAction());
		Logger.d(TAG, "onCreate :: showOnly = " + showOnly);
		if (showOnly) {
			mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
			mLicenceAcceptCheckbox.setVisibility(View.GONE);
			mLicenceNotCheckbox.setVisibility(View.GONE);
		} else {
			mLicenceAcceptCheckbox.setOnCheckedChangeListener(this);
			mLicenceNotCheckbox.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking is ignored, so only a tick leads to a decision and a finish.
		if (!isChecked) {
			return;
		}
		if (buttonView == mLicenceAcceptCheckbox) {
			// commit writes synchronously, so the flag is saved before MainActivity starts.
			getSharedPreferences(CommonDefine.APP_PREF_FILE, Context.MODE_PRIVATE).edit()
					.putBoolean(CommonDefine.PREF_KEY_EULA_CONFIRMED, true).commit();
			startActivity(new Intent(this, MainActivity.class));
		} else {
			Toast.makeText(this, R.string.licence_not_toast, Toast.LENGTH_SHORT).show();
		}
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
