/*
 * Describes a DELETE on /replies/{id}, with the reply mapped to TopicReplyDeleteResponse. The
 * reply id is stored in messageId and formatted into the path on each getApiMethodName call, which
 * also logs it, so the id must be set first. The body is a JSON object holding only the
 * application's device id. The parameter map is kept but not used in the body, headers are null,
 * and the charset defaults to UTF-8.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TopicReplyDeleteResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicReplyDeleteRequest implements
		PlayRequest<TopicReplyDeleteResponse> {
	private static final String TAG = TopicReplyDeleteRequest.class
			.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.DELETE;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String messageId;
	private String charset = "UTF-8";

	@Override
	public String getApiMethodName() {
		// A messageId of "9" gives /replies/9, and an unset id becomes /replies/null.
		String format = "/replies/%1$s";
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
		// Returned unchanged as an empty string if building the JSON throws.
		String params = "";
		try {
			JSONObject jsonHolder = new JSONObject();
			// Read from the application-wide static field each time the body is built.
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
	public Class<TopicReplyDeleteResponse> getResponseClass() {
		return TopicReplyDeleteResponse.class;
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
