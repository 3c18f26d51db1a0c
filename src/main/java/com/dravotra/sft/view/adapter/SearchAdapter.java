/*
 * Drives an expandable list of search tag groups in which each group has exactly one child row, a
 * grid of all that group's tags. Group titles come from the groups list, and each title keys its
 * tags in the childs map; getChildView hands that tag list to an inner ChildAdapter for the grid.
 * Tapping a tag saves its name to the search history cache and opens ProductsActivity for it. The
 * group at position 1 carries a clear control that empties the cached history and drops that
 * group's map entry, and an empty group 0 shows a loading or error panel whose tap asks the
 * fragment to request tags again.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.dravotra.sft.ProductsActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Tag;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.TabSearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseExpandableListAdapter {
	private static final String TAG = SearchAdapter.class.getSimpleName() ;
	private Context mContext ;
	private List<String> groups = new ArrayList<String>() ;
	/**
	 * Maps a group title to its tags; a missing entry yields a null list, which the grid treats as
	 * empty.
	 */
	private Map<String, List<Tag>> childs = new HashMap<String, List<Tag>>() ;
	private TabSearchFragment fragment;
	
	public SearchAdapter(Context context, TabSearchFragment fragment, List<String> groups, Map<String, List<Tag>> childs){
		this.fragment = fragment;
		this.mContext = context ;
		this.groups = groups ;
		this.childs = childs ;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored: the single child of a group is its whole tag list.
		String group = groups.get(groupPosition) ;
		List<Tag> oneChild = childs.get(group) ;
		return oneChild ;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition ;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child per group, since that child row lays out every tag in a grid.
		return 1 ;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition) ;
	}

	@Override
	public int getGroupCount() {
		return groups != null ? groups.size() : 0 ;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition ;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Logger.i(TAG, "groupPisition " + groupPosition + " isExpanded " + isExpanded + " convertView " + convertView + " parent " + parent) ;
		S.PlayItemSearchGroup group = null ;
		if(null == convertView) {
			convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.play_item_search_group, null) ;
			group = new S.PlayItemSearchGroup(convertView) ;
			convertView.setTag(group);
		} else {
			group = (S.PlayItemSearchGroup) convertView.getTag() ;
		}

		group.mGroupTitle.setText(groups.get(groupPosition)) ;
		// Position 1 is the group with the clear control; every other group hides both the control
		// and the spacer, which matters because group views are recycled between positions.
		if(groupPosition == 1) {
			group.mGroupBlank.setVisibility(View.INVISIBLE) ;
			group.mGroupClear.setVisibility(View.VISIBLE) ; 
			group.mGroupClear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.i(TAG, "Clear all history!!!") ;
					// 清空缓存
					HelperUtils.getInstance().cleanCacheDatas_SearchHistory(mContext);
					// 清空好数据之后刷新数据
					childs.remove(groups.get(1));
					// Removing the map entry makes getChild return null for that group, so after
					// this refresh its grid has no items.
					SearchAdapter.this.notifyDataSetChanged() ;
				}
			});
		} else {
			group.mGroupBlank.setVisibility(View.GONE) ;
			group.mGroupClear.setVisibility(View.GONE) ;
		}
		return convertView ;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		Logger.i(TAG, "groupPosition " + groupPosition + " childPosition " + childPosition + " isLastChild " + isLastChild + " convertView " + convertView + " parent " + parent) ;
		S.PlayItemSearchChild child = null ;
		if(null == convertView) {
			convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.play_item_search_child, null) ;
			child = new S.PlayItemSearchChild(convertView) ;
			convertView.setTag(child);
		} else {
			child = (S.PlayItemSearchChild) convertView.getTag() ;
		}
		
		@SuppressWarnings("unchecked")
		List<Tag> childrens = (List<Tag>) getChild(groupPosition, childPosition) ;
		// Reset to the normal state first, because a recycled child view may still show the error
		// panel from group 0.
		child.mChildGridView.setVisibility(View.VISIBLE);
		child.mNetworkErrorLayout.setVisibility(View.GONE);
		
		if (groupPosition == 0) {			
			if (childrens != null && childrens.size() > 0) {
				child.mChildGridView.setVisibility(View.VISIBLE);
				child.mNetworkErrorLayout.setVisibility(View.GONE);
			}else {
				child.mChildGridView.setVisibility(View.GONE);
				child.mNetworkErrorLayout.setVisibility(View.VISIBLE);
				// Before the fragment's first load finishes, the panel reads as loading and
				// ignores taps; afterwards it shows the connection error and can be tapped to
				// retry.
				if (fragment.isFirstInit()) {					
					child.mTextException.setText(R.string.state_connect_loading);
					child.mNetworkErrorLayout.setClickable(false);
				}else {
					child.mTextException.setText(R.string.state_connect_exception);
					child.mNetworkErrorLayout.setClickable(true);
				}
				child.mTextException.setVisibility(View.VISIBLE);
			}
		}	
		final S.PlayItemSearchChild child1 = child;
		// The listener is set for every group, but the panel is only made visible for an empty
		// group 0.
		child.mNetworkErrorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 本地数据拿不到后，返回服务端获取标签的数据
				child1.mNetworkErrorLayout.setVisibility(View.INVISIBLE);
				fragment.startRequestWhenException();
			}
		});

		// 为每个标签进行填充
		final ChildAdapter adapter = new ChildAdapter(childrens) ;
		child.mChildGridView.setAdapter(adapter);
		child.mChildGridView.setSelector(mContext.getResources().getDrawable(R.drawable.selector_listview_selection));
		child.mChildGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked tag comes from the adapter created in this same call, so it matches
				// the grid currently shown.
				Tag child = (Tag) adapter.getItem(position) ;
				Intent intent = new Intent(mContext, ProductsActivity.class) ;
				intent.putExtra("tag", child.getName()) ;
				// 保存当前搜索到的关键字到缓存中
				HelperUtils.getInstance().saveCacheDatas_SearchHistory(mContext, child.getName()) ;
				mContext.startActivity(intent); 
			}
		});

		return convertView ;
	}

	/**
	 * 子元素填充
	 */
	class ChildAdapter extends BaseAdapter {
		private List<Tag> childrens = new ArrayList<Tag>() ;
		
		public ChildAdapter(List<Tag> childrens) {
			this.childrens = childrens ;
		}
		
		@Override
		public int getCount() {
			// A null tag list counts as zero tags.
			return childrens != null ? childrens.size() : 0 ;
		}

		@Override
		public Object getItem(int position) {
			return childrens.get(position) ;
		}

		@Override
		public long getItemId(int position) {
			return position ;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			S.PlayItemSearchChildItem avoider = null ;
			if(null == convertView) {
				convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.play_item_search_child_item, null) ;
				avoider  = new S.PlayItemSearchChildItem(convertView) ;
				convertView.setTag(avoider);
			} else {
				avoider = (S.PlayItemSearchChildItem) convertView.getTag() ;
			}
			
			Tag child = (Tag) getItem(position) ;
			avoider.mItemText.setText(child.getName()) ;
			return convertView ;
		}
		
	}

	@Override
	public boolean hasStableIds() {
		return true ;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable as a whole; taps are handled by the grid's own item
		// listener.
		return false ;
	}
}
