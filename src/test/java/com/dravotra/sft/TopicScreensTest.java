/*
 * Drives the topic board screens under Robolectric against a local ShopServer that is started
 * before each test. Robolectric only records the intents a click starts, so each next screen is
 * built by hand from the intent taken with getNextStartedActivity. A finished screen's result code
 * is fed back to its caller with receiveResult. Server answers arrive later than the click, so
 * every check first waits through LocalServer.idleUntil on a condition such as a list count. The
 * first test posts, lists, opens, likes, replies to and deletes one topic; the second sends a
 * download over HTTPS by pointing the JVM's proxy properties and default SSL factory at the server
 * for a single click.
 */
package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.utils.CommonDefine;

import java.io.File;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** A topic board through its screens against the server stand-in: post, read, reply, like, delete. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

	private Application app;
	/**
	 * Kept from setUp so the second test can take the server's HTTPS proxy port and its TLS
	 * context.
	 */
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = LocalServer.start();
	}

	/** The list of one tab (0 hot, 1 latest, 2 me) of the board screen. */
	private static S.PlayItemTopic tab(TopicMessageActivity board, int position) {
		// The page is found by the tag form android:switcher:<pager id>:<position>; a page not yet
		// added gives null, and the next line then throws.
		Fragment page = board.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + board.mPager.getId() + ":" + position);
		// A new holder is built over the page's current view on every call, so callers call tab()
		// again after each reload instead of keeping one.
		return new S.PlayItemTopic(page.getView());
	}

	private static Topic first(S.PlayItemTopic tab) {
		// Row 0 is cast to Topic, so callers first wait for a count that includes a topic; the
		// footer row sits after the topics.
		return (Topic) tab.mTopicMessageListview.getItemAtPosition(0);
	}

	/** Opens the screen a click started, lets it send what it was given, and hands its result back. */
	private static void send(Activity from, Intent started, String body) {
		// The write screen is built from the intent that the click started, because Robolectric
		// records started activities rather than launching them.
		TopicCreateActivity write = Robolectric.buildActivity(TopicCreateActivity.class, started).setup().get();
		write.mBlogContent.append(body);
		write.mSTitlebarRightBtn.performClick();
		// The result is read only after the screen has called finish, which happens once its send
		// is done.
		LocalServer.idleUntil(write::isFinishing);
		// Hands the write screen's result code, with no data, to the caller's onActivityResult, as
		// a real return to that screen would.
		shadowOf(from).receiveResult(started, shadowOf(write).getResultCode(), null);
	}

	@Test
	public void topicPostedWithAnEmotionReadRepliedLikedAndDeleted() {
		ActivityController<TopicMessageActivity> controller = Robolectric.buildActivity(TopicMessageActivity.class,
				new Intent(app, TopicMessageActivity.class).putExtra("node_id", 41L).putExtra("node_name", "闲聊")).setup();
		TopicMessageActivity board = controller.get();
		// The list fills only after the server answers, so the test waits on the row count instead
		// of reading it at once.
		LocalServer.idleUntil(() -> tab(board, 0).mTopicMessageListview.getCount() == 2); // seed topic + footer
		assertEquals("闲聊", board.mSTitlebarTitle.getText().toString());

		// a new topic with an emotion from the face grid
		board.mSTitlebarRightBtn.performClick();
		// The title bar's right button starts the write screen; its intent carries what the board
		// passed on to it.
		Intent create = shadowOf(board).getNextStartedActivity();
		TopicCreateActivity write = Robolectric.buildActivity(TopicCreateActivity.class, create).setup().get();
		write.mEmotionFace.performClick();
		assertEquals(View.VISIBLE, write.mFaceGridview.getVisibility());
		// Picks the first face, whose text lands in the content field; it is read next so that
		// later checks can expect it in front of the typed text.
		write.mFaceGridview.performItemClick(null, 0, 0);
		String emotion = write.mBlogContent.getText().toString();
		// Only checks that some text was inserted, not which text.
		assertTrue(emotion.length() > 0);
		write.mBlogContent.append("第一次发帖，大家多多关照呀！");
		write.mSTitlebarRightBtn.performClick();
		LocalServer.idleUntil(write::isFinishing);
		assertEquals(app.getString(R.string.topic_toast_create_success), ShadowToast.getTextOfLatestToast());
		// Delivers the write screen's result to the board, as send() does for the reply.
		shadowOf(board).receiveResult(create, shadowOf(write).getResultCode(), null);

		// the latest tab reloads when the board shows again
		controller.pause().resume();
		LocalServer.idleUntil(() -> tab(board, 1).mTopicMessageListview.getCount() == 3); // new, seed topic, footer
		Topic posted = first(tab(board, 1));
		// The stored content is the face text followed by the typed text, because append adds
		// after what the face click inserted.
		assertEquals(emotion + "第一次发帖，大家多多关照呀！", posted.getContent());

		// read it, like it, reply to it
		tab(board, 1).mTopicMessageListview.performItemClick(null, 0, 0);
		Intent read = shadowOf(board).getNextStartedActivity();
		// The detail screen gets the topic as the Serializable extra "topic", and the check
		// compares ids only.
		assertEquals(posted.getId(), ((Topic) read.getSerializableExtra("topic")).getId());
		TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, read).setup().get();
		ListView thread = detail.mMessageDetailListview;
		// Rows are built straight from the adapter with getView, and their holders are read from
		// the tag, so no layout pass is needed.
		S.PlayItemMessageDetailTopic head = (S.PlayItemMessageDetailTopic) thread.getAdapter().getView(0, null, thread).getTag();
		head.mLayoutGood.performClick();
		// The row is built again after the click, so the check sees the count as the adapter now
		// shows it.
		head = (S.PlayItemMessageDetailTopic) thread.getAdapter().getView(0, null, thread).getTag();
		assertEquals("1", head.mIconGood.getText().toString());

		assertNotEquals(app.getString(R.string.title_activity_pay_help), detail.mSTitlebarRightBtn.getText().toString());
		detail.mSTitlebarRightBtn.performClick();
		Intent reply = shadowOf(detail).getNextStartedActivity();
		// Started intents are skipped until the one for TopicCreateActivity, because the detail
		// screen starts BaiduDownloadActivity first.
		while (!TopicCreateActivity.class.getName().equals(reply.getComponent().getClassName())) {
			reply = shadowOf(detail).getNextStartedActivity(); // the Baidu offer came first
		}
		send(detail, reply, "欢迎欢迎");
		LocalServer.idleUntil(() -> thread.getAdapter().getCount() == 3); // topic, reply, footer
		// Row 1 is the reply, between the topic at row 0 and the footer.
		S.PlayItemMessageDetailComment answer = (S.PlayItemMessageDetailComment) thread.getAdapter().getView(1, null, thread).getTag();
		assertEquals("欢迎欢迎", answer.mCommentContent.getText().toString());
		head = (S.PlayItemMessageDetailTopic) thread.getAdapter().getView(0, null, thread).getTag();
		assertEquals("1", head.mIconGood.getText().toString()); // as the server counts it
		// a tap on the footer while its page loads reaches the list as a tap on that row
		thread.performItemClick(null, 2, 2);

		// my topics: a long press deletes it, and the tabs reload without it
		board.mBtnMe.performClick();
		// Two rows: the topic posted above and the footer.
		LocalServer.idleUntil(() -> tab(board, 2).mTopicMessageListview.getCount() == 2);
		ListView mine = tab(board, 2).mTopicMessageListview;
		assertEquals(posted.getId(), first(tab(board, 2)).getId());
		mine.getOnItemLongClickListener().onItemLongClick(mine, null, 1, 1); // the footer: nothing to delete
		mine.getOnItemLongClickListener().onItemLongClick(mine, null, 0, 0);
		// Confirms the delete in the dialog that the long press opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Both tabs must reload: latest drops to the remaining topic plus the footer, and the
		// emptied "me" tab shows its exception layout.
		LocalServer.idleUntil(() -> tab(board, 1).mTopicMessageListview.getCount() == 2
				&& tab(board, 2).mExceptionLayout.getVisibility() == View.VISIBLE);
		// The topic left on the latest tab has id 51, the same topic that the second test opens.
		assertEquals(51L, first(tab(board, 1)).getId());
	}

	@Test
	public void baiduSearchOfferedWithATopicAndDownloadedOverHttpsThroughTheProxySetting() throws Exception {
		TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
				new Intent(app, TopicDetailActivity.class).putExtra("topic", new Topic(new JSONObject("{\"id\":51}")))).setup().get();
		// Setting up the detail screen starts BaiduDownloadActivity on its own, before any click.
		Intent offer = shadowOf(detail).getNextStartedActivity();
		assertEquals(BaiduDownloadActivity.class.getName(), offer.getComponent().getClassName());
		BaiduDownloadActivity download = Robolectric.buildActivity(BaiduDownloadActivity.class, offer).setup().get();
		// the download host is reached over TLS through this machine's server stand-in, and only so
		System.setProperty("https.proxyHost", "127.0.0.1");
		// Port of the proxy that httpsProxy() opens; it tunnels every CONNECT to the server's
		// HTTPS side.
		System.setProperty("https.proxyPort", String.valueOf(server.httpsProxy()));
		// The current default factory is saved so that the finally block can restore it; otherwise
		// later tests in the same JVM would keep trusting only the server's key.
		SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext().getSocketFactory());
		try {
			download.mImageButttonDownload.performClick();
			// Waits until the download screen has finished.
			LocalServer.idleUntil(download::isFinishing);
		} finally {
			// Runs even when the wait throws, so the proxy properties never outlive this test.
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
			HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
		}
		File apk = new File(CommonDefine.APP_SDCARD_FOLDER, "baidusearch.apk");
		// For any path that ends in .apk the server writes "placeholder of " plus that path, so
		// this proves the request asked for /baidu_khl.apk.
		assertEquals("placeholder of /baidu_khl.apk", FileUtils.readFileToString(apk, "UTF-8"));
		Intent install = shadowOf(download).getNextStartedActivity();
		// The install intent must carry the package-archive MIME type and point at the downloaded
		// file.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}
}
