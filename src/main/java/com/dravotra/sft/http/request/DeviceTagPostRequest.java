/*
 * Posts the parameter map to "/device_info/update" as POST_JSON, with the reply mapped to
 * DeviceTagPostResponse. Unlike the other device requests, the map is serialized as it is, with no
 * "device" wrapper. The body is read from the map at the moment getJsonParams runs.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.DeviceTagPostResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceTagPostRequest implements PlayRequest<DeviceTagPostResponse> {

	private static final String TAG = DeviceTagPostRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

	/**
	 * Replaced by reference in setRequestParams, so the caller's map is the one serialized.
	 */
	private Map<String, Object> parmas = new HashMap<>();

	/**
	 * 响应参数类型
	 */
	private String charset;

	public DeviceTagPostRequest() {

		charset = "UTF-8";
	}

	/**
	 * 获取API名称
	 * 
	 * @return
	 */
	public String getApiMethodName() {

		return "/device_info/update";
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
		String json = "";
		try {
			JSONObject jsonObject = new JSONObject(getRequestParams());
			// The concatenation calls toString, so a map holding "k"="v" gives the flat body
			// {"k":"v"}.
			json = "" + jsonObject;
		} catch (Exception e) {
			Logger.w(TAG, "" + e.getMessage());
		}
		return json;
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
	public Class<DeviceTagPostResponse> getResponseClass() {

		return DeviceTagPostResponse.class;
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
