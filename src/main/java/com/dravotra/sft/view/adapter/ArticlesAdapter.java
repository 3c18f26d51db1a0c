/*
 * Supplies the article list rows. Each row is inflated from play_item_articles once, and its view
 * holder is cached in the row's tag so recycled rows reuse it. A row shows the title, prefixed by
 * the first tag in brackets when there is one, then the first ten characters of the creation time
 * and the reading count. The list passed in is held by reference, so callers change it and then
 * notify the adapter.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选独家adapter
 */
public class ArticlesAdapter extends BaseAdapter {
    private static final String TAG = ArticlesAdapter.class.getSimpleName();

    private Context mContext;
    private List<Article> articlesList = new ArrayList<Article>();

    public ArticlesAdapter(Context context, List<Article> articlesList) {
        super();
        this.mContext = context;
        this.articlesList = articlesList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getItem to index into it.
        return articlesList != null ? articlesList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return articlesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.d(TAG, "getview:" + position);
        S.PlayItemArticles produtsView;
        // Only a brand-new row is inflated and given a holder. A recycled row reads the holder
        // back from its tag, so that tag must always be an S.PlayItemArticles.
        if (convertView == null) {
            LayoutInflater cLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = cLayoutInflater.inflate(R.layout.play_item_articles, null);

            produtsView = new S.PlayItemArticles(convertView);

            convertView.setTag(produtsView);
        } else {
            produtsView = (S.PlayItemArticles) convertView.getTag();
        }

        Article article = (Article) getItem(position);

        // The prefix needs a non-empty first tag. With tags ["News"] and title "Foo" the row reads
        // "[News]Foo". A null tag array, an empty one or an empty first tag leaves the plain
        // title.
        if(article.getTags() != null && article.getTags().length > 0 && !TextUtils.isEmpty(article.getTags()[0])) {
            produtsView.mArticleTitle.setText("[" + article.getTags()[0] + "]" + article.getTitle());
        } else {
            produtsView.mArticleTitle.setText(article.getTitle());
        }
        // Keeps the first ten characters, so "YYYY-MM-DD hh:mm" becomes "YYYY-MM-DD". Null values
        // and values shorter than ten characters are set unchanged.
        if(article.getCreatedAt() != null && article.getCreatedAt().length() >= 10) {
            produtsView.mArticleTime.setText(article.getCreatedAt().substring(0, 10));
        } else {
            produtsView.mArticleTime.setText(article.getCreatedAt());
        }
        produtsView.mReadingCount.setText(String.valueOf(article.getReadingCount()));
        produtsView.mArticleTitle.requestFocus();

        Logger.d(TAG, "getView..." + position);
        return convertView;
    }


}
