/*
 * Describes a POST to "/analysis" whose reply maps to AnalysisResponse. Unlike the GET requests
 * beside it, getJsonParams turns the whole parameter map into one flat JSON object, so whatever
 * the map holds at that moment becomes the body string.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.AnalysisResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalysisRequest implements PlayRequest<AnalysisResponse> {

	private static final String TAG = AnalysisRequest.class.getSimpleName();

	/**
	 * Plain POST, not the POST_JSON constant used by the cart, comment and device requests, even
	 * though a JSON string is produced here.
	 */
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST;

	/**
	 * Returned and replaced by reference, so the JSON reflects the map's contents at the time
	 * getJsonParams runs.
	 */
	private Map<String, Object> parmas = new HashMap<String, Object>();

	private String charset;

	public AnalysisRequest() {

		charset = "UTF-8";
	}

	@Override
	public String getApiMethodName() {

		return "/analysis";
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
		// No wrapper key is added, so a map holding "a"=1 yields {"a":1}.
		return (new JSONObject(getRequestParams())).toString();
	}

	@Override
	public HttpMethodType getHttpMethodType() {

		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<AnalysisResponse> getResponseClass() {

		return AnalysisResponse.class;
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
