/*
 * Describes a POST that marks one product as liked, with the path built from productId.
 * getJsonParams returns null, so no JSON body is supplied, and the reply is parsed as
 * ProductLikeResponse.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.ProductLikeResponse;

import java.util.HashMap;
import java.util.Map;

public class ProductLikeRequest implements PlayRequest<ProductLikeResponse> {
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST;
	private Map<String,Object> parmas = new HashMap<String,Object>();
	/**
	 * With no access modifier, code in the same package can also set this directly. It defaults to
	 * 0 and is exposed by a setter only.
	 */
	int productId;
	private String charset = "UTF-8";
	
	@Override
	public String getApiMethodName() {
		// An id of 3 gives "/products/3/like".
		return String.format("/products/%1$s/like", productId);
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
	public Class<ProductLikeResponse> getResponseClass() {
		return ProductLikeResponse.class;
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
