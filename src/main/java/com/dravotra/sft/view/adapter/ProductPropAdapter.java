/*
 * Lists product props one row each, showing only the prop's values text. Rows are inflated through
 * the stored context, so getView needs the two-argument constructor. The no-argument constructor
 * leaves the context null and the list empty.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.ProductProp;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProductPropAdapter extends BaseAdapter {

	private static final String TAG = ProductPropAdapter.class.getSimpleName();
	
	/**
	 * Replaced by the caller's list in the two-argument constructor, which keeps it by reference.
	 * A null list counts as zero rows.
	 */
	private List<ProductProp> props = new ArrayList<ProductProp>();
	private Context context;
	
	public ProductPropAdapter() {
	}
	
	public ProductPropAdapter(Context context, List<ProductProp> props) {
		this.context = context;
		this.props = props;
	}
	
	@Override
	public int getCount() {
		return (props == null ? 0 : props.size());
	}

	@Override
	public Object getItem(int position) {
		return props.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.i(TAG, "getView :: position = " + position + " convertView = " + convertView + " parent = " + parent);
		S.PlayItemProductProp viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
				R.layout.play_item_product_prop, null);
			viewHolder = new S.PlayItemProductProp(convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled view is assumed to carry this adapter's holder type.
			viewHolder = (S.PlayItemProductProp) convertView.getTag();
		}
		
		ProductProp prop = props.get(position);
		viewHolder.mPropValue.setText(prop.getValues());
		
		return convertView;
	}

}
