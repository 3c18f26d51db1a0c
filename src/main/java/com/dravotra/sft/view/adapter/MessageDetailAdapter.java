/*
 * Binds a mixed list of Message objects and product lists, choosing one of three row layouts by
 * item type and position. Each branch reuses a recycled view only if its tag holds the matching
 * holder; otherwise it inflates that layout and stores a new holder. Message text and nicknames
 * are run through EmotionHelper after they are set. The products row hosts a ViewPager whose
 * fragments come from MessageDetailProductsPagerAdapter on the shared FragmentManager. getUserNick
 * supplies the author name for both message layouts.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.utils.EmotionHelper;
import com.dravotra.sft.utils.Logger;

import java.util.List;

/**
 * Lists one message thread: item 0 is the parent Message, the other Message items are its
 * comments, and an item that is a List shows a pager of its products and articles. Messages have
 * no like request, so the like counts are shown only.
 */
public class MessageDetailAdapter extends BaseAdapter {

	private final static String TAG = MessageDetailAdapter.class.getSimpleName();
	/**
	 * Held by reference. Items may be Message or List; for any other type getView returns
	 * convertView unchanged.
	 */
	private List<Object> objectList = null;
	private Context mContext = null;
	/**
	 * Passed to every products pager adapter this list creates.
	 */
	private FragmentManager fm = null;
	/**
	 * One helper, created in the constructor and used by every row.
	 */
	private EmotionHelper emotionHelper;

	public MessageDetailAdapter(FragmentManager fm, Context context, List<Object> object) {
		super();
		this.fm = fm;
		this.mContext = context;
		this.objectList = object;
		this.emotionHelper = new EmotionHelper();
	}

	@Override
	public int getCount() {
		return objectList != null ? objectList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return objectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.d(TAG, "getview:" + position);
		Object object = objectList.get(position);
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only position 0 gets the topic layout; a Message anywhere else is drawn as a comment.
		if (object instanceof Message && position == 0) {
			S.PlayItemMessageDetailTopic msgTopicView;
			if (convertView != null && convertView.getTag() instanceof S.PlayItemMessageDetailTopic) {
				msgTopicView = (S.PlayItemMessageDetailTopic) convertView.getTag();
			} else {
				convertView = layoutInflater.inflate(R.layout.play_item_message_detail_topic, null);
				msgTopicView = new S.PlayItemMessageDetailTopic(convertView);
				convertView.setTag(msgTopicView);
			}

			Message message = (Message) object;
			msgTopicView.mTextContent.setText(message.getContent());
			emotionHelper.showEmotions(mContext, msgTopicView.mTextContent);
			// The reply count is shown as a plain number, 0 included, unlike the like counts
			// below.
			msgTopicView.mTextNum.setText("" + message.getReplyNum());
			msgTopicView.mTextDate.setText(message.getCreatedAt());
			msgTopicView.mTextName.setText(getUserNick(message));
			emotionHelper.showEmotions(mContext, msgTopicView.mTextName, 24, 24);
			// A count of zero or less shows the label text instead of a number.
			msgTopicView.mIconGood.setText(message.getLikeGoodNum() <= 0 ? mContext.getString(R.string.msg_like_good) : message.getLikeGoodNum() + "");
			// With 5 dislikes the text is "5"; with 0 or -1 it is the msg_like_shit label.
			msgTopicView.mIconShit.setText(message.getLikeShitNum() <= 0 ? mContext.getString(R.string.msg_like_shit) : message.getLikeShitNum() + "");

		} else if (object instanceof Message) {
			S.PlayItemMessageDetailComment msgCommentView;
			if (convertView != null && convertView.getTag() instanceof S.PlayItemMessageDetailComment) {
				msgCommentView = (S.PlayItemMessageDetailComment) convertView.getTag();
			} else {
				convertView = layoutInflater.inflate(R.layout.play_item_message_detail_comment, null);
				msgCommentView = new S.PlayItemMessageDetailComment(convertView);
				convertView.setTag(msgCommentView);
			}

			Message comment = (Message) object;
			msgCommentView.mCommentContent.setText(comment.getContent());
			emotionHelper.showEmotions(mContext, msgCommentView.mCommentContent);
			msgCommentView.mCommentTime.setText(comment.getCreatedAt());
			msgCommentView.mCommentUser.setText(getUserNick(comment));
			emotionHelper.showEmotions(mContext, msgCommentView.mCommentUser, 24, 24);

		} else if (object instanceof List) {
			S.PlayItemMessageDetailProducts item;
			if (convertView != null && convertView.getTag() instanceof S.PlayItemMessageDetailProducts) {
				item = (S.PlayItemMessageDetailProducts) convertView.getTag();
			} else {
				convertView = layoutInflater.inflate(R.layout.play_item_message_detail_products, null);
				item = new S.PlayItemMessageDetailProducts(convertView);
				convertView.setTag(item);
			}

			// The cast is unchecked: nothing here verifies the list's element types before the
			// list is handed to the pager adapter.
			@SuppressWarnings("unchecked")
			List<Object> adList = (List<Object>) object;
			// The heading is set on every bind, while the pages below it are not.
			item.mProductsGuess.setText(R.string.msg_detail_products_guess);
			// A reused row keeps its pages: a new adapter on a row that the list has detached would
			// look for its fragments' container out of the window.
			if (item.mProductsViewPager.getAdapter() == null) {
				item.mProductsViewPager.setAdapter(new MessageDetailProductsPagerAdapter(fm, adList));
			}
		}

		// This is the reused or newly inflated row of the chosen branch.
		return convertView;
	}

	/**
	 * A null or blank nickname, or the text "null", shows as anonymous.
	 */
	private String getUserNick(Message message) {
		String userNick = message.getUserNick();
		// Both checks use the trimmed text: "  NULL " and "   " give the anonymous label, while "
		// abc " gives "abc".
		if (userNick != null && !userNick.trim().toLowerCase().equals("null") && userNick.trim().length() > 0) {
			return userNick.trim();
		}
		return mContext.getString(R.string.msg_detail_anonymity);
	}
}
