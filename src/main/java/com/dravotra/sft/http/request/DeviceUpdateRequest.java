/*
 * Posts the parameter map under a "device" key to "/devices/update" as POST_JSON and maps the
 * reply to DeviceUpdateResponse. The body is built from the map's contents when getJsonParams
 * runs. The response charset defaults to UTF-8 and can be overridden.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.DeviceUpdateResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUpdateRequest implements PlayRequest<DeviceUpdateResponse> {

	private static final String TAG = DeviceUpdateRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

	/**
	 * Returned and replaced by reference, so entries a caller puts in the returned map, or the map
	 * it passes to setRequestParams, form the body.
	 */
	private Map<String, Object> parmas = new HashMap<String, Object>();

	/**
	 * 响应参数类型
	 */
	private String charset;

	public DeviceUpdateRequest() {

		charset = "UTF-8";
	}

	/**
	 * 获取API名称
	 * 
	 * @return
	 */
	public String getApiMethodName() {

		return "/devices/update";
	}

	/**
	 * 获取业务参数
	 * 
	 * @return
	 */
	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		this.parmas = parmas;
	}

	@Override
	public String getJsonParams() {
		// Stays "" if the JSON cannot be built; the failure message goes to Logger.w under this
		// class's TAG.
		String mResult = "";
		try {
			JSONObject jsonObject = new JSONObject(getRequestParams());
			JSONObject jsonHolder = new JSONObject();
			// Example: params {"a": 1, "b": "x"} become {"device": {"a": 1, "b": "x"}}.
			jsonHolder.put("device", jsonObject);
			mResult = jsonHolder.toString();
		} catch (JSONException e) {
			Logger.w(TAG, "" + e.getMessage());
		}
		return mResult;
	}

	/**
	 * 请求方法类型
	 * 
	 * @return
	 */
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	/**
	 * 返回的响应映射类
	 */
	public Class<DeviceUpdateResponse> getResponseClass() {

		return DeviceUpdateResponse.class;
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
