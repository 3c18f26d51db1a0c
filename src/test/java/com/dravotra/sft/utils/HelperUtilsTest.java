/*
 * Exercises the single HelperUtils instance that all tests share: copying the address database and
 * querying it by parent, keeping a cart and buyer details between calls, and reading online
 * parameters from the file named by MobclickAgent.CONFIG_PROPERTY. The @After step clears that
 * property, so a file set by one test never reaches the next.
 */
package com.dravotra.sft.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.db.AddressSQLHelper;
import com.dravotra.sft.db.model.Address;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.ProductProp;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final HelperUtils helper = HelperUtils.getInstance();

	@After
	public void clearOnlineParams() {
		System.clearProperty(MobclickAgent.CONFIG_PROPERTY);
	}

	private static List<String> names(List<Address> addresses) {
		List<String> names = new ArrayList<String>();
		for (Address address : addresses) {
			names.add(address.getName());
		}
		return names;
	}

	@Test
	public void addressRowsAreListedByParentAfterTheCopy() {
		// The copy must succeed before AddressSQLHelper is opened, because the queries below read
		// the copied rows.
		assertTrue(helper.copyAddress2Databases(context));
		assertTrue(helper.isAddressDBExist(context));

		AddressSQLHelper db = AddressSQLHelper.getInstance(context);
		List<Address> provinces = db.queryProvince();
		assertTrue(names(provinces).contains("广东省"));
		// Cities are listed by province id and districts by city id, in stored order; 4 and 13 are
		// ids in the copied data.
		assertEquals("[广州市, 深圳市]", names(db.queryCitys(4)).toString());
		List<Address> districts = db.queryDistricts(13);
		assertEquals("[福田区, 南山区]", names(districts).toString());
		// Each district carries its own delivery flag: true for the first, false for the second.
		assertTrue(districts.get(0).isDelivery());
		assertFalse(districts.get(1).isDelivery());
		// A lookup by province, city and district names returns the full row, here checked by its
		// zip code.
		assertEquals("100080", db.queryAddressByPCD("北京市", "北京市", "海淀区").getZip());
	}

	@Test
	public void cartAndBuyerAreKeptAcrossCalls() {
		// The cart is expected to be empty before anything is saved.
		assertTrue(helper.getCartList(context).isEmpty());
		Product product = new Product();
		product.setId(7);
		ProductProp sku = new ProductProp();
		sku.setId(70);
		sku.setSale_price(9.5f);
		product.setSku(sku);
		product.setProduct_num(2);
		product.setChecked(true);
		List<Product> cart = new ArrayList<Product>();
		cart.add(product);
		helper.saveCartList(context, cart);

		// The cart is read back through getInstance, not through the kept reference, and the SKU
		// id, sale price, quantity and checked flag must all survive.
		Product kept = HelperUtils.getInstance().getCartList(context).get(0);
		assertEquals(70, kept.getSku().getId());
		assertEquals(9.5f, kept.getSku().getSale_price(), 0f);
		assertEquals(2, kept.getProduct_num());
		assertTrue(kept.isChecked());
		helper.clearCartList(context);
		assertTrue(helper.getCartList(context).isEmpty());

		// the area screen saves only the area: the name and phone saved before stay
		Order buyer = new Order();
		buyer.setBuyerName("张三");
		buyer.setBuyerPhone("13800138000");
		helper.updateBuyerMsg(context, buyer);
		Order area = new Order();
		area.setShipping_province("广东省");
		area.setPay_type(1);
		helper.updateBuyerMsg(context, area);
		// getBuyerMsg returns one Order that holds fields from both updates.
		Order merged = helper.getBuyerMsg(context);
		assertEquals("张三", merged.getBuyerName());
		assertEquals("13800138000", merged.getBuyerPhone());
		assertEquals("广东省", merged.getShipping_province());
		assertEquals(1, merged.getPay_type());
	}

	@Test
	public void onlineParametersReachTheApp() throws Exception {
		// The temporary file holds the parameters in properties form and is deleted when the JVM
		// exits.
		File config = File.createTempFile("online", ".properties");
		config.deleteOnExit();
		FileWriter writer = new FileWriter(config);
		writer.write("api=http://127.0.0.1:3000/api/v1\ncategory_close=0,1\n");
		writer.close();
		System.setProperty(MobclickAgent.CONFIG_PROPERTY, config.getPath());

		// Both updates run before any value is read, the server URL update first.
		helper.updateUmengOnlineParamServerUrl(context);
		helper.updateUmengOnlineParams(context);
		assertEquals("http://127.0.0.1:3000/api/v1", PlayApplication.APP_SERVER_URL());
		// this build is versionCode 1, which category_close names
		assertFalse(helper.isUmengOnlineParamCategoryOpen(context));

		// Once the property is cleared and both updates run again, the URL falls back to a default
		// address and the category is open again.
		System.clearProperty(MobclickAgent.CONFIG_PROPERTY);
		helper.updateUmengOnlineParamServerUrl(context);
		helper.updateUmengOnlineParams(context);
		assertEquals("https://www.playapp.example/api/v1", PlayApplication.APP_SERVER_URL());
		assertTrue(helper.isUmengOnlineParamCategoryOpen(context));
	}
}
