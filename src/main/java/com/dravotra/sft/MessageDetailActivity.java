/*
 * Shows one message followed by its comments in a single list, loading comments page by page from
 * the network and offering a reply through the message create screen. onCreate puts the parent
 * message first in the shared list, attaches the adapter and a load-more footer, and requests the
 * first page. Each onRequestFinished appends new items, advances the page and decides whether the
 * footer shows. A successful reply clears the list, the id map and the page counter, then reloads
 * from page one.
 */
package com.dravotra.sft;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.MessageDetailRequest;
import com.dravotra.sft.http.response.MessageDetailResponse;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.MessageDetailAdapter;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageDetailActivity extends S.PlayActivityfMessageDetail implements PlayRequestListener, View.OnClickListener{
	private static final String TAG = MessageDetailActivity.class.getSimpleName();

	private S.PlayItemFooter mFooterHolder;

	private static final int REPLY_MESSAGE_REQUEST_CODE = 0;
	
	private MessageDetailAdapter mMessageDetailAdapter;

	private Message parentMessage;

	/**
	 * Backs the adapter: the parent message sits first when one was passed, followed by Message
	 * comments and List entries in the order they arrive.
	 */
	private List<Object> mMessageDetaiList = new ArrayList<Object>();
	/**
	 * Maps the id of every Message already in the list, so a later page that returns an item
	 * already shown does not add it twice; it is rebuilt after each response.
	 */
	private HashMap<Long, Object> mCommentsList = new HashMap<Long, Object>();

	/**
	 * One-based page number sent with each request, advanced after every response that carries a
	 * non-null comments list.
	 */
	private int page = 1;
	private int per = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate savedInstanceState = " + savedInstanceState);
		super.onCreate(savedInstanceState);

		LockPatternUtils lockPatternUtils = new LockPatternUtils(this);
		lockPatternUtils.checkLock();

		isHome = false;

		MobclickAgent.onError(this);

		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
	    mSTitlebarRightBtn.setVisibility(View.VISIBLE);
		mSTitlebarRightBtn.setOnClickListener(this);
	    
	    LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	    View footerView = inflater.inflate(R.layout.play_item_footer, null);
	    mFooterHolder = new S.PlayItemFooter(footerView);
	    
	    // Loads the next page and makes the footer unclickable until the response arrives, so
	    // repeated taps do not send overlapping requests for the same page.
	    mFooterHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startCommentsRequest();
				mFooterHolder.mFooterLayout.setClickable(false);
			}
		});
	    
	    mMessageDetailListview.addFooterView(footerView);
	    // The footer stays hidden until a response returns a full page.
	    mFooterHolder.mFooterLayout.setVisibility(View.GONE);
	    
	    mMessageDetailListview.setFooterDividersEnabled(false);
	    
		Intent intent = getIntent();

		Serializable serial = intent.getSerializableExtra("message");

		// Without a Message extra the list starts empty, and startCommentsRequest sends nothing
		// because it needs the parent message.
		if (serial != null && serial instanceof Message) {

			parentMessage = (Message) serial;

			mMessageDetaiList.add(parentMessage);
		}
		
		mMessageDetailAdapter = new MessageDetailAdapter(getSupportFragmentManager(), this, mMessageDetaiList);
		mMessageDetailListview.setAdapter(mMessageDetailAdapter);
		mMessageDetailListview.setSelector(R.drawable.shape_transparent_bg);

		mProgressBar.setVisibility(View.VISIBLE);

		startCommentsRequest();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onDestroy() {
		UmengCloud.start(PlayApplication.context);
		super.onDestroy();
	}

	/**
	 * Requests the current page of comments for the parent message with page size per, and shows
	 * the footer spinner while the request runs.
	 */
	private synchronized void startCommentsRequest() {

		if(parentMessage != null){

			mFooterHolder.mProgressBar.setVisibility(View.VISIBLE);

			MessageDetailRequest request = new MessageDetailRequest();

			request.setMessage_id(parentMessage.getId());
			request.getRequestParams().put("page", page);
			request.getRequestParams().put("per", per);

			PlayNetworkCenter.getInstance().startRequest(request, this);

		}

	}

	@Override
    public void onClick(View v) {
        if(v.getId() == mSTitlebarRightBtn.getId()){

			if(parentMessage != null){

	        	try {

	        		// Works on a clone so that marking it public does not change the parent
	        		// message shown in the list; the public classification makes the create screen
	        		// address the reply to the sender and keep the nickname field.
	        		Message message = (Message) parentMessage.clone();
	        		
					Intent intent = new Intent(MessageDetailActivity.this, MessageCreateActivity.class);
					
					message.setClassified("public");
					
					intent.putExtra("message", message);
					
					intent.setAction("com.dravotra.blsm.message.reply");
					
					startActivityForResult(intent, REPLY_MESSAGE_REQUEST_CODE);
	        		
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

        }
    }
	

	@Override
	public void onRequestFinished(ResultType type, PlayResponse response) {

		Logger.i(TAG, "onRequestFinished resultType = " + type
				+ " response = " + response);

		// Both spinners are cleared and the footer re-enabled for every result, including errors.
		mProgressBar.setVisibility(View.GONE);
		mFooterHolder.mProgressBar.setVisibility(View.GONE);
		mFooterHolder.mFooterLayout.setClickable(true);

		if(type != null && type != null && response instanceof MessageDetailResponse){

			MessageDetailResponse meResponse = (MessageDetailResponse) response;

			List<Object> comments = meResponse.getComments();
			Logger.d(TAG, "Request return comments = " + comments);

			if(comments != null){
				for (Object object : comments) {

					// Messages whose id is already known are skipped; List entries are always
					// appended without any check.
					if(object instanceof Message){
						Message msg = (Message) object;
						if(!mCommentsList.containsKey(msg.getId())){
							mMessageDetaiList.add(object);
						}
					}

					if(object instanceof List){
						mMessageDetaiList.add(object);
					}
				}
				// The page advances even when every returned item was a duplicate or the list was
				// empty.
				page++;
				mMessageDetailAdapter.notifyDataSetChanged();
			}

			// The footer shows only when at least per items came back, e.g. 10 shows it and 7
			// hides it; a last page of exactly 10 leaves it visible.
			if(comments != null && comments.size() >= per){
				mFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
			}else{
				mFooterHolder.mFooterLayout.setVisibility(View.GONE);
			}
		}

		// Rebuilds the id map from the whole list after every response, so the next page is
		// checked against everything shown so far.
		for (Object object : mMessageDetaiList) {

			if(object instanceof Message){
				Message msg = (Message) object;

				mCommentsList.put(msg.getId(), msg);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Logger.i(TAG, "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);
		
		if(requestCode == REPLY_MESSAGE_REQUEST_CODE && resultCode == RESULT_OK){

			Logger.i(TAG, "Reply to message success, so update UI");
			
			// Resets to the parent message alone and restarts paging, so the new reply appears
			// when the first page is fetched again.
			mMessageDetaiList.clear();
			mMessageDetaiList.add(parentMessage);
			
			mCommentsList.clear();
			
			page = 1;

			startCommentsRequest();
		}
	}
}
