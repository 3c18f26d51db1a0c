/*
 * Binds a list of Address items to recycled rows that show the place name and a payment label. The
 * list is held by reference, and setAddresses only swaps that reference, so a caller that replaces
 * it calls notifyDataSetChanged itself. A null list counts as empty.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Address;

import java.util.List;

/**
 * 省市区选择的adapter: each row shows the area name and whether it takes cash on delivery.
 */
public class AddressAdapter extends BaseAdapter {
	private static final String TAG = AddressAdapter.class.getSimpleName();

	private Context mContext;
	/** 当前一级的地址, may be null when the address query failed */
	private List<Address> addresses;

	public AddressAdapter(Context context, List<Address> addresses) {
		this.mContext = context;
		this.addresses = addresses;
	}

	/**
	 * Does not notify the list.
	 */
	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		// A null list counts as zero, so the list view asks for no rows.
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		S.PlayItemAddress holder;
		// A new row is inflated once and its holder is kept in the tag; a recycled row reuses that
		// holder, which works because this adapter has only one row type.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.play_item_address, null);
			holder = new S.PlayItemAddress(convertView);
			convertView.setTag(holder);
		} else {
			holder = (S.PlayItemAddress) convertView.getTag();
		}

		Address address = addresses.get(position);
		holder.mTextView.setText(address.getName());
		// The label depends only on isDelivery; the name and the label are both reset on every
		// bind, so a recycled row shows nothing of the previous address.
		holder.mPayRemittance.setText(address.isDelivery() ? R.string.area_delivery : R.string.area_remittance);
		return convertView;
	}

}
