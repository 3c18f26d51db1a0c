/*
 * Shows one recommended article as a title and thumbnail, and opens the article detail screen when
 * tapped. The article comes either from the constructor or, when the system recreates the fragment
 * through the no-argument constructor, from the Serializable copy that onSaveInstanceState stored
 * and onCreate reads back. onCreateView uses the article directly, so one of those two sources
 * must have supplied it.
 */
package com.dravotra.sft.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotra.sft.ArticleDetailActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.utils.ImageDownloader;

/**
 * 消息详情里推荐的一篇文章, 点击打开文章详情. 重建时文章只能从保存的状态里取回.
 */
@SuppressLint("ValidFragment")
public class ArticleFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = ArticleFragment.class.getSimpleName();

    private Article article;
    private Context mContext;

    public ArticleFragment() {
    }

    public ArticleFragment(Article a) {
        article = a;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so onCreateView can reach the application context for the image downloader.
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A constructor-supplied article takes priority; saved state is read only when the field
        // is still empty, as after recreation.
        if (article == null && savedInstanceState != null) {
            article = (Article) savedInstanceState.getSerializable("article");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.play_item_message_detail_article, null);
        S.PlayItemMessageDetailArticle item = new S.PlayItemMessageDetailArticle(convertView);
        item.mArticleTitle.setText(article.getTitle());
        // The default image is shown first and stays in place when the article has no image or
        // until the download replaces it.
        item.mArticleIcon.setImageResource(R.drawable.image_default_small);
        if (article.getImage() != null) {
            ImageDownloader.getInstance(mContext.getApplicationContext()).download(
                    article.getImage().getUrl(), item.mArticleIcon, R.drawable.image_default_small);
        }
        item.mArticleLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("article", article);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        // The whole article object is passed in the intent, so ArticleDetailActivity needs no
        // further lookup by id.
        intent.putExtra("article", article);
        startActivity(intent);
    }
}
