/*
 * Feeds the home banner pager with one fragment per Article or Product, handing each object to a
 * DemoObjectFragment through its arguments. The fragment inflates the banner layout, loads the
 * object's background image with a default placeholder and shows its description. A tap records an
 * analytics event and opens the article or product detail screen with the object as an extra.
 * setPlayObjects only stores the list, so callers follow it with notifyDataSetChanged.
 */
package com.dravotra.sft.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotra.sft.ArticleDetailActivity;
import com.dravotra.sft.HomeActivity;
import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.ImageDownloader;
import com.dravotra.sft.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页轮播图的adapter
 */
public class HomeBannerAdapter extends FragmentPagerAdapter {
	private static final String TAG = HomeBannerAdapter.class.getSimpleName();
    /**
     * Held by reference and null until set. While it is null, getCount returns zero pages.
     */
    private List<? extends PlayObject> playObjects;
	
    public HomeBannerAdapter(FragmentManager fm){
        super(fm);
    }
    
    @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
    
    @Override
    public int getItemPosition(Object object) {
    	// Keeps the base behaviour. FragmentPagerAdapter asks getItem only for positions whose
    	// fragment is not already in the fragment manager, so replacing the list does not rebuild
    	// pages that were already created.
    	int position = super.getItemPosition(object);
    	return position;
    }

    @Override
    public Fragment getItem(int i) {
    	Logger.d(TAG, "getItem:" + i);
    	Fragment fragment = null;
            // Returns null for positions beyond the list.
            if (i < playObjects.size()) {
            	 fragment = new DemoObjectFragment();
                 Logger.i(TAG, "fregment:" + fragment);
                 Bundle args = new Bundle();
                 // The key "object" matches ARG_OBJECT, which onCreateView reads back.
                 args.putSerializable("object", playObjects.get(i));
                 fragment.setArguments(args);
                 Logger.d(TAG, "fregment:" + fragment);
			}
        return  fragment;
    }

    @Override
    public int getCount() {

        return playObjects != null ? playObjects.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	// The page title is the object's identifier as a string, or empty for a position beyond
    	// the list.
    	return position < playObjects.size() ? "" + playObjects.get(position).getIdentifer() : "";
    }
    
    @Override
    public void notifyDataSetChanged() {
    	super.notifyDataSetChanged();
    }
    
	public List<? extends PlayObject> getPlayObjects() {
		return playObjects;
	}
	public void setPlayObjects(List<? extends PlayObject> playObjects) {
		this.playObjects = playObjects;
	}

	/**
	 * Static and nested, so the fragment manager can recreate it from its arguments alone, through
	 * its implicit no-argument constructor.
	 */
	public static class DemoObjectFragment extends Fragment {
        public static final String ARG_OBJECT = "object";
        @Override
		public void onResume() {
			super.onResume();
			Logger.d(TAG, "on resume." );
		}
        
        @Override
		public void onStart() {
			Logger.d(TAG, "on start");
			super.onStart();
		}
        
        @Override
		public View getView() {
			return super.getView();
		}
        
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        	Logger.v(TAG, "on createview." );
            // The last two arguments ensure LayoutParams are inflated
            // properly.
            View rootView = inflater.inflate(
                    R.layout.play_item_banner_view, container, false);
            // The object arrives through the arguments rather than a field, so it survives
            // fragment recreation.
            PlayObject playObject = (PlayObject) getArguments().getSerializable(ARG_OBJECT);
            refreshView(rootView, playObject);
            return rootView;
        }
        
        private void refreshView(View rootView, final PlayObject playObject){
        	final S.PlayItemBannerView bannerView = new S.PlayItemBannerView(rootView);
    		// An object that is neither an Article nor a Product keeps the layout's defaults, but
    		// it still gets the click listener.
    		if(playObject != null && playObject instanceof Article){
    			Article article = (Article) playObject;
    			Logger.d(TAG, "article_bannerUrl:" +article.getBackground().getUrl());
    			Logger.v(TAG, "articleImageView:" + bannerView.mBannerImage);
    			ImageDownloader.getInstance(getActivity().getApplicationContext()).download(article.getBackground().getUrl(), bannerView.mBannerImage, R.drawable.banner_default);
    			// Removes every occurrence of the literal text "null", so "nullSale" becomes
    			// "Sale". A null description shows as empty text.
    			bannerView.mBannerText.setText(  article.getDescription() != null ? article.getDescription().replace("null", "") : "");
    		}else if(playObject != null && playObject instanceof Product ){
    			Product product = (Product) playObject;
    			Logger.d(TAG, "product_bannerUrl:" + product.getBackground().getUrl());
    			Logger.v(TAG, "productImageView:" + bannerView.mBannerImage);
    			ImageDownloader.getInstance(getActivity().getApplicationContext()).download(product.getBackground().getUrl(), bannerView.mBannerImage, R.drawable.banner_default);
    			bannerView.mBannerText.setText(product.getDescription() != null ? product.getDescription().replace("null", "") : "");
    		}
    		
    		rootView.setOnClickListener( new View.OnClickListener(){

    			@Override
    			public void onClick(View v) {
    				if(getActivity() != null){
    					// The event name is the product one when the hosting activity is
    					// HomeActivity, and the article one otherwise.
    					MobclickAgent.onEvent(getActivity(), getActivity().getClass().getName().equals(HomeActivity.class.getName()) ? "prod_banner_click_count": "ar_banner_click_count");
    				}
    				if(playObject != null){
    					if (playObject instanceof Article) {
        					 Article article = (Article) playObject;
        					 // Reloads the banner image, then opens the article detail screen with
        					 // the serialized article as an extra.
        					 ImageDownloader.getInstance(getActivity().getApplicationContext()).download(article.getBackground().getUrl(), bannerView.mBannerImage, R.drawable.banner_default);
        					 Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        					 intent.putExtra("article", article);
        					 startActivity(intent);
        				} else if (playObject instanceof Product) {
        					Product product = (Product) playObject;
        					// Same steps as the article branch, but it opens the product detail
        					// screen with the product extra.
        					ImageDownloader.getInstance(getActivity().getApplicationContext()).download(product.getBackground().getUrl(), bannerView.mBannerImage, R.drawable.banner_default);
        					 Intent intent = new Intent(getActivity(), ProductDetailFragmentActivity.class);
        					 intent.putExtra("product", product);
        					 startActivity(intent);
        				}
    				}
    			}});
        }

    }


}
