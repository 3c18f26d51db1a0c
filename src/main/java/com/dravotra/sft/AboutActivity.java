/*
 * Shows the about screen and sets the version label from the installed package's versionName; if
 * the package lookup fails, the label shows only its prefix text. onResume and onPause only pass
 * the lifecycle on to MobclickAgent.
 */
package com.dravotra.sft;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于页面: 版本号取自安装包, 其余文字在布局中
 */
public class AboutActivity extends S.PlayActivityAbout {

	private static final String TAG = AboutActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);

		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

		// Starts empty so the label still shows the prefix alone when the lookup below throws and
		// the warning is logged.
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.w(TAG, "onCreate :: " + e.getMessage());
		}
		mAboutVersion.setText(getString(R.string.about_app_version) + versionName);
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
