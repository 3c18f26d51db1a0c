/*
 * Describes a GET call to the "/article_home" path whose reply is typed as HomeArticlesResponse.
 * Arguments live in a replaceable parameter map. The request supplies no JSON string and no header
 * map, and it keeps a response charset that starts as UTF-8 until a caller changes it.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.HomeArticlesResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 前段文章
 */
public class HomeArticlesRequest implements PlayRequest<HomeArticlesResponse> {

    /**
     * Set once per instance, so getHttpMethodType reports GET for every call.
     */
    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

    /**
     * setRequestParams swaps in the caller's map instead of merging into it, so entries put into
     * the earlier map are no longer returned.
     */
    private Map<String, Object> parmas = new HashMap<String, Object>();

    /**
     * Only setResponseContentCharset changes this value, and only getResponseContentCharset reads
     * it.
     */
    private String charset = "UTF-8";

    @Override
    public String getApiMethodName() {
        return "/article_home" + "";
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
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<HomeArticlesResponse> getResponseClass() {
        return HomeArticlesResponse.class;
    }

    @Override
    public String getJsonParams() {
        // Returns null: this request builds no JSON string, and its arguments can only travel in
        // the parameter map.
        return null;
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
