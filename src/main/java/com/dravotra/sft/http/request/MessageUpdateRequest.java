/*
 * Builds a PUT call to "/messages/<messageId>" whose reply is typed as MessageUpdateResponse, with
 * a JSON body that wraps the parameter map under "message". Set the id before asking for the path
 * and fill the map before asking for the body, because both are read only when those methods run.
 * Each time the path is built, it is logged at info level.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.MessageUpdateResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUpdateRequest implements PlayRequest<MessageUpdateResponse> {
    private static final String TAG = MessageUpdateRequest.class.getSimpleName();
    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.PUT;

    /**
     * Null until setMessageId is called. String.format prints null as "null", which gives the path
     * "/messages/null".
     */
    private String messageId;

    private Map<String, Object> parmas = new HashMap<String, Object>();

    private String charset = "UTF-8";

    @Override
    public String getApiMethodName() {
        // For example, messageId "15" gives "/messages/15".
        String url = String.format("/messages/%1$s", getMessageId());
        Logger.i(TAG, "Message update url = " + url);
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
        // Stays empty if a JSONException is thrown, and the error is only logged.
        String paramsStr = "";
        try {
            // The id is not repeated in the body and appears only in the path. For example, params
            // {"title":"x"} produce {"message":{"title":"x"}}.
            JSONObject params = new JSONObject(getRequestParams());
            JSONObject wholeParamsObject = new JSONObject();
            wholeParamsObject.put("message", params);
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
    public Class<MessageUpdateResponse> getResponseClass() {
        return MessageUpdateResponse.class;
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
