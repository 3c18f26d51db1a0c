/*
 * Describes a GET for the detail of one product, with the path built from productId. It sends no
 * JSON body or extra headers, and the reply is parsed as ProductDetailResponse.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.ProductDetailResponse;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailRequest implements PlayRequest<ProductDetailResponse> {
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";
	private int productId;

	@Override
	public String getApiMethodName() {
		// A productId of 15 gives "/products/detail/15". Without a call to setProductId, the path
		// ends in 0.
		return String.format("/products/detail/%1$s", productId);
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		// Replacing the map drops anything put into the earlier one through getRequestParams.
		this.parmas = parmas;
	}

	@Override // should be null when using get
	public String getJsonParams() {
		return null;
	}

	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}

	@Override
	public Class<ProductDetailResponse> getResponseClass() {
		return ProductDetailResponse.class;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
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
