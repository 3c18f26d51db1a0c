/*
 * Describes a POST that removes a like from one product, the counterpart of ProductLikeRequest
 * with the same shape. The path comes from productId, no JSON body or extra headers are sent, and
 * the reply is parsed as ProductUnLikeResponse.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.ProductUnLikeResponse;

import java.util.HashMap;
import java.util.Map;

public class ProductUnLikeRequest implements PlayRequest<ProductUnLikeResponse> {
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST;
	private Map<String,Object> parmas = new HashMap<String,Object>();
	private String charset = "UTF-8";
	/**
	 * Defaults to 0 until setProductId is called, and it has no getter.
	 */
	private int productId;
	
	@Override
	public String getApiMethodName() {
		// An id of 3 gives "/products/3/unlike".
		return String.format("/products/%1$s/unlike", productId);
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		this.parmas = parmas;
	}

	public void setProductId(int id) {
		this.productId = id;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<ProductUnLikeResponse> getResponseClass() {
		return ProductUnLikeResponse.class;
	}

	@Override
	public String getJsonParams() {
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
