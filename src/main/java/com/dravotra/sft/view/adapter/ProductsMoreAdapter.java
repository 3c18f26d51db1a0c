/*
 * Feeds a list view whose rows each show up to two products side by side, taken from a list of
 * product pairs given at construction. For every row getView reuses or inflates the row layout
 * with its S.PlayItemProductsMore holder, fills the left cell from the pair's first entry and the
 * right cell from the second, and wires each filled cell to open ProductDetailFragmentActivity
 * with that product. Each cell's image view is reset to the default drawable before
 * ImageDownloader loads the product image into it.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.ImageDownloader;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProductsMoreAdapter extends BaseAdapter {
	private static final String TAG = ProductsMoreAdapter.class
			.getSimpleName();
	private Context mContext;
	private int defaultImageResorceId = R.drawable.image_default_big;
	/**
	 * The outer list holds one entry per row; each inner list holds that row's products, the first
	 * for the left cell and an optional second for the right cell.
	 */
	private List<List<Product>> productsList = new ArrayList<List<Product>>();

	/**
	 * 构造器
	 * 
	 * @param context
	 *            上下文环境
	 * @param productsList
	 *            产品列表
	 */
	public ProductsMoreAdapter(Context context, List<List<Product>> productsList) {
		this.mContext = context;
		this.productsList = productsList;
	}

	@Override
	public int getCount() {
		return productsList != null ? productsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole inner list for the row, not a single product; getView casts it back to
		// List<Product>.
		return productsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.i(TAG, "getView position = " + position + " convertView = "
				+ convertView + " parent = " + parent);
		S.PlayItemProductsMore avoider = null;
		// A recycled row keeps its holder in the view tag, so the child views are looked up only
		// when a new row is inflated.
		if (null == convertView) {
			convertView = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.play_item_products_more, null);
			avoider = new S.PlayItemProductsMore(convertView);
			convertView.setTag(avoider);
		} else {
			avoider = (S.PlayItemProductsMore) convertView.getTag();
		}

		List<Product> cellList = (List<Product>) getItem(position);
		final Product leftProduct = cellList.get(0);
		Product rightProduct = null;
		// A one-element inner list leaves the right cell empty, as for the last row of an odd
		// number of products.
		if (cellList.size() > 1) {
			rightProduct = cellList.get(1);
		}
		if (null == leftProduct) {
			avoider.mProductLeftLayout.setVisibility(View.GONE);
		} else {
			avoider.mProductLeftLayout.setVisibility(View.VISIBLE);
			// 这一步ImageView设置为默认图片主要是为了防止图片显示的重用问题
			avoider.mProductLeftIv.setImageResource(defaultImageResorceId);
			ImageDownloader.getInstance(
					mContext.getApplicationContext()).download(
					leftProduct.getImage().getUrl(), avoider.mProductLeftIv,
					R.drawable.image_default_big);
			String title = leftProduct.getTitle();
			List<String> popularize = leftProduct.getPopularize();
			// Only the first promotion label is shown, formatted into the cart_product_tag string;
			// with no labels the tag view is hidden so a recycled row does not keep an old label.
			if (popularize != null && popularize.size() > 0) {
				avoider.mProductLeftTag.setVisibility(View.VISIBLE);
				String strTag = mContext.getString(R.string.cart_product_tag,
						popularize.get(0));
				avoider.mProductLeftTag.setText(strTag);
			} else {
				avoider.mProductLeftTag.setVisibility(View.GONE);
			}
			// The price text is the price symbol string with the getPrice() value appended
			// directly, with no formatting here.
			avoider.mProductLeftCouponPrice.setText(mContext
					.getString(R.string.product_price_symbol)
					+ leftProduct.getPrice());
			// The listener captures the final leftProduct, so the cell opens the product it was
			// bound with in this call even after the row view is recycled and rebound.
			avoider.mProductLeftLayout.setOnClickListener(new View.OnClickListener() {
				// 启动产品明细页面
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,
							ProductDetailFragmentActivity.class);
					intent.putExtra("product", leftProduct);
					mContext.startActivity(intent);
				}
			});
		}

		if (null == rightProduct) {
			// INVISIBLE rather than GONE keeps the empty right cell's space in the layout; its
			// listeners are cleared so a recycled row does not open the previous row's product.
			avoider.mProductRightLayout.setVisibility(View.INVISIBLE);
			avoider.mProductRightLayout.setOnClickListener(null);
			avoider.mProductItemLayout.setOnClickListener(null);
		} else {
			avoider.mProductRightLayout.setVisibility(View.VISIBLE);
			avoider.mProductRightLayout.setVisibility(View.VISIBLE);
			// 这一步ImageView设置为默认图片主要是为了防止图片显示的重用问题
			avoider.mProductRightIv.setImageResource(defaultImageResorceId);
			ImageDownloader.getInstance(
					mContext.getApplicationContext()).download(
					rightProduct.getImage().getUrl(), avoider.mProductRightIv,
					R.drawable.image_default_big);

			String title = rightProduct.getTitle();
			List<String> popularize = rightProduct.getPopularize();
			if (popularize != null && popularize.size() > 0) {
				avoider.mProdcutRightTag.setVisibility(View.VISIBLE);
				String strTag = mContext.getString(R.string.cart_product_tag,
						popularize.get(0));
				avoider.mProdcutRightTag.setText(strTag);
			} else {
				avoider.mProdcutRightTag.setVisibility(View.GONE);
			}
			avoider.mProductRightCouponPrice.setText(mContext
					.getString(R.string.product_price_symbol)
					+ rightProduct.getPrice());
			// Copied to a final local so the anonymous listener can capture it, since rightProduct
			// itself is assigned after its declaration.
			final Product product = rightProduct;
			avoider.mProductRightLayout.setOnClickListener(new View.OnClickListener() {
				// 启动产品明细页面
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,
							ProductDetailFragmentActivity.class);
					intent.putExtra("product", product);
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

}
