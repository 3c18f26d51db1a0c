/*
 * Parsing does nothing here, so no body content is read into fields.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;

public class ProductLikeResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;

	@Override
	public void parseResonseData() {
	}

}
