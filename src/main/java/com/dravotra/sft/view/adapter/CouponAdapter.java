/*
 * Lists coupons with their title, amount and validity span, and tracks which ones are selected
 * against a checked-goods sum passed in as collect. In view mode the checkboxes are hidden and
 * every row uses the normal background. Otherwise, rows for EXCEED coupons whose threshold is
 * above collect are greyed out. checkCoupon is the selection entry point: it toggles the coupon's
 * used flag, or explains in a dialog and clears the flag when the threshold is not met, then
 * redraws.
 */
package com.dravotra.sft.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private static final String TAG = CouponAdapter.class.getSimpleName();

    private Context context; 
    private List<Coupon> coupons = new ArrayList<Coupon>();
    /**
     * Set once by the constructor, and compared against each coupon's additional_condition for
     * both the row colour and selection.
     */
    private float collect = 0f;
    private boolean view;

    public CouponAdapter() {
    	
    }
    
    public CouponAdapter(Context context, List<Coupon> coupons, float collect, boolean isView) {
		super();
		this.context = context;
		this.coupons = coupons;
		this.collect = collect;
		this.view = isView;
	}

	@Override
    public int getCount() {
    	return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final S.PlayItemCoupon couponItem;
        if (convertView == null) {
        	LayoutInflater cLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = cLayoutInflater.inflate(R.layout.play_item_coupon, null);
            couponItem = new S.PlayItemCoupon(convertView);
            convertView.setTag(couponItem);
        } else {
        	couponItem = (S.PlayItemCoupon) convertView.getTag();
        }
        
        final Coupon coupon = (Coupon) getItem(position);
		couponItem.mCouponTitleText.setText(coupon.getTitle());
		couponItem.mCouponMoneyText.setText("￥" + coupon.getMoney());
		
		// The validity text is the start time, a connecting string resource, then the end time.
		String datetime = coupon.getStart_time() + context.getString(R.string.coupon_and) + coupon.getEnd_time();
		couponItem.mCouponEffectiveText.setText(datetime);
		
		if(view) {
			couponItem.mCouponCheckbox.setVisibility(View.GONE);
		} else {
			couponItem.mCouponCheckbox.setVisibility(View.VISIBLE);
		}
		couponItem.mCouponCheckbox.setChecked(coupon.isUsed());

		// With a threshold of 100, a collect of 80 greys the row, while a collect of 100 keeps the
		// normal background, since equality meets the condition.
		if(coupon.getCondition() == CommonDefine.CouponCondition.EXCEED) {
			if(collect >= coupon.getAdditional_condition()) {
				couponItem.mCouponItemLayout.setBackgroundResource(R.drawable.shape_item_bg);
			} else {
				couponItem.mCouponItemLayout.setBackgroundResource(R.drawable.shape_item_gray_bg);
			}
		} else {
			couponItem.mCouponItemLayout.setBackgroundResource(R.drawable.shape_item_bg);
		}
		
		// View mode overrides the threshold colouring, so every row looks available.
		if(view) {
			couponItem.mCouponItemLayout.setBackgroundResource(R.drawable.shape_item_bg);
		}
		
    	return convertView;
    }
    
	public List<Coupon> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
	}

	public void checkCoupon(int position) {
		Logger.i(TAG, "checkCoupon ::");
		final Coupon coupon = (Coupon) getItem(position);
		
		float additional_condition = coupon.getAdditional_condition();
		
		// With a threshold of 100 and a collect of 80, the shortfall of 20 is at most 50, so the
		// message cites the shortfall, the coupon title and its amount. A shortfall of 60 gives
		// the shorter message with only the title. This check runs whatever the coupon's condition
		// type is.
		if(collect < additional_condition) {
			float payment = additional_condition - collect;
			
			
			String contentStr = "";
			if(payment <= 50) {
				contentStr = context.getString(R.string.cart_coupon_can_use, payment, coupon.getTitle(), coupon.getMoney());
			} else {
				contentStr = context.getString(R.string.coupon_dlg_msg, coupon.getTitle());
			}
			
		    AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
		    mBuilder.setIcon(R.drawable.menu_cart);
		    mBuilder.setTitle(R.string.coupon_dlg_title);
		    mBuilder.setMessage(contentStr);
	        mBuilder.setPositiveButton(R.string.coupon_dlg_view, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	               dialog.dismiss();
	            }
	        });
	        // The dialog's only button just dismisses it. The selection is cleared regardless of
	        // the user's response.
	        mBuilder.create().show();
	        
	        //条件不满足，选中状态要取消
	        coupon.setUsed(false);
		} else {
			//判断是否选中	
	        coupon.setUsed(!coupon.isUsed());
		}
		// Redraws the list so the checkbox reflects the new used flag.
		notifyDataSetChanged();
	}

}
