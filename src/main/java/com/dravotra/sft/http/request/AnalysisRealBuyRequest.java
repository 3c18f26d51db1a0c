/*
 * Describes a GET call to "/products/real_buy", with the reply mapped to AnalysisRealBuyResponse.
 * Parameters live in a map the caller fills or replaces, there is no JSON body, and the response
 * charset defaults to UTF-8.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.AnalysisRealBuyResponse;

import java.util.HashMap;
import java.util.Map;

public class AnalysisRealBuyRequest implements PlayRequest<AnalysisRealBuyResponse> {

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

	/**
	 * getRequestParams returns this field itself, so a caller can add entries to it directly.
	 * After setRequestParams, the caller's own map is held, not a copy.
	 */
	private Map<String, Object> parmas = new HashMap<String, Object>();

	private String charset;

	public AnalysisRealBuyRequest() {

		charset = "UTF-8";
	}

	@Override
	public String getApiMethodName() {

		return "/products/real_buy";
	}

	@Override
	public Map<String, Object> getRequestParams() {

		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {

		this.parmas =  parmas;
	}

	@Override
	public HttpMethodType getHttpMethodType() {

		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<AnalysisRealBuyResponse> getResponseClass() {

		return AnalysisRealBuyResponse.class;
	}

	@Override
	public String getJsonParams() {
		// A GET here carries no JSON body, so this returns null.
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
