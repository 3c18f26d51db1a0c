/*
 * Binds the message-group rows of the home screen from the parallel labels and descs arrays, and
 * nests a second adapter for topic boards. getView picks one of two row layouts: the topic layout
 * at TOPIC_POSITION once a non-empty node list is set, and otherwise the plain group layout, whose
 * unread badge is read from PlayDBCenter on every bind. Because both layouts go through one
 * recycler, each branch checks the tag's holder type before it reuses a view. NodesAdapter lists
 * the boards, flags the ones NodesManagerUtils reports as managed, and opens a board on a tap.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.TopicMessageActivity;
import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Node;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.NodesManagerUtils;

import java.util.List;

/**
 * 我的消息的分组: row 0 system, 1 private, 2 topic messages. Rows 0 and 1 show the unread count
 * of their group. Once nodes are set, row 2 lists the topic boards, and a board opens
 * TopicMessageActivity with its node_id and node_name.
 */
public class HomeMessagesAdapter extends BaseAdapter {
	private static final String TAG = HomeMessagesAdapter.class.getSimpleName();
	/**
	 * Row index that switches to the board layout when nodes are present.
	 */
	private static final int TOPIC_POSITION = 2;

	private Context mContext;
	private String[] labels;
	/**
	 * Read with the same index as labels, so it needs at least as many entries as labels.
	 */
	private String[] descs;
	private List<Node> nodes;

	public HomeMessagesAdapter(Context context, String[] labels, String[] descs) {
		this.mContext = context;
		this.labels = labels;
		this.descs = descs;
	}

	/**
	 * Does not notify the list.
	 */
	public void setNodesList(List<Node> nodes) {
		this.nodes = nodes;
	}

	@Override
	public int getCount() {
		// Only labels decides the row count; the nodes appear nested inside one row and add no
		// rows.
		return labels == null ? 0 : labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With nodes null or empty, row 2 falls through to the plain layout with the public icon,
		// and its badge stays hidden because unread stays 0.
		if (position == TOPIC_POSITION && nodes != null && nodes.size() > 0) {
			S.PlayItemHomeTopicMessages holder;
			// Only reuse a view whose holder matches this layout.
			if (convertView != null && convertView.getTag() instanceof S.PlayItemHomeTopicMessages) {
				holder = (S.PlayItemHomeTopicMessages) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.play_item_home_topic_messages, null);
				holder = new S.PlayItemHomeTopicMessages(convertView);
				convertView.setTag(holder);
			}
			holder.mTextLabel.setText(labels[position]);
			holder.mTextDesc.setText(descs[position]);
			holder.mImgGroup.setImageResource(R.drawable.msg_group_public);
			// Topic rows never show a badge, even when a recycled view had shown one.
			holder.mBtnNewMsg.setVisibility(View.GONE);
			// A new NodesAdapter is set on every bind, so the nested list always reflects the
			// current nodes reference.
			holder.mNodesListView.setAdapter(new NodesAdapter(nodes));
			return convertView;
		}

		S.PlayItemHomeMessages holder;
		if (convertView != null && convertView.getTag() instanceof S.PlayItemHomeMessages) {
			holder = (S.PlayItemHomeMessages) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.play_item_home_messages, null);
			holder = new S.PlayItemHomeMessages(convertView);
			convertView.setTag(holder);
		}
		holder.mTextLabel.setText(labels[position]);
		holder.mTextDesc.setText(descs[position]);
		int unread = 0;
		if (position == 0) {
			holder.mImgGroup.setImageResource(R.drawable.msg_group_system);
			// Read from the database on every bind, so calling notifyDataSetChanged after new
			// messages arrive refreshes the badge.
			unread = PlayDBCenter.connect(mContext).getUnreadMessageCount("system");
		} else if (position == 1) {
			holder.mImgGroup.setImageResource(R.drawable.msg_group_private);
			unread = PlayDBCenter.connect(mContext).getUnreadMessageCount("private");
		} else {
			holder.mImgGroup.setImageResource(R.drawable.msg_group_public);
		}
		Logger.d(TAG, "position " + position + " unread " + unread);
		// The text is set even for 0; the visibility on the next line then hides it.
		holder.mBtnNewMsg.setText("" + unread);
		holder.mBtnNewMsg.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * 专题版块
	 */
	class NodesAdapter extends BaseAdapter {
		/**
		 * The same list the outer adapter holds, passed in by getView.
		 */
		private List<Node> nodes;

		public NodesAdapter(List<Node> nodes) {
			this.nodes = nodes;
		}

		@Override
		public int getCount() {
			return nodes != null ? nodes.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return nodes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			S.PlayItemHomeMessageNodes holder;
			// Board rows all use one layout, so a recycled row's tag is this holder.
			if (convertView == null) {
				convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.play_item_home_message_nodes, null);
				holder = new S.PlayItemHomeMessageNodes(convertView);
				convertView.setTag(holder);
			} else {
				holder = (S.PlayItemHomeMessageNodes) convertView.getTag();
			}

			final Node node = nodes.get(position);
			holder.mActiclesTitle.setText(node.getName());
			// 版主标识
			holder.mTextAdmin.setVisibility(NodesManagerUtils.getInstance().hasManagerPermission(node.getId()) ? View.VISIBLE : View.GONE);
			// Captures the node of this bind; setting it again on a recycled row replaces the
			// earlier listener, so a tap opens the board the row shows now.
			View.OnClickListener openNode = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, TopicMessageActivity.class);
					intent.putExtra("node_id", node.getId());
					intent.putExtra("node_name", node.getName());
					mContext.startActivity(intent);
				}
			};
			// The arrow is a button and takes its own taps, so it opens the board too.
			holder.mRootLayout.setOnClickListener(openNode);
			holder.mActiclesRight.setOnClickListener(openNode);
			return convertView;
		}
	}

}
