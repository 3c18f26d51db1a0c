/*
 * Runs DefaultPlayClient against a JDK HttpServer on the loopback interface to check what reaches
 * a response: the status code, the device_id header sent, the parsed topic body, the raw body on
 * an error status, and the state left when nothing answers. setUp starts the server and points the
 * app at its port; tearDown stops it and clears the config property so the next test starts
 * without that address.
 */
package com.dravotra.sft.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravotra.sft.LocalServer;
import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.db.model.TopicComment;
import com.dravotra.sft.http.request.TopicDetailRequest;
import com.dravotra.sft.http.request.TopicLikeRequest;
import com.dravotra.sft.http.response.TopicDetailResponse;
import com.dravotra.sft.http.response.TopicLikeResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultPlayClientTest {

	private HttpServer server;
	/**
	 * The server's handler thread writes this field and the test thread reads it, hence volatile.
	 */
	private volatile String deviceHeader;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress when the app
		// is pointed at the server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The context is a path prefix, so both /api/v1/topics/7 and /api/v1/topics/8 reach this
		// handler, and only 7 gets a topic body.
		server.createContext("/api/v1/topics/", exchange -> {
			deviceHeader = exchange.getRequestHeaders().getFirst("device_id");
			if (exchange.getRequestURI().getPath().equals("/api/v1/topics/7")) {
				reply(exchange, 200, "{\"id\":7,\"title\":\"topic\",\"replies\":[{\"id\":70,\"nickname\":\"nick\",\"body\":\"reply\",\"manager\":true}]}");
			} else {
				reply(exchange, 404, "{\"error\":\"not found\"}");
			}
		});
		server.start();
		// the app reads its server address from the Umeng online parameter "api"
		LocalServer.pointAppAt("api=http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1\n");
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty(MobclickAgent.CONFIG_PROPERTY);
	}

	private static void reply(HttpExchange exchange, int status, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes("UTF-8");
		// The length is the byte count of the UTF-8 encoding, not the string length; the two
		// differ once the body holds non-ASCII text.
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Test
	public void statusAndParsedBodyReachTheResponse() {
		TopicDetailRequest request = new TopicDetailRequest();
		request.setTopic_id(7);
		request.getRequestParams().put("page", 1);
		TopicDetailResponse response = new DefaultPlayClient().execute(request);

		assertEquals(200, response.getStatusCode());
		assertEquals(PlayApplication.device_id, deviceHeader);
		// The comments list puts the Topic itself first and its replies after it, so index 1 is
		// reply 70.
		assertEquals(7, ((Topic) response.getComments().get(0)).getId());
		TopicComment comment = (TopicComment) response.getComments().get(1);
		assertEquals(70, comment.getId());
		assertEquals("nick", comment.getUserNick());
		assertEquals("reply", comment.getContent());
		assertTrue(comment.isManager());

		// The same request is sent again with a topic id the handler answers with 404, and the
		// error body stays unparsed in getBodyContent.
		request.setTopic_id(8);
		response = new DefaultPlayClient().execute(request);
		assertEquals(404, response.getStatusCode());
		assertEquals("{\"error\":\"not found\"}", response.getBodyContent());
	}

	@Test
	public void aFailedConnectionLeavesStatusZero() {
		// With the server stopped the connection fails, and the expected result is status 0 and a
		// null body, not an exception.
		server.stop(0);
		TopicDetailRequest request = new TopicDetailRequest();
		request.setTopic_id(7);
		TopicDetailResponse response = new DefaultPlayClient().execute(request);
		assertEquals(0, response.getStatusCode());
		assertNull(response.getBodyContent());

		TopicLikeRequest like = new TopicLikeRequest();
		TopicLikeResponse likeResponse = new DefaultPlayClient().execute(like);
		assertEquals(0, likeResponse.getStatusCode());
		assertFalse(likeResponse.getSuccess());
	}
}
