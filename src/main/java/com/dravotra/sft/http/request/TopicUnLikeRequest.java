/*
 * Describes a JSON POST to /topics/{topic_id}/unlike, with the reply mapped to
 * TopicUnLikeResponse. It follows the same layout as the like request. Only the topic id set
 * through setTopic_id shapes the request. The body is an empty string and headers are null. The
 * parameter map and the UTF-8 default charset are held as mutable state.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TopicUnLikeResponse;

import java.util.HashMap;
import java.util.Map;

public class TopicUnLikeRequest implements PlayRequest<TopicUnLikeResponse> {
	private static final String TAG = TopicUnLikeRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";
	/**
	 * This is a primitive, so it is 0 until setTopic_id is called.
	 */
	private long topic_id;

	@Override
	public String getApiMethodName() {
		// For topic_id 42 this gives /topics/42/unlike, and an unset id gives /topics/0/unlike.
		return String.format("/topics/%1$s/unlike", topic_id);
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
		// Returns an empty string rather than null.
		return "";
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<TopicUnLikeResponse> getResponseClass() {
		return TopicUnLikeResponse.class;
	}

	public long getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(long topic_id) {
		this.topic_id = topic_id;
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
