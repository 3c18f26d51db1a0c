/*
 * Fills a grid of filter choices from a list of strings and highlights one chosen position. When
 * the category name is "price", each label gets a suffix string resource chosen by its position.
 * setCurrentItemPosition stores the selection and redraws the grid, so getView can switch the
 * background and text colour of every cell.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;

import java.util.List;

public class ClassifiedAdapter extends BaseAdapter {
	private static final String TAG = ClassifiedAdapter.class.getSimpleName();

	private Context mContext;
	private List<String> tags;
	private String classiName;

	public ClassifiedAdapter(Context context, List<String> tags, String classiName) {
		super();
		this.mContext = context;
		this.tags = tags;
		this.classiName=classiName;
	}
	
	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		S.PlayItemClassifiedGridChild phoneClassifiedGridHolder;
		if (convertView == null) {
			LayoutInflater cLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = cLayoutInflater.inflate(R.layout.play_item_classified_grid_child, null);
			
			phoneClassifiedGridHolder = new S.PlayItemClassifiedGridChild(convertView);
			convertView.setTag(phoneClassifiedGridHolder);
		} else {
			phoneClassifiedGridHolder = (S.PlayItemClassifiedGridChild) convertView.getTag();
		}
		
		String filterName = tags.get(position);

		// Position 0 gets no suffix, position 1 gets the "less" suffix, the last position gets the
		// "more" suffix, and the others get the plain price suffix. With exactly two tags,
		// position 1 is checked first, so it takes "less".
		if ("price".equals(classiName)) {
			String p_str = "";
			if (position == 0) {
				p_str = "";
			} else if (position == 1 || position == (tags.size() - 1)) {
				if (position == 1) {
					p_str = mContext.getString(R.string.product_label_price_less);
				} else if (position == (tags.size() - 1)) {
					p_str = mContext.getString(R.string.product_label_price_more);
				}
			} else {
				p_str = mContext.getString(R.string.product_label_price);
			}
			phoneClassifiedGridHolder.mTextName.setText(filterName + p_str);
		} else {
			phoneClassifiedGridHolder.mTextName.setText(filterName);
		}
		
		// The selected cell gets the selected drawable and yellow text. Every other cell is reset
		// to a transparent background and white text, which also clears the highlight from
		// recycled cells.
		if(currentItemPosition == position) {
			phoneClassifiedGridHolder.mTextName.setBackgroundResource(R.drawable.phone_filter_selected);
			phoneClassifiedGridHolder.mTextName.setTextColor(0xffffff00);//黄色
		} else {
			phoneClassifiedGridHolder.mTextName.setBackgroundResource(R.drawable.shape_transparent_bg);
			phoneClassifiedGridHolder.mTextName.setTextColor(0xffffffff);
		}
		
		
		return convertView;
	}

	/**
	 * Starts at 0, so the first choice is highlighted until a caller selects another.
	 */
	private int currentItemPosition = 0;
	public int getCurrentItemPosition() {
		return currentItemPosition;
	}
	
	public void setCurrentItemPosition(int currentItemPosition) {
		this.currentItemPosition = currentItemPosition;
		notifyDataSetChanged();
	}
}
