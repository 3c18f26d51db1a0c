/*
 * Drives the private-message and message-password screens under Robolectric against a local shop
 * server started before each test. The first test writes a letter, fetches it through
 * MessageService, posts the shop's reply straight to the server over HTTP, then opens the thread
 * and answers it. The second test sets the four-digit password, has a mismatched confirmation
 * refused, checks that only a digest is stored, then clears it. Asynchronous work is awaited
 * through LocalServer.idleUntil conditions rather than fixed waits.
 */
package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.service.MessageService;
import com.dravotra.sft.utils.HelperUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

/** Private messages, their replies and the message password, through the screens and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesScreensTest {

	/**
	 * The action of the service intent the list screen starts to fetch private messages.
	 */
	private static final String PRIVATE = "com.dravotra.blsm.msg.push.private.action";

	private ShopServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// A fresh server for each test; shopReplies posts to its apiUrl.
		server = LocalServer.start();
	}

	/** Runs the message service with the intent the screen started it with, as Android (or its alarm) would. */
	private static void fetch(Intent started) {
		// create followed by startCommand is how the system delivers a started service. The
		// service stopping itself marks the end of its fetch, so the screen's list is current
		// after this.
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, started).create();
		service.startCommand(0, 1);
		LocalServer.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());
	}

	private static View row(ListView list, int position) {
		// The list has header or footer views, so its adapter is a HeaderViewListAdapter. Asking
		// the wrapped adapter with a null convertView builds a fresh row whose tag holder reflects
		// the current data.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
	}

	@Test
	public void privateMessageSentItsReplyShownAndItsThreadRepliedTo() throws Exception {
		// With a password already set, the list screen starts its fetch service as soon as it is
		// set up.
		HelperUtils.getInstance().saveUserPwd(app, "1234");
		PrivateMessagesActivity list = Robolectric.buildActivity(PrivateMessagesActivity.class,
				new Intent(app, PrivateMessagesActivity.class)).setup().get();
		// Kept so that fetch can replay the same request later.
		Intent fetchPrivate = shadowOf(app).getNextStartedService();
		assertEquals(PRIVATE, fetchPrivate.getAction());
		assertEquals(View.VISIBLE, list.mNoneDataLayout.getVisibility());

		list.mBtnNewMsg.performClick();
		MessageCreateActivity write = Robolectric.buildActivity(MessageCreateActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		write.mEditTextContent.setText("请问什么时候发货？");
		write.mTextSend.performClick();
		LocalServer.idleUntil(write::isFinishing);
		assertEquals(app.getString(R.string.msg_toast_create_success), ShadowToast.getTextOfLatestToast());

		fetch(fetchPrivate);
		assertEquals(View.VISIBLE, list.mMessagesListView.getVisibility());
		Message sent = (Message) list.mMessagesListView.getItemAtPosition(0);
		assertEquals("请问什么时候发货？", sent.getContent());

		// The reply goes in under the sent message's id, from a different device id than the
		// app's.
		shopReplies(sent.getId(), "明天发货。");
		fetch(fetchPrivate);
		S.PlayItemPrivateMessagesChild reply = (S.PlayItemPrivateMessagesChild) row(list.mMessagesListView, 1).getTag();
		assertEquals("明天发货。", reply.mMsgContent.getText().toString());
		// The sender label ends with the nickname that shopReplies sent.
		assertTrue(reply.mMsgFrom.getText().toString().endsWith("店长"));

		// the letter opens its thread: the letter, the products the shop suggests, the reply
		list.mMessagesListView.performItemClick(null, 0, 0);
		MessageDetailActivity thread = Robolectric.buildActivity(MessageDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().visible().get();
		ListView rows = thread.mMessageDetailListview;
		// Four rows: the letter, the products row, the reply and the footer.
		LocalServer.idleUntil(() -> rows.getCount() == 4); // and the footer
		assertEquals("请问什么时候发货？", ((Message) rows.getItemAtPosition(0)).getContent());
		assertEquals("明天发货。", ((Message) rows.getItemAtPosition(2)).getContent());
		// laid out again on a change, the products row is bound anew
		((BaseAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();

		thread.mSTitlebarRightBtn.performClick();
		ShadowActivity.IntentForResult asked = shadowOf(thread).getNextStartedActivityForResult();
		MessageCreateActivity answer = Robolectric.buildActivity(MessageCreateActivity.class, asked.intent).setup().get();
		answer.mEditTextContent.setText("好的，谢谢。");
		answer.mTextSend.performClick();
		LocalServer.idleUntil(answer::isFinishing);
		// The result is handed back by hand, because separately built activities do not deliver
		// results to each other.
		shadowOf(thread).receiveResult(asked.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
		// The answer lands at position 3, before the footer.
		LocalServer.idleUntil(() -> rows.getCount() == 5);
		assertEquals("好的，谢谢。", ((Message) rows.getItemAtPosition(3)).getContent());
	}

	private static void enter(PasswordActivity screen, String pin) {
		// Each box gets one character in order; the screen reacts to the text changes, and the
		// fourth box completes an entry.
		EditText[] boxes = { screen.mPwdInput1, screen.mPwdInput2, screen.mPwdInput3, screen.mPwdInput4 };
		for (int i = 0; i < 4; i++) {
			boxes[i].setText(pin.substring(i, i + 1));
		}
	}

	@Test
	public void messagePasswordSetBeforeWritingAWrongConfirmationRefusedAndCleared() {
		PrivateMessagesActivity list = Robolectric.buildActivity(PrivateMessagesActivity.class,
				new Intent(app, PrivateMessagesActivity.class)).setup().get();
		// Cleared so that the later getNextStartedService sees only the service started after the
		// password result.
		shadowOf(app).clearStartedServices();
		// without a password only the button that sets one is offered
		assertEquals(View.GONE, list.mBottomFunctionLayout.getVisibility());
		list.mBtnSetpwd.performClick();
		Intent asked = shadowOf(list).getNextStartedActivity();
		assertEquals(PasswordActivity.class.getName(), asked.getComponent().getClassName());

		PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, asked).setup().get();
		enter(password, "1234");
		// The second entry is the confirmation; a mismatch shows a toast, asks for a new password
		// again and stores nothing.
		enter(password, "1243");
		assertEquals(app.getString(R.string.pwd_confrim_new_no_equal), ShadowToast.getTextOfLatestToast());
		assertEquals(app.getString(R.string.pwd_enter_new_again), password.mPwdInputPrompt.getText().toString());
		assertTrue(HelperUtils.getInstance().getUserPwd(app).isEmpty());
		enter(password, "1234");
		enter(password, "1234");
		LocalServer.idleUntil(password::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
		String stored = HelperUtils.getInstance().getUserPwd(app);
		assertFalse(stored.isEmpty());
		assertFalse(stored.contains("1234")); // a salted digest, not the password itself

		// the list takes the result: writing is offered and the messages are fetched
		shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, list.mBottomFunctionLayout.getVisibility());
		assertEquals(PRIVATE, shadowOf(app).getNextStartedService().getAction());

		list.mBtnPwdReset.performClick();
		// The neutral button of the reset dialog confirms the clearing, and the list screen then
		// finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		LocalServer.idleUntil(list::isFinishing);
		assertEquals(app.getString(R.string.pwd_clear_success), ShadowToast.getTextOfLatestToast());
		assertTrue(HelperUtils.getInstance().getUserPwd(app).isEmpty());
	}

	private void shopReplies(long messageId, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + "/messages").openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("device_id", "shop-admin");
		try (OutputStream out = connection.getOutputStream()) {
			// The JSON is built by concatenation, so body must contain no quotes or backslashes;
			// message_id is sent as a string.
			out.write(("{\"message\":{\"body\":\"" + body + "\",\"nickname\":\"店长\"},\"message_id\":\"" + messageId + "\"}")
					.getBytes(StandardCharsets.UTF_8));
		}
		// 200 means the server accepted the reply.
		assertEquals(200, connection.getResponseCode());
	}
}
