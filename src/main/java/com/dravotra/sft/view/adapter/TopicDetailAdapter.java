/*
 * Supplies the rows of a topic detail list: element 0 is drawn as the topic with its like and
 * dislike controls, elements at other positions as comment rows, and any element that is itself a
 * List as a product ViewPager that pages itself on a timer. A like or dislike tap goes through
 * topiMsgLikeUnLike, which records the vote in TopiMessageUtils and sends a request with this
 * adapter as listener, and the count is raised at once. onRequestFinished then keeps the vote or
 * undoes it. mHandler, mScrollRunnable and mPosition are shared by every pager row and its
 * PageControlRunnable.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.db.model.TopicComment;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.TopicLikeRequest;
import com.dravotra.sft.http.request.TopicUnLikeRequest;
import com.dravotra.sft.http.response.TopicLikeResponse;
import com.dravotra.sft.http.response.TopicUnLikeResponse;
import com.dravotra.sft.utils.EmotionHelper;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.utils.PlaySoundPool;
import com.dravotra.sft.utils.TopiMessageUtils;

import java.util.List;

/**
 * Also serves as the PlayRequestListener for every like and unlike request it starts, so the
 * responses come back to onRequestFinished.
 */
public class TopicDetailAdapter extends BaseAdapter implements PlayRequestListener{

	private final static String TAG = TopicDetailAdapter.class.getSimpleName();
	/**
	 * Mixed list of Topic, TopicComment and List elements, stored as passed in; the vote handlers
	 * write the updated topic back into it at index 0.
	 */
	private List<PlayObject> objectList = null;
	private Context mContext = null;
	private PlaySoundPool playSoundPool;
	private TopiMessageUtils messageUtils;
	private FragmentManager  fm = null;
	/**
	 * Created on the thread that builds the adapter and used to run every pager auto-scroll step.
	 */
	private Handler mHandler = new Handler();  
	private int mInteval = 5000;//滚动间隔时间可依情况改 1s=1000
	/**
	 * Page index shared by the page-change listener and PageControlRunnable, so a manual swipe
	 * sets where the next automatic step starts.
	 */
	private int mPosition = 0;
	/**
	 * The scroll runnable posted by the latest product pager row; it is removed before another is
	 * posted.
	 */
	private PageControlRunnable mScrollRunnable = null;
	
	private EmotionHelper emotionHelper;
	
