/*
 * Describes a GET for one order whose path is built from the id given to setOrder_id. It sends no
 * JSON body and no extra headers, and the reply is parsed as OrderDetailResponse. The id must be
 * set before getApiMethodName is read.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.OrderDetailResponse;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailRequest implements PlayRequest<OrderDetailResponse>{
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private Map<String,Object> parmas = new HashMap<String, Object>();
	private String order_id;
	private String charset = "UTF-8";
	private static final String TAG = OrderDetailRequest.class.getSimpleName();
	
	public String getApiMethodName() {
		// An id of "42" gives "/orders/42", while an id that was never set formats as
		// "/orders/null".
		return String.format("/orders/%1$s", order_id);
	}

	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	public void setRequestParams(Map<String, Object> parmas) {
		// Replaces the whole map, so entries put into the earlier map through getRequestParams are
		// dropped.
		this.parmas = parmas;
	}

	// should be null when using get
	@Override
	public String getJsonParams() {
		return null;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<OrderDetailResponse> getResponseClass() {
		
		return OrderDetailResponse.class;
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

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	
}
