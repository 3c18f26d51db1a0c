/*
 * Describes a JSON POST to /replies, with the reply mapped to TopicReplyResponse. When
 * getJsonParams runs, the caller's reply fields in the parameter map are copied into a body under
 * the reply key, next to the application's device id. The map must therefore be complete by then.
 * No headers are given, and the charset defaults to UTF-8.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TopicReplyResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicReplyRequest implements PlayRequest<TopicReplyResponse> {
	private static final String TAG = TopicReplyRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";
	private String messageId;

	@Override
	public String getApiMethodName() {
		// The format string has no placeholder, so the message id argument does not appear and the
		// path is always /replies.
		String format = "/replies";
		String url = String.format(format, getMessageId());
		Logger.i(TAG, "topic reply url = " + url);
		return url;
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
		// An empty string is returned if JSON building throws.
		String params = "";
		try {
			// Takes a copy of the map's entries, so later edits to the map do not change this
			// body.
			JSONObject jsonObject = new JSONObject(getRequestParams());

			// For example, params {text=Hi} become an object with reply set to {"text":"Hi"} plus
			// device_id.
			JSONObject jsonHolder = new JSONObject();
			jsonHolder.put("reply", jsonObject);
			jsonHolder.put("device_id", PlayApplication.device_id);
			params = jsonHolder.toString();
		} catch (JSONException e) {
			Logger.w(TAG, "" + e.getMessage());
		}
		return params;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<TopicReplyResponse> getResponseClass() {
		return TopicReplyResponse.class;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		// Returns null rather than an empty map.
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

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

}
