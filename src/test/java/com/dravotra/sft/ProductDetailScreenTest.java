/*
 * Robolectric test of ProductDetailActivity: given only a product id it loads product 4 from the
 * local server, shows its photos in a gallery inside the expandable detail list, and on buy hands
 * the fully loaded product to ProductDetailWebActivity.
 */
package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dravotra.sft.db.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older product screen, kept by the code though nothing starts it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailScreenTest {

	/**
	 * Opens the screen with product 4's id alone, waits for loading to end, checks a gallery cell
	 * receives a decoded bitmap, then buys.
	 */
	@Test
	public void productFetchedWithItsPhotosAndAProductWithoutShippingBoughtOnItsPage() throws Exception {
		LocalServer.start();
		Product known = new Product();
		known.setId(4);
		ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("product", known)).setup().get();
		// Comparing with != VISIBLE lets either GONE or INVISIBLE end the wait.
		LocalServer.idleUntil(() -> screen.mProgressBar.getVisibility() != android.view.View.VISIBLE);
		assertEquals(screen.getString(R.string.product_detail_buy), screen.mProductDetailBuy.getText().toString());
		// the photo gallery's first cell shows the photo's thumbnail
		ExpandableListView expand = screen.mProductDetailExpand;
		// Group 0, child 0 is the photo row; its view's tag holds the
		// S.PlayItemProductDetailChildContent whose mContentGallery is read.
		Gallery gallery = ((S.PlayItemProductDetailChildContent) expand.getExpandableListAdapter()
				.getChildView(0, 0, true, null, expand).getTag()).mContentGallery;
		ImageView cell = ((S.PlayItemProductDetailChildContentItem) gallery.getAdapter().getView(0, null, gallery).getTag()).mContentGalleryItemIv;
		// The exact class is compared, so a subclass of BitmapDrawable would keep the loop
		// waiting; a null drawable also keeps it waiting.
		LocalServer.idleUntil(() -> cell.getDrawable() != null && cell.getDrawable().getClass() == BitmapDrawable.class);

		screen.mProductDetailBuy.performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductDetailWebActivity.class.getName(), web.getComponent().getClassName());
		// Only the id went in, yet the started intent carries the product with its title, so the
		// screen passes on the product as loaded from the server.
		assertEquals("明前绿茶", ((Product) web.getSerializableExtra("product")).getTitle());
	}
}
