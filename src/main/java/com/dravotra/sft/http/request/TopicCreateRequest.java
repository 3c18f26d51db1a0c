/*
 * Describes a JSON POST to the relative /topics path, with the reply mapped to
 * TopicCreateResponse. When getJsonParams runs, it wraps the caller's topic fields from the
 * parameter map into a body together with the application's static device id. The map must
 * therefore be filled before the body is built. No headers are supplied, and the charset defaults
 * to UTF-8.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TopicCreateResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicCreateRequest implements PlayRequest<TopicCreateResponse> {
	private static final String TAG = TopicCreateRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";
	private String message_id;

	@Override
	public String getApiMethodName() {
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
		// Stays empty if JSON building fails, so a failed build yields an empty body instead of an
		// exception.
		String params = "";
		try {
			// Copies the map's entries into a new JSON object, so later changes to the map do not
			// alter this body.
			JSONObject jsonObject = new JSONObject(getRequestParams());

			// For example, params {title=Hi} give an object with topic set to {"title":"Hi"} and
			// device_id read from PlayApplication at call time.
			JSONObject jsonHolder = new JSONObject();
			jsonHolder.put("topic", jsonObject);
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
	public Class<TopicCreateResponse> getResponseClass() {
		return TopicCreateResponse.class;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		// Returns null, not an empty map, unlike the TB requests.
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
