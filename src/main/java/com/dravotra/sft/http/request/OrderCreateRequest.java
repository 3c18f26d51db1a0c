/*
 * Builds a POST_JSON call to "/orders" that creates an order, with a reply typed as
 * OrderCreateResponse. getJsonParams copies buyer, payment and shipping fields from the held Order
 * into the parameter map and adds the line items, keyed by each item's time. It then wraps the map
 * under "order", next to a "coupons" array and "ver". Without an Order, only the map's current
 * contents and an empty coupon list are sent.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.OrderCreateResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCreateRequest implements PlayRequest<OrderCreateResponse> {

    private static final String TAG = OrderCreateRequest.class.getSimpleName();

    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

    private Map<String, Object> parmas = new HashMap<String, Object>();

    private String charset = "UTF-8";

    /**
     * Supplies the body fields and the coupon ids. It may be null, in which case getJsonParams
     * skips the copying step.
     */
    private Order order;


    @Override
    public String getApiMethodName() {
        return "/orders" + "";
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
        // The values are written into the request's own map. A map handed in through
        // setRequestParams is therefore changed, and any keys with the same names are overwritten.
        // Calling the method again rewrites the same keys.
        if (getOrder() != null) {
            getRequestParams().put("address", order.getBuyerAddress());
            // Read from the static PlayApplication.device_id at the moment the body is built.
            getRequestParams().put("device_id", PlayApplication.device_id);
            getRequestParams().put("name", order.getBuyerName());
            getRequestParams().put("postal_code", order.getBuyerZipcode());
            getRequestParams().put("phone", order.getBuyerPhone());
            getRequestParams().put("comment", order.getRemark());
            getRequestParams().put("pay_type", order.getPay_type());

            // Shipping values sit at the same level as the buyer fields, inside "order".
            getRequestParams().put("shipping_charge", order.getShipping_charge());
            getRequestParams().put("shipping_province", order.getShipping_province());
            getRequestParams().put("shipping_city", order.getShipping_city());
            getRequestParams().put("shipping_district", order.getShipping_district());
            getRequestParams().put("shipping_address", order.getShipping_address());

            //Order item param
            Map<String, Object> line_items_attributes = new HashMap<String, Object>();
            for (OrderItem item : order.getLine_items()) {
                HashMap<String, Object> tmpMap = new HashMap<String, Object>();
                tmpMap.put("product_id", item.getProduct_id());
                tmpMap.put("product_prop_id", item.getProduct_prop_id());
                tmpMap.put("quantity", item.getQuantity());
                // For example, an item with time 1001, product 3, prop 7 and quantity 2 becomes
                // "1001":{"product_id":3,"product_prop_id":7,"quantity":2}.
                line_items_attributes.put(String.valueOf(item.getTime()), new JSONObject(tmpMap));
            }
            getRequestParams().put("line_items_attributes", new JSONObject(line_items_attributes));
        }
        // Stays empty if a JSONException is thrown, and the error is only logged.
        String paramsStr = "";
        try {
            // Values that are already JSONObject, such as line_items_attributes, are nested as
            // they are.
            JSONObject params = new JSONObject(getRequestParams());
            JSONObject wholeParamsObject = new JSONObject();
            wholeParamsObject.put("order", params);
            // A null order or a null coupon list both turn into an empty array, so "coupons" is
            // always in the body, as [] at the least.
            List<Integer> couponIds = order != null ? order.getCouponIds() : null;
            if(null == couponIds){
                couponIds = new ArrayList<Integer>();
            }
            JSONArray couponArray = new JSONArray(couponIds);
            wholeParamsObject.put("coupons", couponArray);
            // Sent as the string "1" on every call, whether or not an order is set.
            wholeParamsObject.put("ver", "1");
            paramsStr = wholeParamsObject.toString();
        } catch (JSONException e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return paramsStr;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<OrderCreateResponse> getResponseClass() {
        return OrderCreateResponse.class;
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
