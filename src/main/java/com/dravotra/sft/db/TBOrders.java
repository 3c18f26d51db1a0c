/*
 * A serializable holder for one orders JSON string, whose setter returns this so calls can be
 * chained.
 */
package com.dravotra.sft.db;

import java.io.Serializable;

public class TBOrders implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ordersJsonString;

	public String getOrdersJsonString() {
		return ordersJsonString;
	}

	public TBOrders setOrdersJsonString(String ordersJsonList) {
		this.ordersJsonString = ordersJsonList;
		return this;
	}

}
