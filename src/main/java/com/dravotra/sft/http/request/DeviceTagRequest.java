/*
 * Describes a GET to "/device_info/show" whose reply maps to DeviceTagResponse. No JSON body is
 * built, and the charset starts as UTF-8.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.DeviceTagResponse;

import java.util.HashMap;
import java.util.Map;

public class DeviceTagRequest implements PlayRequest<DeviceTagResponse> {

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

	/**
	 * Package-private and the only map getRequestParams returns. setRequestParams leaves it as it
	 * is, so parameters are added by putting entries into the returned map.
	 */
	Map<String, Object> map = new HashMap<>();

	/**
	 * 响应参数类型
	 */
	private String charset;

	public DeviceTagRequest() {

		charset = "UTF-8";
	}

	@Override
	public String getApiMethodName() {

		return "/device_info/show";
	}

	@Override
	public HttpMethodType getHttpMethodType() {

		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<DeviceTagResponse> getResponseClass() {

		return DeviceTagResponse.class;
	}

	@Override
	public String getJsonParams() {
		// A GET here has no body, so this returns null.
		return null;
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

	@Override
	public Map<String, Object> getRequestParams() {
		return map;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {

	}
}
