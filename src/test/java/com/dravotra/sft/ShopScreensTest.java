/*
 * Robolectric tests of the shop flows: product lists by tag and brand, the tabbed product detail,
 * buying through the cart, address and order commit, payment help, coupons and questions to
 * buyers. Each test opens a screen with the intent its caller would send, usually taken from the
 * previous screen's started-activity queue, waits with LocalServer.idleUntil for server answers,
 * and asserts on activity fields. Some tests fill the cart directly through HelperUtils, fix the
 * device location through ShadowLocationManager and ShadowGeocoderAt, and run AsyncTask work
 * inline so geocoding finishes during screen setup. PlayApplication.device_id, the stored cart and
 * the server's orders carry state between steps.
 */
package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.ProductProp;
import com.dravotra.sft.http.request.MessagesRequest;
import com.dravotra.sft.http.request.OrdersRequest;
import com.dravotra.sft.http.response.OrdersResponse;
import com.dravotra.sft.utils.HelperUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * The shop screens, each started as its callers start it, against the backend stand-in (LocalServer).
 * The express-tracking host (api.ickd.cn) resolves to this machine only when the JVM runs with
 * -Djdk.net.hosts.file=stubs/shopserver/hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

	/**
	 * Started before each test; one test also makes it listen on port 80.
	 */
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
	}

	/**
	 * setup() runs create, start and resume, so the screen reads the intent's extras as it would
	 * when started by a caller.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Explicit intent from the application context, used where no earlier screen in the test
	 * starts the screen.
	 */
	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * Builds the row view and fires the list's item click with the position also as id; the
	 * position must already be in the adapter.
	 */
	private static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * The item at that position must be a Product, or the cast fails.
	 */
	private static String title(AdapterView<?> list, int position) {
		return ((Product) list.getAdapter().getItem(position)).getTitle();
	}

	/**
	 * A Product with only its id set; the screens under test fetch the rest from the server.
	 */
	private static Product product(int id) {
		Product product = new Product();
		product.setId(id);
		return product;
	}

	/** Lets a click's posted work (dialog buttons) run. */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Resolves a string resource against the application, for comparing with toast and view texts.
	 */
	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Lists products by a tag, then picks the third brand in the filter popup and checks that the
	 * list narrows, the popup closes and the filter text names the brand.
	 */
	@Test
	public void productsListedByTagAndFilteredByBrand() {
		ProductsActivity screen = open(ProductsActivity.class, intent(ProductsActivity.class).putExtra("tag", "女装"));
		// the list holds the products and the footer
		LocalServer.idleUntil(() -> screen.mProductsListView.getCount() == 3
				&& screen.mSTitlebarRightBtn.getVisibility() == View.VISIBLE);
		assertEquals("碎花连衣裙", title(screen.mProductsListView, 0));

		screen.mSTitlebarRightBtn.performClick();
		// The title bar button shows the popup without returning it, so it is found as the
		// application's latest popup window.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		S.PlayItemProductClassified filters = new S.PlayItemProductClassified(window.getContentView());
		// Position 2 because the grid begins with the all entry and one other brand.
		assertEquals("南山", filters.mGridBrand.getAdapter().getItem(2)); // after "all" and 小北
		TextView choice = (TextView) filters.mGridBrand.getAdapter().getView(2, null, filters.mGridBrand);
		// The brand cell's text colour must differ from the popup's background colour; the
		// background must be a ColorDrawable for the cast to work.
		assertNotEquals(((ColorDrawable) window.getContentView().getBackground()).getColor(), choice.getCurrentTextColor());
		click(filters.mGridBrand, 2);
		// Count 2 is one product plus the footer, as the earlier 3 was two products plus the
		// footer.
		LocalServer.idleUntil(() -> screen.mProductsListView.getCount() == 2);
		assertEquals("纯棉T恤", title(screen.mProductsListView, 0));
		assertFalse(window.isShowing());
		assertEquals("南山", screen.mTextFilter.getText().toString().trim());
	}

	/**
	 * Opens the first listed product, then checks the detail, basic and purchase-record tabs, the
	 * favourite button and a link in the description page.
	 */
	@Test
	public void productDetailTabsShownAndProductMadeFavourite() {
		ProductsActivity products = open(ProductsActivity.class, intent(ProductsActivity.class).putExtra("tag", "女装"));
		LocalServer.idleUntil(() -> products.mProductsListView.getCount() == 3);
		click(products.mProductsListView, 0);
		ProductDetailFragmentActivity screen = open(ProductDetailFragmentActivity.class,
				shadowOf(products).getNextStartedActivity());

		// detail tab: the product comes again from the server, its first size chosen
		LocalServer.idleUntil(() -> screen.mProductDetailFavorite.isEnabled());
		// Size 11 is the first size of product 1, picked once the product is reloaded.
		assertEquals(11, screen.getmProduct().getSku().getId());
		// basic tab: the description page behind detail_link
		screen.mBtnBasic.performClick();
		// The basic tab's web view is looked up inside the pager after the tab click creates it.
		WebView web = (WebView) screen.mPager.findViewById(R.id.webView);
		// The description HTML goes in through loadDataWithBaseURL, so the shadow's record of that
		// call is polled until it exists.
		LocalServer.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("春夏碎花连衣裙"));
		// purchase records tab: the one order of this product
		screen.mTabPurchaseBtn.performClick();
		ListView buyers = (ListView) screen.mPager.findViewById(R.id.list_view);
		LocalServer.idleUntil(() -> buyers.getCount() == 2);

		screen.mProductDetailFavorite.performClick();
		assertEquals(string(R.string.favorite_state_add_success), ShadowToast.getTextOfLatestToast());
		// The favourite is checked in the database through PlayDBCenter, not just through the
		// toast.
		assertTrue(PlayDBCenter.connect(screen).isFavoriteProduct(screen.getmProduct()));

		// a link to an article's products in the description page lists them
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://api/v1/products?article_id=23");
		ProductsActivity article = open(ProductsActivity.class, shadowOf(screen).getNextStartedActivity());
		LocalServer.idleUntil(() -> article.mProductsListView.getCount() == 3);
		assertEquals("坚果礼盒", title(article.mProductsListView, 0));
		assertEquals("明前绿茶", title(article.mProductsListView, 1));
	}

	/**
	 * Full purchase: buy product 1, settle, fill consignee and area, commit by remittance, then
	 * check the new order in My Orders and the tracking of an earlier, sent order.
	 */
	@Test
	public void buyingCreatesAnOrderThatMyOrdersListsWithTracking() throws Exception {
		// The tracking lookup at the end goes to this machine on the default HTTP port, so the
		// server also listens there.
		server.listen(80);
		ProductDetailFragmentActivity detail = open(ProductDetailFragmentActivity.class,
				intent(ProductDetailFragmentActivity.class).putExtra("product", product(1)));
		LocalServer.idleUntil(() -> detail.mProductDetailBuy.isEnabled());
		detail.mProductDetailBuy.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ProductCartActivity cart = open(ProductCartActivity.class, shadowOf(detail).getNextStartedActivity());
		cart.mCartSettlementBtn.performClick();

		// Kept as a controller, not just the activity, so the form can be paused and resumed after
		// the address screen closes.
		ActivityController<ProductOrderActivity> form = Robolectric.buildActivity(ProductOrderActivity.class,
				shadowOf(cart).getNextStartedActivity()).setup();
		ProductOrderActivity order = form.get();
		// One unit of product 1 costs 109, the same figure the cart showed before any change.
		assertEquals("￥109.0", order.mPaymentText.getText().toString());
		order.mConsigneeBuyer.setText("李四");
		order.mConsigneePhone.setText("13912345678");
		order.mProductOrderConsigneeMoredetailAddr.performClick();
		ProductOrderConsigneeMoreActivity more = open(ProductOrderConsigneeMoreActivity.class,
				shadowOf(order).getNextStartedActivity());
		more.mConsigneeArea.performClick();
		// The area row starts OrderAreaActivity for a result; the request is kept so the result
		// can be handed back below.
		ShadowActivity.IntentForResult pick = shadowOf(more).getNextStartedActivityForResult();
		OrderAreaActivity area = open(OrderAreaActivity.class, pick.intent);
		// Three clicks on the same list walk province, city and district, the list changing to the
		// next level after each click.
		click(area.mAreaListview, 2); // 广东省
		click(area.mAreaListview, 1); // 深圳市
		click(area.mAreaListview, 0); // 福田区
		// Handing the area result back fills the zip code field for the chosen district.
		shadowOf(more).receiveResult(pick.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertEquals("518000", more.mConsigneeZipcode.getText().toString());
		more.mConsigneeAddress.setText("深南大道1号");
		more.mConfirmBtn.performClick();
		assertTrue(more.isFinishing());
		// The form reads the saved address again on resume, so a pause and resume makes it show
		// the address just confirmed.
		form.pause().resume();
		// The address line is province, city and district joined, two spaces, then the street.
		assertTrue(order.mProductOrderConsigneeMoredetailAddr.getText().toString().contains("广东省深圳市福田区  深南大道1号"));

		order.mPayRemittance.performClick();
		// Choosing remittance opens the payment help at once; this start is taken off the queue
		// here.
		assertEquals(PayHelpActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		order.mCommitBtn.performClick();
		// The commit goes to the server and the form finishes once it is accepted; the cart is
		// left empty.
		LocalServer.idleUntil(() -> order.isFinishing());
		assertTrue(HelperUtils.getInstance().getCartList(order).isEmpty());
		// After the commit the form starts PayHelpActivity again, and its OK action opens My
		// Orders.
		PayHelpActivity payHelp = open(PayHelpActivity.class, shadowOf(order).getNextStartedActivity());
		// action_ok is called directly with a null view, so it must not use its argument.
		payHelp.action_ok(null);

		OrdersActivity orders = open(OrdersActivity.class, shadowOf(payHelp).getNextStartedActivity());
		LocalServer.idleUntil(() -> orders.mOrdersLv.getCount() == 3);
		Order made = (Order) orders.mOrdersLv.getAdapter().getItem(0);
		assertEquals("李四", made.getBuyerName());
		assertEquals("广东省", made.getShipping_province());
		S.PlayItemOrders row = new S.PlayItemOrders(orders.mOrdersLv.getAdapter().getView(0, null, orders.mOrdersLv));
		assertEquals(string(R.string.order_pay_type_remittance), row.mOrderPaymentMethodsText.getText().toString());

		// the new order: not sent yet; the earlier one (81, sent) with its tracking
		click(orders.mOrdersLv, 0);
		OrderDetailActivity newDetail = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
		LocalServer.idleUntil(() -> newDetail.mProgressBar.getVisibility() == View.GONE);
		// The detail shows the order id XORed with 0xFFB485, not the raw id: id 1 would show
		// 16757892.
		assertEquals("" + (Long.parseLong(made.getId()) ^ 0xFFB485L), newDetail.mOrderDetailIdText.getText().toString());
		// An order not yet sent shows the no-send hint instead of tracking.
		assertEquals(string(R.string.bill_result_no_send), newDetail.mBillResultHint.getText().toString());
		click(orders.mOrdersLv, 1);
		OrderDetailActivity sent = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
		sent.mBilldetail.performClick();
		// The bill list may have no adapter until the tracking answer arrives, so null is checked
		// before the count.
		LocalServer.idleUntil(() -> sent.mBillListview.getAdapter() != null && sent.mBillListview.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, sent.mBillResultTop.getVisibility());
	}

	/** Size S of product 1, checked in the cart. */
	private static void putDressInCart() {
		// The cart entry product 1 gets when bought in size 11: sale price 89, quantity one,
		// checked.
		ProductProp size = new ProductProp();
		size.setId(11);
		size.setProduct_id(1);
		size.setSale_price(89);
		Product product = product(1);
		product.setSku(size);
		product.setProduct_num(1);
		product.setChecked(true);
		// Stored through the application context, where the cart and order screens read the cart
		// from.
		HelperUtils.getInstance().saveCartList(RuntimeEnvironment.getApplication(), new ArrayList<Product>(Arrays.asList(product)));
	}

	/** Answers every reverse geocoding with one address: Robolectric's own geocoder shadow keeps its answers per Geocoder, and LocationHelper makes its own. */
	@Implements(Geocoder.class)
	public static class ShadowGeocoderAt {
		/**
		 * Static so locateDeviceIn can set it before the order screen creates its own Geocoder;
		 * every instance shares it and it stays set after the test.
		 */
		static Address address;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// The coordinates and maxResults are ignored: every lookup gets the one address, and a
			// null address gives a list holding null.
			return Arrays.asList(address);
		}
	}

	/** The user lets the app locate the device, which is in the given district of Shenzhen. */
	private static void locateDeviceIn(String district) {
		// The coordinates only make a last known fix exist; the district comes from the geocoder's
		// answer, not from them.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(22.53);
		here.setLongitude(113.93);
		// Fine location permission lets the app read the last known GPS fix set below.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		device.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// Province and city stay fixed; only the district changes between tests.
		ShadowGeocoderAt.address = new Address(Locale.CHINA);
		ShadowGeocoderAt.address.setAdminArea("广东省");
		ShadowGeocoderAt.address.setLocality("深圳市");
		ShadowGeocoderAt.address.setSubLocality(district);
	}

	/** This device's newest order, as the server lists it. */
	private static Order lastOrderPlaced() throws Exception {
		// Lists the orders of the current device_id and takes the first, which the tests treat as
		// the newest.
		OrdersRequest list = new OrdersRequest();
		list.getRequestParams().put("device_id", PlayApplication.device_id);
		return ((OrdersResponse) LocalServer.call(list)).getOrders().get(0);
	}

	/**
	 * A district without cash on delivery must place the order by remittance, pay type 2.
	 */
	@Test
	@Config(shadows = ShadowGeocoderAt.class)
	public void orderPlacedWhereTheDeviceHasNoCashOnDeliveryGoesByRemittance() throws Exception {
		locateDeviceIn("南山区"); // no cash on delivery in res/raw/address
		putDressInCart();
		ProductCartActivity cart = open(ProductCartActivity.class, intent(ProductCartActivity.class));
		cart.mCartSettlementBtn.performClick();
		// AsyncTasks normally wait on Robolectric's paused executor; running them inline makes the
		// geocoding finish while the screen is set up, and resetting to null right after makes
		// later tasks wait again.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the geocoding done as the screen comes up
		ProductOrderActivity order = open(ProductOrderActivity.class, shadowOf(cart).getNextStartedActivity());
		ShadowPausedAsyncTask.overrideExecutor(null);
		// Drains the main looper so anything posted during setup runs before the form is filled.
		idle();

		order.mConsigneeBuyer.setText("王五");
		order.mConsigneePhone.setText("13712345678");
		order.mCommitBtn.performClick();
		LocalServer.idleUntil(order::isFinishing);
		Order placed = lastOrderPlaced();
		assertEquals("王五", placed.getBuyerName());
		assertEquals(2, placed.getPay_type());
	}

	/**
	 * Where cash on delivery is offered, remittance chosen by hand must survive a resume that
	 * locates the device again, and the disabled commit button stops a second order.
	 */
	@Test
	@Config(shadows = ShadowGeocoderAt.class)
	public void remittanceChosenWhereCashOnDeliveryIsOfferedStaysAndTheOrderIsSentOnce() throws Exception {
		locateDeviceIn("福田区"); // cash on delivery in res/raw/address
		putDressInCart();
		// Left inline until after the resume, so both geocoding runs complete within the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the geocoding done on each resume
		ActivityController<ProductOrderActivity> screen = Robolectric.buildActivity(ProductOrderActivity.class,
				intent(ProductOrderActivity.class)).setup();
		ProductOrderActivity order = screen.get();
		order.mPayRemittance.performClick();
		assertEquals(PayHelpActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		screen.pause().resume(); // back from the payment help, the device located again
		ShadowPausedAsyncTask.overrideExecutor(null);
		idle();

		order.mConsigneeBuyer.setText("赵六");
		order.mConsigneePhone.setText("13712345678");
		order.mCommitBtn.performClick();
		assertFalse(order.mCommitBtn.isEnabled()); // no second order while this one is sent
		LocalServer.idleUntil(order::isFinishing);
		Order placed = lastOrderPlaced();
		assertEquals("赵六", placed.getBuyerName());
		// Still pay type 2, so locating the device again on resume did not switch the payment
		// back.
		assertEquals(2, placed.getPay_type());
	}

	/**
	 * A commit with the buyer name left empty is refused with a toast naming the field, and the
	 * form stays open.
	 */
	@Test
	public void orderFormWithEmptyConsigneeIsRefused() {
		putDressInCart();
		ProductOrderActivity order = open(ProductOrderActivity.class,
				intent(ProductOrderActivity.class).putExtra("payment", 0f));
		order.mConsigneePhone.setText("13912345678");

		order.mCommitBtn.performClick();
		// The toast text is the validation prefix followed by the buyer field's label.
		assertEquals(string(R.string.product_order_consignee_validate) + string(R.string.product_order_consignee_buyer),
				ShadowToast.getTextOfLatestToast());
		assertFalse(order.isFinishing());
		// The buyer field stays enabled after the refusal.
		assertTrue(order.mConsigneeBuyer.isEnabled());
	}

	/**
	 * Payment help is reached from the title bar of My Orders; it lists five banks, and tapping
	 * one opens a photo screen with its icon hidden.
	 */
	@Test
	public void payHelpListsItsBanksAndShowsOne() {
		OrdersActivity orders = open(OrdersActivity.class, intent(OrdersActivity.class));
		orders.mSTitlebarRightBtn.performClick();
		PayHelpActivity screen = open(PayHelpActivity.class, shadowOf(orders).getNextStartedActivity());

		assertEquals(5, screen.mAccountListview.getCount());
		S.PlayItemPayHelp row = new S.PlayItemPayHelp(
				screen.mAccountListview.getAdapter().getView(0, null, screen.mAccountListview));
		assertEquals("中国工商银行", row.mTvBankName.getText().toString());
		click(screen.mAccountListview, 0);
		ViewPhotoActivity photo = open(ViewPhotoActivity.class, shadowOf(screen).getNextStartedActivity());
		assertEquals(View.GONE, photo.findViewById(R.id.image_icon).getVisibility());
	}

	/**
	 * View mode lists coupons without the bottom bar and ignores taps; choose mode takes a tap but
	 * refuses a coupon whose condition an empty cart is 100 short of.
	 */
	@Test
	public void couponsListedForViewingOnlyAndRefusedFarBelowTheirCondition() {
		CouponsActivity screen = open(CouponsActivity.class, intent(CouponsActivity.class).putExtra("view", true));
		LocalServer.idleUntil(() -> screen.mCouponListview.getCount() == 2); // the separate one left out
		assertEquals("满100减10", ((Coupon) screen.mCouponListview.getAdapter().getItem(0)).getTitle());
		assertEquals(View.GONE, screen.mCouponBottomFunction.getVisibility());
		// performItemClick returns false when no item click listener ran, so the view-mode list
		// has none.
		assertFalse(screen.mCouponListview.performItemClick(null, 0, 0));

		// to choose from, with an empty cart: 满100减10 is 100 short
		CouponsActivity choose = open(CouponsActivity.class, intent(CouponsActivity.class));
		LocalServer.idleUntil(() -> choose.mCouponListview.getCount() == 2);
		// True here: in choose mode a listener handles the tap.
		assertTrue(choose.mCouponListview.performItemClick(null, 0, 0));
		String refusal = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(refusal.contains("满100减10"));
		assertFalse(refusal.contains("可以使用"));
		// The refused coupon is not marked used.
		assertFalse(((Coupon) choose.mCouponListview.getAdapter().getItem(0)).isUsed());
	}

	/**
	 * From a device other than the buyer's, sends a question to the first buyer of product 1 and
	 * checks that the buyer's messages end with it.
	 */
	@Test
	public void questionToABuyerIsSent() {
		// this device is not the buyer "android" of the seed's order 81
		PlayApplication.device_id = "shopper-0001";
		ProductDetailFragmentActivity detail = open(ProductDetailFragmentActivity.class,
				intent(ProductDetailFragmentActivity.class).putExtra("product", product(1)));
		detail.mTabPurchaseBtn.performClick();
		ListView buyers = (ListView) detail.mPager.findViewById(R.id.list_view);
		LocalServer.idleUntil(() -> buyers.getCount() == 2);
		S.PlayItemProductPurchase row = new S.PlayItemProductPurchase(buyers.getAdapter().getView(0, null, buyers));
		// The question button on the first purchase row opens MessageCreateActivity for that
		// buyer.
		row.mProductPurchaseCommentQuestion.performClick();

		MessageCreateActivity screen = open(MessageCreateActivity.class, shadowOf(detail).getNextStartedActivity());
		screen.mEditTextContent.setText("尺码偏大吗？");
		screen.mTextSend.performClick();
		LocalServer.idleUntil(() -> screen.isFinishing());
		assertEquals(string(R.string.msg_toast_question_success), ShadowToast.getTextOfLatestToast());

		// Switching device_id back to the buyer's id makes the messages request return the buyer's
		// messages, the newest last; device_id is static, so later tests see this value.
		PlayApplication.device_id = "android";
		List<Message> got = LocalServer.call(new MessagesRequest()).getMessages();
		assertEquals("尺码偏大吗？", got.get(got.size() - 1).getContent());
	}
}
