/*
 * Sends the device parameter map to "/devices" as POST_JSON, wrapped under a "device" key, with
 * the reply mapped to DeviceAnalyResponse. Callers fill the map returned by getRequestParams or
 * replace it. getJsonParams reads the map at call time, so entries added after that call are not
 * in the string it returned.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.DeviceAnalyResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAnalyRequest implements PlayRequest<DeviceAnalyResponse> {

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

	/**
	 * Returned and replaced by reference, so the JSON reflects its contents whenever getJsonParams
	 * runs.
	 */
	private Map<String, Object> parmas = new HashMap<String, Object>();

	/**
	 * 响应参数类型
	 */
	private String charset;

	public DeviceAnalyRequest() {

		charset = "UTF-8";
	}

	/**
	 * 获取API名称
	 * 
	 * @return
	 */
	public String getApiMethodName() {

		return "/devices";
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
	public Class<DeviceAnalyResponse> getResponseClass() {

		return DeviceAnalyResponse.class;
	}

	@Override
	public String getJsonParams() {
		// Left empty when the JSON cannot be built.
		String mResult = "";
		try {
			JSONObject jsonObject = new JSONObject(getRequestParams());
			JSONObject jsonHolder = new JSONObject();
			// Example: params {"model": "x"} become {"device": {"model": "x"}}.
			jsonHolder.put("device", jsonObject);
			mResult = jsonHolder.toString();
		} catch (JSONException e) {
			// Unlike the other device requests, the failure is only printed as a stack trace, not
			// logged through Logger.
			e.printStackTrace();
		}
		return mResult;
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
