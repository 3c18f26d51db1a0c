/*
 * Describes a GET for one topic at /topics/{topic_id}, with the reply mapped to
 * TopicDetailResponse. The numeric id is set through setTopic_id and formatted into the path each
 * time getApiMethodName is read. No JSON body or headers are produced. The parameter map and the
 * UTF-8 default charset are mutable state.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TopicDetailResponse;

import java.util.HashMap;
import java.util.Map;

public class TopicDetailRequest implements PlayRequest<TopicDetailResponse> {
	private static final String TAG = TopicDetailRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";
	/**
	 * This is a primitive, so an unset id is 0 and the path becomes /topics/0.
	 */
	private long topic_id;

	@Override
	public String getApiMethodName() {
		// For topic_id 42 this yields /topics/42, since %1$s prints the long in plain decimal.
		return String.format("/topics/%1$s", topic_id);
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	public long getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(long topic_id) {
		this.topic_id = topic_id;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		this.parmas = parmas;
	}

	@Override
	public String getJsonParams() {
		return null;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<TopicDetailResponse> getResponseClass() {
		return TopicDetailResponse.class;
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

}
