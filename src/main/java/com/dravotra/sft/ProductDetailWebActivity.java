/*
 * Loads a product's sell link in a WebView with back, forward and refresh buttons. When the
 * product has no link, it builds a fallback item URL from num_iid. All navigation stays inside the
 * WebView, the progress bar shows between page start and page finish, and the navigation buttons
 * follow the WebView history after each page.
 */
package com.dravotra.sft;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品的外部购买页面 (sell_link, 没有时用淘宝商品页)
 */
public class ProductDetailWebActivity extends S.PlayActivityProductDetailWeb implements View.OnClickListener {

	private static final String TAG = ProductDetailWebActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);

		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		mBtnBack.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		mBtnRefresh.setOnClickListener(this);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps every link loading in this WebView.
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
				mBtnBack.setEnabled(view.canGoBack());
				mBtnNext.setEnabled(view.canGoForward());
				super.onPageFinished(view, url);
			}
		});

		// The product extra is used directly, so callers must put it in the intent.
		Product product = (Product) getIntent().getSerializableExtra(CommonDefine.IntentField.PRODUCT);
		String url = product.getSell_link();
		if (TextUtils.isEmpty(url)) {
			// A null or empty sell_link takes this branch, and num_iid is placed into the format
			// constant.
			url = String.format(CommonDefine.API_METHOD_TB_ITEM_PRE, product.getNum_iid());
		}
		Logger.d(TAG, "onCreate :: url = " + url);
		mWebView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnBack) {
			mWebView.goBack();
		} else if (v == mBtnNext) {
			mWebView.goForward();
		} else if (v == mBtnRefresh) {
			mWebView.reload();
		}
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
