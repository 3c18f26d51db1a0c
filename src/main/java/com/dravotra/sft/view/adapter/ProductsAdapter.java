/*
 * Feeds a product list with one row per Product. Each row shows the main image (loaded through the
 * shared ImageDownloader with a small default drawable), a title and prices. When the product has
 * popularize tags, the first is formatted through a string resource and placed before the title
 * with highlighted styling. The current price is always shown; an original price appears struck
 * through only for coupon products with a positive original price. Rows reuse convertView through
 * a holder stored in the view's tag.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.ImageDownloader;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends BaseAdapter {

	private static final String TAG = ProductsAdapter.class.getSimpleName();

	private int defaultImageResorceId = R.drawable.image_default_small;
	/**
	 * Holds the caller's list by reference; getCount treats null as empty.
	 */
	private List<Product> procutsList = new ArrayList<Product>();
	private Context context;

	public ProductsAdapter(Context context, List<Product> procutsList) {
		this.context = context;
		this.procutsList = procutsList;
	}
	
	@Override
	public int getCount() {
		return (procutsList != null ? procutsList.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return procutsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Logger.i(TAG, "getview:" + position);
		S.PlayItemProduts viewHolder = null;
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.play_item_produts, null);
			viewHolder = new S.PlayItemProduts(convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled view is assumed to carry this adapter's holder type.
			viewHolder = (S.PlayItemProduts) convertView.getTag();
		}
		
		Product product = (Product) getItem(position);
		
		// Loads the product's main image URL, not its photo list; the application context keeps
		// the downloader singleton from referencing an activity.
		ImageDownloader.getInstance(context.getApplicationContext()).download(
			product.getImage().getUrl(), viewHolder.mProductIv, R.drawable.image_default_small);
		List<String> tags = product.getPopularize();
		if (tags != null && tags.size() > 0) {
			// The range [0, tag.length()) is styled white, bold and at 0.8 size over the tag
			// colour; the two spaces and the title stay plain. For example, a 4-character tag
			// styles characters 0–3.
			String tag = context.getString(R.string.cart_product_tag, tags.get(0));
			String string = tag + "  " + product.getTitle();
			SpannableStringBuilder style = new SpannableStringBuilder(string);
			style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length(), 
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.product_tag_color)),
				0, tag.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tag.length(), 
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new RelativeSizeSpan(0.8f), 0, tag.length(), 
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			viewHolder.mProductTitle.setText(style);
		} else {
			viewHolder.mProductTitle.setText(product.getTitle());
		}
		
		// The current price is set on every bind, so a recycled row never keeps a stale price.
		viewHolder.mProductCouponPrice.setText(context.getString(R.string.product_price_symbol) + product.getPrice());
		// Both conditions must hold. For example, a coupon product whose original price is 0 hides
		// the field, as does a non-coupon product with any original price.
		if (product.isCoupon() && product.getOriginal_price() > 0) {
			viewHolder.mProductOrginalPrice.setVisibility(View.VISIBLE);
			viewHolder.mProductOrginalPrice.setText(context.getString(R.string.product_price_symbol) + product.getOriginal_price());
			// Setting the flags replaces the paint's existing flags with strike-through plus
			// anti-aliasing.
			viewHolder.mProductOrginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
		} else {
			viewHolder.mProductOrginalPrice.setVisibility(View.GONE);
		}
		return convertView;
	}

}
