package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.view.adapter.ProductsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

	@Before
	public void setUp() throws Exception {
		LocalServer.start().listen(80);
	}

	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	private static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void productDetailTabsAndFavourite() {
		ProductsActivity list = Robolectric.buildActivity(ProductsActivity.class,
				intent(ProductsActivity.class).putExtra("tag", "女装")).setup().get();
		LocalServer.idleUntil(() -> list.mProductsListView.getAdapter().getCount() > 1);
		click(list.mProductsListView, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		ProductDetailFragmentActivity screen = Robolectric.buildActivity(ProductDetailFragmentActivity.class, next).setup().get();
		LocalServer.idleUntil(() -> screen.mProductDetailFavorite.isEnabled());
		System.out.println("sku " + screen.getmProduct().getSku() + " pager " + screen.mPager.getChildCount());
		screen.mBtnBasic.performClick();
		screen.mTabPurchaseBtn.performClick();
		for (int i = 0; i < 50; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); try { Thread.sleep(20);} catch (Exception e) {} }
		System.out.println("pager " + screen.mPager.getChildCount());
		android.webkit.WebView web = (android.webkit.WebView) screen.mPager.findViewById(R.id.webView);
		System.out.println("web " + web + " " + (web == null ? null : shadowOf(web).getLastLoadDataWithBaseURL()));
		android.widget.ListView buyers = (android.widget.ListView) screen.mPager.findViewById(R.id.list_view);
		System.out.println("buyers " + (buyers == null ? null : buyers.getAdapter().getCount() + " " + buyers.getVisibility()));
		screen.mProductDetailFavorite.performClick();
		System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	private static void idle() {
		for (int i = 0; i < 30; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); try { Thread.sleep(20);} catch (Exception e) {} }
	}

	@Test
	public void buyingCreatesAnOrderListedWithTracking() {
		Product product = new Product();
		product.setId(1);
		ProductDetailFragmentActivity detail = Robolectric.buildActivity(ProductDetailFragmentActivity.class,
				intent(ProductDetailFragmentActivity.class).putExtra("product", product)).setup().get();
		LocalServer.idleUntil(() -> detail.mProductDetailBuy.isEnabled());
		detail.mProductDetailBuy.performClick();
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent next = shadowOf(detail).getNextStartedActivity();
		System.out.println("next " + next);
		ProductCartActivity cart = Robolectric.buildActivity(ProductCartActivity.class, next).setup().get();
		System.out.println("cart " + cart.mProductListView.getAdapter().getCount() + " " + cart.mCartPaymentText.getText());
		cart.mCartSettlementBtn.performClick();
		next = shadowOf(cart).getNextStartedActivity();
		System.out.println("next " + next + " " + next.getExtras());
		org.robolectric.android.controller.ActivityController<ProductOrderActivity> oc = Robolectric.buildActivity(ProductOrderActivity.class, next).setup();
		ProductOrderActivity order = oc.get();
		System.out.println("pay " + order.mPaymentText.getText());
		order.mConsigneeBuyer.setText("李四");
		order.mConsigneePhone.setText("13912345678");
		order.mProductOrderConsigneeMoredetailAddr.performClick();
		next = shadowOf(order).getNextStartedActivity();
		ProductOrderConsigneeMoreActivity more = Robolectric.buildActivity(ProductOrderConsigneeMoreActivity.class, next).setup().get();
		more.mConsigneeArea.performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult areaIntent = shadowOf(more).getNextStartedActivityForResult();
		OrderAreaActivity area = Robolectric.buildActivity(OrderAreaActivity.class, areaIntent.intent).setup().get();
		System.out.println("provinces " + area.mAreaListview.getAdapter().getCount());
		click(area.mAreaListview, 2);
		click(area.mAreaListview, 1);
		click(area.mAreaListview, 0);
		System.out.println("area result " + shadowOf(area).getResultCode() + " " + shadowOf(area).getResultIntent().getExtras());
		shadowOf(more).receiveResult(areaIntent.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		more.mConsigneeAddress.setText("深南大道1号");
		more.mConfirmBtn.performClick();
		System.out.println("more finishing " + more.isFinishing() + " zip " + more.mConsigneeZipcode.getText());
		oc.pause().resume();
		System.out.println("addr " + order.mProductOrderConsigneeMoredetailAddr.getText());
		order.mCommitBtn.performClick();
		System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		LocalServer.idleUntil(() -> order.isFinishing());
		next = shadowOf(order).getNextStartedActivity();
		System.out.println("next " + next + " " + next.getExtras());
		OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, next).setup().get();
		LocalServer.idleUntil(() -> orders.mOrdersLv.getAdapter().getCount() > 1);
		System.out.println("orders " + orders.mOrdersLv.getAdapter().getCount() + " device " + PlayApplication.device_id);
		click(orders.mOrdersLv, 0);
		next = shadowOf(orders).getNextStartedActivity();
		OrderDetailActivity od = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
		idle();
		System.out.println("od " + od.mOrderDetailIdText.getText() + " " + od.mBillResultHint.getText() + " " + od.mBillListview.getAdapter());
	}

	@Test
	public void productsListedByTagAndFiltered() {
		ProductsActivity screen = Robolectric.buildActivity(ProductsActivity.class,
				intent(ProductsActivity.class).putExtra("tag", "女装")).setup().get();
		LocalServer.idleUntil(() -> screen.mProductsListView.getAdapter().getCount() > 1
				&& screen.mSTitlebarRightBtn.getVisibility() == View.VISIBLE);
		System.out.println("count " + screen.mProductsListView.getAdapter().getCount());
		screen.mSTitlebarRightBtn.performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		S.PlayItemProductClassified popup = new S.PlayItemProductClassified(window.getContentView());
		System.out.println("brands " + popup.mGridBrand.getAdapter().getCount());
		click(popup.mGridBrand, 2);
		LocalServer.idleUntil(() -> screen.mProductsListView.getAdapter().getCount() == 2);
		Product p = (Product) screen.mProductsListView.getAdapter().getItem(0);
		System.out.println("after " + p.getTitle() + " " + window.isShowing()+" "+screen.mTextFilter.getText());
	}
}
