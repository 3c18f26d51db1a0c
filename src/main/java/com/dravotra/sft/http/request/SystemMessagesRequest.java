/*
 * Describes a GET on the fixed message-list path with no JSON body and no extra headers, and the
 * reply is parsed as SystemMessagesResponse. Any values for the call go in the params map. That
 * map can be filled through getRequestParams or replaced with setRequestParams.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.SystemMessagesResponse;

import java.util.HashMap;
import java.util.Map;

public class SystemMessagesRequest implements PlayRequest<SystemMessagesResponse>{
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private Map<String,Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";
	private static final String TAG = SystemMessagesRequest.class.getSimpleName();
	
	public String getApiMethodName() {
		return "/messages/list";
	}

	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	public void setRequestParams(Map<String, Object> parmas) {
		// Replacing the map drops entries put into the earlier one.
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
	public Class<SystemMessagesResponse> getResponseClass() {
		
		return SystemMessagesResponse.class;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return null;
	}

	@Override
	public void setResponseContentCharset(String charset) {
		// Overrides the UTF-8 default that getResponseContentCharset otherwise reports.
		this.charset = charset;
	}

	@Override
	public String getResponseContentCharset() {
		return charset;
	}

	
	
	
}
