/*
 * Describes a GET call to "/tags" whose reply is typed as HotTagsResponse. Arguments live in a
 * parameter map that callers can replace. The request builds no JSON string and no header map, and
 * it keeps a response charset that defaults to UTF-8 and can be changed through its setter.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.HotTagsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索热门词
 */
public class HotTagsRequest implements PlayRequest<HotTagsResponse> {

    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

    /**
     * setRequestParams replaces this map instead of adding to it.
     */
    private Map<String, Object> parmas = new HashMap<String, Object>();

    private String charset = "UTF-8";

    @Override
    public String getApiMethodName() {
        return "/tags" + "";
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
        // Returns null, so anything sent with this request has to come from the parameter map.
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<HotTagsResponse> getResponseClass() {
        return HotTagsResponse.class;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        // Returns null, so this request adds no header map of its own.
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
