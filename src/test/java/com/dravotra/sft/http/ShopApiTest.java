/*
 * Sends the app's shop requests through LocalServer.call to a ShopServer that setUp starts fresh
 * for each test, and checks each flow end to end: product paging, creating, listing and cancelling
 * an order, replying to a topic, counting likes, and fetching a product's description page. Most
 * tests change server state and then read it back with a second request, so the order of calls
 * inside a test matters.
 */
package com.dravotra.sft.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravotra.sft.LocalServer;
import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.db.model.TopicComment;
import com.dravotra.sft.http.request.OrderCancelRequest;
import com.dravotra.sft.http.request.OrderCreateRequest;
import com.dravotra.sft.http.request.OrdersRequest;
import com.dravotra.sft.http.request.ProductDetailRequest;
import com.dravotra.sft.http.request.ProductLikeRequest;
import com.dravotra.sft.http.request.ProductUnLikeRequest;
import com.dravotra.sft.http.request.ProductsRequest;
import com.dravotra.sft.http.request.TBProductDetailRequest;
import com.dravotra.sft.http.request.TopicDetailRequest;
import com.dravotra.sft.http.request.TopicReplyRequest;
import com.dravotra.sft.http.response.OrderCancelResponse;
import com.dravotra.sft.http.response.OrderCreateResponse;
import com.dravotra.sft.http.response.OrdersResponse;
import com.dravotra.sft.http.response.ProductDetailResponse;
import com.dravotra.sft.http.response.ProductsResponse;
import com.dravotra.sft.http.response.TBProductDetailResponse;
import com.dravotra.sft.http.response.TopicDetailResponse;
import com.dravotra.sft.http.response.TopicReplyResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The app's requests against the shop's backend stand-in, through PlayNetworkCenter. */
@RunWith(RobolectricTestRunner.class)
public class ShopApiTest {

