/*
 * Shows a paged list of articles with a "load more" footer and an error or empty overlay.
 * startArticlesRequest sends page, per, ver and the optional product_id and date through
 * PlayNetworkCenter with this fragment as listener. onRequestFinished appends the returned
 * articles to mArticles, the list the adapter shows, advances mPage and decides whether the footer
 * and the overlay are visible. Footer and overlay clicks re-request the current page and disable
 * themselves until the response enables them again. onCreate must run before onCreateView, because
 * the adapter is built with the cached activity.
 */
package com.dravotra.sft.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravotra.sft.ArticleDetailActivity;
import com.dravotra.sft.MainActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.ArticlesRequest;
import com.dravotra.sft.http.response.ArticlesResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.ArticlesAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabArticlesFragment extends Fragment implements AdapterView.OnItemClickListener,
        PlayRequestListener {

    private static final String TAG = TabArticlesFragment.class.getSimpleName();
    private S.PlayItemFooter mFooterHolder;

    private S.PlayItemTabArticles self;

    /**
     * The same instance is handed to the adapter; it is only appended to, so notifyDataSetChanged
     * shows the new rows.
     */
    private List<Article> mArticles = new ArrayList<Article>();

    private ArticlesAdapter mArticlesAdapter;
    /**
     * Page size sent to the server, and also the threshold that decides whether "load more" stays
     * visible.
     */
    private int mPer = 10;
    /**
     * Next page to fetch, starting at 1; it grows only after a non-empty response, so a retry
     * after a failure asks for the same page again.
     */
    private int mPage = 1;
    private int mProductId = -1; //不需要ID，直接适用则为-1

    /**
     * Becomes true once any page returns articles; it decides whether a new view fetches again and
     * whether the empty overlay may appear.
     */
    private boolean initialized = false;

    private MainActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate :: ");
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity or this cast throws ClassCastException.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is rebuilt on each call, but mArticles and mPage live in the fragment, so a
        // rebuilt view shows the articles already loaded.
        View view = inflater.inflate(R.layout.play_item_tab_articles, null);
        self = new S.PlayItemTabArticles(view);

        View footerView = inflater.inflate(R.layout.play_item_footer, null);
        mFooterHolder = new S.PlayItemFooter(footerView);
        mFooterHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startArticlesRequest(mPage, mPer);
                // 加载更多防重复点击
                mFooterHolder.mFooterLayout.setClickable(false);
            }
        });
        self.mArticlesListView.addFooterView(footerView);
        // Stays hidden until the first response decides whether more pages exist.
        mFooterHolder.mFooterLayout.setVisibility(View.GONE);

        self.mArticlesListView.setFooterDividersEnabled(false);
        self.mArticlesListView.setSelector(getResources().getDrawable(
                R.drawable.selector_listview_selection));
        mArticlesAdapter = new ArticlesAdapter(mActivity, mArticles);
        self.mArticlesListView.setAdapter(mArticlesAdapter);
        self.mArticlesListView.setOnItemClickListener(this);
        self.mExceptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.mExceptionLayout.setVisibility(View.INVISIBLE);
                self.mImageException.setVisibility(View.INVISIBLE);
                self.mTextException.setVisibility(View.INVISIBLE);
                startArticlesRequest(mPage, mPer);
                self.mExceptionLayout.setEnabled(false);
            }
        });
        Logger.d(TAG, "onCreateView :: initialized = " + initialized);
        // Fetches only when nothing has been loaded; returning to the tab with 20 articles already
        // kept sends no request.
        if (!initialized || mArticles == null || mArticles.size() == 0) {
            startArticlesRequest(mPage, mPer);
        }
        return view;
    }

    @Override
    public void onRequestFinished(ResultType resultType, PlayResponse response) {
        // Runs for every outcome, clearing the spinners and re-enabling the footer and overlay
        // clicks that their handlers disabled.
        self.mProgressBar.setVisibility(View.GONE);
        mFooterHolder.mFooterLayout.setVisibility(android.view.View.VISIBLE);
        // 加载更多防重复点击
        mFooterHolder.mFooterLayout.setClickable(true);
        mFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
        self.mExceptionLayout.setEnabled(true);
        if (resultType != ResultType.SUCCESS) {
            Toast.makeText(mActivity, resultType.nativeString, Toast.LENGTH_SHORT).show();
        }
        List<Article> articles = null;
        if (response instanceof ArticlesResponse) {
            ArticlesResponse articlesResponse = (ArticlesResponse) response;
            articles = articlesResponse.getArticlesList();
            // 数据正常，增加页码
            if (articles != null && articles.size() > 0) {
                Logger.d(TAG, "onRequestFinished :: articles:" + articles);
                initialized = true;
                refreshArticlesListView(articles);
                mPage++;
            }
        }

        // 如果每页数据刚好整数页时。没有数据返回时则显示不点击加载更多
        if (mArticles.size() < mPer || ((articles == null || articles.size() < mPer)
                && resultType == ResultType.SUCCESS)) {
            // With per = 10: a list shorter than 10, or a successful page of 5 after 20 articles,
            // hides the footer, while a failed request with 20 articles leaves it visible so the
            // user can retry.
            mFooterHolder.mFooterLayout.setVisibility(android.view.View.INVISIBLE);
        } else {
            mFooterHolder.mFooterLayout.setVisibility(android.view.View.VISIBLE);
        }
        // The overlay is hidden only when some articles exist; with an empty list the block below
        // decides what it shows.
        if (resultType != ResultType.NO_NETWORK && mArticles.size() > 0) {
            // 不是断网情况隐藏异常红叉图层
            self.mExceptionLayout.setVisibility(View.GONE);
            self.mImageException.setVisibility(View.GONE);
            self.mTextException.setVisibility(View.GONE);
        }
        // Only before any page has returned data; later empty or failed pages keep the existing
        // list on screen. A successful empty reply shows "no data", any other result the
        // connection error.
        if (!initialized && mArticles.size() < 1) {
            self.mExceptionLayout.setVisibility(View.VISIBLE);
            self.mImageException.setVisibility(View.VISIBLE);
            self.mTextException.setVisibility(View.VISIBLE);
            if (resultType == ResultType.SUCCESS) {
                self.mTextException.setText(getString(R.string.state_no_data));
            } else {
                self.mTextException.setText(getString(R.string.state_connect_exception));
            }
        }
    }

    /**
     * Double requests from the UI are prevented by disabling the footer and overlay clicks, not by
     * this lock alone.
     */
    public synchronized void startArticlesRequest(int page, int per) {
        mFooterHolder.mProgressBar.setVisibility(android.view.View.VISIBLE);
        self.mProgressBar.setVisibility(View.VISIBLE);
        ArticlesRequest request = new ArticlesRequest();
        // -1 means no product filter, so the parameter is sent only for a real id.
        if (mProductId != -1) {
            request.getRequestParams().put("product_id", mProductId);
        }
        request.getRequestParams().put("page", page);
        request.getRequestParams().put("per", per);
        request.getRequestParams().put("ver", 1);
        // The first-load date is sent only when HelperUtils returns a non-empty value.
        String date = HelperUtils.getInstance().getFirstLoadDate(getActivity());
        if (!TextUtils.isEmpty(date)) {
            request.getRequestParams().put("date", date);
        }
        PlayNetworkCenter.getInstance().startRequest(request, this);
    }

    // ////////////////////////////////////////ListView网络操作/////////////////////////////////////////////

    public void refreshArticlesListView(List<Article> articles) {
        // Never clears, so pages pile up in the order their responses arrive.
        mArticles.addAll(articles);
        mArticlesAdapter.notifyDataSetChanged();
    }

    // ////////////////////////////////////////listview相关操作/////////////////////////////////////////////
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer is also a ListView row at position mArticles.size(), so only positions inside
        // the list open an article.
        if (position < mArticles.size()) {
            Object object = mArticles.get(position);
            Article article = (Article) object;
            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
            intent.putExtra("article", article);
            startActivity(intent);
        }
    }
}
