/*
 * Describes a GET on one product's path whose whole query string is assembled in getApiMethodName.
 * It adds the device id from PlayApplication and then the field list supplied by HelperUtils. No
 * JSON body or extra headers are sent, and the reply is parsed as ProductAnaylysisResponse.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.ProductAnaylysisResponse;
import com.dravotra.sft.utils.HelperUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductAnaylysisRequest implements PlayRequest<ProductAnaylysisResponse>{
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private Map<String,Object> params = new HashMap<String, Object>();
	private String charset = "UTF-8";
	/**
	 * Defaults to 0 when setProductId is never called, giving "/products/0".
	 */
	private int productId;
	
	@Override
	public String getApiMethodName() {
		// A productId of 7 gives "/products/7". That has no "?", so the device id is joined with
		// "?device_id=", and the field list then follows after "&".
		String theUrl = String.format("/products/%1$s", productId);
		if (theUrl != null) {
			if (theUrl.contains("?")) {
				theUrl = theUrl + "&device_id=" + PlayApplication.device_id;
			} else {
				theUrl = theUrl + "?device_id=" + PlayApplication.device_id;
			}
		}
		// append the product info field list as extra query parameters
		theUrl = theUrl + "&" + HelperUtils.getInstance()
				.getTaobaoProductInfoFields(PlayApplication.context);
		
		return theUrl;
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return params;
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {
		// Replacing the map drops any entries put into the earlier one.
		this.params = parmas;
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
	public Class<ProductAnaylysisResponse> getResponseClass() {
		return ProductAnaylysisResponse.class;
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
