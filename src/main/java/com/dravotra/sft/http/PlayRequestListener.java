/*
 * Callback contract for finished HTTP requests; ResultType names the outcome and carries a
 * localized message for it.
 */
package com.dravotra.sft.http;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;

/**
 * HTTP请求结果监听
 * <br>
 */
public interface PlayRequestListener {

    /**
     * 请求返回结果
     * <br>
     */
    enum ResultType {
        /**
         * Each constant reads its string through PlayApplication.context when the enum is
         * initialized, so context must be set before ResultType is first used.
         */
        SUCCESS(""),

        TIME_OUT(PlayApplication.context.getString(R.string.state_time_out)),

        REQUES_FORBIDDEN(PlayApplication.context.getString(R.string.state_request_error)),

        REQUES_ERROR(PlayApplication.context.getString(R.string.state_request_error)),

        NO_PERMISSION(PlayApplication.context.getString(R.string.state_unknown_error)),

        NO_NETWORK(PlayApplication.context.getString(R.string.state_no_network)),

        SERVER_ERROR(PlayApplication.context.getString(R.string.state_server_exception)),

        UNKNOWN_ERROR(PlayApplication.context.getString(R.string.state_unknown_error));
        /**
         * Localized message text; it is empty for SUCCESS, and several types share the same
         * string.
         */
        public final String nativeString;

        ResultType(String nativeString) {
            this.nativeString = nativeString;
        }
    }


    /**
     * 服务器返回的结果
     *
     * @param resultType ResultType, 枚举类ResultType
     * @param object     object
     */
    public void onRequestFinished(ResultType resultType, PlayResponse object);

}
