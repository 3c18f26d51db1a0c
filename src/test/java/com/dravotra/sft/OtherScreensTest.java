/*
 * Robolectric tests that drive the about, article-detail, cart-to-order and system-message screens
 * end to end against a shop server started before each test. Each test builds an activity from the
 * intent a caller would send, usually taken from the previous screen's queue of started
 * activities. It waits with LocalServer.idleUntil for asynchronous loads, then asserts on the
 * activity's fields. Screens are chained by hand: one screen's started intent feeds open for the
 * next, and activity results go back through receiveResult. The expected values (article 23,
 * product 1, the prices) come from the data the server answers with.
 */
package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.service.MessageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** About, article detail, cart and system messages, each started as its callers start it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	/**
	 * Handle from LocalServer.start, read for apiUrl when building the URLs a screen is expected
	 * to load.
	 */
	private ShopServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Started before every test, so each test finds the server answering.
		server = LocalServer.start();
	}

	/**
	 * Robolectric's setup() runs create, start and resume with this intent, so onCreate sees the
	 * same extras a real caller would put; the activity stays alive for the rest of the test.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Builds the row view for the position and passes it to performItemClick with the position
	 * also used as the id, so the list's OnItemClickListener fires as on a tap; the adapter must
	 * already hold that position.
	 */
	private static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Opens tab index 3 of the main screen and the first article, follows its product link, then
	 * toggles it as favourite twice, checking that the favourites screen lists it in between.
	 */
	@Test
	public void articleFromTheArticlesTabMadeFavouriteShowsInFavourites() {
		MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
		((FragmentTabHost) main.findViewById(R.id.tab_host)).setCurrentTab(3);
		// Switching tabs posts fragment work to the main looper; idling runs it so the articles
		// list exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ListView articles = (ListView) main.findViewById(R.id.articlesListView);
		LocalServer.idleUntil(() -> articles.getCount() == 4); // three and the footer
		click(articles, 0);
		// The intent the main screen started on the click is replayed, so the detail screen gets
		// exactly the extras the list put.
		ArticleDetailActivity detail = open(ArticleDetailActivity.class, shadowOf(main).getNextStartedActivity());
		// The first listed article has id 23, and its page is loaded with mobile=1 appended to the
		// API path.
		assertEquals(server.apiUrl() + "/articles/23?mobile=1", shadowOf(detail.mWebView).getLastLoadedUrl());
		// the page's link to the article's products opens them
		shadowOf(detail.mWebView).getWebViewClient().shouldOverrideUrlLoading(detail.mWebView,
				"app://api/v1/products?article_id=23");
		assertEquals(23, shadowOf(detail).getNextStartedActivity().getIntExtra("article_id", 0));

		// First tap adds the article as favourite; the toast text shows the add branch ran.
		detail.mBtnFavorite.performClick();
		assertEquals(app.getString(R.string.favorite_state_add_success), ShadowToast.getTextOfLatestToast());
		// Built after the tap, so the favourites screen reads the favourite just stored.
		HomeFavoritesActivity favourites = open(HomeFavoritesActivity.class, new Intent(app, HomeFavoritesActivity.class));
		// The pager's first child page is read as the articles list, with the newly added article
		// at position 0.
		ListView favoured = (ListView) favourites.mFavorPagers.getChildAt(0);
		assertEquals("办公室零食清单", ((Article) favoured.getItemAtPosition(0)).getTitle());

		// a second tap takes it out again
		detail.mBtnFavorite.performClick();
		// Same button again shows the remove toast, so the button toggles rather than adding a
		// duplicate.
		assertEquals(app.getString(R.string.favorite_state_remove_success), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Buys product 1 into the cart, raises its quantity, applies a coupon and settles, checking
	 * the totals at each step.
	 */
	@Test
	public void cartTotalledLoweredByACouponAndSettled() {
		Product product = new Product();
		product.setId(1);
		ProductDetailFragmentActivity detail = open(ProductDetailFragmentActivity.class,
				new Intent(app, ProductDetailFragmentActivity.class).putExtra("product", product));
		// Idles server and looper until the product screen enables its buy button, which the test
		// takes as the product having loaded.
		LocalServer.idleUntil(() -> detail.mProductDetailBuy.isEnabled());
		detail.mProductDetailBuy.performClick();
		// The buy click raises a confirm dialog; its positive button leads on to the cart, and
		// idling the looper lets the posted click work run before the started intent is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ProductCartActivity cart = open(ProductCartActivity.class, shadowOf(detail).getNextStartedActivity());
		assertEquals("￥109.0", cart.mCartPaymentText.getText().toString());
		// The first cart row's view is wrapped in S.PlayItemProductCart only to reach its plus
		// button.
		S.PlayItemProductCart row = new S.PlayItemProductCart(
				cart.mProductListView.getAdapter().getView(0, null, cart.mProductListView));
		row.mNumPlus.performClick();
		// Two units at 89 give the goods amount 178; payment stays 20 above it, as 109 was 20
		// above 89 for one unit.
		assertEquals("￥178.0", cart.mCartCollectText.getText().toString());
		assertFalse(cart.mCartCollectLabel.getText().toString().contains("优惠")); // the goods' amount
		assertEquals("￥198.0", cart.mCartPaymentText.getText().toString());

		cart.mCartCouponLayout.performClick();
		// The coupon row starts CouponsActivity for a result; the recorded request is kept so the
		// result can be handed back below.
		ShadowActivity.IntentForResult pick = shadowOf(cart).getNextStartedActivityForResult();
		CouponsActivity coupons = open(CouponsActivity.class, pick.intent);
		LocalServer.idleUntil(() -> coupons.mCouponListview.getCount() == 2); // the separate one left out
		click(coupons.mCouponListview, 0); // 满100减10
		coupons.mCouponOkBtn.performClick();
		// Activities built one by one do not pass results to each other, so the coupon screen's
		// result code and intent are delivered to the cart's onActivityResult through
		// receiveResult.
		shadowOf(cart).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		// The first coupon takes 10 off: the 198 payment becomes 188.
		assertEquals("￥188.0", cart.mCartPaymentText.getText().toString());

		cart.mCartSettlementBtn.performClick();
		// Settling starts the order screen, which carries the discounted 188 over unchanged.
		ProductOrderActivity order = open(ProductOrderActivity.class, shadowOf(cart).getNextStartedActivity());
		assertEquals("￥188.0", order.mPaymentText.getText().toString());
	}

	/**
	 * Opening the system messages screen starts MessageService with the system-push action; the
	 * test runs the service by hand and waits until it stops itself, which marks the fetch as
	 * done.
	 */
	@Test
	public void systemMessagesFetchedListedAndOpened() {
		SystemMessagesActivity screen = open(SystemMessagesActivity.class, new Intent(app, SystemMessagesActivity.class));
		// Robolectric records service starts instead of running them, so the intent is taken from
		// the application shadow and the service is built from it.
		Intent fetch = shadowOf(app).getNextStartedService();
		assertEquals("com.dravotra.blsm.msg.push.system.action", fetch.getAction());
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, fetch).create();
		// Delivers the fetch intent with no flags and start id 1.
		service.startCommand(0, 1);
		LocalServer.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());

		ListView list = screen.mMessagesListView;
		// getCount includes the footer, so it is subtracted to count the two messages.
		assertEquals(2, list.getCount() - list.getFooterViewsCount());
		Message news = (Message) list.getItemAtPosition(0);
		assertEquals("碎花连衣裙上架了，快来看看。", news.getContent());
		// Tapping a message opens the product it names and marks that message as read.
		click(list, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductDetailFragmentActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, ((Product) opened.getSerializableExtra("product")).getId());
		// The Message taken from the adapter is the object the click marked, so the read flag is
		// seen changed in place.
		assertTrue(news.isReaded());
	}

	@Test
	public void aboutShowsTheVersion() {
		AboutActivity about = open(AboutActivity.class, new Intent(app, AboutActivity.class));
		// Only the end of the text is checked, so any label before the version number passes.
		assertTrue(about.mAboutVersion.getText().toString().endsWith("1.0"));
	}
}
