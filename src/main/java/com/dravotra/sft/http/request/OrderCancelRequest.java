/*
 * Builds a POST_JSON call to "/orders/<id>/cancel" for the Order held by the request, with a reply
 * typed as OrderCancelResponse. The body wraps the parameter map under "order". setOrder has to
 * run before getApiMethodName, because the path is read from the order when that method is called.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.OrderCancelResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelRequest implements PlayRequest<OrderCancelResponse> {

    private static final String TAG = OrderCancelRequest.class.getSimpleName();

    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

    private Map<String, Object> parmas = new HashMap<String, Object>();

    private String charset = "UTF-8";

    /**
     * Needed to build the path. getApiMethodName calls order.getId() without checking for null, so
     * a missing order throws NullPointerException there.
     */
    private Order order;


    @Override
    public String getApiMethodName() {
        // For example, an order with id 88 gives "/orders/88/cancel", and that path is logged at
        // debug level.
        String methodName = "/orders/" + order.getId() + "/cancel" + "";
        Logger.d(TAG, "Cancel order url => " + methodName);
        return methodName;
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
        // Stays empty if a JSONException is thrown, and the error is only logged.
        String paramsStr = "";
        try {
            // The body holds only the map, not the Order's own fields. For example, {"reason":"x"}
            // becomes {"order":{"reason":"x"}}.
            JSONObject params = new JSONObject(getRequestParams());
            JSONObject wholeParamsObject = new JSONObject();
            wholeParamsObject.put("order", params);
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
    public Class<OrderCancelResponse> getResponseClass() {
        return OrderCancelResponse.class;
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
