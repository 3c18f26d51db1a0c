/*
 * Keeps one ShopServer in a static field across tests, so each start stops the previous one first.
 * The app finds the server only through the online parameters that pointAppAt writes and
 * HelperUtils reloads. Requests and screens report back on the Robolectric main looper, which
 * idleUntil drains from the test thread; call builds on idleUntil to turn an asynchronous request
 * into a return value.
 */
package com.dravotra.sft;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * Test support for the shop's backend stand-in (stubs/shopserver), inside a Robolectric test:
 * <ul>
 * <li>{@code start()}: stops the server of an earlier start, starts a fresh one (seed data) on a free
 * port, writes its URLs as the Umeng online parameters "api"/"img" to the file named by the system
 * property umeng.online.config, and lets HelperUtils store them, so PlayApplication.APP_SERVER_URL()
 * and IMG_SERVER_URL() name it. Call it in @Before, after the application exists.</li>
 * <li>{@code call(request)}: runs one request through PlayNetworkCenter (its AsyncTask) as the app
 * does, and returns the response its listener got.</li>
 * <li>{@code idleUntil(done)}: idles the main looper until done holds (background work such as a
 * screen's request has come back); fails after 10 s.</li>
 * </ul>
 */
public final class LocalServer {

	/**
	 * Null until the first start; after that, the server from the latest start.
	 */
	private static ShopServer server;

	private LocalServer() {
	}

	public static ShopServer start() throws IOException {
		if (server != null) {
			server.stop();
		}
		// Port 0 asks the system for any free port, so repeated starts do not collide.
		server = ShopServer.start(0);
		// key=value lines: api and img are set to the new server's two URLs.
		pointAppAt("api=" + server.apiUrl() + "\nimg=" + server.imgUrl() + "\n");
		return server;
	}

	/** Writes the online parameters (properties text) where MobclickAgent reads them, and lets HelperUtils store them. */
	public static void pointAppAt(String onlineParams) throws IOException {
		File config = File.createTempFile("umeng-online", ".properties");
		// Removed when the JVM exits; each call writes a new file.
		config.deleteOnExit();
		try (FileWriter writer = new FileWriter(config)) {
			writer.write(onlineParams);
		}
		// The property names the file, so the latest call decides which parameters are read.
		System.setProperty(MobclickAgent.CONFIG_PROPERTY, config.getPath());
		// Set first, because the HelperUtils call just after is given this context.
		PlayApplication.context = RuntimeEnvironment.getApplication();
		HelperUtils.getInstance().updateUmengOnlineParamServerUrl(PlayApplication.context);
	}

	@SuppressWarnings("unchecked")
	public static <T extends PlayResponse> T call(PlayRequest<T> request) {
		// One-element arrays let the anonymous listener store results that the enclosing method
		// reads afterwards.
		final PlayResponse[] got = new PlayResponse[1];
		final boolean[] done = new boolean[1];
		PlayRequestListener listener = new PlayRequestListener() {
			@Override
			public void onRequestFinished(ResultType resultType, PlayResponse response) {
				got[0] = response;
				done[0] = true;
			}
		};
		PlayNetworkCenter.getInstance().startRequest(request, listener);
		// Waits until the listener has run, or fails after 10 s.
		idleUntil(() -> done[0]);
		// the task holds its listener weakly
		Reference.reachabilityFence(listener);
		return (T) got[0];
	}

	public static void idleUntil(BooleanSupplier done) {
		// Wall-clock deadline, checked at the start of each round.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer within 10 s");
			}
			// Runs everything already posted to the main looper, such as the callbacks of a
			// finished AsyncTask.
			shadowOf(Looper.getMainLooper()).idle();
			// Sleeps only while still not done, giving background threads 10 ms before the next
			// round.
			if (!done.getAsBoolean()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					// An interrupt fails the test instead of being swallowed.
					throw new AssertionError(e);
				}
			}
		}
	}
}
