/*
 * Checks the rows HomeMessagesAdapter builds for its three groups. Before nodes are set, every row
 * uses the plain S.PlayItemHomeMessages holder. Afterwards the topic row switches to
 * S.PlayItemHomeTopicMessages, which lists each node, and a click on a node starts
 * TopicMessageActivity with the node's id and name. The other rows keep the plain holder and show
 * the group's unread count from MessageCenter. Every holder is reached through its row's tag.
 */
package com.dravotra.sft.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.dravotra.sft.S;
import com.dravotra.sft.TopicMessageActivity;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Node;
import com.dravotra.sft.utils.MessageCenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeMessagesAdapterTest {

	/**
	 * A set-up activity is the context, so the activity a click starts is recorded by its shadow.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final FrameLayout parent = new FrameLayout(activity);
	private final HomeMessagesAdapter adapter = new HomeMessagesAdapter(activity,
			new String[] { "system", "private", "topic" }, new String[] { "s", "p", "t" });

	@Test
	public void topicRowListsTheBoardsOnceNodesAreSet() throws Exception {
		// Before setNodesList, the topic row still gets the plain holder.
		View row = adapter.getView(2, null, parent);
		assertTrue(row.getTag() instanceof S.PlayItemHomeMessages);

		adapter.setNodesList(Arrays.asList(new Node(new JSONObject("{\"id\":7,\"name\":\"Board\"}"))));
		// Passing the plain row back as convertView checks that the adapter builds a topic row
		// instead of reusing a row of the other kind.
		View topicRow = adapter.getView(2, row, parent);
		S.PlayItemHomeTopicMessages holder = (S.PlayItemHomeTopicMessages) topicRow.getTag();
		assertEquals("topic", holder.mTextLabel.getText().toString());
		ListAdapter nodes = holder.mNodesListView.getAdapter();
		assertEquals(1, nodes.getCount());

		// The nested list's first row is built directly, and its holder is taken from the tag.
		S.PlayItemHomeMessageNodes node = (S.PlayItemHomeMessageNodes) nodes.getView(0, null, holder.mNodesListView).getTag();
		assertEquals("Board", node.mActiclesTitle.getText().toString());
		node.mRootLayout.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TopicMessageActivity.class.getName(), started.getComponent().getClassName());
		// The node id must arrive as a long extra; the default -1 would mean it was missing.
		assertEquals(7L, started.getLongExtra("node_id", -1));
		assertEquals("Board", started.getStringExtra("node_name"));

		// the other rows keep the plain layout, even from a recycled topic row
		assertTrue(adapter.getView(1, topicRow, parent).getTag() instanceof S.PlayItemHomeMessages);
	}

	@Test
	public void groupRowsShowTheirUnreadCount() {
		Message first = new Message();
		first.setId(1);
		Message second = new Message();
		second.setId(2);
		MessageCenter.getInstance().addAMessages(activity, Arrays.asList(first, second), "private");
		// Two private messages with one read leave one unread, which row 1 must show as "1".
		MessageCenter.getInstance().readMessage(activity, first);

		S.PlayItemHomeMessages privateRow = (S.PlayItemHomeMessages) adapter.getView(1, null, parent).getTag();
		assertEquals(View.VISIBLE, privateRow.mBtnNewMsg.getVisibility());
		assertEquals("1", privateRow.mBtnNewMsg.getText().toString());
		S.PlayItemHomeMessages systemRow = (S.PlayItemHomeMessages) adapter.getView(0, null, parent).getTag();
		// The system group has no messages, so its badge must be GONE rather than show a zero.
		assertEquals(View.GONE, systemRow.mBtnNewMsg.getVisibility());
	}
}
