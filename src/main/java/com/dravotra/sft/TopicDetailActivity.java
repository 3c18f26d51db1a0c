/*
 * Shows one topic followed by its comments in a paged list, with a popup menu on each comment for
 * deleting, @-replying or blocking its author. The topic from the intent is kept at index 0 of
 * mTopicDetail and the comments follow it, and the adapter reads that same list.
 * startCommentsRequest fetches one page, and onRequestFinished handles three kinds of response:
 * detail pages (append comments not yet seen, advance page, show or hide the load-more footer),
 * reply deletions (drop ids recorded in deletedReplys) and user blocks (toast only). A successful
 * reply returns through onActivityResult, which resets the list and paging and reloads from page
 * 1.
 */
package com.dravotra.sft;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.db.model.TopicComment;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.NodeBlockUserRequest;
import com.dravotra.sft.http.request.TopicDetailRequest;
import com.dravotra.sft.http.request.TopicReplyDeleteRequest;
import com.dravotra.sft.http.response.NodeUserBlockResponse;
import com.dravotra.sft.http.response.TopicDetailResponse;
import com.dravotra.sft.http.response.TopicReplyDeleteResponse;
import com.dravotra.sft.utils.BaiduUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.NodesManagerUtils;
import com.dravotra.sft.view.adapter.TopicDetailAdapter;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Comments detail activities
 *
 */
