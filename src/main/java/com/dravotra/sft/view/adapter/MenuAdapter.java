/*
 * Binds the side-menu rows: each shows its text with a drawable looked up by name, plus a count
 * badge. The row's text decides the badge: the cart row sums product quantities from HelperUtils,
 * the coupon row counts coupons, and every other row gets 0 and hides the badge.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.HelperUtils;

import java.util.List;

/**
 * 左侧菜单的adapter: items are the row texts (LeftFragment routes by them) and icons the drawable
 * names beside them. The cart and coupon rows carry a count, read again on every bind because
 * the callers only notify.
 */
public class MenuAdapter extends BaseAdapter {
	private static final String TAG = MenuAdapter.class.getSimpleName();

	private Context mContext;
	private String[] items;
	/**
	 * Parallel to items: icons[i] is the drawable name for items[i], so it needs at least as many
	 * entries as items.
	 */
	private String[] icons;

	public MenuAdapter(Context context, String[] items, String[] icons) {
		this.mContext = context;
		this.items = items;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		S.PlayItemMenu holder;
		// One row layout only, so any recycled row carries this holder in its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.play_item_menu, null);
			holder = new S.PlayItemMenu(convertView);
			convertView.setTag(holder);
		} else {
			holder = (S.PlayItemMenu) convertView.getTag();
		}

		holder.mMenuText.setText(items[position]);
		// The row has no image view, so the icon sits left of the text.
		holder.mMenuText.setCompoundDrawablesWithIntrinsicBounds(
				HelperUtils.getInstance().getDrawableIdByName(mContext, icons[position]), 0, 0, 0);

		int num = 0;
		// Matched by the localized string, so the badge follows the row's text and not its
		// position.
		if (items[position].equals(mContext.getString(R.string.menu_cart))) {
			// 购物车商品总数
			List<Product> cartList = HelperUtils.getInstance().getCartList(mContext);
			if (cartList != null) {
				for (Product product : cartList) {
					// Sums quantities, not entries: two products with counts 2 and 3 give 5.
					num += product.getProduct_num();
				}
			}
		} else if (items[position].equals(mContext.getString(R.string.menu_coupon))) {
			// 优惠券张数
			num = HelperUtils.getInstance().getCouponList(mContext).size();
		}
		holder.mMenuNo.setText("" + num);
		// Zero hides the badge, so an empty cart or no coupons shows nothing.
		holder.mMenuNo.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}

}
