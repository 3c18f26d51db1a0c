/*
 * Describes a GET request for a fixed absolute order-list address, and its reply is mapped to
 * TBOrdersResponse. The caller fills the parameter map (or swaps in its own map) and the header
 * map, and may change the expected response charset from its UTF-8 default. The client then reads
 * these values back through the PlayRequest getters. No JSON body is produced.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TBOrdersResponse;

import java.util.HashMap;
import java.util.Map;

public class TBOrdersRequest implements PlayRequest<TBOrdersResponse> {
	private static final String TAG = TBOrdersRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType._GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	private String charset = "UTF-8";

	@Override
	public String getApiMethodName() {
		// This is an absolute address, not a relative path like the topic requests use.
		return "http://tm.m.taobao.com/list.htm";
	}

	@Override
	public Map<String, Object> getRequestParams() {
		// Returns the live map, so entries a caller puts in afterwards are part of this request.
		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		// Replaces the reference rather than copying, so later edits to the passed map show
		// through here.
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
	public Class<TBOrdersResponse> getResponseClass() {
		return TBOrdersResponse.class;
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
	public HashMap<String, String> getRequestHeaders() {
		// Returns the instance's own map, which is never null here, so callers can add headers
		// directly to it.
		return headers;
	}

}
