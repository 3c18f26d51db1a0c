/*
 * Builds a POST_JSON call to "/nodes/<node_id>/block_user" whose reply is typed as
 * NodeUserBlockResponse. The JSON body is made from topic_id or reply_id plus the application's
 * device_id, not from the parameter map. That map can be replaced through two setters, but
 * getJsonParams never reads it. setNode_id, and either setTopic_id or setReply_id, should run
 * before the path and body are built.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.NodeUserBlockResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Node block user request.
 */
public class NodeBlockUserRequest implements PlayRequest<NodeUserBlockResponse> {

    private static final String TAG = NodeBlockUserRequest.class.getSimpleName();

    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

    private Map<String, Object> parmas = new HashMap<String, Object>();

    private String charset = "UTF-8";

    // Node id
    private long node_id;

    // Topic id, just for topic
    private long topic_id;

    // Reply id, just for reply
    private long reply_id;

    public void setNode_id(long node_id) {
        this.node_id = node_id;
    }

    @Override
    public String getApiMethodName() {
        // node_id defaults to 0, which gives "/nodes/0/block_user". An id of 12 gives
        // "/nodes/12/block_user".
        return String.format("/nodes/%1$s/block_user", node_id) + "";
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
        // Stays empty if a JSONException is thrown, and the error is only logged.
        String paramsStr = "";
        try {
            JSONObject wholeParamsObject = new JSONObject();
            // Only a positive id is sent, and topic_id takes priority over reply_id. With topic_id
            // 5 and reply_id 9, only "topic_id":5 is written. With both at 0, neither is written
            // and the body carries only device_id.
            if (topic_id > 0) {
                wholeParamsObject.put("topic_id", topic_id);
            } else if (reply_id > 0) {
                wholeParamsObject.put("reply_id", reply_id);
            }
            // Read from the static PlayApplication.device_id each time the body is built. If that
            // value is null, org.json omits the key.
            wholeParamsObject.put("device_id", PlayApplication.device_id);
            paramsStr = wholeParamsObject.toString();
        } catch (JSONException e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return paramsStr;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<NodeUserBlockResponse> getResponseClass() {
        return NodeUserBlockResponse.class;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        return null;
    }

    /**
     * Does the same thing as setRequestParams. Neither map reaches the JSON body.
     */
    public void setParmas(Map<String, Object> parmas) {
        this.parmas = parmas;
    }

    public void setTopic_id(long topic_id) {
        this.topic_id = topic_id;
    }

    public void setReply_id(long reply_id) {
        this.reply_id = reply_id;
    }

    /**
     * Writes the same field as setResponseContentCharset.
     */
    public void setCharset(String charset) {
        this.charset = charset;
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
