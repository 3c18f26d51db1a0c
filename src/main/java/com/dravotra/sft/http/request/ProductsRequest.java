/*
 * Describes a GET whose path starts as the products list but can be replaced through
 * setApiMethodName. This lets one request type reach other paths while still parsing the reply
 * into ProductsResponse. No JSON body or extra headers are sent.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.ProductsResponse;

import java.util.HashMap;
import java.util.Map;

public class ProductsRequest implements PlayRequest<ProductsResponse> {
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";
	/**
	 * Mutable path that stays "/products" until it is changed.
	 */
	private String apiMethodName = "/products";

	@Override
	public String getApiMethodName() {
		return apiMethodName;
	}

	/**
	 * The value is returned unchanged by getApiMethodName, so a null here makes the path null.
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
		// Swapping the map drops whatever was put into the previous one.
		this.parmas = parmas;
	}

	// should be null when using get
	@Override
	public String getJsonParams() {
		return null;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<ProductsResponse> getResponseClass() {
		return ProductsResponse.class;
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
