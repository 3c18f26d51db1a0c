/*
 * Describes an UPLOAD_FILE call to one order's audio path, built from the numeric order id. The
 * JSON body is formed by wrapping the params map under a "device" key. The reply is parsed as
 * OrderUploadAudioResponse, and no extra headers are sent.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.OrderUploadAudioResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUploadAudioRequest implements PlayRequest<OrderUploadAudioResponse> {
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.UPLOAD_FILE;
	private Map<String, Object> params = new HashMap<String, Object>();
	private String charset = "UTF-8";
	private static final String TAG = OrderUploadAudioRequest.class.getSimpleName();
	/**
	 * This is a primitive long, so an id that was never set is 0 and the path becomes
	 * "/orders/0/update_audio".
	 */
	private long order_id;

	@Override
	public String getApiMethodName() {
		return String.format("/orders/%1$s/update_audio", order_id);
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return params;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		this.params = parmas;
	}

	@Override
	public String getJsonParams() {
		// Stays empty if building the JSON fails, so callers get "" rather than null.
		String jsonString = "";
		try {
			// Params such as {"a":1} end up as {"device":{"a":1}}.
			JSONObject jsonParams = new JSONObject(getRequestParams());
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("device", jsonParams);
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
	public Class<OrderUploadAudioResponse> getResponseClass() {
		return OrderUploadAudioResponse.class;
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

	public long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}
}
