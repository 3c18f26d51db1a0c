/*
 * Describes a GET call for a single message whose path, "/messages/<id>/show_v2", is built from a
 * numeric id. The reply is typed as MessageDetailResponse. getApiMethodName reads the id at call
 * time, so setMessage_id has to run before the path is requested. Any other arguments go in the
 * parameter map, and there is no JSON string.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.MessageDetailResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Request message detail
 */
public class MessageDetailRequest implements PlayRequest<MessageDetailResponse> {

    private static final String TAG = MessageDetailRequest.class.getSimpleName();

    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

    private Map<String, Object> parmas = new HashMap<String, Object>();

    private String charset = "UTF-8";

    /**
     * A primitive long that defaults to 0. If setMessage_id is never called, the path becomes
     * "/messages/0/show_v2".
     */
    private long message_id;

    public MessageDetailRequest() {
    }


    @Override
    public String getApiMethodName() {
        // %1$s prints the boxed long in decimal. For example, id 42 gives "/messages/42/show_v2".
        return String.format("/messages/%1$s/show_v2", message_id) + "";
    }

    @Override
    public Map<String, Object> getRequestParams() {
        return parmas;
    }

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    @Override
    public void setRequestParams(Map<String, Object> parmas) {
        this.parmas = parmas;
    }

    @Override
    public String getJsonParams() {
        // Returns null because the id travels in the path and any extra arguments travel in the
        // map.
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<MessageDetailResponse> getResponseClass() {
        return MessageDetailResponse.class;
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
