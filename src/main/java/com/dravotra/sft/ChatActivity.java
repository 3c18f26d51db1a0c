/*
 * Opens the chat page at a URL taken from an online parameter read through HelperUtils. The page
 * loads in a WebView that keeps all navigation to itself and shows a progress bar from page start
 * to page finish. A load error hides the page and shows the exception layout with the chat error
 * text; no handler here retries the load.
 */
package com.dravotra.sft;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 在线咨询: 在 WebView 中打开友盟在线参数给出的营销QQ页面
 */
public class ChatActivity extends S.PlayActivityChat {

	private static final String TAG = ChatActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);

		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps every link inside this WebView instead of handing it to
				// another app.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mProgressBar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mProgressBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Logger.w(TAG, "onReceivedError :: " + errorCode + " " + description);
				mProgressBar.setVisibility(View.GONE);
				mWebView.setVisibility(View.INVISIBLE);
				mExceptionLayout.setVisibility(View.VISIBLE);
				mImageException.setVisibility(View.VISIBLE);
				mTextException.setVisibility(View.VISIBLE);
				mTextException.setText(R.string.chat_error);
			}
		});

		// The URL is loaded exactly as the helper returns it, and logged first so the value in use
		// can be seen in the log.
		String url = HelperUtils.getInstance().getUmengOnlineParamMarketingQQUrl(this);
		Logger.d(TAG, "onCreate :: url = " + url);
		mWebView.loadUrl(url);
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
