/*
 * Checks that CouponsResponse turns a JSON array body into Coupon objects, including loose input:
 * money given either as a number or as a string, a condition it does not know, and fields that are
 * left out.
 */
package com.dravotra.sft.db.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravotra.sft.http.response.CouponsResponse;
import com.dravotra.sft.utils.CommonDefine;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

	@Test
	public void couponsAreParsedFromTheResponseBody() {
		CouponsResponse response = new CouponsResponse();
		response.setBodyContent("[{\"id\":3,\"title\":\"满100减10\",\"money\":10,\"condition\":\"exceed\","
				+ "\"additional_condition\":100.5,\"separate\":false},"
				+ "{\"id\":4,\"title\":\"单独\",\"money\":\"5\",\"condition\":\"someday\",\"separate\":true}]");
		response.parseResonseData();

		List<Coupon> coupons = response.getCouponsList();
		assertEquals(2, coupons.size());
		Coupon exceed = coupons.get(0);
		assertEquals(3, exceed.getId());
		assertEquals("满100减10", exceed.getTitle());
		// A delta of 0f demands exact equality, which holds because 10, 5 and 100.5 are all exact
		// binary floating-point values.
		assertEquals(10f, exceed.getMoney(), 0f);
		assertEquals(CommonDefine.CouponCondition.EXCEED, exceed.getCondition());
		assertEquals(100.5f, exceed.getAdditional_condition(), 0f);
		assertFalse(exceed.isSeparate());
		// The body has no used field, so isUsed is expected to default to false.
		assertFalse(exceed.isUsed());
		// 未知的条件只跳过该字段
		Coupon separate = coupons.get(1);
		assertNull(separate.getCondition());
		// The second coupon's money arrives as the string "5" yet reads back as 5f, and this
		// coupon has no additional_condition.
		assertEquals(5f, separate.getMoney(), 0f);
		assertTrue(separate.isSeparate());
	}
}
