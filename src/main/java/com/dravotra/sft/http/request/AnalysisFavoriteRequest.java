/*
 * Describes a GET call to the "/devices/favorites" path whose reply is mapped to
 * AnalysisFavoriteResponse. The caller fills or replaces the parameter map, no JSON body is built,
 * and the response charset starts as UTF-8 until setResponseContentCharset changes it.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.AnalysisFavoriteResponse;

import java.util.HashMap;
import java.util.Map;

public class AnalysisFavoriteRequest implements PlayRequest<AnalysisFavoriteResponse> {

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

	/**
	 * Starts empty and is returned as the field itself, so entries put into the returned map
	 * become the request's parameters. setRequestParams stores the caller's map rather than
	 * copying it.
	 */
	private Map<String, Object> parmas = new HashMap<String, Object>();

	private String charset;

	public AnalysisFavoriteRequest() {

		charset = "UTF-8";
	}

	@Override
	public String getApiMethodName() {

		return "/devices/favorites";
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
	public Class<AnalysisFavoriteResponse> getResponseClass() {

		return AnalysisFavoriteResponse.class;
	}

	@Override
	public String getJsonParams() {
		// Null because this GET request builds no JSON body.
		return null;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		// Null rather than a header map, so this request defines no headers of its own.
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
