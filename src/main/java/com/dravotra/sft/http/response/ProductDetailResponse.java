/*
 * Turns a JSON object body into one Product during parsing, and callers then read it back through
 * getProduct.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one Product from a JSON object body.
 */
public class ProductDetailResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ProductDetailResponse.class.getSimpleName();

	/**
	 * Stays null when the body is absent or fails to parse.
	 */
	private Product product;

	@Override
	public void parseResonseData() {
		// Parsing is skipped when there is no body, so product keeps whatever value it already
		// had.
		if (getBodyContent() != null) {
			try {
				setProduct(new Product(new JSONObject(getBodyContent())));
			} catch (JSONException e) {
				// A body that is not a JSON object, or one that Product's constructor rejects, is
				// only logged here and never rethrown to the caller.
				Logger.w(TAG, "" + e.getMessage());
			}
		}
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

}
