/*
 * Describes a POST_JSON call to the device password-change path, with the reply parsed as
 * PasswordResponse. getJsonParams wraps the params map under "device" and adds the password from
 * setPassword as a sibling "password" key. The body is built at call time, so the password must be
 * set before getJsonParams runs.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.PasswordResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordRequest implements PlayRequest<PasswordResponse>{
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;
	private Map<String,Object> parmas = new HashMap<String,Object>();
	private String charset = "UTF-8";
	private static final String TAG = PasswordRequest.class.getSimpleName();
	private String password;
	
	@Override
	public String getApiMethodName() {
		return "/devices/change_password";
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
		// Stays empty when a JSONException is caught, so the caller gets "" and not null.
		String jsonString = "";
        try {
            // Empty params with password "x" produce {"device":{},"password":"x"}.
            JSONObject jsonParams = new JSONObject(getRequestParams());

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("device", jsonParams);
            // A null password is left out of the body, because JSONObject.put with a null value
            // removes the key.
            jsonObj.put("password", getPassword());
            jsonString = jsonObj.toString();

        } catch (JSONException e) {
            Logger.w(TAG, "" + e.getMessage());
        }

        return jsonString;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<PasswordResponse> getResponseClass() {
		return PasswordResponse.class;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
