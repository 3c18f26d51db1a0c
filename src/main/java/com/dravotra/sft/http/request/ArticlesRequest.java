/*
 * Describes a GET to "/articles" whose reply maps to ArticlesResponse. Parameters sit in a map the
 * caller fills or replaces, no JSON body is built, and the charset starts as UTF-8.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.ArticlesResponse;

import java.util.HashMap;
import java.util.Map;

public class ArticlesRequest implements PlayRequest<ArticlesResponse> {

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

	/**
	 * Handed out and replaced by reference, so the caller's additions or its replacement map are
	 * what the request carries.
	 */
	private Map<String, Object> parmas = new HashMap<String, Object>();

	private String charset;

	public ArticlesRequest() {

		charset = "UTF-8";
	}

	@Override
	public String getApiMethodName() {

		return "/articles";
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
	public Class<ArticlesResponse> getResponseClass() {

		return ArticlesResponse.class;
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
