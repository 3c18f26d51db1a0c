/*
 * Screen that offers one APK download: it opens showing only the download button, and a click
 * swaps the button for the progress bar and text, which DownloadAPK is given to show progress.
 * MobclickAgent records events and page timing, and the back key is swallowed so that closeOnClick
 * is the exit shown here.
 */
package com.dravotra.sft;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.DownloadAPK;
import com.dravotra.sft.utils.Logger;
import com.umeng.analytics.MobclickAgent;

public class BaiduDownloadActivity extends S.PlayActivityBaiduDownload {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mImageButttonDownload.setVisibility(View.VISIBLE);
		mProgressBar1.setVisibility(View.INVISIBLE);
		mTextView1.setVisibility(View.INVISIBLE);
		
		// The title bar inherited from the parent activity is hidden on this screen.
		sTitleBarView.setVisibility(View.GONE);

		MobclickAgent.onEvent(this, "baidusearch_download_activity");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// MobclickAgent 页面统计代码
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// MobclickAgent 页面统计代码
		MobclickAgent.onPause(this);
	}

	public void downloadOnClick(View view) {
		MobclickAgent.onEvent(this, "baidusearch_download_onclick");
		Logger.d("BaiduUtils", "downloadOnClick");
		// Hiding the button stops it being pressed again while the download runs.
		mImageButttonDownload.setVisibility(View.INVISIBLE);
		mProgressBar1.setVisibility(View.VISIBLE);
		mTextView1.setVisibility(View.VISIBLE);

		DownloadAPK downloadApk = new DownloadAPK();
		downloadApk.startDownload(this, "https://www.apps.example/baidu_khl.apk", CommonDefine.APP_SDCARD_FOLDER + "/", "baidusearch.apk",
				mProgressBar1, mTextView1);
	}

	public void closeOnClick(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back without calling super, so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
