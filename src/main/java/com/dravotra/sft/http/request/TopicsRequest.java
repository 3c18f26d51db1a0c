/*
 * Describes a GET for the /topics collection, with the reply mapped to TopicsResponse. The
 * request's values are whatever the caller puts in the parameter map, which getRequestParams
 * returns live. There is no JSON body and headers are null. The response charset defaults to UTF-8
 * unless changed.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TopicsResponse;

import java.util.HashMap;
import java.util.Map;

public class TopicsRequest implements PlayRequest<TopicsResponse> {
	private static final String TAG = TopicsRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";

	@Override
	public String getApiMethodName() {
		// This is the same path as TopicCreateRequest, and only the method type tells listing
		// apart from creating.
		return "/topics";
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
		// Returns null, so no JSON body is built for this GET.
		return null;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<TopicsResponse> getResponseClass() {
		return TopicsResponse.class;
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
