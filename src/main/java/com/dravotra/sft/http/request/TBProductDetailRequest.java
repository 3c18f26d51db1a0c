/*
 * Describes a GET request whose full address is held in a field that starts at a CDN host root,
 * with the reply mapped to TBProductDetailResponse. setApiName replaces the whole address that
 * getApiMethodName returns, and nothing is formatted or appended to it. Parameters, headers and
 * the UTF-8 default charset are mutable state that the PlayRequest getters read back.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TBProductDetailResponse;

import java.util.HashMap;
import java.util.Map;

public class TBProductDetailRequest implements
		PlayRequest<TBProductDetailResponse> {
	private static final String TAG = TBProductDetailRequest.class
			.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType._GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String apiName = "http://dsc.taobaocdn.com";
	private HashMap<String, String> headers = new HashMap<String, String>();
	private String charset = "UTF-8";

	@Override
	public String getApiMethodName() {
		return apiName;
	}

	/**
	 * Takes a complete address, not a path. Whatever is stored is returned verbatim, including
	 * null.
	 */
	public void setApiName(String apiName) {
		this.apiName = apiName;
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
		return null;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<TBProductDetailResponse> getResponseClass() {
		return TBProductDetailResponse.class;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		// Returns the instance's own map, so callers can add headers to it in place.
		return headers;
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
