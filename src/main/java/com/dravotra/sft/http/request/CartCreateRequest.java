/*
 * Builds the JSON body for creating a cart at "/carts", sent as POST_JSON, with the reply mapped
 * to CartCreateResponse. The caller sets plain parameters and, optionally, a list of OrderItem.
 * getJsonParams folds the items into the parameter map, wraps the map under "cart" and adds the
 * application's device_id beside it.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.CartCreateResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CartCreateRequest implements PlayRequest<CartCreateResponse> {

	private static final String TAG = CartCreateRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

	private Map<String, Object> parmas = new HashMap<String, Object>();

	/**
	 * Optional: when it is null, getJsonParams sends only the plain parameters under "cart".
	 */
	private List<OrderItem> orderItemList;

	/**
	 * 响应参数类型
	 */
	private String charset;

	public CartCreateRequest() {

		charset = "UTF-8";
	}

	public String getApiMethodName() {

		return "/carts";
	}

	public Map<String, Object> getRequestParams() {

		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {

		this.parmas = parmas;
	}

	public HttpMethodType getHttpMethodType() {

		return HTTP_METHOD_TYPE;
	}

	@Override
	public String getJsonParams() {
		// Stays empty if building the JSON fails, so a failure yields "" instead of an exception.
		String mResult = "";
		if (getOrderItemList() != null) {
			// Items are keyed by their time value as text, not listed in an array. Two items with
			// the same time share one key, and the later one replaces the earlier.
			HashMap<String, Object> line_items_attributes = new HashMap<String, Object>();
			for (OrderItem item : getOrderItemList()) {
				HashMap<String, Object> tmpMap = new HashMap<String, Object>();
				tmpMap.put("product_id", item.getProduct_id());
				tmpMap.put("product_prop_id", item.getProduct_prop_id());
				tmpMap.put("quantity", item.getQuantity());
				// Example: an item with time 42 becomes "42": {"product_id": …, "product_prop_id":
				// …, "quantity": …}.
				line_items_attributes.put(String.valueOf(item.getTime()), new JSONObject(tmpMap));
			}
			// Written into the held parameter map itself, so that map must accept new entries, and
			// the caller's map keeps this key after the call. A repeated call overwrites the same
			// key.
			getRequestParams().put("line_items_attributes", new JSONObject(line_items_attributes));
		}

		try {
			JSONObject jsonObject = new JSONObject(getRequestParams());
			JSONObject jsonHolder = new JSONObject();
			// Resulting shape: {"cart": {…params…, "line_items_attributes": {…}}, "device_id": …}.
			jsonHolder.put("cart", jsonObject);
			jsonHolder.put("device_id", PlayApplication.device_id);
			mResult = jsonHolder.toString();
		} catch (JSONException e) {
			Logger.w(TAG, "" + e.getMessage());
		}
		return mResult;
	}

	public Class<CartCreateResponse> getResponseClass() {

		return CartCreateResponse.class;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return null;
	}

	@Override
	public void setResponseContentCharset(String charset) {
		this.charset = charset;
	}

	@Override
	public String getResponseContentCharset() {
		return charset;
	}

	public List<OrderItem> getOrderItemList() {
		return orderItemList;
	}

	public void setOrderItemList(List<OrderItem> orderItemList) {
		this.orderItemList = orderItemList;
	}

}
