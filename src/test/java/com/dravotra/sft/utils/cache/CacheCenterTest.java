package com.dravotra.sft.utils.cache;

import static org.junit.Assert.assertEquals;

import com.dravotra.sft.LocalServer;
import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.HotTagsRequest;
import com.dravotra.sft.http.request.ProductDetailRequest;
import com.dravotra.sft.http.response.HotTagsResponse;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheCenterTest {

	private HttpServer server;
	private final AtomicInteger tagHits = new AtomicInteger();
	private final AtomicInteger productHits = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the api URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/v1/tags", exchange -> {
			// Each hit answers a new name (tag1, then tag2, then tag3), so the returned name shows
			// whether a response came from the network or from cache.
			byte[] body = ("[{\"name\":\"tag" + tagHits.incrementAndGet() + "\"}]").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.createContext("/api/v1/products/detail/", exchange -> {
			productHits.incrementAndGet();
			byte[] body = "{\"id\":5}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		LocalServer.pointAppAt("api=http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1\n");
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty(MobclickAgent.CONFIG_PROPERTY);
	}

	private static PlayResponse run(PlayRequest<? extends PlayResponse> request) throws Exception {
		// Blocks up to ten seconds on the future from startRequest; the listener is empty, so the
		// result is read only from that future.
		return PlayNetworkCenter.getInstance().startRequest(request, (type, response) -> { }).get(10, TimeUnit.SECONDS);
	}

	private static String hotTag() throws Exception {
		HotTagsRequest request = new HotTagsRequest();
		request.getRequestParams().put("per", 200);
		HotTagsResponse response = (HotTagsResponse) run(request);
		assertEquals(200, response.getStatusCode());
		return response.getHotTagsList().get(0).getName();
	}

	@Test
	public void cachedGetIsAnsweredWithinItsPolicyAndFetchedAgainWhenExpired() throws Exception {
		assertEquals("tag1", hotTag());
		assertEquals("tag1", hotTag());
		// Two calls with one hit: the second was served from cache.
		assertEquals(1, tagHits.get());

		// cache_config.xml keeps /tags for one day
		for (File file : FileUtils.listFiles(PlayApplication.context.getCacheDir(), null, true)) {
			// Backdating every cached file by 25 hours, one more than the one-day policy, forces
			// the next call to the server (tag2), whose answer is then cached for the call after.
			file.setLastModified(System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
		}
		assertEquals("tag2", hotTag());
		assertEquals("tag2", hotTag());

		// a path with an id takes the policy named with %1$s
		ProductDetailRequest product = new ProductDetailRequest();
		product.setProductId(5);
		run(product);
		run(product);
		// Two requests for product 5 with a single hit: the second came from cache.
		assertEquals(1, productHits.get());

		// Clearing the cache sends the next call to the network, which now gives the third name.
		CacheCenter.getInstance().clearAllCache();
		assertEquals("tag3", hotTag());
	}
}
