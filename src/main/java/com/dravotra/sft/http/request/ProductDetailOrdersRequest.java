/*
 * Describes a GET that lists the orders of one product, with the path built from productId. It
 * sends no JSON body or extra headers, and the reply is parsed as ProductDetailOrdersResponse.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.ProductDetailOrdersResponse;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailOrdersRequest implements PlayRequest<ProductDetailOrdersResponse> {
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private String charset = "UTF-8";
	/**
	 * Read only when the path is built, so setProductId must come first. It defaults to 0.
	 */
	private int productId;

	@Override
	public String getApiMethodName() {
		// The id is turned into a string first, so 15 gives "/products/detail/15/orders" and an
		// unset id gives "/products/detail/0/orders".
		return String.format("/products/detail/%1$s/orders",
				String.valueOf(productId));
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return parmas;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		// Swapping the map drops whatever was put into the previous one.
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
	public Class<ProductDetailOrdersResponse> getResponseClass() {
		return ProductDetailOrdersResponse.class;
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

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

}
