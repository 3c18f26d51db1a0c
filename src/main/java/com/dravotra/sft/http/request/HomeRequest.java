/*
 * Describes a GET call to "/home" whose reply is typed as HomeResponse, with the app_id query
 * already fixed in the path. Arguments live in a replaceable parameter map. The request supplies
 * no JSON string and no header map, and its response charset defaults to UTF-8 until a caller
 * changes it.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.HomeResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页数据
 */
public class HomeRequest implements PlayRequest<HomeResponse> {

    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

    /**
     * setRequestParams replaces this map outright, so earlier entries are no longer returned.
     */
    private Map<String, Object> parmas = new HashMap<String, Object>();

    private String charset = "UTF-8";

    @Override
    public String getApiMethodName() {
        // The app_id query is part of the path text itself, so it does not depend on anything in
        // the parameter map.
        return "/home?app_id=1" + "";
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
        // Returns null because this request has no JSON string. Its only arguments are the map and
        // the fixed query.
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<HomeResponse> getResponseClass() {
        return HomeResponse.class;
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
