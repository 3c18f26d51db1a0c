/*
 * Shows Taobao mobile pages inside a WebView with back, forward and refresh buttons, and reports
 * purchases the TBMonitor sees to the server. Every page start hands its URL to the monitor. When
 * the monitor calls onUserClickBuyButton, an AnalysisRealBuyRequest is sent and its result is only
 * logged. The Umeng calls in onResume and onPause must stay paired.
 */
package com.dravotra.sft;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.AnalysisRealBuyRequest;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.TBMonitor;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的淘宝: 在 WebView 中浏览淘宝手机页面, TBMonitor 监视用户的真实购买
 */
public class TaobaoWebActivity extends S.PlayActivityTaobaoWeb implements View.OnClickListener,
		TBMonitor.TBMonitorListener, PlayRequestListener {

	private static final String TAG = TaobaoWebActivity.class.getSimpleName();

	/**
	 * Built with this activity as its listener, so buy-button callbacks arrive in
	 * onUserClickBuyButton.
	 */
	private TBMonitor mMonitor = new TBMonitor(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);

		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		mTaobaoFunBack.setOnClickListener(this);
		mTaobaoFunForward.setOnClickListener(this);
		mTaobaoFunRefresh.setOnClickListener(this);

		mTaobaoWebview.getSettings().setJavaScriptEnabled(true);
		mTaobaoWebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every link itself, so navigation stays in
				// this view and each load passes through onPageStarted and the monitor.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Logger.d(TAG, "onPageStarted :: url = " + url);
				// Called for every page start, so the monitor sees each URL the user reaches in
				// this view.
				mMonitor.monitoringBrowse(url);
				mTaobaoProgressbar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mTaobaoProgressbar.setVisibility(View.GONE);
				// The buttons follow the WebView history as it stands after each load, so Back
				// stays disabled on the first page.
				mTaobaoFunBack.setEnabled(view.canGoBack());
				mTaobaoFunForward.setEnabled(view.canGoForward());
				super.onPageFinished(view, url);
			}
		});
		mTaobaoWebview.loadUrl(CommonDefine.API_METOD_TB_ORDERS);
	}

	@Override
	public boolean onUserClickBuyButton(String productTBid, TBMonitor.TBProductType productType) {
		// 统计真实购买
		AnalysisRealBuyRequest request = new AnalysisRealBuyRequest();
		// When productType is null the request is still sent, but with neither the item id nor the
		// type set.
		if (productType != null) {
			request.getRequestParams().put(CommonDefine.HttpField.NUM_IID, productTBid);
			request.getRequestParams().put(CommonDefine.HttpField.TYPE, productType.nativeString);
		}
		PlayNetworkCenter.getInstance().startRequest(request, this);
		return true;
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		Logger.d(TAG, "onRequestFinished :: " + resultType);
	}

	@Override
	public void onClick(View v) {
		if (v == mTaobaoFunBack) {
			mTaobaoWebview.goBack();
		} else if (v == mTaobaoFunForward) {
			mTaobaoWebview.goForward();
		} else if (v == mTaobaoFunRefresh) {
			mTaobaoWebview.reload();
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
