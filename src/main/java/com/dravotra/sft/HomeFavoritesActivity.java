/*
 * Shows the user's favorite articles and products as list pages in a swipeable pager, loading them
 * from the local database in batches of mPer items. onCreate builds both lists and their footers,
 * then calls initDefaultFavorItem for the first batch of each. Tapping a footer loads the next
 * batch, and each later onResume reloads both lists from batch 0. processFooterTextAndVisible runs
 * after every load and decides whether each footer offers more items or shows an empty state with
 * a link to browse. Tapping an item sends an analysis request and opens its detail screen.
 */
package com.dravotra.sft;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.AnalysisFavoriteRequest;
import com.dravotra.sft.http.request.AnalysisRequest;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.ArticlesAdapter;
import com.dravotra.sft.view.adapter.HomeFavoritesPagerAdapter;
import com.dravotra.sft.view.adapter.ProductsAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFavoritesActivity extends S.PlayActivityHomeFavorites implements
		SListener.HomeFavoritesActivityListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
		View.OnClickListener, PlayRequestListener {

	private static final String TAG = HomeFavoritesActivity.class.getSimpleName();
	/**
	 * Pages handed to the pager: the articles list, then the products list only when the online
	 * category switch is open. initDefaultFavorItem fills it once.
	 */
	private List<View> mFavorViews = new ArrayList<View>();
	private List<Article> mFavArticles = new ArrayList<Article>();
	private List<Product> mFavProducts = new ArrayList<Product>();
	private HomeFavoritesPagerAdapter mFavAdapter;
	private ArticlesAdapter mFavArticlesAdapter;
	private ProductsAdapter mFavProductsAdapter;

	/**
	 * True until the first onResume, which flips it so that only later resumes reload the
	 * favorites onCreate already loaded.
	 */
	boolean isFirstInit = true;
	private ListView mArticlesView;
	private ListView mProductView;
	/**
	 * Batch size for every favorites query, and also the threshold processFooterTextAndVisible
	 * uses: a list with fewer than this many items shows no "more" footer.
	 */
	private int mPer = 10;
	/**
	 * Index of the next batch to request for each list; it advances only after a non-empty batch
	 * and is reset to 0 in onResume before reloading.
	 */
	private int mPageForArticle = 0;
	private int mPageForProduct = 0;
	private S.PlayItemFooter mArticleFooterHolder;
	private S.PlayItemFooter mProductFooterHolder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 声明保存触屏密码界面
		LockPatternUtils mLPU = new LockPatternUtils(this);
		mLPU.checkLock();
		MobclickAgent.onError(this);
		anlayisFavorite();
		// 初始化标题栏
		mSTitlebarView.setVisibility(View.VISIBLE);
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

		mArticlesView = new ListView(mFavorPagers.getContext());
		mProductView = new ListView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		mArticlesView.setLayoutParams(lp);
		mArticlesView.setCacheColorHint(0);
		mArticlesView.setDrawingCacheEnabled(false);
		mArticlesView.setDivider(this.getResources().getDrawable(R.drawable.seprator_line));
		mArticlesView.setFadingEdgeLength(0);
		mArticlesView.setDividerHeight(2);
		mArticlesView.setFooterDividersEnabled(false);
		mArticlesView.setSelector(getResources().getDrawable(R.drawable.selector_listview_selection));
		mProductView.setCacheColorHint(0);
		mProductView.setDrawingCacheEnabled(false);
		mProductView.setDivider(this.getResources().getDrawable(R.drawable.seprator_line));
		mProductView.setFadingEdgeLength(0);
		mProductView.setDividerHeight(2);
		mProductView.setFooterDividersEnabled(false);
		mProductView.setSelector(getResources().getDrawable(R.drawable.selector_listview_selection));

		// Setting custom footer
		LayoutInflater mLI = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each list gets its own footer. Its empty-state area sends clicks to this activity's
		// onClick, while a tap anywhere else on the footer loads the next batch.
		View des = mLI.inflate(R.layout.play_item_footer, null);
		mArticleFooterHolder = new S.PlayItemFooter(des);
		mArticleFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
		mArticleFooterHolder.mNoneDataLayout.setOnClickListener(this);

		des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mArticleFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
				// Loads the next batch synchronously on this thread. Example with 25 favorites and
				// mPer 10: startup loads 10 (page 1), the first tap adds 10 (page 2), and the
				// second tap returns 5, fewer than mPer, so the footer is hidden below.
				List<Article> myArticles = PlayDBCenter.connect(HomeFavoritesActivity.this).getFavoriteArticles(
						mPageForArticle, mPer, "_ID", true);

				if (myArticles != null && myArticles.size() > 0) {
					mFavArticles.addAll(myArticles);
					mFavArticlesAdapter.notifyDataSetChanged();
					mPageForArticle++;
				}

				// 处理Footer文字以及可见模式
				processFooterTextAndVisible();
				// Runs after processFooterTextAndVisible because that method would show the footer
				// again once 20 items are listed. A null or short batch means nothing is left, so
				// the footer is hidden as long as the list is not empty.
				if (myArticles == null || myArticles.size() < mPer) {
					if (mFavArticles.size() > 0) {
						mArticleFooterHolder.mFooterLayout.setVisibility(View.INVISIBLE);
					}
				}
				mArticleFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
			}
		});
		// Footers are added before setAdapter, which older Android versions require for
		// addFooterView.
		mArticlesView.addFooterView(des);

		View desProduct = mLI.inflate(R.layout.play_item_footer, null);
		mProductFooterHolder = new S.PlayItemFooter(desProduct);
		mProductFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
		mProductFooterHolder.mNoneDataLayout.setOnClickListener(this);

		desProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mProductFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
				// Same paging steps as the article footer, using the product counter, list and
				// footer.
				List<Product> myProducts = PlayDBCenter.connect(HomeFavoritesActivity.this).getFavoriteProducts(
						mPageForProduct, mPer, "_ID", true);
				if (myProducts != null && myProducts.size() > 0) {
					mFavProducts.addAll(myProducts);
					mFavProductsAdapter.notifyDataSetChanged();
					mPageForProduct++;
				}
				// 处理Footer文字以及可见模式
				processFooterTextAndVisible();
				if (myProducts == null || myProducts.size() < mPer) {
					if (mFavProducts.size() > 0) {
						mProductFooterHolder.mFooterLayout.setVisibility(View.INVISIBLE);
					}
				}
				mProductFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
			}
		});
		mProductView.addFooterView(desProduct);

		// Must run after both footer holders and list views exist, since it touches the article
		// footer's progress bar and adds the list views as pager pages.
		initDefaultFavorItem();
		// The adapters are given the same list fields that initDefaultFavorItem and the footer
		// handlers refill, so those places only call notifyDataSetChanged.
		mFavArticlesAdapter = new ArticlesAdapter(mArticlesView.getContext(), mFavArticles);
		mFavProductsAdapter = new ProductsAdapter(this, mFavProducts);

		mArticlesView.setAdapter(mFavArticlesAdapter);
		mProductView.setAdapter(mFavProductsAdapter);
		mFavAdapter = new HomeFavoritesPagerAdapter(mFavorViews);
		mFavorPagers.setAdapter(mFavAdapter);

		mArticlesView.setOnItemClickListener(this);
		mProductView.setOnItemClickListener(this);
		mFavorPagers.setOnPageChangeListener(this);

		mTextArticle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFavorPagers.setCurrentItem(0, true);
			}

		});

		// 判断是否开启分级，由后台配置
		if (!HelperUtils.getInstance().isUmengOnlineParamCategoryOpen(this)) {
			// With the category switch off, initDefaultFavorItem adds only the articles page, so
			// the tab header is hidden as well.
			mFavorTitleLayout.setVisibility(View.GONE);
		}

		mTextProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFavorPagers.setCurrentItem(1, true);
			}

		});
		// Sets footer text and visibility for the first batch; onResume runs it again.
		processFooterTextAndVisible();
	}

	/**
	 * 分析用户行为 类型：收藏夹
	 */
	private void anlayisFavorite() {
		// Reports a visit to the favorites screen with type "favorite". The response goes to
		// onRequestFinished, which does nothing with it.
		AnalysisRequest ar = new AnalysisRequest();
		ar.getRequestParams().put("type", "favorite");
		PlayNetworkCenter.getInstance().startRequest(ar, this);
	}

	@Override
	public void initDefaultFavorItem() {
		// Cleared in place, so the list objects passed to the adapters in onCreate are the ones
		// refilled here. Callers reset the page counters first to restart from batch 0, as
		// onResume does.
		mFavArticles.clear();
		mFavProducts.clear();
		Logger.i(TAG, "init default favoritem.");
		mArticleFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
		List<Article> myArticles = PlayDBCenter.connect(this).getFavoriteArticles(mPageForArticle, mPer,
				"_ID", true);
		Logger.d(TAG, "initDefaultFavorItem :: myArticles = " + myArticles);
		if (myArticles != null && myArticles.size() >= 1) {
			mFavArticles.addAll(myArticles);
			mPageForArticle++;
		}

		mArticleFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
		List<Product> myProducts = PlayDBCenter.connect(this).getFavoriteProducts(mPageForProduct, mPer,
				"_ID", true);
		if (myProducts != null && myProducts.size() >= 1) {
			mFavProducts.addAll(myProducts);
			mPageForProduct++;
		}

		// Guard so the pages are added only once, even though onResume calls this method again.
		if (mFavorViews.size() < 1) {
			mFavorViews.add(mArticlesView);
			if (HelperUtils.getInstance().isUmengOnlineParamCategoryOpen(HomeFavoritesActivity.this)) {
				mFavorViews.add(mProductView);
			}
			Logger.w(TAG, "mFavorViews.Size:" + mFavorViews.size());
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int currentPage) {
		// Both tab indicators and labels are reset first, then only the selected side is
		// highlighted. Page 0 is articles and any other page is products.
		mColorImageLeft.setImageResource(R.drawable.seprator_line);
		mColorImageRight.setImageResource(R.drawable.seprator_line);

		mTextArticle.setTextColor(Color.BLACK);
		mTextProduct.setTextColor(Color.BLACK);

		if (currentPage == 0) {
			mColorImageLeft.setImageDrawable(getResources().getDrawable(R.drawable.favorite_seperator));
			mTextArticle.setTextColor(getResources().getColor(R.color.pink_text_deep));
		} else {
			mColorImageRight.setImageDrawable(getResources().getDrawable(R.drawable.favorite_seperator));
			mTextProduct.setTextColor(getResources().getColor(R.color.pink_text_deep));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent instanceof ListView) {

			Object object = null;
			// Any list other than the articles list is treated as the products list.
			if (parent == mArticlesView) {
				object = mFavArticlesAdapter.getItem(position);
			} else {
				object = mFavProductsAdapter.getItem(position);
			}

			if (object instanceof Article) {
				Article article = (Article) object;

				// 分析点击详情信息
				anlayisClickEvent(article);

				Intent intent = new Intent(HomeFavoritesActivity.this, ArticleDetailActivity.class);
				String urlString = String.format(PlayApplication.APP_SERVER_URL() + "/articles/%1$s?mobile=1",
						article.getId());
				Logger.d(TAG, "urlString.." + urlString);

				intent.putExtra("article", article);

				startActivity(intent);
			}

			if (object instanceof Product) {

				Product product = (Product) mFavProductsAdapter.getItem(position);
				// 分析点击详情信息
				anlayisClickEvent(product);
				Intent intent = new Intent(HomeFavoritesActivity.this, ProductDetailFragmentActivity.class);
				intent.putExtra("product", product);
				startActivity(intent);
			}

		}
	}

	/**
	 * 分析用户行为 点击收藏商品
	 * 
	 * @param object
	 *            商品实体 或者 “收藏文章”
	 */
	private void anlayisClickEvent(Object object) {
		// The type parameter is the given string, or the lowercase simple class name of a
		// PlayObject. An Article gives "article" and a Product gives "product"; any other object
		// sends the request with no type.
		AnalysisFavoriteRequest afr = new AnalysisFavoriteRequest();
		if (object instanceof String) {
			afr.getRequestParams().put("type", object.toString());
		} else if (object instanceof PlayObject) {
			afr.getRequestParams().put("type", object.getClass().getSimpleName().toLowerCase());
		}
		PlayNetworkCenter.getInstance().startRequest(afr, this);
	}

	@Override
	public void onRequestFinished(PlayRequestListener.ResultType resultType, PlayResponse response) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// From the second resume on, both counters go back to 0 and both lists are reloaded from
		// the first batch, so favorites changed on other screens show up. The first resume only
		// clears the flag because onCreate has just loaded.
		if (!isFirstInit) {
			mPageForArticle = 0;
			mPageForProduct = 0;
			Logger.d(TAG, "on Resume");
			initDefaultFavorItem();
			// 通知更新

			mFavArticlesAdapter.notifyDataSetChanged();
			mFavProductsAdapter.notifyDataSetChanged();
		} else {
			isFirstInit = !isFirstInit;
		}

		// 处理Footer文字以及可见模式
		processFooterTextAndVisible();

		MobclickAgent.onResume(this);
	}

	private void processFooterTextAndVisible() {
		// Order matters: these size checks hide the footer for short lists, and the empty checks
		// below run last, so an empty list (also short) shows its footer again. Example with mPer
		// 10: 7 articles hide the footer, 10 show "more", 0 show the no-data text and link area.
		if (mFavArticles.size() < mPer) {
			mArticleFooterHolder.mFooterLayout.setVisibility(View.INVISIBLE);
		} else {
			mArticleFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);

		}

		mProductFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
		if (mFavProducts.size() < mPer) {
			mProductFooterHolder.mFooterLayout.setVisibility(View.INVISIBLE);
		} else {
			mProductFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);

		}

		// 处理无记录的显示效果，显示“去收藏”按钮，隐藏显示更多
		if (mFavArticles.size() < 1) {
			mArticleFooterHolder.mText.setText(getString(R.string.state_no_data));
			mArticleFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
			mArticleFooterHolder.mNoneDataLayout.setVisibility(View.VISIBLE);
		} else {
			mArticleFooterHolder.mText.setText(getString(R.string.get_more));
			mArticleFooterHolder.mNoneDataLayout.setVisibility(View.GONE);
		}
		if (mFavProducts.size() < 1) {
			mProductFooterHolder.mText.setText(getString(R.string.state_no_data));
			mProductFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
			mProductFooterHolder.mNoneDataLayout.setVisibility(View.VISIBLE);
		} else {
			mProductFooterHolder.mText.setText(getString(R.string.get_more));
			mProductFooterHolder.mNoneDataLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View footers) {

		// Only the two footers' empty-state areas are registered with this listener. The article
		// one opens the articles list flagged as coming from favorites; the product one opens the
		// products list.
		if (mArticleFooterHolder.mNoneDataLayout.equals(footers)) {
			Intent intent = new Intent(this, ArticlesActivity.class);
			intent.putExtra("from_favorites", true);
			startActivity(intent);
		} else if (mProductFooterHolder.mNoneDataLayout.equals(footers)) {
			Intent intent = new Intent(this, ProductsActivity.class);
			startActivity(intent);
		}
	}
}
