/*
 * Sends a PUT to one order's path with a JSON body built from an Order and its Product. setOrder
 * must be called before getApiMethodName, which reads the order's id to build "/orders/<id>".
 * getJsonParams copies the order and product fields into the shared params map and then wraps that
 * whole map under an "order" key. Any entries the caller placed in the map beforehand are
 * therefore sent along with them.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.OrderUpdateResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUpdateRequest implements PlayRequest<OrderUpdateResponse> {
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.PUT;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private Order order;
	private String charset = "UTF-8";
	private static final String TAG = OrderUpdateRequest.class.getSimpleName();

	@Override
	public String getApiMethodName() {
		// Unlike getJsonParams, this does not check for a missing order, so calling it before
		// setOrder throws a NullPointerException.
		String rtrn = "/orders/" + order.getId();

		Logger.d(TAG, "Cancel order url => " + rtrn);

		return rtrn;
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		this.parmas = parmas;
	}

	@Override
	public String getJsonParams() {
		// Each call writes into the same map, so repeated calls overwrite the same keys rather
		// than adding to them. With no order set, nothing is added and an empty map yields
		// {"order":{}}.
		if (getOrder() != null) {
			getRequestParams().put("address", order.getBuyerAddress());
			getRequestParams()
					.put("device_id", PlayApplication.device_id);
			getRequestParams().put("quantity", order.getProductsNum());
			getRequestParams().put("name", order.getBuyerName());
			getRequestParams().put("postal_code", order.getBuyerZipcode());
			getRequestParams().put("phone", order.getBuyerPhone());
			getRequestParams().put("comment", order.getRemark());
			getRequestParams().put("pay_type", order.getPay_type());

			Product product = order.getProduct();
			if (product != null) {
				getRequestParams().put("num_iid", product.getNum_iid());
				// A product flagged as a coupon sends its coupon price in place of the regular
				// price.
				getRequestParams().put(
						"price",
						(product.isCoupon() ? product.getCoupon_price()
								: product.getPrice()));
				getRequestParams().put("product_name", product.getTitle());
				getRequestParams()
						.put("shipping_charge",
								product.getFare());
			}
		}

		// Starts empty, so a JSONException returns "" rather than null after the warning is
		// logged.
		String jsonString = "";
		try {
			JSONObject jsonParams = new JSONObject(getRequestParams());
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("order", jsonParams);
			jsonString = jsonObj.toString();

		} catch (JSONException e) {
			Logger.w(TAG, "" + e.getMessage());
		}

		return jsonString;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<OrderUpdateResponse> getResponseClass() {
		return OrderUpdateResponse.class;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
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
}
