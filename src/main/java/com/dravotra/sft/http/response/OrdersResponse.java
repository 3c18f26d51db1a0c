/*
 * Parses a top-level JSON array body into a list of Order objects exposed through getOrders.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = OrdersResponse.class.getSimpleName();
	
	private List<Order> orders;
	@Override
	public void parseResonseData() {
		try {
			if (getBodyContent() != null) {
				JSONArray rootJsonArray = new JSONArray(getBodyContent());
				// This local shadows the field. The field changes only through setOrders once
				// every element has parsed, so an error at any index leaves it as it was, which is
				// null on a new instance.
				List<Order> orders = new ArrayList<Order>();
				for(int i=0; i <rootJsonArray.length();i++){
					JSONObject orderJsonObject = rootJsonArray.getJSONObject(i);
					orders.add(new Order(orderJsonObject));
				}
				setOrders(orders);
			}
		}catch(JSONException ex){
			Logger.w(TAG, ""+ex.getMessage());
		}
	}
	public List<Order> getOrders() {
		return orders;
	}
	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}

}
