/*
 * Treats the whole JSON object body as one order and builds an Order from it, exposed through
 * getOrder.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = OrderDetailResponse.class.getSimpleName();
	
	private Order order;

	@Override
	public void parseResonseData() {
		if (getBodyContent() != null) {
			try{
				JSONObject rootjJsonObject = new JSONObject(getBodyContent());
				// If the body is not a JSON object, or Order's constructor throws JSONException,
				// order keeps its prior value, which is null on a new instance.
				setOrder(new Order(rootjJsonObject));
            }catch(JSONException e){
                Logger.w(TAG, ""+e.getMessage());
            }
		}
		
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

}
