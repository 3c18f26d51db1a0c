/*
 * A distinct response type that takes all of its parsing and fields from OrdersResponse.
 */
package com.dravotra.sft.http.response;

/**
 * The Orders (purchases) of one product: a JSON array body, parsed as OrdersResponse does.
 */
public class ProductDetailOrdersResponse extends OrdersResponse {
	private static final long serialVersionUID = 1L;
}
