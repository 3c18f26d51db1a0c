/*
 * Describes a request of the _GET method type aimed at an absolute external address rather than a
 * relative path, with the reply parsed into TBContactResponse. Unlike the other requests in this
 * package, it returns a real header map. Callers can fill that map through getRequestHeaders
 * before the call is made, and the JSON body is null.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TBContactResponse;

import java.util.HashMap;
import java.util.Map;

public class TBContactRequest implements PlayRequest<TBContactResponse> {
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType._GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	/**
	 * The same instance is returned on each call, so headers that callers put in stay on this
	 * request.
	 */
	private HashMap<String, String> headers = new HashMap<String, String>();
	private String charset = "UTF-8";
	private static final String TAG = TBContactRequest.class.getSimpleName();
	private String oderId;

	@Override
	public String getApiMethodName() {
		// A full address rather than a path fragment like the other requests return.
		return "http://tm.m.taobao.com/order/order_detail.htm";
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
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
	public Class<TBContactResponse> getResponseClass() {

		return TBContactResponse.class;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
	}

	public String getOderId() {
		return oderId;
	}

	public void setOderId(String oderId) {
		this.oderId = oderId;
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
