/*
 * Supplies a settings list whose cells are drawn in one of three layouts, top, center or bottom,
 * chosen per position from a style list kept parallel to the titles. getView reads the style for
 * the position, reuses the recycled view only when its tag holds the matching holder type and
 * otherwise inflates the matching layout, then sets the cell title. Both lists can be replaced
 * through setters, after which the list needs notifyDataSetChanged to redraw.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends BaseAdapter {
	private static final String TAG = SettingAdapter.class.getSimpleName() ;
	/** 上下文对象 */
	private Context mContext ; 
	/** 每个单元格的名字 */
	private List<String> titles = new ArrayList<String>() ;
	/** 位置对应的样式 */
	private List<String> positionStyles = new ArrayList<String>() ;
	
	public SettingAdapter(Context context, List<String> titles, List<String> positionStyles) {
		this.mContext = context ;
		this.titles = titles ;
		this.positionStyles = positionStyles ;
	}
	
	/**
	 * 数据源
	 * @param titles
	 */
	public void setTitles(List<String> titles) {
		// Only swaps the reference; the list redraws after notifyDataSetChanged.
		this.titles = titles ;
	}
	
	/**
	 * 设置样式
	 * @param positionStyles
	 */
	public void setPositionStyles(List<String> positionStyles) {
		this.positionStyles = positionStyles ;
	}
	
	@Override
	public int getCount() {
		return titles == null ? 0 : titles.size() ;
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.d(TAG, "position: " + position + " convertView " + convertView + " parent " + parent) ;
		Logger.d(TAG, "Cell: " + position + " context: " + mContext) ;
		// Style strings are compared exactly against the literals, so case and spelling must match
		// "top", "center" or "bottom".
		String style = positionStyles.get(position) ;
		Logger.v(TAG, position + "----style------" + style) ;
		if("top".equals(style)){
			S.PlayItemSettingCellTop avoider = null ;
			if(null == convertView) {
				Logger.d(TAG, "convertView: " + convertView) ; 
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
				convertView = inflater.inflate(R.layout.play_item_setting_cell_top, null) ;
				avoider = new S.PlayItemSettingCellTop(convertView) ;
				convertView.setTag(avoider);
				Logger.d(TAG, "Top return convertView =>" + convertView) ;
			} else {
				// No view types are declared, so BaseAdapter reports a single type and the list
				// may hand back a view inflated for another style; the holder type in the tag
				// tells which layout it is, and a mismatch forces a new inflate. For example, a
				// bottom cell offered to a top position is discarded.
				if(!(convertView.getTag() instanceof S.PlayItemSettingCellTop)) {
					LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
					convertView = inflater.inflate(R.layout.play_item_setting_cell_top, null) ;
					avoider = new S.PlayItemSettingCellTop(convertView) ;
					convertView.setTag(avoider) ;
				} else {
					avoider = (S.PlayItemSettingCellTop) convertView.getTag() ;
				}
			}
			avoider.mCellTitle.setText(titles.get(position)) ;
		}
		
		// The three checks are separate ifs, but a style string matches at most one of them.
		if("center".equals(style)) {
			S.PlayItemSettingCellCenter avoider = null ;
			if(null == convertView) {
				Logger.d(TAG, "convertView: " + convertView) ; 
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
				convertView = inflater.inflate(R.layout.play_item_setting_cell_center, null) ;
				avoider = new S.PlayItemSettingCellCenter(convertView) ;
				convertView.setTag(avoider);
			} else {
				if(!(convertView.getTag() instanceof S.PlayItemSettingCellCenter)) {
					LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
					convertView = inflater.inflate(R.layout.play_item_setting_cell_center, null) ;
					avoider = new S.PlayItemSettingCellCenter(convertView) ;
					convertView.setTag(avoider) ;
				} else {
					avoider = (S.PlayItemSettingCellCenter) convertView.getTag() ;
				}
			}
			
			avoider.mCellTitle.setText(titles.get(position)) ;
		}
		
		if("bottom".equals(style)) {
			S.PlayItemSettingCellBottom avoider = null ;
			if(null == convertView) {
				Logger.d(TAG, "convertView: " + convertView) ; 
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
				convertView = inflater.inflate(R.layout.play_item_setting_cell_bottom, null) ;
				avoider = new S.PlayItemSettingCellBottom(convertView) ;
				convertView.setTag(avoider);
			} else {
				if(!(convertView.getTag() instanceof S.PlayItemSettingCellBottom)) {
					LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
					convertView = inflater.inflate(R.layout.play_item_setting_cell_bottom, null) ;
					avoider = new S.PlayItemSettingCellBottom(convertView) ;
					convertView.setTag(avoider) ;
				} else {
					avoider = (S.PlayItemSettingCellBottom) convertView.getTag() ;
				}
			}
			avoider.mCellTitle.setText(titles.get(position)) ;
		}
		Logger.d(TAG, "Return convertView =>" + convertView) ;
		// Returns whichever view the matching branch produced or reused.
		return convertView ;
	}

}