public class TopicDetailActivity extends S.PlayActivityfTopicDetail implements PlayRequestListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = TopicDetailActivity.class.getSimpleName();

    /**
     * The title-bar reply and the popup @-reply both use this code, so onActivityResult reloads
     * after either one succeeds.
     */
    private static final int REPLY_MESSAGE_REQUEST_CODE = 0;
    /**
     * Load-more row below the list; its progress bar shows while a page is loading, and it is made
     * unclickable until a response re-enables it.
     */
    private S.PlayItemFooter mFooterHolder;
    private TopicDetailAdapter mTopicDetailAdapter;
    /**
     * Backing list shared with the adapter: index 0 is the Topic and every later entry is a
     * TopicComment; each change must be followed by notifyDataSetChanged.
     */
    private List<PlayObject> mTopicDetail = new ArrayList<PlayObject>();
    /**
     * Used only as a set of comment ids already appended, so a comment that comes back again is
     * not listed twice; cleared on reload and after a successful delete.
     */
    private HashMap<Long, Object> mCommentsList = new HashMap<Long, Object>();
    private Topic topic;
    /**
     * Node used for manager-permission checks and block requests; 0 when the intent has no
     * "node_id".
     */
    private long node_id;
    /**
     * Next 1-based page to request; it advances only in onRequestFinished, so a failed request
     * leaves it unchanged and the next load asks for the same page.
     */
    private int page = 1;
    /**
     * Page size; a returned page with at least this many comments shows the load-more footer.
     */
    private int per = 10;

    /**
     * An id is appended when a delete is confirmed and the last one is removed if the delete
     * fails; ids are not removed on success, so each later successful delete filters out the
     * earlier ids again.
     */
    private List<Long> deletedReplys = new ArrayList<Long>(); // 已请求删除的回复ID

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate savedInstanceState = " + savedInstanceState);
        super.onCreate(savedInstanceState);
        // The lock check runs before any UI setup.
        LockPatternUtils lockPatternUtils = new LockPatternUtils(TopicDetailActivity.this);
        lockPatternUtils.checkLock();

        // Common operations
        isHome = false;
        MobclickAgent.onError(this);

        mSTitlebarTitle.setMaxEms(10);
        mSTitlebarTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
        mSTitlebarRightBtn.setVisibility(View.VISIBLE);
        mSTitlebarRightBtn.setOnClickListener(this);

        // Footer
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is added before setAdapter, which some platform versions require for
        // addFooterView.
        View footerView = inflater.inflate(R.layout.play_item_footer, null);
        mFooterHolder = new S.PlayItemFooter(footerView);
        mFooterHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabling the footer stops repeated taps from sending duplicate page requests;
                // onRequestFinished makes it clickable again.
                startCommentsRequest();
                mFooterHolder.mFooterLayout.setClickable(false);
            }
        });

        mMessageDetailListview.addFooterView(footerView);
        // Hidden until a full page arrives.
        mFooterHolder.mFooterLayout.setVisibility(View.GONE);
        mMessageDetailListview.setFooterDividersEnabled(false);

        // Extra information from Activity.
        Intent intent = getIntent();
        // topic is set only when the extra is a Topic; if it is not, topic stays null, the list
        // starts empty and startCommentsRequest sends nothing.
        Serializable serial = intent.getSerializableExtra("topic");
        if (serial != null && serial instanceof Topic) {
            topic = (Topic) serial;
            mTopicDetail.add(topic);
            Logger.d(TAG, "topic:" + topic);
        }
        node_id = intent.getLongExtra("node_id", 0);

        mTopicDetailAdapter = new TopicDetailAdapter(getSupportFragmentManager(), TopicDetailActivity.this, mTopicDetail);
        mMessageDetailListview.setAdapter(mTopicDetailAdapter);
        mMessageDetailListview.setSelector(R.drawable.shape_transparent_bg);
        mMessageDetailListview.setOnItemClickListener(this);
        // Records the Y of every touch for use as the popup offset in makeMenuWindow; returning
        // false lets the list still handle the touch as an item click.
        mMessageDetailListview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchY = (int) event.getY();
                Logger.d(TAG, "touchY:" + touchY);
                return false;
            }
        });

        mProgressBar.setVisibility(View.VISIBLE);
        this.startCommentsRequest();
        BaiduUtils.showBaiduDownload(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        UmengCloud.start(PlayApplication.context);
        super.onDestroy();
    }

    /**
     * Sends a request for the current page and size with this activity as listener; it does
     * nothing while topic is null.
     */
    private synchronized void startCommentsRequest() {
        if (topic != null) {
            mFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
            TopicDetailRequest request = new TopicDetailRequest();
            request.setTopic_id(topic.getId());
            request.getRequestParams().put("page", page);
            request.getRequestParams().put("per", per);

            PlayNetworkCenter.getInstance().startRequest(request, this);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The topic is cloned so that setting the classification to "public" does not change the
        // topic shown here; any exception, including a failed clone, is only printed.
        if ((v.getId() == mSTitlebarRightBtn.getId()) && (topic != null)) {
            try {
                Topic topic = (Topic) this.topic.clone();

                Intent intent = new Intent(TopicDetailActivity.this, TopicCreateActivity.class);
                topic.setClassified("public");// 直接分享到公共节点
                intent.putExtra("topic", topic);
                intent.setAction("com.dravotra.blsm.topic.reply");
                startActivityForResult(intent, REPLY_MESSAGE_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestFinished(PlayRequestListener.ResultType resultType, PlayResponse response) {
        Logger.i(TAG, "onRequestFinished resultType = " + resultType + " response = " + response);

        // Both spinners are hidden and the footer re-enabled for every response type, including
        // failures.
        mProgressBar.setVisibility(View.GONE);
        mFooterHolder.mProgressBar.setVisibility(View.GONE);
        mFooterHolder.mFooterLayout.setClickable(true);

        // A null resultType skips the detail handling, so page and the list stay unchanged.
        if ((resultType != null) && (response instanceof TopicDetailResponse)) {
            TopicDetailResponse meResponse = (TopicDetailResponse) response;
            List<PlayObject> comments = meResponse.getComments();
            Logger.d(TAG, "Request return comments = " + comments);
            if (comments != null) {
                for (PlayObject comment : comments) {
                    // Sometimes, topic record was changed, so update it.
                    if (comment instanceof Topic) {
                        Topic topic = (Topic) comment;
                        // The server's copy replaces index 0 when the ids match; the topic field
                        // keeps the intent's copy, which later replies and reloads use.
                        if ((topic.getId() == this.topic.getId()) && (mTopicDetail.size() > 0)) {
                            mTopicDetail.set(0, topic);
                        }
                    }

                    // Check for topic comments
                    if (comment instanceof TopicComment) {
                        TopicComment topicComment = (TopicComment) comment;

                        // Example: if comments 41 and 42 are already listed and a page returns 42
                        // and 43, only 43 is appended.
                        if (!mCommentsList.containsKey(topicComment.getId())) {
                            mTopicDetail.add(topicComment);
                            mCommentsList.put(topicComment.getId(), topicComment);
                        }
                    }
                }
                // page advances whenever the comment list is non-null, even if it is empty.
                page++;
                mTopicDetailAdapter.notifyDataSetChanged();
            }
            // With per = 10, a page of 10 shows the footer, while a page of 7 or a null list hides
            // it.
            if ((comments != null) && (comments.size() >= per)) {
                mFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
            } else {
                mFooterHolder.mFooterLayout.setVisibility(View.GONE);
            }
        }

        if ((response != null) && (response instanceof TopicReplyDeleteResponse)) {
            TopicReplyDeleteResponse topicReplyDeleteResponse = (TopicReplyDeleteResponse) response;
            if (topicReplyDeleteResponse.isSuccess()) {
                Toast.makeText(this, R.string.topic_reply_item_delete_reply_success, Toast.LENGTH_SHORT).show();
                // 将已经成功删除的消息从列表中清除
                if (mTopicDetail != null) {
                    mCommentsList.clear();
                    List<TopicComment> deleted = new ArrayList<TopicComment>();
                    // Starts at 1 to skip the topic at index 0, and casts each later entry to
                    // TopicComment.
                    for (int i = 1; i < mTopicDetail.size(); i++) {
                        TopicComment comment = (TopicComment) mTopicDetail.get(i);
                        long id = comment.getId();
                        if (deletedReplys.contains(id)) {
                            deleted.add(comment);
                        }
                    }
                    if (deleted.size() > 0) {
                        mTopicDetail.removeAll(deleted);
                        mTopicDetailAdapter.notifyDataSetChanged();
                    }
                }

            } else {
                if (deletedReplys.size() > 0) {
                    // Drops the most recently recorded id, the one added by the latest delete
                    // confirmation.
                    deletedReplys.remove(deletedReplys.size() - 1);
                }
                Toast.makeText(this, R.string.topic_reply_item_delete_reply_fail, Toast.LENGTH_SHORT).show();
            }
        }

        if ((response != null) && (response instanceof NodeUserBlockResponse)) {
            NodeUserBlockResponse userBlockResponse = (NodeUserBlockResponse) response;
            if (userBlockResponse.getSuccess()) {
                Toast.makeText(this, getString(R.string.topic_block_user_ok), Toast.LENGTH_SHORT).show();
            } else {
                // The server's message is shown when it has one; otherwise the fallback string is
                // used.
                if (userBlockResponse.getMessage() != null) {
                    Toast.makeText(this, userBlockResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.topic_block_user_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);

        // Check for the reply to this message action result.
        // If OK, update this Activity here.
        if ((requestCode == REPLY_MESSAGE_REQUEST_CODE) && (resultCode == RESULT_OK)) {
            Logger.i(TAG, "Reply to message success, so update UI");
            // The list is rebuilt with just the topic, the dedup map is cleared and page goes back
            // to 1, so the refetch starts fresh.
            mTopicDetail.clear();
            mTopicDetail.add(topic);
            mTopicDetailAdapter.notifyDataSetChanged();

            // Reload data from server again
            mCommentsList.clear();
            page = 1;
            startCommentsRequest();
        }
    }

    /**
     * Chooses whether a block request carries the id as a reply id or a topic id.
     */
    private enum PopupType {
        TOPIC, COMMENT
    }

    /**
     * Last touch Y within the list, in pixels, set by the touch listener.
     */
    private int touchY;

    /**
     * Builds the menu and shows it at x 0 and the last touch Y. Delete is enabled when the topic
     * at index 0 is deletable or the user manages node_id; block needs manager permission. Id and
     * nickName belong to the tapped item.
     */
    private PopupWindow makeMenuWindow(Context cx, final PopupType popupType, final long Id, final String nickName) {
        final PopupWindow mPopupWindow = new PopupWindow(cx);

        Drawable background = getResources().getDrawable(R.drawable.apppopwin_slider_background_down);
        mPopupWindow.setBackgroundDrawable(background);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.dravotra.sft.R.layout.play_item_topic_popview, null);
        S.PlayItemTopicPopview popview = new S.PlayItemTopicPopview(view);
        final Topic topic = (Topic) mTopicDetail.get(0);
        popview.mBtnDelete.setClickable(topic.isDeleteAble() || NodesManagerUtils.getInstance().hasManagerPermission(node_id));
        popview.mBtnDelete.setEnabled(topic.isDeleteAble() || NodesManagerUtils.getInstance().hasManagerPermission(node_id));
        boolean enable = topic.isDeleteAble() || NodesManagerUtils.getInstance().hasManagerPermission(node_id);
        // 0xffffffff is opaque white for an enabled button; otherwise the text is dark gray.
        popview.mBtnDelete.setTextColor((enable) ? 0xffffffff : getResources().getColor(R.color.color_dark_gray));

        Drawable drawableNormal = getResources().getDrawable(R.drawable.reply_delete_normal);
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so each
        // icon is given a 36 by 36 pixel box.
        drawableNormal.setBounds(0, 0, 36, 36);

        Drawable drawableDisable = getResources().getDrawable(R.drawable.reply_delete_disabled);
        drawableDisable.setBounds(0, 0, 36, 36);

        popview.mBtnDelete.setCompoundDrawables(null, enable ? drawableNormal : drawableDisable, null, null);
        popview.mBtnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alBuilder = new AlertDialog.Builder(TopicDetailActivity.this);
                alBuilder.setTitle(R.string.topic_reply_item_delete_dialog_title);
                alBuilder.setPositiveButton(R.string.topic_reply_item_delete_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Permission is checked again when the user confirms. The id is recorded
                        // before the request so the delete response can find it.
                        boolean enable = topic.isDeleteAble() || NodesManagerUtils.getInstance().hasManagerPermission(node_id);
                        if (enable) {
                            deletedReplys.add(Id);
                            TopicReplyDeleteRequest replyDeleteRequest = new TopicReplyDeleteRequest();
                            // The id is sent as a decimal string.
                            replyDeleteRequest.setMessageId("" + Id);
                            PlayNetworkCenter.getInstance().startRequest(replyDeleteRequest, TopicDetailActivity.this);
                        } else {
                            Toast.makeText(TopicDetailActivity.this, R.string.topic_replies_delete_disable, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                alBuilder.setNegativeButton(R.string.topic_reply_item_delete_dialog_cancel, null);
                alBuilder.create().show();
                // The popup closes as soon as the dialog opens; the dialog does not depend on it.
                mPopupWindow.dismiss();

            }
        });

        popview.mBtnAt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicDetailActivity.this, TopicCreateActivity.class);
                // Sends the topic from index 0 and the tapped author's nickname; the shared
                // request code makes a successful reply reload this list.
                intent.setAction("com.dravotra.blsm.topic.reply@");
                intent.putExtra("topic", topic);
                intent.putExtra("nick_name", nickName);
                startActivityForResult(intent, REPLY_MESSAGE_REQUEST_CODE);
                mPopupWindow.dismiss();
            }
        });

        Drawable blockNormal = getResources().getDrawable(R.drawable.icon_block_normal);
        blockNormal.setBounds(0, 0, 36, 36);

        Drawable blockDisable = getResources().getDrawable(R.drawable.icon_block_pressed);
        blockDisable.setBounds(0, 0, 36, 36);

        popview.mBtnBlock.setClickable(NodesManagerUtils.getInstance().hasManagerPermission(node_id));
        popview.mBtnBlock.setEnabled(NodesManagerUtils.getInstance().hasManagerPermission(node_id));
        popview.mBtnBlock.setCompoundDrawables(null, NodesManagerUtils.getInstance().hasManagerPermission(node_id) ? blockNormal : blockDisable, null, null);
        popview.mBtnBlock.setTextColor(NodesManagerUtils.getInstance().hasManagerPermission(node_id) ? 0xffffffff : getResources().getColor(R.color.color_dark_gray));

        popview.mBtnBlock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alBuilder = new AlertDialog.Builder(TopicDetailActivity.this);
                alBuilder.setTitle(getString(R.string.topic_reply_item_block_dialog_title));
                alBuilder.setPositiveButton(R.string.topic_reply_item_block_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NodeBlockUserRequest request = new NodeBlockUserRequest();
                        // The id goes to reply_id for COMMENT and topic_id for TOPIC; node_id is
                        // set in both cases.
                        if (popupType == PopupType.COMMENT) {
                            request.setReply_id(Id);
                        } else if (popupType == PopupType.TOPIC) {
                            request.setTopic_id(Id);
                        }
                        request.setNode_id(TopicDetailActivity.this.node_id);
                        PlayNetworkCenter.getInstance().startRequest(request, TopicDetailActivity.this);
                    }
                });
                alBuilder.setNegativeButton(R.string.topic_reply_item_block_dialog_cancel, null);
                alBuilder.create().show();
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);

        // With a background drawable set, a touch outside the window dismisses it; focusable lets
        // it take key events such as back.
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.showAtLocation(mMessageDetailListview, Gravity.LEFT | Gravity.TOP, 0, touchY);
        return mPopupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.i(TAG, "onItemClick:" + position);
        // Position 0 is the topic and position mTopicDetail.size() is the footer, so neither opens
        // a menu; with a topic and 3 comments, size is 4 and only positions 1 to 3 open one.
        if (position > 0 && position < mTopicDetail.size()) {
            TopicComment comment = (TopicComment) mTopicDetail.get(position);
            makeMenuWindow(this, PopupType.COMMENT, comment.getId(), comment.getUserNick());
        }
    }
}
