/*
 * Builds a POST_JSON call to "/messages" whose reply is typed as MessageCreateResponse.
 * getJsonParams wraps the whole parameter map under "message" and puts the message id beside it at
 * the top level. Both the map and the id are read only when getJsonParams runs, so they must be
 * set before the body is built.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.MessageCreateResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCreateRequest implements PlayRequest<MessageCreateResponse> {

    private static final String TAG = MessageCreateRequest.class.getSimpleName();

    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

    private Map<String, Object> parmas = new HashMap<String, Object>();

    private String charset = "UTF-8";

    /**
     * Held as a string and written as the top-level "message_id" field. It stays null unless
     * setMessage_id is called, and org.json's put drops a key whose value is null, which leaves
     * only "message" in the body.
     */
    private String message_id;

    @Override
    public String getApiMethodName() {
        return "/messages" + "";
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
        // Starting from an empty string means a JSONException gives back "" rather than a
        // half-built body. The error is only logged as a warning.
        String paramsStr = "";
        try {
            // Example: params {"text":"hi"} with message_id "7" give
            // {"message":{"text":"hi"},"message_id":"7"}. org.json does not fix the key order.
            JSONObject params = new JSONObject(getRequestParams());
            JSONObject wholeParamsObject = new JSONObject();
            wholeParamsObject.put("message", params);
            wholeParamsObject.put("message_id", getMessage_id());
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
    public Class<MessageCreateResponse> getResponseClass() {
        return MessageCreateResponse.class;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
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
