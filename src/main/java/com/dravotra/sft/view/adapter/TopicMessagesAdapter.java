/*
 * Builds rows for a list of Topic items with a shortened, HTML-decoded content preview, the author
 * nick in red for managers, the reply count, the date and the like and dislike counts. It follows
 * TopicMeMessagesAdapter row for row, apart from its own layout and holder and the listeners set
 * on the two count icons.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.utils.EmotionHelper;
import com.dravotra.sft.utils.HTMLDecoder;
import com.dravotra.sft.utils.Logger;

import java.util.List;

public class TopicMessagesAdapter extends BaseAdapter {

	private Context mContext;
	private final static String TAG = TopicMessagesAdapter.class.getSimpleName();
	private List<Topic> topicsList = null;
	private EmotionHelper emotionHelper;
	
	public TopicMessagesAdapter(Context context, List<Topic> topicsList) {

		mContext = context;
		this.topicsList = topicsList;
		this.emotionHelper = new EmotionHelper();
	}

	@Override
	public int getCount() {
		return topicsList != null ? topicsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return topicsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final  ViewGroup parent) {
		Logger.d(TAG, "getview:"+position);
		
		// Optimize reusable view 
		final S.PlayItemTopicMessages topicMessagesView;
		// Reuses a recycled row only if its tag is this adapter's holder; otherwise inflates and
		// tags a new one.
		if (convertView != null && convertView.getTag()!=null && convertView.getTag() instanceof S.PlayItemTopicMessages) {
			topicMessagesView = (S.PlayItemTopicMessages) convertView.getTag();
		} else {
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.play_item_topic_messages, null);
			topicMessagesView = new S.PlayItemTopicMessages(convertView);
			convertView.setTag(topicMessagesView);
		}
		
		// Set data for views
		final Topic topic = topicsList.get(position);
		String content = topic.getContent();
		 
		// Null content becomes empty; other content is trimmed, then HTML-decoded before its
		// length is checked.
		if(content != null){
			content = HTMLDecoder.decode(content.trim());
		}else{
			content = "";
		}
        
		// Previews longer than 100 characters are cut to the first 100 plus "...", so a
		// 150-character text shows as 103 characters.
		if(content.length() > 100){
			content = content.substring(0,100)+"...";
        }
        
        topicMessagesView.mTextContent.setText(content);
		emotionHelper.showEmotions(mContext, topicMessagesView.mTextContent);
		
		// A null, blank or literal "null" nick (any case, after trimming) shows the default label;
		// otherwise the trimmed nick is shown.
		topicMessagesView.mTextName.setText(topic.getUserNick() != null ? ( topic.getUserNick().trim().toLowerCase().equals("null") ? mContext.getString(R.string.msg_label_nick_default) : (topic.getUserNick().trim().length()>0 ? topic.getUserNick().trim() : mContext.getString(R.string.msg_label_nick_default)) ) : mContext.getString(R.string.msg_label_nick_default));
		emotionHelper.showEmotions(mContext, topicMessagesView.mTextName, 24, 24);
		topicMessagesView.mTextName.setTextColor(topic.isManager() ? Color.RED : mContext.getResources().getColor(R.color.color_dark_gray));
		topicMessagesView.mTextNum.setText(topic.getReplyNum()+"");
		topicMessagesView.mTextDate.setText(topic.getCreatedAt());
		
		// A count of zero or below shows the label string instead of the number.
		topicMessagesView.mIconGood.setText( topic.getLikeGoodNum() <= 0 ? mContext.getString(R.string.msg_like_good): topic.getLikeGoodNum()+"");
		topicMessagesView.mIconShit.setText( topic.getLikeShitNum() <= 0 ? mContext.getString(R.string.msg_like_shit): topic.getLikeShitNum()+"");
		
		
		// Both listeners have empty bodies, so a tap on either icon changes nothing; setting a
		// listener also makes the icon clickable, so the icon takes the tap itself.
		topicMessagesView.mIconGood.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		topicMessagesView.mIconShit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		return convertView;
	}
}
