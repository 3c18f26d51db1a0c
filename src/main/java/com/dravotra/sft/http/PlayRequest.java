package com.dravotra.sft.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目中http请求类的父类
 * <br>
 */
public interface PlayRequest<T extends PlayResponse> {
    /**
     * HTTP请求方式
     * <br>
     */
    enum HttpMethodType {
        /**
         * Each constant's nativeString is its own name, so nativeString equals name() for every
         * value.
         */
        POST("POST"), POST_JSON("POST_JSON"), GET("GET"), _GET("_GET"), _POST(
                "_POST"), DELETE("DELETE"), PUT("PUT"), UPLOAD_FILE(
                "UPLOAD_FILE");
        public final String nativeString;

        /**
         * The text is fixed when the constant is created and never changes.
         */
        HttpMethodType(String nativeString) {
            this.nativeString = nativeString;
        }

    }

    /**
     * 获取API的请求参数
     *
     * @return Map
     */
    public Map<String, Object> getRequestParams();

    /**
     * 设置请求参数
     *
     * @param params Map
     */
    public void setRequestParams(final Map<String, Object> params);

    /**
     * 获取json字符串
     */
    public String getJsonParams();


    /**
     * 获取服务器注册的方法名
     *
     * @return String
     */
    public String getApiMethodName();

    /**
     * 获取response的content的编码
     *
     * @return String
     */
    public String getResponseContentCharset();

    /**
     * 设置response的content的编码
     *
     * @param charset charset
     */
    public void setResponseContentCharset(String charset);

    /**
     * 获取返回结果
     *
     * @return Class
     */
    public Class<T> getResponseClass();

    /**
     * 获取请求的HTTP方法
     *
     * @return HttpMethodType
     */
    public HttpMethodType getHttpMethodType();

    /**
     * 获取HTTP头额外属性
     *
     * @return  HashMap<String, String>
     */
    public HashMap<String, String> getRequestHeaders();

}
