/*
 * Posts the parameter map to "/devices/check" as POST_JSON under a "device" key and maps the reply
 * to DeviceCheckResponse. The wrapping is the same as in DeviceAnalyRequest and
 * DeviceUpdateRequest; only the path and the response class differ. The response charset defaults
 * to UTF-8 and can be overridden.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.DeviceCheckResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCheckRequest implements PlayRequest<DeviceCheckResponse> {

	private static final String TAG = DeviceCheckRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

	/**
	 * Named params here rather than parmas. setRequestParams stores the caller's map by reference,
	 * and getJsonParams reads whatever it holds at call time.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();

	/**
	 * 响应参数类型
	 */
	private String charset;

	public DeviceCheckRequest() {

		charset = "UTF-8";
	}

	/**
	 * 获取API名称
	 * 
	 * @return
	 */
	public String getApiMethodName() {

		return "/devices/check";
	}

	/**
	 * 获取业务参数
	 * 
	 * @return
	 */
	public Map<String, Object> getRequestParams() {
		return params;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		this.params = parmas;
	}

	@Override
	public String getJsonParams() {
		// Returned as "" when wrapping fails, with the failure message sent to Logger.w under this
		// class's TAG.
		String tmp = "";
		try {
			JSONObject jsonObject = new JSONObject(getRequestParams());
			JSONObject jsonHolder = new JSONObject();
			// An empty map still gives {"device": {}}.
			jsonHolder.put("device", jsonObject);
			tmp = jsonHolder.toString();
		} catch (JSONException e) {
			Logger.w(TAG, "" + e.getMessage());
		}
		return tmp;
	}

	/**
	 * 请求方法类型
	 * 
	 * @return
	 */
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<DeviceCheckResponse> getResponseClass() {

		return DeviceCheckResponse.class;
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
