/*
 * Drives an expandable list for one product's detail screen, with the same product held in
 * mProduct across all calls. Group 0 has one child: a photo gallery with previous/next arrows, a
 * title with an optional highlighted tag, prices, and a SKU spinner. Group 1 has one child, a
 * fixed "safe" layout. Groups 0 and 1 hide their header title, and any further group is a header
 * labelled from the groups list, with no children. Picking a SKU rewrites the displayed prices and
 * stores the chosen prop on the product, which is then handed back to the hosting activity.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.ViewPhotoActivity;
import com.dravotra.sft.db.model.Image;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.ProductProp;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailAdapter extends BaseExpandableListAdapter {

	private static final String TAG = ProductDetailAdapter.class.getSimpleName();
	/**
	 * Group labels supplied by the caller. Only the entries from index 2 on are ever displayed as
	 * text, but the list's size decides how many groups exist.
	 */
	private List<String> groups = new ArrayList<String>();
	
	private Context mContext;
	/**
	 * Product rendered by group 0. It may be null, in which case both price fields are hidden. The
	 * SKU listener mutates it in place.
	 */
	private Product mProduct;
	
	public ProductDetailAdapter(Context context, List<String> groups, Product product) {
		this.mContext = context;
		this.groups = groups;
		this.mProduct = product;
	}
	
	/**
	 * Only group 0 maps to a child object, the product itself; group 1 and every other group yield
	 * null.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object object = null;
		
		switch(groupPosition) {
		case 0: {
			object = mProduct;			
		}
		break;
		case 1: {
			
		}
		break;
		}
		return object;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Groups 0 and 1 each have exactly one child; any other group returns 0, so it shows as a
	 * header only.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		switch(groupPosition) {
		case 0: {
			count = 1;
		}
		break;
		case 1: {
			count = 1;
		}
		break;
		}
		return count;
	}

	/**
	 * Inflates or reuses a view by group. Groups other than 0 and 1 have no children and so are
	 * not expected here; if reached, they get convertView back untouched.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		switch(groupPosition) {		
		// Product content
		case 0: {
			S.PlayItemProductDetailChildContent viewHolder = null;
			if (convertView == null) {
				LayoutInflater inflater0 = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater0.inflate(
					R.layout.play_item_product_detail_child_content, null);
				viewHolder = new S.PlayItemProductDetailChildContent(convertView);
				convertView.setTag(viewHolder);
			} else {
				// A recycled view can come from the other child layout, so the tag type is checked
				// and a fresh content layout is inflated on a mismatch.
				Object object = convertView.getTag();
				if (object instanceof S.PlayItemProductDetailChildContent) {
					viewHolder = (S.PlayItemProductDetailChildContent) object;
				} else {
					LayoutInflater inflater0 = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = inflater0.inflate(
						R.layout.play_item_product_detail_child_content, null);
					viewHolder = new S.PlayItemProductDetailChildContent(convertView);
					convertView.setTag(viewHolder);
				}
			}
			if (mProduct != null) {
				Logger.d(TAG, "getChildView :: product is not null");
				// Product photo
				List<Image> productPhotos = mProduct.getPhotos();
				Logger.d(TAG, "Product photos => " + productPhotos);
				// A missing list becomes an empty one. An empty list then receives the product's
				// main image, so the gallery gets at least one entry.
				if (productPhotos == null)
					productPhotos = new ArrayList<Image>();
				final List<Image> photos = productPhotos;
				if (photos == null || photos.size() == 0) 
					photos.add(mProduct.getImage());
				
				// Both arrows start hidden; the selection listener and the count check below
				// decide which become visible.
				if (photos != null && photos.size() > 0) {
					viewHolder.mContentImagesLayout.setVisibility(View.VISIBLE);
					viewHolder.mContentPre.setVisibility(View.INVISIBLE);
					viewHolder.mContentNext.setVisibility(View.INVISIBLE);
					
					// The size is captured once so every listener compares positions against the
					// list as it was at bind time.
					final int count = photos.size();
					ProductImagesAdapter mAdapter = new ProductImagesAdapter(mContext, photos);
					viewHolder.mContentGallery.setAdapter(mAdapter);
					viewHolder.mContentGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							// Ignores clicks whose position is outside the list; otherwise it
							// opens the viewer with that photo's full URL.
							if (photos != null && photos.size() > 0 && photos.size() > position) {
								Intent intent = new Intent(mContext, ViewPhotoActivity.class);
								intent.putExtra("url", photos.get(position)
									.getUrl());
								mContext.startActivity(intent);
							}
						}
						
					});
					final S.PlayItemProductDetailChildContent content = viewHolder;
					viewHolder.mContentGallery.setOnItemSelectedListener(
						new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							// With one photo, neither arrow shows. On the first item only "next"
							// shows, and on the last only "previous" shows; a middle item shows
							// both. For example, count 3 at position 2 shows only "previous".
							if (count == 1) {
								content.mContentPre.setVisibility(View.INVISIBLE);
								content.mContentNext.setVisibility(View.INVISIBLE);
							} else if (position == 0) {
								content.mContentPre.setVisibility(View.INVISIBLE);
								content.mContentNext.setVisibility(View.VISIBLE);
							} else if (position == (count - 1)) {
								content.mContentPre.setVisibility(View.VISIBLE);
								content.mContentNext.setVisibility(View.INVISIBLE);
							} else {
								content.mContentPre.setVisibility(View.VISIBLE);
								content.mContentNext.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
						
					});
					
					// Click handlers are attached only when there is more than one photo, so
					// single-photo views keep inert, hidden arrows.
					if (count == 1) {
						Logger.i(TAG, "Just one photo, hide pre and next button!!");
						viewHolder.mContentPre.setVisibility(View.INVISIBLE);
						viewHolder.mContentNext.setVisibility(View.INVISIBLE);
					} else {
						Logger.i(TAG, "More than two photos, show pre and next button!!");
						viewHolder.mContentPre.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Steps back one, clamped at 0, animates the gallery there, then
								// hides "previous" at the first item. "Next" is always re-shown
								// because count is above 1 here.
								int photoPosition = content.mContentGallery.getSelectedItemPosition();
								if (photoPosition == 0) photoPosition = 0;
								else photoPosition--;
								content.mContentGallery.setSelection(photoPosition, true);
								
								if (photoPosition == 0) content.mContentPre.setVisibility(View.INVISIBLE);
								else content.mContentPre.setVisibility(View.VISIBLE);
								content.mContentNext.setVisibility(View.VISIBLE);
							}
						});
						
						viewHolder.mContentNext.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Steps forward one, clamped at count - 1. For example, with count
								// 4 at position 3 it stays at 3 and hides "next"; "previous" is
								// re-shown.
								int photoPosition = content.mContentGallery.getSelectedItemPosition();
								if (photoPosition == (count - 1)) photoPosition = (count - 1);
								else photoPosition++;
								content.mContentGallery.setSelection(photoPosition, true);
								
								if (photoPosition == (count - 1)) content.mContentNext.setVisibility(View.INVISIBLE);
								else content.mContentNext.setVisibility(View.VISIBLE);
								content.mContentPre.setVisibility(View.VISIBLE);
							}
							
						});
					}
				} else {
					viewHolder.mContentImagesLayout.setVisibility(View.GONE);
				}
				// Product title & popularize
				Logger.d(TAG, "getChildView :: Set title");
				// A missing title, an empty title, or the literal text "null" all blank the
				// description.
				if (mProduct.getTitle() == null || mProduct.getTitle().length() <= 0 || mProduct.getTitle().equals("null")) {
					viewHolder.mContentDesc.setText("");
				} else {
					List<String> popularize = mProduct.getPopularize();
					Logger.d(TAG, "getChildView :: tags = " + popularize);
					if (popularize != null && popularize.size() > 0) {
						// Only the first popularize entry is used. It is formatted through a
						// string resource, then the range [0, tag.length()) is styled white, bold
						// and at 0.8 size over the tag colour. For example, a 4-character tag
						// styles characters 0–3, while the two spaces and the title stay plain.
						String tag = mContext.getString(R.string.cart_product_tag, popularize.get(0));
						String string = tag + "  " + mProduct.getTitle();
						SpannableStringBuilder style = new SpannableStringBuilder(string);
						style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length(), 
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						style.setSpan(new BackgroundColorSpan(mContext.getResources().getColor(R.color.product_tag_color)),
							0, tag.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tag.length(), 
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						style.setSpan(new RelativeSizeSpan(0.8f), 0, tag.length(), 
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						viewHolder.mContentDesc.setText(style);
					} else {
						viewHolder.mContentDesc.setText(mProduct.getTitle());
					}
				}
				// Product price
				final List<ProductProp> props = mProduct.getProps();
				Logger.d(TAG, "getChildView :: props = " + props);
				// The first prop seeds the initial prices, the SKU label and the spinner prompt.
				// With no props, the price and SKU views keep whatever they last showed.
				if (props != null && props.size() > 0) {
					ProductProp prop = props.get(0);
					viewHolder.mContentPriceCoupon.setVisibility(View.VISIBLE);
					viewHolder.mContentPriceCoupon.setText(mContext.getString(R.string.product_detail_content_price_unit_en) + prop.getSale_price());
					// The original price is shown struck through only when it is positive; zero or
					// negative hides it and frees its space.
					if (prop.getOriginal_price() > 0) {
						viewHolder.mContentPriceOrginal.setVisibility(View.VISIBLE);
						viewHolder.mContentPriceOrginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
						viewHolder.mContentPriceOrginal.setText(mContext.getString(R.string.product_detail_content_price_unit_en) + prop.getOriginal_price());
					} else {
						viewHolder.mContentPriceOrginal.setVisibility(View.GONE);
					}
					// SKU
					viewHolder.mSkuLabel.setText(prop.getName() + ":");
					// Entries are added in props order, so spinner position i refers to
					// props.get(i) in the listener below.
					List<String> valueList = new ArrayList<String>();
					for (ProductProp prop2 : props) {
						valueList.add(prop2.getValues());
					}
					ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, valueList);
					mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					viewHolder.mSkuSpinner.setAdapter(mAdapter);
					viewHolder.mSkuSpinner.setPrompt(prop.getName());
					final S.PlayItemProductDetailChildContent content0 = viewHolder;
					viewHolder.mSkuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							// The position indexes props directly because valueList mirrors its
							// order one to one.
							ProductProp mSku = props.get(position);
							content0.mContentPriceCoupon.setVisibility(View.VISIBLE);
							content0.mContentPriceCoupon.setText(mContext.getString(R.string.product_detail_content_price_unit_en) + mSku.getSale_price());
							if (mSku.getOriginal_price() > 0) {
								content0.mContentPriceOrginal.setVisibility(View.VISIBLE);
								content0.mContentPriceOrginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
								content0.mContentPriceOrginal.setText(mContext.getString(R.string.product_detail_content_price_unit_en) + mSku.getOriginal_price());
							} else {
								content0.mContentPriceOrginal.setVisibility(View.GONE);
							}
							// Each selection stores the chosen prop as the product's SKU and hands
							// the product to a ProductDetailFragmentActivity host.
							mProduct.setSku(mSku);
							if (mContext instanceof ProductDetailFragmentActivity) {
								((ProductDetailFragmentActivity) mContext).setmProduct(mProduct);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
						
					});
				} 
			} else {
				// With no product, both prices are made INVISIBLE, which keeps their layout space,
				// rather than GONE.
				viewHolder.mContentPriceCoupon.setVisibility(View.INVISIBLE);
				viewHolder.mContentPriceOrginal.setVisibility(View.INVISIBLE);
			}
		}
		break;
		// The safe child has no data binding; the holder is built only so later recycling can
		// recognise the layout by its tag type.
		case 1: {
			// Product safe
			if (convertView == null) {
				LayoutInflater inflater1 = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater1.inflate(
					R.layout.play_item_product_detail_child_safe, null);
				S.PlayItemProductDetailChildSafe mSafeHolder = new S.PlayItemProductDetailChildSafe(convertView);
				convertView.setTag(mSafeHolder);
			} else {
				Object object = convertView.getTag();
				if (object instanceof S.PlayItemProductDetailChildSafe) {
					S.PlayItemProductDetailChildSafe mSafeHolder = (S.PlayItemProductDetailChildSafe) object;
				} else {
					LayoutInflater inflater1 = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = inflater1.inflate(
						R.layout.play_item_product_detail_child_safe, null);
					S.PlayItemProductDetailChildSafe mSafeHolder = new S.PlayItemProductDetailChildSafe(convertView);
					convertView.setTag(mSafeHolder);
				}
			}
		}
		break;
		}
		
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * A null groups list counts as zero groups.
	 */
	@Override
	public int getGroupCount() {
		return (groups != null ? groups.size() : 0);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Reuses or inflates the group header. Groups 0 and 1 hide the title entirely; any later group
	 * shows its label from groups.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		S.PlayItemProductDetailGroup viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
				R.layout.play_item_product_detail_group, null);
			viewHolder = new S.PlayItemProductDetailGroup(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (S.PlayItemProductDetailGroup) convertView.getTag();
		}
		
		switch(groupPosition) {
		case 0: {
			viewHolder.mProductDetailGroupTitle.setVisibility(View.GONE);
		}
		break;
		case 1: {
			viewHolder.mProductDetailGroupTitle.setVisibility(View.GONE);
		}
		break;
		default: {
			viewHolder.mProductDetailGroupTitle.setVisibility(View.VISIBLE);
			viewHolder.mProductDetailGroupTitle.setText((String) getGroup(groupPosition));
		}
		break;
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are never selectable as list items; interaction goes through the widgets inside the
	 * content child.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * Only swaps the reference and does not call notifyDataSetChanged. Visible rows show the new
	 * product once the list rebinds them.
	 */
	public void setProduct(Product mProduct) {
		this.mProduct = mProduct;
	}
	
	/**
	 * Parses a rate string that starts with either the "higher" or "lower" resource prefix. It
	 * shows the number with a percent sign, plus a matching colour and icon.
	 */
	private void setRate(Context context, TextView rateText, String rate) {
		
		if (rate.startsWith(context.getString(R.string.product_detail_seller_rate_higher))) {
			// The substring cuts off the prefix and the final character. For example, for prefix P
			// and text P + "12.5%", this yields "12.5", which is shown as "12.5%". A parse failure
			// is logged and leaves 0.
			String rateStr = rate.substring(context.getString(R.string.product_detail_seller_rate_higher).length(), rate.length()-1);
			float rateVal = 0;
			try {
				rateVal = Float.parseFloat(rateStr);
			} catch (Exception e) {
				Logger.e(TAG, "" + e.getMessage());
			}
			rateText.setText(rateVal + "%");
			rateText.setTextColor(context.getResources().getColor(R.color.product_detail_rate_higher_color));
			rateText.setCompoundDrawablePadding(10);
			rateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_detail_rate_higher, 0, 0, 0);
		} else if (rate.startsWith(context.getString(R.string.product_detail_seller_rate_lower))) {
			String rateStr = rate.substring(context.getString(R.string.product_detail_seller_rate_lower).length(), rate.length()-1);
			float rateVal = 0;
			try {
				rateVal = Float.parseFloat(rateStr);
			} catch (Exception e) {
				Logger.e(TAG, "" + e.getMessage());
			}
			rateText.setText(rateVal + "%");
			rateText.setTextColor(context.getResources().getColor(R.color.product_detail_rate_lower_color));
			rateText.setCompoundDrawablePadding(10);
			rateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_detail_rate_lower, 0, 0, 0);
		} else if (rate.startsWith(context.getString(R.string.product_detail_seller_rate_fair))) {
			// A "fair" rate shows the resource text alone, with no colour or icon. Text matching
			// none of the three prefixes is only logged, and rateText keeps its previous content.
			rateText.setText(context.getString(R.string.product_detail_seller_rate_fair));
		} else {
			Logger.e(TAG, "Something is wrong => " + rate);
		}
	}

}
