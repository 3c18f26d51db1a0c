package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravotra.sft.db.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older product screen, kept by the code though nothing starts it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailScreenTest {

	@Test
	public void productFetchedAndAProductWithoutShippingBoughtOnItsPage() throws Exception {
		LocalServer.start();
		Product known = new Product();
		known.setId(4);
		ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("product", known)).setup().get();
		LocalServer.idleUntil(() -> screen.mProgressBar.getVisibility() != android.view.View.VISIBLE);
		assertEquals(screen.getString(R.string.product_detail_buy), screen.mProductDetailBuy.getText().toString());

		screen.mProductDetailBuy.performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductDetailWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("明前绿茶", ((Product) web.getSerializableExtra("product")).getTitle());
	}
}