	/**
	 * setUp assigns this for each test; its imgUrl is the base that product image URLs are built
	 * on.
	 */
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
	}

	/**
	 * Builds a product list request for one page of per items and sends it; both the paging test
	 * and likes use it.
	 */
	private static ProductsResponse products(int page, int per) {
		ProductsRequest request = new ProductsRequest();
		request.getRequestParams().put("page", page);
		request.getRequestParams().put("per", per);
		return LocalServer.call(request);
	}

	private static List<Integer> ids(ProductsResponse response) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Product product : response.getProductsList()) {
			ids.add(product.getId());
		}
		return ids;
	}

	@Test
	public void productsComePageByPage() {
		// With two per page, pages 1, 2 and 3 return ids 1-2, 3-4 and 5, so the list comes in id
		// order and the last page is short.
		ProductsResponse first = products(1, 2);
		assertEquals(200, first.getStatusCode());
		assertEquals(Arrays.asList(1, 2), ids(first));
		assertEquals(server.imgUrl() + "p1.png", first.getProductsList().get(0).getImage().getUrl());
		assertEquals(Arrays.asList(3, 4), ids(products(2, 2)));
		assertEquals(Arrays.asList(5), ids(products(3, 2)));
	}

	@Test
	public void orderCreatedIsListedAndCancelledOnce() {
		Order order = new Order();
		OrderItem item = new OrderItem();
		item.setProduct_id(2);
		item.setProduct_prop_id(21);
		item.setQuantity(2);
		item.setTime(1);
		order.setLine_items(Arrays.asList(item));
		OrderCreateRequest create = new OrderCreateRequest();
		create.setOrder(order);
		// An order with no buyer name, phone or address is refused with 400, and getSuccess is
		// false.
		OrderCreateResponse refused = LocalServer.call(create);
		assertEquals(400, refused.getStatusCode());
		assertFalse(refused.getSuccess());

		order.setBuyerName("李四");
		order.setBuyerPhone("13900000000");
		order.setBuyerAddress("解放路2号");
		// A new request is built around the now-complete order before it is sent again.
		create = new OrderCreateRequest();
		create.setOrder(order);
		OrderCreateResponse created = LocalServer.call(create);
		assertTrue(created.getSuccess());

		OrdersRequest list = new OrdersRequest();
		// The listing asks for the app's own device_id, page 1 of 10, and the new order is
		// expected first.
		list.getRequestParams().put("device_id", PlayApplication.device_id);
		list.getRequestParams().put("page", 1);
		list.getRequestParams().put("per", 10);
		Order listed = ((OrdersResponse) LocalServer.call(list)).getOrders().get(0);
		// The create response gives a numeric order id, while the listed Order holds it as a
		// string, hence String.valueOf.
		assertEquals(String.valueOf(created.getOrderId()), listed.getId());
		// The test never sets a total, so the 78 comes from the server's own reckoning of the line
		// item.
		assertEquals(78f, listed.getTotal(), 0.001f);

		OrderCancelRequest cancel = new OrderCancelRequest();
		cancel.setOrder(listed);
		assertTrue(((OrderCancelResponse) LocalServer.call(cancel)).getSuccess());
		assertEquals("已取消", ((OrdersResponse) LocalServer.call(list)).getOrders().get(0).getState());
		// Cancelling an order that is already cancelled is refused with 400, so a cancel succeeds
		// only once.
		OrderCancelResponse again = LocalServer.call(cancel);
		assertEquals(400, again.getStatusCode());
		assertFalse(again.getSuccess());
	}

	@Test
	public void replyShowsInItsTopic() {
		TopicReplyRequest reply = new TopicReplyRequest();
		reply.getRequestParams().put("topic_id", "51");
		reply.getRequestParams().put("nickname", "阿秀");
		reply.getRequestParams().put("body", "同问");
		assertTrue(((TopicReplyResponse) LocalServer.call(reply)).isSuccess());

		TopicDetailRequest detail = new TopicDetailRequest();
		detail.setTopic_id(51);
		detail.getRequestParams().put("page", 1);
		detail.getRequestParams().put("per", 10);
		List<PlayObject> shown = ((TopicDetailResponse) LocalServer.call(detail)).getComments();
		// Index 0 is the Topic, and its reply count of 2 includes the reply just posted, which is
		// expected as the last entry.
		assertEquals(2, ((Topic) shown.get(0)).getReplyNum());
		TopicComment last = (TopicComment) shown.get(shown.size() - 1);
		assertEquals("同问", last.getContent());
		assertEquals("阿秀", last.getUserNick());

		// The request is reused with a topic id the server does not hold; the failed response's
		// message says the topic does not exist.
		reply.getRequestParams().put("topic_id", "999");
		TopicReplyResponse refused = LocalServer.call(reply);
		assertFalse(refused.isSuccess());
		assertEquals("帖子不存在", refused.getMesssage());
	}

	/**
	 * Reads likes_count straight from the raw JSON body of the first ten products; a missing id
	 * throws AssertionError, so the test fails and names it.
	 */
	private static int likes(int productId) throws Exception {
		JSONArray products = new JSONArray(products(1, 10).getBodyContent());
		for (int i = 0; i < products.length(); i++) {
			if (products.getJSONObject(i).getInt("id") == productId) {
				return products.getJSONObject(i).getInt("likes_count");
			}
		}
		throw new AssertionError("no product " + productId);
	}

	@Test
	public void favouriteIsCountedByLikeAndUnlike() throws Exception {
		ProductLikeRequest like = new ProductLikeRequest();
		like.setProductId(3);
		assertEquals(200, LocalServer.call(like).getStatusCode());
		// The like is sent a second time on purpose: the count afterwards is 1, so a repeated like
		// is not counted twice.
		LocalServer.call(like);
		assertEquals(1, likes(3));
		ProductUnLikeRequest unlike = new ProductUnLikeRequest();
		unlike.setProductId(3);
		LocalServer.call(unlike);
		// One unlike brings the count back to 0.
		assertEquals(0, likes(3));
	}

	@Test
	public void descriptionPageOfDetailLinkIsUnwrapped() {
		ProductDetailRequest detail = new ProductDetailRequest();
		detail.setProductId(1);
		Product product = ((ProductDetailResponse) LocalServer.call(detail)).getProduct();
		TBProductDetailRequest page = new TBProductDetailRequest();
		// The description page is decoded as GBK, and the product's detail_link becomes the
		// request target.
		page.setResponseContentCharset("GBK");
		page.setApiName(product.getDetail_link());
		page.getRequestHeaders().put("User-Agent:", "Mozilla/5.0");
		// getHtmlCode is expected to hold only the description paragraph and the two images, whose
		// URLs sit on the server's image base.
		assertEquals("<p>春夏碎花连衣裙，棉质透气。</p><img src=\"" + server.imgUrl() + "p1.png\"/><img src=\"" + server.imgUrl() + "p2.png\"/>",
				((TBProductDetailResponse) LocalServer.call(page)).getHtmlCode());
	}
}
