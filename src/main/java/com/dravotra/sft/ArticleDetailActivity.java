/*
 * Shows one article in a WebView, using the Article from the intent. The screen has back, forward
 * and refresh controls, a local favourite toggle, and a button that shares the article as a
 * message. The WebView updates the navigation buttons after each page, and the favourite icon is
 * re-read from the database on every resume. Sharing needs a stored message password: without one,
 * PasswordActivity opens and the share continues in onActivityResult only on RESULT_OK. The server
 * reply arrives in onRequestFinished, which re-enables the share button that was disabled while
 * the request ran.
 */
package com.dravotra.sft;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.MessageCreateRequest;
import com.dravotra.sft.http.response.MessageCreateResponse;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情: 在 WebView 中打开 /articles/{id}?mobile=1, 可收藏、分享
 */
public class ArticleDetailActivity extends S.PlayActivityArticleDetail implements View.OnClickListener,
		PlayRequestListener {

	private static final String TAG = ArticleDetailActivity.class.getSimpleName();

	/**
	 * Request code that onActivityResult matches so it can continue a share after the password
	 * screen returns.
	 */
	private static final int PASSWORD_SET_REQUEST_CODE = 0x01;

	/**
	 * Read from the intent extras; loading, favouriting and sharing all read its id or title, so
	 * the intent is expected to carry it.
	 */
	private Article mArticle;
	private boolean isFromNotification;
	/**
	 * Cached favourite state: clickFavorite uses it to choose between add and remove, and
	 * initilizeFavorite refreshes it afterwards.
	 */
	private boolean mLiked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);

		mArticle = (Article) getIntent().getSerializableExtra(CommonDefine.IntentField.ARTICLE);
		isFromNotification = getIntent().getBooleanExtra(CommonDefine.IntentField.FROM_NOTIFICATION, false);
		Logger.d(TAG, "onCreate :: mArticle = " + mArticle + " isFromNotification = " + isFromNotification);

		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		mSTitlebarRightbutton.setVisibility(View.VISIBLE);
		mSTitlebarRightbutton.setImageResource(R.drawable.selector_titlebar_share);
		mSTitlebarRightbutton.setOnClickListener(this);

		mBtnBack.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		mBtnRefresh.setOnClickListener(this);
		mBtnFavorite.setOnClickListener(this);
		mExceptionLayout.setOnClickListener(this);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.i(TAG, "shouldOverrideUrlLoading :: url " + url);
				// A link with the article-more prefix is not loaded in the page. The text after
				// the prefix is parsed as an integer id and passed to ProductsActivity. For
				// example, the prefix followed by 42 opens the product list with ARTICLE_ID 42. A
				// tail that is not a number makes parseInt throw.
				if (url != null && url.startsWith(CommonDefine.API_METHOD_ARTICLE_MORE)) {
					Intent intent = new Intent(ArticleDetailActivity.this, ProductsActivity.class);
					intent.putExtra(CommonDefine.IntentField.ARTICLE_ID,
							Integer.parseInt(url.substring(CommonDefine.API_METHOD_ARTICLE_MORE.length())));
					startActivity(intent);
					return true;
				}
				// Returning false lets the WebView load every other link itself.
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
				// 从推送或消息进入时只有 id, 收藏前用页面标题补上
				if (TextUtils.isEmpty(mArticle.getTitle())) {
					mArticle.setTitle(view.getTitle());
				}
				// The back and forward buttons follow the WebView history after each finished
				// page.
				mBtnBack.setEnabled(view.canGoBack());
				mBtnNext.setEnabled(view.canGoForward());
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Logger.w(TAG, "onReceivedError :: " + errorCode + " " + description);
				// Any load error replaces the page with the exception layout; tapping that layout
				// calls loadArticle again.
				showException();
			}
		});

		// With no network the page is never requested and the retry layout is shown at once.
		if (MiscUtils.checkNet(this)) {
			loadArticle();
		} else {
			showException();
		}
	}

	/**
	 * Undoes showException's visibility changes before loading, so it also serves as the retry
	 * action. The URL is the server base plus the article path formatted with the id.
	 */
	private void loadArticle() {
		mExceptionLayout.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
		String url = PlayApplication.APP_SERVER_URL()
				+ String.format(CommonDefine.API_METHOD_ARTICLE, mArticle.getId());
		Logger.d(TAG, "loadArticle :: url = " + url);
		mWebView.loadUrl(url);
	}

	private void showException() {
		mProgressBar.setVisibility(View.GONE);
		mWebView.setVisibility(View.INVISIBLE);
		mExceptionLayout.setVisibility(View.VISIBLE);
		mImageException.setVisibility(View.VISIBLE);
		mTextException.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The favourite state is re-read on every resume, so a change made while this screen was
		// hidden shows up here.
		initilizeFavorite();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initilizeFavorite() {
		mLiked = PlayDBCenter.connect(PlayApplication.context).isFavoriteArticle(mArticle);
		if (mLiked) {
			mBtnFavorite.setImageResource(R.drawable.webview_favorite_added);
		} else {
			mBtnFavorite.setImageResource(R.drawable.selector_webview_button_favorite);
		}
	}

	private void clickFavorite() {
		// The success flag and the message branch both use mLiked as it was before the toggle;
		// initilizeFavorite updates it only afterwards. Example: liked is true and the remove
		// succeeds, so the remove-success text is shown and the icon switches to not-added.
		final boolean success;
		if (mLiked) {
			success = PlayDBCenter.connect(PlayApplication.context).removeFavoriteArticle(mArticle);
		} else {
			success = PlayDBCenter.connect(PlayApplication.context).addFavoriteArticle(mArticle);
		}
		int message;
		if (mLiked) {
			message = success ? R.string.favorite_state_remove_success : R.string.favorite_state_remove_failed;
		} else {
			message = success ? R.string.favorite_state_add_success : R.string.favorite_state_add_failed;
		}
		initilizeFavorite();
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnBack) {
			mWebView.goBack();
		} else if (v == mBtnNext) {
			mWebView.goForward();
		} else if (v == mBtnRefresh) {
			mWebView.reload();
		} else if (v == mBtnFavorite) {
			clickFavorite();
		} else if (v == mExceptionLayout) {
			loadArticle();
		} else if (v == mSTitlebarRightbutton) {
			// 分享前必须设置过消息密码
			if (TextUtils.isEmpty(HelperUtils.getInstance().getUserPwd(this))) {
				Intent intent = new Intent(CommonDefine.IntentAction.ACTION_FROM_ARTICLE);
				intent.setClass(this, PasswordActivity.class);
				startActivityForResult(intent, PASSWORD_SET_REQUEST_CODE);
				// The toast explains why the password screen opened; the share continues only if
				// that screen returns RESULT_OK.
				Toast.makeText(this, R.string.share_need_password, Toast.LENGTH_LONG).show();
				return;
			}
			shareArticle();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, including leaving the password screen with Back, leaves the article
		// unshared.
		if (requestCode == PASSWORD_SET_REQUEST_CODE && resultCode == RESULT_OK) {
			shareArticle();
		}
	}

	/**
	 * 以消息的形式分享文章
	 */
	private void shareArticle() {
		// Disabled to block repeat taps; onRequestFinished re-enables it on both success and
		// failure.
		mSTitlebarRightbutton.setEnabled(false);
		MessageCreateRequest request = new MessageCreateRequest();
		// Message fields: the subject is the title, the body is the share prefix plus the title in
		// brackets, object_id is the article id and the category is "article".
		Map<String, Object> parmas = new HashMap<String, Object>();
		parmas.put("subject", mArticle.getTitle());
		parmas.put("body", getString(R.string.share_from_article) + "【" + mArticle.getTitle() + "】");
		parmas.put("object_id", mArticle.getId());
		parmas.put("category", "article");
		request.setRequestParams(parmas);
		PlayNetworkCenter.getInstance().startRequest(request, this);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		mSTitlebarRightbutton.setEnabled(true);
		// A request failure shows the result type's native text. On success only a
		// MessageCreateResponse is examined, and a null or false success flag counts as a failed
		// share.
		if (resultType != ResultType.SUCCESS) {
			Toast.makeText(this, resultType.nativeString, Toast.LENGTH_SHORT).show();
		} else if (response instanceof MessageCreateResponse) {
			boolean ok = Boolean.TRUE.equals(((MessageCreateResponse) response).getSuccess());
			Toast.makeText(this, ok ? R.string.share_article_success : R.string.share_article_fail,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void finish() {
		// 从通知进入时, 返回主界面
		if (isFromNotification) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		super.finish();
	}
}
