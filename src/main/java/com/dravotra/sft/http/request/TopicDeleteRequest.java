/*
 * Describes a DELETE on /topics/{id}, with the reply mapped to TopicDeleteResponse. The id comes
 * from messageId, which must be set before getApiMethodName is called, because each call formats
 * and logs the path. The JSON body carries only the application's device id. The parameter map is
 * held but not put into the body, no headers are given, and the charset defaults to UTF-8.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TopicDeleteResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDeleteRequest implements PlayRequest<TopicDeleteResponse> {
	private static final String TAG = TopicDeleteRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.DELETE;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String messageId;
	private String charset = "UTF-8";

	@Override
	public String getApiMethodName() {
		// A messageId of "77" gives /topics/77, and an unset id gives /topics/null.
		String format = "/topics/%1$s";
		String url = String.format(format, getMessageId());
		Logger.i(TAG, "Message delete url = " + url);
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
		// An empty string is returned if building the JSON throws.
		String params = "";
		try {
			JSONObject jsonHolder = new JSONObject();
			// Read from the static field on each call, so the body holds its value at the moment
			// getJsonParams runs.
			jsonHolder.put("device_id",
					PlayApplication.device_id);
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
	public Class<TopicDeleteResponse> getResponseClass() {
		return TopicDeleteResponse.class;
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

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

}
