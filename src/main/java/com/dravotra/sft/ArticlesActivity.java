/*
 * Lists articles page by page from the server, optionally filtered by the tag and product_id
 * Intent extras, and opens a detail screen for a tapped article. onCreate wires a list footer and
 * an error layout that both call startArticlesRequest, and each response comes back through
 * onRequestFinished. That callback appends non-empty pages via refreshArticlesListView, advances
 * mPage and decides whether the footer and the empty or error state show. The back key finishes at
 * once when the screen was opened from favorites, offers a cart dialog when the cart has items,
 * and otherwise needs two presses within two seconds.
 */
package com.dravotra.sft;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.ArticlesRequest;
import com.dravotra.sft.http.response.ArticlesResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.view.adapter.ArticlesAdapter;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ArticlesActivity extends S.PlayActivityfHomeArticles implements PlayRequestListener,
		SListener.ArticlesActivityListener, AdapterView.OnItemClickListener {

	/**
	 * Taken from the runtime class, so a subclass would log under its own name.
	 */
	private final String TAG = getClass().getSimpleName();

	private ArticlesAdapter mArticlesAdapter;
	private List<Article> mArticles = new ArrayList<Article>();
	private S.PlayItemFooter mFooterHolder;
	/**
	 * Page size sent as per; also the threshold for showing the load-more footer in
	 * onRequestFinished.
	 */
	private int mPer = 10;
	/**
	 * Next page to ask for; starts at 1 and advances only after a page that brought at least one
	 * article, so a failed or empty load retries the same page.
	 */
	private int mPage = 1;

	private String mTAG;
	/**
	 * -1 means no product filter, and then product_id is left out of the request.
	 */
	private int mProductId = -1;
	/**
	 * Time of the last first back press; starting at 0 makes the first press always count as more
	 * than two seconds ago.
	 */
	private long mExitTime;
	/**
	 * True until the first non-empty page arrives; controls both the clear in
	 * refreshArticlesListView and the empty-state view in onRequestFinished.
	 */
	private boolean firstInit = true;
	private String cookies = null;
	private boolean isFromFavorites = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate ::");
		super.onCreate(savedInstanceState);

		new LockPatternUtils(this).checkLock();

		mTAG = getIntent().getStringExtra("tag");
		if (null != mTAG) {
			setTitle(mTAG);
		}
		mProductId = getIntent().getIntExtra("product_id", -1);

		isFromFavorites = getIntent().getBooleanExtra("from_favorites", false);
		Logger.d(TAG, "onCreate :: mTAG = " + mTAG + " mProductId = " + mProductId + " isFromFavorites " + isFromFavorites);

		MobclickAgent.onError(this);

		if (isFromFavorites) {
			// 从收藏入口进入时显示标题栏
			mSTitlebarLayout.setVisibility(View.VISIBLE);
			sTitleBarView.setVisibility(View.VISIBLE);
			mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		} else {
			mSTitlebarLayout.setVisibility(View.GONE);
			sTitleBarView.setVisibility(View.GONE);
		}

		// 初始化footerview
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = mInflater.inflate(R.layout.play_item_footer, null);
		mFooterHolder = new S.PlayItemFooter(footerView);
		// Tapping the footer loads mPage and makes the footer unclickable so a second tap cannot
		// send a duplicate request; onRequestFinished makes it clickable again.
		mFooterHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startArticlesRequest(mPage, mPer, mTAG);
				mFooterHolder.mFooterLayout.setClickable(false);
			}
		});
		mArticlesListView.addFooterView(footerView);
		// Hidden until the first response arrives, when onRequestFinished decides its visibility.
		mFooterHolder.mFooterLayout.setVisibility(View.GONE);

		mArticlesListView.setFooterDividersEnabled(false);
		mArticlesListView.setSelector(getResources().getDrawable(R.drawable.selector_listview_selection));
		mArticlesAdapter = new ArticlesAdapter(this, mArticles);
		mArticlesListView.setAdapter(mArticlesAdapter);
		mArticlesListView.setOnItemClickListener(this);

		// Without a network no request is sent at all; the error layout is shown instead and the
		// user retries by tapping it.
		if (!MiscUtils.checkNet(this)) {
			mExceptionLayout.setVisibility(View.VISIBLE);
			mImageException.setVisibility(View.VISIBLE);
			mTextException.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
		} else {
			startArticlesRequest(mPage, mPer, mTAG);
		}

		// Retry hides the error views, requests the current page and disables the layout until
		// onRequestFinished enables it again, so taps during loading are ignored.
		mExceptionLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mExceptionLayout.setVisibility(View.INVISIBLE);
				mImageException.setVisibility(View.INVISIBLE);
				mTextException.setVisibility(View.INVISIBLE);
				startArticlesRequest(mPage, mPer, mTAG);
				mExceptionLayout.setEnabled(false);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 * double click exit
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logger.i(TAG, "dispatchKeyEvent :: isFromFavorites = " + isFromFavorites);
		// Only key-down back events are handled here; key-up events and other keys go to the
		// superclass.
		if (isFromFavorites && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			finish();
			return true;
		} else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			// A non-empty cart shows the exit dialog and consumes the press, so the two-press exit
			// below is never reached while the cart has items.
			if (pressBackToExit()) {
				return true;
			}

			// First press, or one more than 2000 ms after the last: show the hint, record the time
			// and consume the event. A second press within 2000 ms falls through to the default
			// back handling, which closes the activity.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Logger.d(TAG, "Firstly click Back Menu");
				Toast.makeText(ArticlesActivity.this, getString(R.string.home_toast_back), Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dravotra.sft.http.PlayRequestListener#onRequestFinished(com.dravotra.sft.http.PlayRequestListener.ResultType,
	 * com.dravotra.sft.http.PlayResponse)
	 */
	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		// Every result, success or not, ends the loading indicators and re-enables the footer and
		// error layout.
		mProgressBar.setVisibility(View.GONE);
		mSTitlebarRightprogress.setVisibility(View.INVISIBLE);
		mFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
		mFooterHolder.mFooterLayout.setClickable(true);
		mFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);

		Logger.d(TAG, "resutlType:" + resultType.nativeString);
		Logger.d(TAG, "data:" + (response != null ? response.getBodyContent() : null));

		mExceptionLayout.setEnabled(true);

		List<Article> articles = null;

		// On failure the result's nativeString is shown as a toast, but the response is still
		// checked below.
		if (resultType != ResultType.SUCCESS) {
			Toast.makeText(this, resultType.nativeString, Toast.LENGTH_SHORT).show();
		}

		if (response instanceof ArticlesResponse) {
			ArticlesResponse articlesResponse = (ArticlesResponse) response;
			articles = articlesResponse.getArticlesList();
			// Only a non-empty page is added and advances mPage.
			if (null != articles && 0 < articles.size()) {
				Logger.d(TAG, "articles:" + articles);
				refreshArticlesListView(articles);
				mPage++;
			}
		}

		// The footer shows when the list holds at least one full page and either this batch was
		// full or the load failed, so more may exist or a retry is needed. With mPer 10: a first
		// page of 10 gives size 10 and a full batch, footer visible; a second page of 4 gives size
		// 14 but a batch of 4, footer hidden.
		if (mArticles.size() >= mPer && ( (null != articles && articles.size() >= mPer) || resultType != ResultType.SUCCESS)) {
			mFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
		} else {
			mFooterHolder.mFooterLayout.setVisibility(View.INVISIBLE);
		}

		// Error views are cleared once articles exist, except on NO_NETWORK, where they are left
		// as they are.
		if (ResultType.NO_NETWORK != resultType) {
			if (0 < mArticles.size()) {
				mExceptionLayout.setVisibility(View.GONE);
				mImageException.setVisibility(View.GONE);
				mTextException.setVisibility(View.GONE);
			}
		}

		// Until any article has loaded, an empty list shows the error layout, with the no-data
		// text after a successful but empty response and the connection text otherwise.
		if (firstInit && mArticles.size() < 1) {
			mExceptionLayout.setVisibility(View.VISIBLE);
			mImageException.setVisibility(View.VISIBLE);
			mTextException.setVisibility(View.VISIBLE);
			if (resultType == ResultType.SUCCESS) {
				mTextException.setText(getString(R.string.state_no_data));
			} else {
				mTextException.setText(getString(R.string.state_connect_exception));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dravotra.sft.SListener.ArticlesActivityListener#startArticlesRequest(int,
	 * int, java.lang.String)
	 */
	@Override
	public synchronized void startArticlesRequest(int page, int per, String tag) {
		mFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
		ArticlesRequest request = new ArticlesRequest();
		// tag and product_id are sent only when the activity was started with them.
		if (null != mTAG) {
			request.getRequestParams().put("tag", mTAG);
		}
		if (-1 != mProductId) {
			request.getRequestParams().put("product_id", mProductId);
		}
		request.getRequestParams().put("page", page);
		request.getRequestParams().put("per", per);
		request.getRequestParams().put("ver", 1);

		// The stored first-load date is sent as date only when one exists.
		String firstLoadDate = HelperUtils.getInstance().getFirstLoadDate(this);
		if (!TextUtils.isEmpty(firstLoadDate)) {
			request.getRequestParams().put("date", firstLoadDate);	
		}
		
		
		
		// The result arrives later in onRequestFinished, since this activity is passed as the
		// listener.
		PlayNetworkCenter.getInstance().startRequest(request, this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dravotra.sft.SListener.ArticlesActivityListener#refreshArticlesListView(java.util.List)
	 */
	@Override
	public void refreshArticlesListView(List<Article> articles) {
		// The first non-empty batch replaces whatever the list held, such as the placeholder items
		// from initDefaultArticlesItem; later batches are appended.
		if (firstInit) {
			mArticles.clear();
			firstInit = !firstInit;
		}
		mArticles.addAll(articles);
		mArticlesAdapter.notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dravotra.sft.SListener.ArticlesActivityListener#initDefaultArticlesItem()
	 */
	@Override
	public void initDefaultArticlesItem() {
		// Adds 20 placeholder articles with ids 0 to 19 directly to the backing list without
		// notifying the adapter.
		for (int i = 0; i < 20; i++) {
			Article article = new Article("Article title:" + i);
			article.setId(i);
			mArticles.add(article);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View,
	 * int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer row has a position equal to mArticles.size(), so this check ignores taps on
		// it.
		if (position < mArticles.size()) {
			Object o = mArticles.get(position);
			Article article = (Article) o;
			Intent intent = new Intent(this, ArticleDetailActivity.class);
			// The whole Article goes into the Intent as an extra, so Article must be a type
			// putExtra accepts.
			intent.putExtra("article", article);
			startActivity(intent);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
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
	
	@Override
	protected void onDestroy() {
		
	    // start umeng cloud
	    UmengCloud.start(PlayApplication.context);
	    
		super.onDestroy();
	};

	/**
	 * Returns true and shows the dialog when the saved cart holds at least one product; the
	 * positive button finishes this activity and the negative one opens ProductCartActivity. With
	 * a null or empty cart it returns false and shows nothing.
	 */
	private boolean pressBackToExit() {
		boolean isLock = false;
		List<Product> pts = HelperUtils.getInstance().getCartList(ArticlesActivity.this);
		if (null != pts && pts.size() > 0) {
			isLock = true;
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(ArticlesActivity.this);
			mBuilder.setTitle(R.string.home_dlg_title);
			mBuilder.setMessage(R.string.home_dlg_msg);
			mBuilder.setIcon(R.drawable.app_dlg_ic);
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
					Intent cart = new Intent(ArticlesActivity.this, ProductCartActivity.class);
					ArticlesActivity.this.startActivity(cart);
				}
			});
			AlertDialog backDlg = mBuilder.create();
			backDlg.show();
		}

		return isLock;
	}
}
