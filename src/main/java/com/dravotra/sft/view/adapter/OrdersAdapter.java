/*
 * Fills one list row per order, showing its id, creation time, total, payment method and state.
 * Each row reuses its inflated view through the holder stored in the view's tag, and getView
 * rebinds that holder from the order on every call.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.utils.Logger;

import java.util.List;

public class OrdersAdapter extends BaseAdapter {

	private static final String TAG = OrdersAdapter.class.getSimpleName();
	private Context mContext;

	private List<Order> orders;

	public OrdersAdapter(Context context, List<Order> orders) {
		mContext = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem has no such guard and relies on positions being
		// below this count.
		return orders != null ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		S.PlayItemOrders orderItem;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.play_item_orders, null);
			orderItem = new S.PlayItemOrders(convertView);
			convertView.setTag(orderItem);
		} else {
			// Every row uses the same layout, so the recycled view's tag always holds this holder
			// type.
			orderItem = (S.PlayItemOrders) convertView.getTag();
		}
        Order order = (Order) getItem(position);
        Logger.d(TAG, "orderItem == " + orderItem);
        Logger.d(TAG, "orderItem.mOrderIdText == "+orderItem.mOrderIdText);
        Logger.d(TAG, "order = "+order);
        String order_id = order.getId();
        // Numeric ids are masked with a fixed XOR before display; non-numeric ids are shown as they are
        try{
            // An id that parses as a long is XOR-ed with the constant and shown in decimal.
            // XOR-ing the shown number with the same constant gives the stored id back. An id that
            // fails to parse keeps its stored text.
            order_id = "" + (Long.parseLong(order_id) ^ 0xffb485L );
            Logger.w(TAG, "The order id is not encrypted");
        }catch (NumberFormatException e){
            Logger.w(TAG, "The order id is encrypted");
        }
        orderItem.mOrderIdText.setText(order_id);
        orderItem.mOrderCreatetimeText.setText(order.getCreated_at());
        orderItem.mOrderAmountText.setText("￥" + order.getTotal());
        // Pay type 1 or 2 selects a localized label. Any other value sets no text here, so the
        // view keeps whatever it showed before.
        if (order.getPay_type() == 1) {
            Logger.d(TAG, "PAY_TYPE_CASH_ON_DELIVERY");
            orderItem.mOrderPaymentMethodsText.setText(mContext.getString(R.string.order_pay_type_cash_on_delivery));
        } else if (order.getPay_type() == 2) {
            Logger.d(TAG, "PAY_TYPE_REMITTANCE");
            orderItem.mOrderPaymentMethodsText.setText(mContext.getString(R.string.order_pay_type_remittance));
        }
        orderItem.mOrderStateText.setText(order.getState());
		return convertView;
	}
}
