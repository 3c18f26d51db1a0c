/*
 * Parses a product whose shipping is false and whose cash_on_delivery is true, and checks that
 * each getter reports its own key, so swapping the two flags would fail.
 */
package com.dravotra.sft.db.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	@Test
	public void shippingAndCashOnDeliveryAreEachReadIntoTheirOwnFlag() throws Exception {
		Product product = new Product(new JSONObject("{\"id\":1,\"shipping\":false,\"cash_on_delivery\":true}"));
		assertFalse(product.isShipping());
		assertTrue(product.isCashOnDelivery());
	}
}