	public TopicDetailAdapter(FragmentManager  fm,Context context, List<PlayObject> object) {
		super();
		this.fm  = fm;
		this.mContext    = context;
		this.objectList  = object;
		this.messageUtils = new TopiMessageUtils(context);
		this.playSoundPool = new PlaySoundPool(context);
		this.emotionHelper = new EmotionHelper();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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
	public View getView(final int position, View convertView, final  ViewGroup parent) {
		
		Logger.d(TAG, "getview:" + position);
		S.PlayItemMessageDetailTopic msgTopicView = null;
		S.PlayItemMessageDetailComment msgCommentView = null;
		Object object = objectList.get(position);
		
		// Topic and comment rows share this branch; the position, not the element's class, picks
		// the layout.
		if(object instanceof Topic || object instanceof TopicComment ){
			
			Logger.i(TAG, "object is topic");
			if( position == 0){
				// Optimize reusable view
				if (convertView != null && convertView.getTag()!=null && convertView.getTag() instanceof S.PlayItemMessageDetailTopic) {
					msgTopicView = (S.PlayItemMessageDetailTopic) convertView.getTag();
				} else {
					LayoutInflater layoutInflater = (LayoutInflater) mContext
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = layoutInflater.inflate(R.layout.play_item_message_detail_topic, null);
					msgTopicView = new S.PlayItemMessageDetailTopic(convertView);
					convertView.setTag(msgTopicView);
				}
			}
			
			if( position != 0){
				// Optimize reusable view
				if (convertView != null && convertView.getTag()!=null && convertView.getTag() instanceof S.PlayItemMessageDetailComment) {
					msgCommentView = (S.PlayItemMessageDetailComment) convertView.getTag();
				} else {
					LayoutInflater layoutInflater = (LayoutInflater) mContext
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = layoutInflater.inflate(R.layout.play_item_message_detail_comment, null);
					msgCommentView = new S.PlayItemMessageDetailComment(convertView);
					convertView.setTag(msgCommentView);
				}
			}

			// Set data for views
			if(position == 0){
			
				// Position 0 is cast to Topic, and every other position in this branch to
				// TopicComment.
				Topic topic = (Topic) object;
				Logger.d(TAG, "position0"+topic);
				String userNick = "";
				// A null, blank or literal "null" nick (any case, after trimming) falls back to
				// the default label; for example " NULL " trims to "NULL", lowercases to "null"
				// and shows the default.
				if(topic.getUserNick() != null &&  !topic.getUserNick().trim().toLowerCase().equals("null") && topic.getUserNick().trim().length()>0){
					userNick = topic.getUserNick().trim();
				}else{
					userNick = mContext.getString(R.string.msg_label_nick_default);
				}
				
				msgTopicView.mTextContent.setText(topic.getContent());
				emotionHelper.showEmotions(mContext, msgTopicView.mTextContent);
				msgTopicView.mTextNum.setText(""+topic.getReplyNum());
				msgTopicView.mTextDate.setText(topic.getCreatedAt());
				msgTopicView.mTextName.setText(userNick);
				// Manager authors are drawn in red, others in dark gray.
				msgTopicView.mTextName.setTextColor(topic.isManager() ? Color.RED : mContext.getResources().getColor(R.color.color_dark_gray));
				emotionHelper.showEmotions(mContext, msgTopicView.mTextName, 24, 24);
				// A count of zero or below shows the label string instead of a number.
				msgTopicView.mIconGood.setText( topic.getLikeGoodNum() <= 0 ? mContext.getString(R.string.msg_like_good): topic.getLikeGoodNum()+"");
				msgTopicView.mIconShit.setText( topic.getLikeShitNum() <= 0 ? mContext.getString(R.string.msg_like_shit): topic.getLikeShitNum()+"");

				//点赞
				final LinearLayout layoutAddOne = msgTopicView.mLayouAddOne;
				final RelativeLayout layoutGood = msgTopicView.mLayoutGood;
				layoutGood.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Reads the topic again from index 0 rather than the one captured at bind
						// time, so the count it bumps is the list's current entry.
						Topic topic = (Topic)objectList.get(0);
						// True only when a request was actually sent; with no network, or an
						// earlier vote on this id, nothing below runs.
						if(topiMsgLikeUnLike(true, topic.getId())){
							layoutAddOne.setVisibility(View.VISIBLE);
							
							// Posted so the layout animation starts on a later pass of the main
							// loop, after the VISIBLE change has been applied.
							new Handler().post(new Runnable() {
								@Override
								public void run() {

									layoutAddOne.startLayoutAnimation();
								}
							});
							
							// The count rises before the server answers, and onRequestFinished
							// lowers it again if the request fails; notifyDataSetChanged redraws
							// the row with the new count and vote styling.
							topic.setLikeGoodNum(topic.getLikeGoodNum()+1);
							objectList.set(0, topic);
							playSoundPool.play(1, 0);
							notifyDataSetChanged();
						}
					}
				});
				
				// The image and the count text forward their taps to the surrounding layout, so
				// all three share one vote handler.
				msgTopicView.mImgGood.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						layoutGood.performClick();
					}
				});
				
				msgTopicView.mIconGood.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						layoutGood.performClick();
					}
				});
				
				//踩一脚
				final LinearLayout layoutMinusOne = msgTopicView.mLayoutMinusOne;
				final RelativeLayout layoutShit = msgTopicView.mLayoutShit;
				layoutShit.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Same flow as the like handler, but for the dislike count and its own
						// animation layout.
						Topic topic = (Topic)objectList.get(0);
						if(topiMsgLikeUnLike(false, topic.getId())){
							layoutMinusOne.setVisibility(View.VISIBLE);
							
							new Handler().post(new Runnable() {
								@Override
								public void run() {
									
									layoutMinusOne.startLayoutAnimation();
								}
							});
							
							topic.setLikeShitNum(topic.getLikeShitNum()+1);
							objectList.set(0, topic);
							playSoundPool.play(2, 0);
							notifyDataSetChanged();
						}
					}
				});
				
				msgTopicView.mImgShit.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						layoutShit.performClick();
					}
				});
				
				msgTopicView.mIconShit.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						layoutShit.performClick();
					}
				});
					
				// Must follow setOnClickListener, which makes a view clickable; this turns the
				// count text off once a like or dislike for this topic is recorded.
				msgTopicView.mIconGood.setClickable(!messageUtils.isLikedMsg(topic.getId()));
				msgTopicView.mIconShit.setClickable(!messageUtils.isUnLikedMsg(topic.getId()));
				
				// The voted state drives background, text colour and icon, and is recomputed on
				// every bind, so notifyDataSetChanged is enough to show a new vote.
				msgTopicView.mLayoutGood.setBackgroundResource(messageUtils.isLikedMsg(topic.getId()) ? R.drawable.msg_like_selected_holo : R.drawable.msg_like_unselected_holo);
				msgTopicView.mLayoutShit.setBackgroundResource(messageUtils.isUnLikedMsg(topic.getId()) ? R.drawable.msg_like_selected_holo : R.drawable.msg_like_unselected_holo);
					
				msgTopicView.mIconGood.setTextColor( messageUtils.isLikedMsg(topic.getId()) ? Color.RED : mContext.getResources().getColor(R.color.color_light_gray));
				msgTopicView.mIconShit.setTextColor( messageUtils.isUnLikedMsg(topic.getId()) ? Color.RED : mContext.getResources().getColor(R.color.color_light_gray));
				
				msgTopicView.mImgGood.setImageResource(messageUtils.isLikedMsg(topic.getId()) ? R.drawable.icon_for_active : R.drawable.icon_for_enable);
				msgTopicView.mImgShit.setImageResource(messageUtils.isUnLikedMsg(topic.getId()) ? R.drawable.icon_against_active : R.drawable.icon_against_enable);
			}
			
			if(position != 0){
				
				TopicComment topicComment = (TopicComment) object;
				Logger.i(TAG, "topicComment:"+topicComment);
				
				String userNick = "";
				// Same nick fallback as the topic row.
				if(topicComment.getUserNick() != null &&  !topicComment.getUserNick().trim().toLowerCase().equals("null") && topicComment.getUserNick().trim().length()>0){
					userNick = topicComment.getUserNick().trim();
				}else{
					userNick = mContext.getString(R.string.msg_label_nick_default);
				}
				
				msgCommentView.mCommentContent.setText(topicComment.getContent());
				emotionHelper.showEmotions(mContext, msgCommentView.mCommentContent);
				msgCommentView.mCommentTime.setText(topicComment.getCreatedAt());
				msgCommentView.mCommentUser.setText(userNick);
				msgCommentView.mCommentUser.setTextColor(topicComment.isManager() ? Color.RED : mContext.getResources().getColor(R.color.color_dark_gray));
				emotionHelper.showEmotions(mContext, msgCommentView.mCommentUser, 24, 24);
			}

		} else if(object instanceof List){

			// Optimize reusable view
			final S.PlayItemMessageDetailProducts item;
			if (convertView != null && convertView.getTag()!=null && convertView.getTag() instanceof S.PlayItemMessageDetailProducts) {
				item = (S.PlayItemMessageDetailProducts) convertView.getTag();
			} else {
				LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.play_item_message_detail_products, null);
				item = new S.PlayItemMessageDetailProducts(convertView);
				convertView.setTag(item);
			}
			
			@SuppressWarnings("unchecked")
			List<Object> adList = (List<Object>) object;
			// A new pager adapter is built on every bind of this row, and the pager is then reset
			// to page 0.
			MessageDetailProductsPagerAdapter mPagerAdapter = new MessageDetailProductsPagerAdapter(fm, adList);
			
			item.mProductsViewPager.setAdapter(mPagerAdapter);
			final PageControlRunnable mPageControlRunnable = new PageControlRunnable(item.mProductsViewPager, mPagerAdapter.getCount());       
			item.mProductsViewPager.setCurrentItem(0);
			
			// Only one auto-scroll runnable is kept pending: the one from the previous pager bind
			// is cancelled before this one is posted, with its first step after mInteval ms.
			if (mScrollRunnable != null) {
				mHandler.removeCallbacks(mScrollRunnable);
			}
			mScrollRunnable = mPageControlRunnable;
			mHandler.postDelayed(mPageControlRunnable, mInteval);
			
			item.mProductsViewPager.setOnPageChangeListener(new OnPageChangeListener() {
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				
				@Override
				public void onPageSelected(int arg0) {
					
					// Stores the selected page in the shared mPosition so the next timed step
					// continues from it.
					item.mProductsViewPager.setCurrentItem(arg0, true);
					mPosition = arg0;
				}
			});
		}
		
		return convertView;
	}
	
	/**
	 * One timed paging step per run: while the pager is on screen it advances and reposts itself
	 * every mInteval ms; when it is hidden, or has one page or none, it does not repost, so
	 * scrolling stops until getView posts a new runnable.
	 */
	private class PageControlRunnable implements Runnable {
		ViewPager mPage;
		int count = 0;

		public PageControlRunnable(ViewPager viewPager, int leng) {
			mPage = viewPager;
			count = leng;
		}

		public void run() {
			if (mPage.isShown()) {
				if (count <= 1) {
					mPage.setCurrentItem(mPosition);
					mHandler.removeCallbacks(this);
				} else {
					// Wraps to 0 after the last page. With count 3 it goes 0, 1, 2, 0.
					mPosition = (mPosition + 1) >= count ? 0 : (mPosition + 1);
					mPage.setCurrentItem(mPosition);
					mHandler.postDelayed(this, mInteval);
				}
			} else {
				mHandler.removeCallbacks(this);
			}
		}
	};
	
	/**
	 * Starts a like (isLike true) or dislike request for topic id and returns whether one was
	 * sent. It needs a network and no earlier like or dislike on this id, so a topic takes one
	 * vote of either kind. The vote is marked in messageUtils before the request goes out, so a
	 * second tap fails the check even while the first is still pending.
	 */
	private boolean topiMsgLikeUnLike(boolean isLike, long id) {

		boolean isReq = false;
		if (MiscUtils.checkNet(mContext)) {

			if (!(messageUtils.isLikedMsg(id) || messageUtils.isUnLikedMsg(id))) {

				if(isLike){  //good
					
					messageUtils.likedMsg(id, true);
					TopicLikeRequest request = new TopicLikeRequest();
					request.setTopic_id(id);
					PlayNetworkCenter.getInstance().startRequest(request, this);
				} else { //shit
					
					messageUtils.unlikedMsg(id, true);
					TopicUnLikeRequest request = new TopicUnLikeRequest();
					request.setTopic_id(id);
					PlayNetworkCenter.getInstance().startRequest(request, this);
				}

				isReq = true;
			}

		} else {
			// No network: shows a toast and returns false.
			Toast.makeText(mContext, mContext.getString(R.string.state_no_network), Toast.LENGTH_SHORT).show();
		}

		return isReq;
	}
	
	/**
	 * 更新数据
	 * 
	 * @param resultType
	 *            请求结果类型
	 * @param response
	 *            请求回复结果
	 */
	@Override
	public void onRequestFinished(ResultType resultType,PlayResponse response) {
		
		// Responses are matched by type, and both kinds are applied to the topic at index 0.
		if (response != null && response instanceof TopicLikeResponse) {
			
			TopicLikeResponse t = (TopicLikeResponse) response;
			Topic topic = (Topic)objectList.get(0);
			if (t.getSuccess() && objectList != null && objectList.size() > 0) {
				// Success keeps the mark already set in topiMsgLikeUnLike.
				messageUtils.likedMsg(topic.getId(), true);
				
			} else if (!t.getSuccess() && objectList != null && objectList.size() > 0){
				// Failure rolls back the early change: a like count raised from 4 to 5 on tap
				// returns to 4, the local mark is cleared so the user can vote again, and the row
				// is redrawn.
				topic.setLikeGoodNum(topic.getLikeGoodNum()-1);
				Toast.makeText(mContext, resultType.nativeString, Toast.LENGTH_SHORT).show();
				messageUtils.likedMsg(topic.getId(), false);
				notifyDataSetChanged();
			}
		}
		
		if (response != null && response instanceof TopicUnLikeResponse) {
			
			TopicUnLikeResponse t = (TopicUnLikeResponse) response;
			Topic message = (Topic)objectList.get(0);
			// Same confirm-or-roll-back handling as above, for a dislike.
			if (t.getSuccess() && objectList != null && objectList.size() > 0) {
				messageUtils.unlikedMsg(message.getId(), true);
				
			} else if (!t.getSuccess() && objectList != null && objectList.size() > 0){
				message.setLikeShitNum(message.getLikeShitNum()-1);
				Toast.makeText(mContext, resultType.nativeString, Toast.LENGTH_SHORT).show();
				messageUtils.unlikedMsg(message.getId(), false);
				notifyDataSetChanged();
			}
		}
	}
}
