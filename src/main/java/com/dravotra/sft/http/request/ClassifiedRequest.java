package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.ClassifiedResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * GET request for categories at /tags/get_category. No JSON body or extra headers are supplied.
 */
public class ClassifiedRequest implements PlayRequest<ClassifiedResponse> {

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

	private Map<String, Object> parmas = new HashMap<String, Object>();

	private String charset;

	public ClassifiedRequest() {

		charset = "UTF-8";
	}

	public String getApiMethodName() {

		return "/tags/get_category";
	}

	public Map<String, Object> getRequestParams() {

		return parmas;
	}

	/**
	 * Swaps in the caller's map itself, so later changes to that map alter this request's
	 * parameters.
	 */
	@Override
	public void setRequestParams(Map<String, Object> parmas) {

		this.parmas = parmas;
	}

	public HttpMethodType getHttpMethodType() {

		return HTTP_METHOD_TYPE;
	}

	@Override
	public String getJsonParams() {
		return null;
	}

	public Class<ClassifiedResponse> getResponseClass() {

		return ClassifiedResponse.class;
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
