/*
 * Describes a GET whose path starts as "/coupons" but can be replaced with setApiMethodName, so
 * the same request type can target another path while still mapping the reply to CouponsResponse.
 * Parameters sit in a caller-supplied or caller-filled map, and no JSON body is built.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.CouponsResponse;

import java.util.HashMap;
import java.util.Map;

public class CouponsRequest implements PlayRequest<CouponsResponse> {

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

	private Map<String, Object> parmas = new HashMap<String, Object>();

	/**
	 * Only this request keeps its path in a field; the other requests here return a fixed literal.
	 */
	private String apiMethodName = "/coupons";

	private String charset;

	public CouponsRequest() {

		charset = "UTF-8";
	}

	@Override
	public String getApiMethodName() {

		return apiMethodName;
	}

	/**
	 * Takes effect on the next getApiMethodName call. The value is not checked.
	 */
	public void setApiMethodName(String apiMethodName) {
		this.apiMethodName = apiMethodName;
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
	public HttpMethodType getHttpMethodType() {

		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<CouponsResponse> getResponseClass() {

		return CouponsResponse.class;
	}

	@Override
	public String getJsonParams() {
		// Null because this GET request has no JSON body.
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
}
