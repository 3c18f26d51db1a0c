package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses a JSON array body into the Orders (purchases) of one product.
 */
public class ProductDetailOrdersResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ProductDetailOrdersResponse.class.getSimpleName();

	private List<Order> orders;

	@Override
	public void parseResonseData() {
		try {
			if (getBodyContent() != null) {
				JSONArray rootJsonArray = new JSONArray(getBodyContent());
				List<Order> orders = new ArrayList<Order>();
				for (int i = 0; i < rootJsonArray.length(); i++) {
					orders.add(new Order(rootJsonArray.getJSONObject(i)));
				}
				setOrders(orders);
			}
		} catch (JSONException ex) {
			Logger.w(TAG, "" + ex.getMessage());
		}
	}

	public List<Order> getOrders() {
		return orders;
	}

	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}

}
