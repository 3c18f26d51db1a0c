/*
 * Supplies the product photo gallery: one cell per Image, in list order. Each cell's view holder
 * wraps a single image view, and the image's thumbnail URL is passed to the shared
 * ImageDownloader, with a large default drawable as placeholder. ProductDetailAdapter builds one
 * of these per bind from the product's photo list.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Image;
import com.dravotra.sft.utils.ImageDownloader;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProductImagesAdapter extends BaseAdapter {

	private static final String TAG = ProductImagesAdapter.class.getSimpleName();
	
	private Context mContext;
	/**
	 * Holds the caller's list by reference, so changes the caller makes to it are seen by the next
	 * getCount.
	 */
	private List<Image> mPhotos = new ArrayList<Image>();
	
	public ProductImagesAdapter(Context context, List<Image> photos) {
		this.mContext = context;
		this.mPhotos = photos;
	}
	
	@Override
	public int getCount() {
		// A null list is reported as zero photos.
		return (mPhotos == null ? 0 : mPhotos.size());
	}

	@Override
	public Object getItem(int position) {
		return mPhotos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.i(TAG, "position " + position + " convertView " + convertView + " parent " + parent);
		S.PlayItemProductDetailChildContentItem viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
				R.layout.play_item_product_detail_child_content_item, null);
			viewHolder = new S.PlayItemProductDetailChildContentItem(convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled view is assumed to carry this adapter's holder, which holds while views
			// are only reused within this gallery.
			viewHolder = (S.PlayItemProductDetailChildContentItem) convertView.getTag();
		}
		
		Image image = (Image) getItem(position);
		// Uses the application context so the downloader singleton does not hold on to an
		// activity.
		ImageDownloader.getInstance(mContext.getApplicationContext()).download(image.getThumb_url(), 
			viewHolder.mContentGalleryItemIv, R.drawable.image_default_big);
		
		return convertView;
	}

}
