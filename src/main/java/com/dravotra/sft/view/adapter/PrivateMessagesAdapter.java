/*
 * Binds a list of Message objects to list rows, choosing one of two row layouts by whether the
 * message has a positive parent id. Each getView call reuses the recycled row when its tag matches
 * the needed layout, then fills title, body, time, sender label and unread badge. Top-level rows
 * also get reply-button visibility, a reply click handler and clickable-arrow styling. Rendering a
 * row marks an unread message as read through PlayDBCenter and stores the returned flag on the
 * same Message object, so the badge disappears on a later bind. The adapter keeps the caller's
 * list reference, so later changes to that list show up here.
 */
package com.dravotra.sft.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.MessageCreateActivity;
import com.dravotra.sft.PasswordActivity;
import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.SystemMessagesActivity;
import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;

import java.util.List;

public class PrivateMessagesAdapter extends BaseAdapter {
    private static final String TAG = PrivateMessagesAdapter.class.getSimpleName();
    private Context mContext ;
    /**
     * May be null; getCount then reports 0, while getItem and getView index the list without a
     * null check.
     */
    private List<Message> messagesList = null;

    public PrivateMessagesAdapter(Context context, List<Message> messages){
        mContext = context ;
        messagesList = messages ;
    }

    @Override
    public int getCount() {
        return messagesList != null ? messagesList.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        return messagesList.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a message when the list is reordered
        // or changed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.i(TAG,"getview position = "+position+" convertView = "+convertView+" parent = "+parent);
        View view = convertView;
        final Message message = messagesList.get(position);
        Logger.d(TAG,"message = "+message);
        String title ;
        // An empty or null title shows the no-subject string; the reply path still sees the
        // message's own title.
        if(TextUtils.isEmpty(message.getTitle())){
            title = mContext.getString(R.string.msg_nosubject);
        }else{
            title = message.getTitle();
        }
        // A positive parent id selects the child layout; zero or a negative id selects the
        // top-level layout.
        if(message.getParent_id()>0) { //Sub messsage
            S.PlayItemPrivateMessagesChild mHolder;
            // The instanceof check stops a recycled row of the other layout from being reused; on
            // a mismatch or null a fresh row is inflated and tagged.
            if(view!=null && (view.getTag() instanceof S.PlayItemPrivateMessagesChild)){
                mHolder = (S.PlayItemPrivateMessagesChild)view.getTag();
            }else{
                LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.play_item_private_messages_child,null);
                mHolder = new S.PlayItemPrivateMessagesChild(view);
                view.setTag(mHolder);
            }
            mHolder.mMsgTitle.setText(Html.fromHtml(title));
            mHolder.mMsgContent.setText(Html.fromHtml(message.getContent()));
            mHolder.mMsgTime.setText(message.getCreatedAt());
            mHolder.mBtnNewMsg.setVisibility(message.isReaded() ? View.GONE : View.VISIBLE);

            // getFrom must not be null here, because trim is called before the empty check.
            String msgFrom = message.getFrom().trim();
            // The sender label is set in three passes, and each later pass overrides the earlier
            // one. An empty, "null" or all-digit sender shows the default sender. A usable
            // nickname replaces that. A sender equal to this device's IMEI replaces both. Example:
            // sender "123456" gives the default label; nickname "Blue" then makes it msg_from
            // followed by "Blue".
            if (TextUtils.isEmpty(msgFrom) || msgFrom.equals("null")) {
                Logger.v(TAG,"Case 1:position = "+ position + " message from is null or 'null'");
                mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from)+mContext.getString(R.string.msg_from_default));
            } else {
                Logger.v(TAG,"Case 1:position = "+ position + " message from "+ msgFrom);
                if(TextUtils.isDigitsOnly(msgFrom)) {
                    mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from)+mContext.getString(R.string.msg_from_default));
                }else{
                    mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from) + msgFrom);
                }
            }

            String nickName = message.getUserNick();
            if (!TextUtils.isEmpty(nickName) && !nickName.equals("null")) {
                Logger.v(TAG,"Case 2:position = "+ position + " message nickname not null & 'null'");
                mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from) + nickName);
            }else{
                Logger.v(TAG,"Case 2:position = "+ position + " message nickname is null or 'null'");
            }

            // Messages from this device also hide the unread badge, even when isReaded is false.
            if(!TextUtils.isEmpty(msgFrom) &&  MiscUtils.getIMEI(mContext).equals(msgFrom)){
                Logger.v(TAG,"Case 3:position = "+ position + " message come from me");
                mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from)+ mContext.getString(R.string.msg_from_myself));
                mHolder.mBtnNewMsg.setVisibility(View.GONE);
            }else{
                Logger.v(TAG,"Case 3:position = "+ position + " message didn't come from me");
            }
        }else { //parent messages
            S.PlayItemPrivateMessages mHolder ;
            if(view!=null && (view.getTag() instanceof S.PlayItemPrivateMessages)){
                mHolder = (S.PlayItemPrivateMessages)view.getTag();
            }else{
                LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.play_item_private_messages,null);
                mHolder = new S.PlayItemPrivateMessages(view);
                view.setTag(mHolder);
            }
            mHolder.mMsgTitle.setText(Html.fromHtml(title));
            final String parent_msgtype = message.getType() ;
            final String feedback_type = mContext.getString(R.string.msg_type_feedback)   ;
            final String question_type = mContext.getString(R.string.msg_type_question) ;
            // A question body is built from the comment_msg format string with the content and the
            // raw title, which may be null, as its arguments.
            if(parent_msgtype!=null && parent_msgtype.equals(question_type)){
                String tmp = mContext.getString(R.string.comment_msg,message.getContent(),message.getTitle()) ;
                mHolder.mMsgContent.setText(Html.fromHtml(tmp));
            }else{
                // If HTML parsing throws, the stack trace is printed and the body keeps whatever
                // text the reused row held.
                try {
                    mHolder.mMsgContent.setText(Html.fromHtml(message.getContent()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mHolder.mMsgTime.setText(message.getCreatedAt());
            // Captured as final so the click listener created below can use it after getView
            // returns.
            final boolean isQuestion = parent_msgtype!=null && parent_msgtype.equals(question_type);
            // The clone, not message itself, is what the reply handler passes to
            // MessageCreateActivity.
            final Message rpyMsg = (Message)message.clone();
            // The reply button is hidden but keeps its space when the recipient is "all" in any
            // letter case, is exactly "APP_1", or the type is feedback.
            if ((message.getTo()!=null && message.getTo().toUpperCase().equals("ALL")) || (message.getTo()!=null && message.getTo().equals("APP_1")) || (parent_msgtype!=null && parent_msgtype.equals(feedback_type))) {
                mHolder.mMsgReply.setVisibility(View.INVISIBLE);
            } else {
                mHolder.mMsgReply.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind, replacing the one left from the row's earlier
            // position.
            mHolder.mMsgReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = HelperUtils.getInstance().getUserPwd(mContext);
                    // Reply goes ahead when a stored password is non-blank and not "null" in any
                    // case, or when the message is not classified "private". Otherwise the
                    // password screen opens with request code 200. Example: password "  " on a
                    // "private" message leads to the password screen.
                    if ((password != null && password.trim().length() >= 1 && !password.trim().toLowerCase().equals("null")) || !"private".equals(message.getClassified())) {
                        Intent intent = new Intent(mContext, MessageCreateActivity.class);
                        if (isQuestion) {
                            // A question reply goes to the original sender, unless this device
                            // sent it, in which case it goes to the original recipient.
                            String to_device_id = rpyMsg.getFrom();
                            if (rpyMsg.getFrom().equals(PlayApplication.device_id)) {
                                to_device_id = rpyMsg.getTo() ;
                            }
                            intent.putExtra("device_id", to_device_id);
                            intent.setAction("com.dravotra.blsm.message.question.reply");
                        } else {
                            intent.setAction("com.dravotra.blsm.message.reply");
                        }
                        intent.putExtra("message", rpyMsg);
                        // A SystemMessagesActivity host starts the screen for a result with
                        // request code 0; any other context starts it without a result.
                        if (mContext instanceof SystemMessagesActivity) {
                            ((SystemMessagesActivity) mContext).startActivityForResult(intent, 0);
                        } else {
                            mContext.startActivity(intent);
                        }
                    } else {
                        Intent i = new Intent();
                        i.setAction("com.dravotra.blsm.setting.action");
                        // This cast requires mContext to be an Activity whenever the password
                        // screen is needed.
                        i.setClass(mContext, PasswordActivity.class);
                        ((Activity)mContext).startActivityForResult(i,200);
                    }
                }
            });
            mHolder.mBtnNewMsg.setVisibility(message.isReaded() ? View.GONE : View.VISIBLE);

            final String share_article_type = mContext.getString(R.string.msg_type_share_article);
            final String share_product_type = mContext.getString(R.string.msg_type_share_product);
            final String order_center_type = mContext.getString(R.string.msg_type_order_center);
            final String coupon_type = mContext.getString(R.string.msg_type_coupon);
            // The arrow and selectable title style show for coupons whatever their content. For
            // share-article, share-product, order-center, feedback and question types they show
            // only when type_content is non-empty and not "null". Example: a share-article message
            // with type_content "null" gets no arrow and a transparent title background.
            String parent_msg_content = message.getType_content() ;
            // Coupons are always clickable; other types only when they carry content
            if (parent_msgtype != null && ((!TextUtils.isEmpty(parent_msg_content) && !parent_msg_content.trim().toLowerCase().equals("null")
                    && (parent_msgtype.equals(share_article_type) || parent_msgtype.equals(share_product_type) || parent_msgtype.equals(order_center_type) || parent_msgtype.equals(feedback_type) || parent_msgtype.equals(question_type)))
                    || parent_msgtype.equals(coupon_type))) {
                Logger.d(TAG, "getView show arrow");
                mHolder.mClickArrow.setVisibility(View.VISIBLE);
                view.setSoundEffectsEnabled(true);
                mHolder.mMsgTitle.setBackgroundResource(R.drawable.selector_listview_selection);
            } else {
                mHolder.mClickArrow.setVisibility(View.GONE);
                view.setSoundEffectsEnabled(false);
                mHolder.mMsgTitle.setBackgroundResource(R.drawable.shape_transparent_bg);
            }

            // Same three-pass sender-label rule as child rows.
            String msgFrom = message.getFrom().trim();
            if (TextUtils.isEmpty(msgFrom) || msgFrom.equals("null")) {
                Logger.v(TAG,"Case 1:position = "+ position + " message from is null or 'null'");
                mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from)+mContext.getString(R.string.msg_from_default));
            } else {
                Logger.v(TAG,"Case 1:position = "+ position + " message from "+ msgFrom);
                if(TextUtils.isDigitsOnly(msgFrom)) {
                    mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from)+mContext.getString(R.string.msg_from_default));
                }else{
                    mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from) + msgFrom);
                }
            }

            String nickName = message.getUserNick();
            if (!TextUtils.isEmpty(nickName) && !nickName.equals("null")) {
                Logger.v(TAG,"Case 2:position = "+ position + " message nickname not null & 'null'");
                mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from) + nickName);
            }else{
                Logger.v(TAG,"Case 2:position = "+ position + " message nickname is null or 'null'");
            }

            // This check runs last so a message from this device shows the "myself" label even
            // when it has a nickname.
            if(!TextUtils.isEmpty(msgFrom) &&  MiscUtils.getIMEI(mContext).equals(msgFrom)){
                Logger.v(TAG,"Case 3:position = "+ position + " message come from me");
                mHolder.mMsgFrom.setText(mContext.getString(R.string.msg_from)+ mContext.getString(R.string.msg_from_myself));
                mHolder.mBtnNewMsg.setVisibility(View.GONE);
            }else{
                Logger.v(TAG,"Case 3:position = "+ position + " message didn't come from me");
            }
        }
        // The read flag is set from readMessage's return value, so a message stays unread if that
        // call reports false. The badge drawn in this pass still shows the earlier unread state.
        if (!message.isReaded()) {
            Message tmpMsg = (Message) message.clone();
            tmpMsg.setReaded(true);
            message.setReaded(PlayDBCenter.connect(mContext).readMessage(message));
        }
        // The returned row is either the recycled view or a newly inflated one, and its tag
        // matches the layout used.
        return view;
    }
}
