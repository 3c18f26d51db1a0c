/*
 * Sends a PlayRequest over HTTP and returns its typed PlayResponse. execute picks a helper by the
 * request's HttpMethodType and first stores the target URL in the requestUrl field, which that
 * helper then reads. GET, POST, POST_JSON, PUT, UPLOAD_FILE and DELETE go to APP_SERVER_URL plus
 * the API method name, while _GET and _POST use the API method name as the whole URL. Each helper
 * builds the response by reflection, sets headers, calls the matching WebUtils method and copies
 * body and status into the response before parseResonseData. Exceptions are logged and swallowed,
 * so callers may get a partly filled response or null.
 */
package com.dravotra.sft.http;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class DefaultPlayClient implements PlayClient {
	
	private final static String TAG = DefaultPlayClient.class.getSimpleName();

	/**
	 * Written by execute and read by the helper it calls, so the helpers only reach the right URL
	 * when entered through execute on this instance.
	 */
	private String requestUrl = "";
	
	@Override
	@SuppressWarnings("unchecked")
	public <T extends PlayResponse> T execute(PlayRequest<T> request) {
		PlayResponse response = null;
		// Set before the type checks so every branch has a server URL; the _GET and _POST branches
		// then overwrite it with the method name alone.
		requestUrl = PlayApplication.APP_SERVER_URL() + request.getApiMethodName();
		if(request.getHttpMethodType() == PlayRequest.HttpMethodType.GET) {
			response = doGet(request);
		} else if(request.getHttpMethodType() == PlayRequest.HttpMethodType._GET) {
			requestUrl = request.getApiMethodName();
			response = do_Get(request);
		} else if(request.getHttpMethodType() == PlayRequest.HttpMethodType._POST) {
			requestUrl = request.getApiMethodName();
			response = do_Post(request);
		} else if(request.getHttpMethodType() == PlayRequest.HttpMethodType.POST) {
			response = doPost(request);
		} else if(request.getHttpMethodType() == PlayRequest.HttpMethodType.POST_JSON) {
			response = doPostJson(request);
		} else if(request.getHttpMethodType() == PlayRequest.HttpMethodType.PUT) {
			response = doPut(request);
		} else if(request.getHttpMethodType() == PlayRequest.HttpMethodType.UPLOAD_FILE) {
			response = doUpload(request);
		} else if(request.getHttpMethodType() == PlayRequest.HttpMethodType.DELETE) {
			response = doDelte(request);
		}
		// A type matching none of the branches leaves response null, so null is returned; the cast
		// is unchecked because each helper already returns T.
		return (T) response;
	}

	private <T extends PlayResponse> T doGet(PlayRequest<T> request) {
		//Parameter
		Map<String, Object> params = new HashMap<String, Object>();
		// Copied into a new map so the request's own parameter map is not changed here.
		Map<String, Object> requestParams = request.getRequestParams();
		if(requestParams != null)
			params.putAll(request.getRequestParams());
		
		T response = null;
		try {
			// Needs a public no-argument constructor on the response class. If newInstance fails,
			// response stays null, the later setBodyContent throws inside the second try, that
			// exception is caught and logged, and the method returns null.
			response = (T) request.getResponseClass().newInstance();
		} catch (Exception e) {
			Logger.e(TAG, "doGet exception1 e == " + e.toString());
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("device_id", PlayApplication.device_id);
		headers.put("appid", "1");
		headers.put("Accept-Encoding", "gzip");
		// Added after the defaults, so a request header with the same name replaces device_id,
		// appid or Accept-Encoding.
		if(request.getRequestHeaders() != null)
			headers.putAll(request.getRequestHeaders());
		try {
			HashMap<String, String> result = WebUtils.doGet(requestUrl, headers, params, request.getApiMethodName());
			
			// Body is stored before the status is parsed; if status_code is missing or not
			// numeric, Integer.valueOf throws, the body stays set, and parseResonseData is
			// skipped.
			response.setBodyContent(result.get("body"));
			response.setStatusCode(Integer.valueOf(result.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doGet exception2 e == " + e.toString());
			e.printStackTrace();
		}

		Logger.d(TAG, "doGet before exit, response == " + response);
		return response;
	}
	
	private <T extends PlayResponse> T do_Get(PlayRequest<T> request) {
		//Parameter
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> requestParams = request.getRequestParams();
		if(requestParams != null)
			params.putAll(request.getRequestParams());
		
		T response = null;
		try {
			response = (T) request.getResponseClass().newInstance();
		} catch (Exception e) {
			Logger.e(TAG, "doGet exception1 e == " + e.toString());
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		// Unlike doGet, no device_id or appid header is sent; Accept-Encoding is put after the
		// caller's headers, so it always ends up as gzip.
		if(request.getRequestHeaders() != null)
			headers.putAll(request.getRequestHeaders());
		headers.put("Accept-Encoding", "gzip");
		
		// Passed on to WebUtils.do_Get together with the URL and headers.
		String charset = request.getResponseContentCharset();
		
		try {
			HashMap<String, String> result = WebUtils.do_Get(requestUrl, headers, params, charset, request.getApiMethodName());
			
			response.setBodyContent(result.get("body"));
			response.setStatusCode(Integer.valueOf(result.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doGet exception2 e == " + e.toString());
			e.printStackTrace();
		}

		Logger.d(TAG, "doGet before exit, response == " + response);
		return response;
	}

	private <T extends PlayResponse> T doPost(PlayRequest<T> request) {
		//Parameter
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> requestParams = request.getRequestParams();
		if(requestParams != null)
			params.putAll(request.getRequestParams());
		// Put after the caller's parameters, so it replaces any device_id the request supplied.
		params.put("device_id", PlayApplication.device_id);
		T response = null;
		try {
			response = (T) request.getResponseClass().newInstance();
		} catch (Exception e) {
			Logger.e(TAG, "doPost1:" + e.getMessage());
			e.printStackTrace();
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("device_id", PlayApplication.device_id);
		headers.put("appid", "1");
		if(request.getRequestHeaders() != null)
			headers.putAll(request.getRequestHeaders());
		try {
			HashMap<String, String> result = WebUtils.doPost(requestUrl, headers, params);
			
			response.setBodyContent(result.get("body"));
			response.setStatusCode(Integer.valueOf(result.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doPost2:" + e.getMessage());
			e.printStackTrace();
		}
		
		return response;
	}
	
	private <T extends PlayResponse> T do_Post(PlayRequest<T> request) {
		//Parameter
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> requestParams = request.getRequestParams();
		if(requestParams != null)
			params.putAll(request.getRequestParams());
		
		T response = null;
		try {
			response = (T) request.getResponseClass().newInstance();
		} catch (Exception e) {
			Logger.e(TAG, "doPost1:" + e.getMessage());
			e.printStackTrace();
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		// Sends only the caller's headers and parameters, with no device_id or appid added.
		if(request.getRequestHeaders() != null)
			headers.putAll(request.getRequestHeaders());
		
		try {
			HashMap<String, String> result = WebUtils.doPost(requestUrl, headers, params);
			
			response.setBodyContent(result.get("body"));
			response.setStatusCode(Integer.valueOf(result.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doPost2:" + e.getMessage());
			e.printStackTrace();
		}
		return response;
	}
	
	private <T extends PlayResponse> T doPostJson(PlayRequest<T> request) {

		T response = null;
		try {
			response = (T) request.getResponseClass().newInstance();
		} catch (Exception e) {
			Logger.e(TAG, "doPostJson1:" + e.getMessage());
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		// Body comes from getJsonParams rather than getRequestParams; caller headers are added
		// afterwards and can replace these content-type values.
		headers.put("Accept", "application/json"); 
		headers.put("Content-type", "application/json");
		headers.put("device_id", PlayApplication.device_id);
		headers.put("appid", "1");
		if(request.getRequestHeaders() != null)
			headers.putAll(request.getRequestHeaders());
		
		try {
			HashMap<String, String> result = WebUtils.doPostJson(requestUrl, headers, request.getJsonParams());
			
			response.setBodyContent(result.get("body"));
			response.setStatusCode(Integer.valueOf(result.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doPostJson2:" + e.getMessage());
			e.printStackTrace();
		}
		return response;
	}
	
	
	
	private <T extends PlayResponse> T doPut(PlayRequest<T> request) {

		T response = null;
		try {
			response = (T) request.getResponseClass().newInstance();
		} catch (Exception e) {
			Logger.e(TAG, "doPut1:" + e.getMessage());
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("Content-type", "application/json");
		headers.put("device_id", PlayApplication.device_id);
		headers.put("appid", "1");
		if(request.getRequestHeaders() != null)
			headers.putAll(request.getRequestHeaders());
		
		try {
			// Same headers as doPostJson, but routed through WebUtils.doPut; failures here are
			// only logged, without a stack trace.
			HashMap<String, String> result = WebUtils.doPut(requestUrl, headers, request.getJsonParams());
			
			response.setBodyContent(result.get("body"));
			response.setStatusCode(Integer.valueOf(result.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doPut2:" + e.getMessage());
		}
		
		return response;
	}

	private <T extends PlayResponse> T doUpload(PlayRequest<T> request) {
		
		T response = null;
		try {
			response = (T) request.getResponseClass().newInstance();
		} catch (Exception e) {
			Logger.e(TAG, "doUpload1:" + e.getMessage());
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		// No Content-type is set here, and the request's parameter map is passed to doUploadFile
		// directly rather than copied.
		headers.put("Accept", "application/json");
		headers.put("device_id", PlayApplication.device_id);
		if(request.getRequestHeaders() != null)
			headers.putAll(request.getRequestHeaders());
		
		try {
			HashMap<String, String> result = WebUtils.doUploadFile(requestUrl, headers, request.getRequestParams());
			
			response.setBodyContent(result.get("body"));
			response.setStatusCode(Integer.valueOf(result.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doUpload2:" + e.getMessage());
		}
		
		return response;
	}

	private <T extends PlayResponse> T doDelte(PlayRequest<T> request) {

		T response = null;
		try {
			response = (T) request.getResponseClass().newInstance();
		} catch (Exception e) {
			Logger.e(TAG, "doDelte:" + e.getMessage());
			e.printStackTrace();
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("device_id", PlayApplication.device_id);
		headers.put("appid", "1");
		if(request.getRequestHeaders() != null)
			headers.putAll(request.getRequestHeaders());
		
		try {
			// DELETE sends getJsonParams as its body.
			HashMap<String, String> result = WebUtils.doDelete(requestUrl, headers, request.getJsonParams());
			
			response.setBodyContent(result.get("body"));
			response.setStatusCode(Integer.valueOf(result.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doDelte exception:" + e.getMessage());
			e.printStackTrace();
		}
		return response;
	}

}
