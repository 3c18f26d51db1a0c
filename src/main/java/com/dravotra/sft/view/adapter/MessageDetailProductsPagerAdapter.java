/*
 * Shows a swipeable pager of detail pages for a mixed list of products and articles. The list
 * constructor builds one fragment per Product or Article up front, in list order, and getItem and
 * getCount only read that prepared list.
 */
package com.dravotra.sft.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.view.ArticleFragment;
import com.dravotra.sft.view.ProductFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailProductsPagerAdapter extends FragmentStatePagerAdapter{

    /**
     * Holds one fragment per accepted entry. Entries that are neither Product nor Article are
     * dropped, so a pager position can differ from that entry's index in the source list.
     */
    private List<Fragment> adFragments = new ArrayList<Fragment>();

    public MessageDetailProductsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The for-each loop needs a non-null adList. An empty list gives a pager with zero pages.
     */
    public MessageDetailProductsPagerAdapter(FragmentManager fm,List<Object> adList) {
        super(fm);
        for(Object ad : adList){
            if(ad instanceof Product){
                Product product = (Product)ad;
                ProductFragment fragment = new ProductFragment(product);
                adFragments.add(fragment);
            }else if(ad instanceof Article){
                Article article = (Article)ad;
                ArticleFragment fragment = new ArticleFragment(article);
                adFragments.add(fragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return adFragments.get(position);
    }

    @Override
    public int getCount() {
        return adFragments == null ? 0 : adFragments.size();
    }
}
