/*
 * Pages through comment forms for an order's line items, one CommentFragment per item. The
 * fragments are built up front, in the constructor or in setOrder, and returned by position. Every
 * form is editable only while the order has no comments yet. Because getItemPosition returns
 * POSITION_NONE, calling notifyDataSetChanged after setOrder makes the pager drop and re-request
 * every page, which picks up the rebuilt fragments.
 */
package com.dravotra.sft.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dravotra.sft.db.model.Comment;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.CommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品评论的adapter
 */
public class CommonPagerAdapter extends FragmentStatePagerAdapter {
	private static final String TAG = CommonPagerAdapter.class.getSimpleName();

	private List<OrderItem> items = new ArrayList<OrderItem>();
	private List<CommentFragment> fragments = new ArrayList<CommentFragment>();
	private Order order;

    public CommonPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    
    public CommonPagerAdapter(FragmentManager fm, final Order order) {
        super(fm);
        
        // A null order leaves the initial empty fragment list, so the pager shows zero pages.
        if(order == null) {
        	Logger.w(TAG, "CommonPagerAdapter :: order is null");
        	return;
        }
        
        this.order = order;
        this.items = order.getLine_items();
        
        fragments = new ArrayList<CommentFragment>();
        if (items == null) {
        	Logger.w(TAG, "CommonPagerAdapter :: order items is null");
        	return;
        }
        
        // One rule covers every item in the order: any existing comment makes all the forms
        // read-only, and no comments makes all of them editable.
        boolean isEditable = false;
        final List<Comment> comments = order.getComments();
        if(comments == null || comments.size() == 0) {
	        isEditable = true;
        }

        for(int i=0; i<items.size(); i++) {
        	OrderItem item = items.get(i);
        	
        	// Each fragment receives the item, the order id, its index and the edit flag. The item
        	// is also serialized into its arguments under "order_item".
        	final CommentFragment commentFragment = new CommentFragment(item, order.getId(), i, isEditable);
        	final Bundle bundle = new Bundle();
		    bundle.putSerializable("order_item", item);
        	commentFragment.setArguments(bundle);
        	
        	
        	fragments.add(commentFragment);
        }
        
    }
    
	@Override
	public Fragment getItem(int position) {
		Logger.i(TAG, "getItem :: position = " + position);
		Fragment fragment = fragments.get(position);
        
		return fragment;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size() ;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Treats every page as changed, so the pager destroys and re-requests all pages on each
		// notifyDataSetChanged instead of keeping stale fragments.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	/**
	 * Clears the fragments and rebuilds them without notifying the pager, so callers must call
	 * notifyDataSetChanged afterwards. An order without items leaves zero pages.
	 */
	public void setOrder(Order order) {
		Logger.i(TAG, "setOrder ::");
		this.order = order;
		this.items = order.getLine_items();
		
		fragments.clear();
		if (items == null || items.size() == 0) {
			Logger.w(TAG, "setItems :: order items is null or size is 0");
			return;
		}
		
        boolean isEditable = false;
        final List<Comment> comments = order.getComments();
        if(comments == null || comments.size() == 0) {
	        isEditable = true;
        }

        for(int i=0; i<items.size(); i++) {
        	OrderItem item = items.get(i);
        	
        	final CommentFragment commentFragment = new CommentFragment(item, order.getId(), i, isEditable);
        	final Bundle bundle = new Bundle();
		    bundle.putSerializable("order_item", item);
        	commentFragment.setArguments(bundle);
        	
        	fragments.add(commentFragment);
        }
	}
}
