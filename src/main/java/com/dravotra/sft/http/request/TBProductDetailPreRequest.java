/*
 * Describes a GET request for a single item page, with the reply mapped to
 * TBProductDetailPreResponse. The item id is placed into an absolute URL template. setNum_iid must
 * be called before the address is read, because getApiMethodName formats the id in each time it
 * runs. Parameters, headers and the UTF-8 default charset are plain mutable state that the
 * PlayRequest getters return.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.TBProductDetailPreResponse;

import java.util.HashMap;
import java.util.Map;

public class TBProductDetailPreRequest implements
		PlayRequest<TBProductDetailPreResponse> {
	private static final String TAG = TBProductDetailPreRequest.class
			.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType._GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String num_iid;
	private HashMap<String, String> headers = new HashMap<String, String>();
	private String charset = "UTF-8";

	@Override
	public String getApiMethodName() {
		// The %1$s slot takes num_iid and the #description fragment is kept. For example, id
		// "12345" ends the query with id=12345. If num_iid was never set, the slot renders as the
		// text null.
		String apiName = "http://item.taobao.com/item.htm?id=%1$s#description";
		try {
			apiName = String.format(apiName, this.num_iid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiName;
	}

	public void setNum_iid(String num_iid) {
		this.num_iid = num_iid;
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
		return null;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<TBProductDetailPreResponse> getResponseClass() {
		return TBProductDetailPreResponse.class;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		// Returns the live header map, so headers a caller adds here travel with this request.
		return headers;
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
