/*
 * Composes and sends a new message, a reply or a product question. onCreate reads the intent
 * action and extras, fills the shared request's parameters, and adjusts the title, hint and
 * nickname field for that action. onClick then validates the text, settles on a nickname and
 * starts the network call. onRequestFinished receives the outcome, re-enables the send view and
 * shows a toast chosen by action and success flag. On success it finishes with RESULT_OK so the
 * calling screen can refresh.
 */
package com.dravotra.sft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.MessageCreateRequest;
import com.dravotra.sft.http.response.MessageCreateResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.umeng.analytics.MobclickAgent;

public class MessageCreateActivity extends S.PlayActivityMessageCreate implements PlayRequestListener, View.OnClickListener{
    private final static String TAG = MessageCreateActivity.class.getSimpleName();
    private String MESSAGE_ACTION = "com.dravotra.blsm.message.private.create";

    private String device_id;

    private String product_title = "";

    private Context mContext;

    /**
     * One request object is built up across onCreate and onClick: to, from, subject, category and
     * message id are set once at creation, while body and nickname are put on every send attempt,
     * so a retry after a failure reuses the creation-time parameters.
     */
    private MessageCreateRequest request = new MessageCreateRequest();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate ::");
        super.onCreate(savedInstanceState);

        mContext = this;

        LockPatternUtils lockPatternUtils = new LockPatternUtils(this);
        lockPatternUtils.checkLock();

        MobclickAgent.onError(this);

        Intent intent = getIntent();
        // Replaces the field's initial value with the real action; if the intent carries no action
        // this becomes null, no action branch below matches and no toast appears when the request
        // finishes.
        MESSAGE_ACTION = intent.getAction();

        device_id = intent.getStringExtra("device_id");

        // The product extra is optional; only its title (for the subject) and its id (for
        // object_id in the question case) are used.
        final Product product = (Product) intent.getSerializableExtra("product");

        if(product != null) {
            product_title = product.getTitle();
        }

        Logger.d(TAG, "onCreate :: MESSAGE_ACTION = " + MESSAGE_ACTION + " device_id = " + device_id);

        mSTitlebarTitle.setMaxEms(10);

        mTextSend.setOnClickListener(this);

        mProgressBar.setVisibility(View.GONE);

        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

        // Prefills the nickname with the one saved by an earlier send, which onClick may overwrite
        // when the user types a different name.
        mEditTextNick.setText(HelperUtils.getInstance().getUserNick(this));

        /*
         *  mail reply
         */
        if("com.dravotra.blsm.message.reply".equals(intent.getAction())){

            Message message = (Message) intent.getSerializableExtra("message");


            if(message != null){

                mSTitlebarTitle.setText(getString(R.string.msg_lable_reply) + (message.getContent() != null ? message.getContent() : ""));

                // The server-side message id is passed as a string built by concatenation, e.g. id
                // 42 becomes "42".
                request.setMessage_id("" + message.getId());

                // System and public messages address the reply to the original sender; a private
                // message sets no to parameter here.
                if("system".equals(message.getClassified()) || "public".equals(message.getClassified())){
                    request.getRequestParams().put("to", message.getFrom());
                }
                // System and private replies hide the nickname field, while a public reply keeps
                // it visible and editable; a system message matches both checks, so it gets a
                // recipient and a hidden field.
                if("system".equals(message.getClassified()) || "private".equals(message.getClassified())){
                    mEditTextNick.setVisibility(View.GONE);
                }
            }
        }

        /*
         * mail create
         */
        if("com.dravotra.blsm.message.private.create".equals(intent.getAction())){
            // A private create hides the nickname field and adds no recipient parameter.
            mEditTextNick.setVisibility(View.GONE);
        }

        if("com.dravotra.blsm.message.public.create".equals(intent.getAction())){
            // A public create is addressed to the literal recipient "public", and validate applies
            // its minimum-length rule only to this action.
            request.getRequestParams().put("to", "public");
        }

        /*
         * question create
         */
        if("com.dravotra.blsm.message.question.create".equals(MESSAGE_ACTION)){
            mSTitlebarTitle.setText(R.string.product_purchase_question_title);

            mEditTextContent.setHint(R.string.comment_create_question_hint);

            if(product != null) {
                request.getRequestParams().put("object_id", product.getId());
            }
            // The question goes to the device id passed in the intent and comes from this device's
            // id; the subject is the product title, or an empty string when no product was passed.
            request.getRequestParams().put("to", device_id);
            request.getRequestParams().put("from", PlayApplication.device_id);
            request.getRequestParams().put("subject", product_title);
            request.getRequestParams().put("category", "question");
        }

        /*
         * question reply
         */
        if("com.dravotra.blsm.message.question.reply".equals(MESSAGE_ACTION)){

            String title = "";

            Message message = (Message) intent.getSerializableExtra("message");

                if(message != null){

                    title = getString(R.string.msg_lable_reply) + (message.getContent() != null ? message.getContent() : "");

                    // For a question reply the subject comes from the original message's title,
                    // replacing any product title; without a message the product title, or the
                    // empty default, is kept.
                    product_title = message.getTitle();

                }

            // When no message was passed the title bar is set to an empty string.
            mSTitlebarTitle.setText(title);

            mEditTextContent.setHint(R.string.comment_reply_question_hint);

            if(message != null) {
                request.setMessage_id("" + message.getId());
            }
            request.getRequestParams().put("to", device_id);
            request.getRequestParams().put("from", PlayApplication.device_id);
            request.getRequestParams().put("subject", product_title);
            request.getRequestParams().put("category", "question");
        }

        // Resize mode makes the window shrink when the soft keyboard opens, so the input views are
        // not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onRequestFinished(ResultType type, PlayResponse response) {
        // Runs first for every outcome, undoing the disabled state set in onClick so a failed or
        // rejected send can be tried again.
        mTextSend.setClickable(true);

        mProgressBar.setVisibility(View.GONE);

        Logger.i(TAG, "type:" + type.nativeString + " response:" + (response != null ? response.getBodyContent() : null));
        // Only a SUCCESS result carrying a MessageCreateResponse is examined; any other type or
        // response leaves the screen open with no toast.
        if(type == ResultType.SUCCESS && response != null && response instanceof MessageCreateResponse) {
            MessageCreateResponse ordersResponse = (MessageCreateResponse) response;
            if(ordersResponse.getSuccess()) {

                // Toast text is chosen by action: private and public creates share one text, both
                // reply actions share another, and question create has its own.
                if(MESSAGE_ACTION != null && (MESSAGE_ACTION.equals("com.dravotra.blsm.message.private.create") || MESSAGE_ACTION.equals("com.dravotra.blsm.message.public.create"))){
                    Toast.makeText(this, getString(R.string.msg_toast_create_success), Toast.LENGTH_SHORT).show();
                }

                if(MESSAGE_ACTION != null && MESSAGE_ACTION.equals("com.dravotra.blsm.message.reply")){
                    Toast.makeText(this, getString(R.string.msg_toast_reply_success), Toast.LENGTH_SHORT).show();
                }

                if(MESSAGE_ACTION != null && MESSAGE_ACTION.equals("com.dravotra.blsm.message.question.reply")){
                    Toast.makeText(this, getString(R.string.msg_toast_reply_success), Toast.LENGTH_SHORT).show();
                }

                if(MESSAGE_ACTION != null && MESSAGE_ACTION.equals("com.dravotra.blsm.message.question.create")){
                    Toast.makeText(this, getString(R.string.msg_toast_question_success), Toast.LENGTH_SHORT).show();
                }

                // RESULT_OK lets a caller that started this screen for a result, such as the
                // detail screen, reload its list.
                setResult(RESULT_OK);

                finish();

            }else {

                // When the server reports failure the screen stays open with the text intact, and
                // only the matching failure toast is shown.
                if(MESSAGE_ACTION != null && (MESSAGE_ACTION.equals("com.dravotra.blsm.message.private.create") || MESSAGE_ACTION.equals("com.dravotra.blsm.message.public.create"))){
                    Toast.makeText(this, getString(R.string.msg_toast_create_fail), Toast.LENGTH_SHORT).show();
                }

                if(MESSAGE_ACTION != null && MESSAGE_ACTION.equals("com.dravotra.blsm.message.reply")){
                    Toast.makeText(this, getString(R.string.msg_toast_reply_fail), Toast.LENGTH_SHORT).show();
                }

                if(MESSAGE_ACTION != null && MESSAGE_ACTION.equals("com.dravotra.blsm.message.question.reply")){
                    Toast.makeText(this, getString(R.string.msg_toast_reply_fail), Toast.LENGTH_SHORT).show();
                }

                if(MESSAGE_ACTION != null && MESSAGE_ACTION.equals("com.dravotra.blsm.message.question.create")){
                    Toast.makeText(this, getString(R.string.msg_toast_question_failure), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Logger.i(TAG, "onClick");

        // Only the send view is handled; clicks from any other view are logged and ignored.
        if(v == mTextSend){
            if(validate()){

                String body = mEditTextContent.getText().toString();

                // The body is sent as typed, without trimming.
                request.getRequestParams().put("body", body);

                String oldUserNick = HelperUtils.getInstance().getUserNick(mContext);

                String userNick = "";
                // The nickname is the trimmed field text, or the default label when the field is
                // blank or only spaces.
                if(!TextUtils.isEmpty(mEditTextNick.getText().toString().trim())){
                    userNick = mEditTextNick.getText().toString().trim();
                }else{
                    userNick = mContext.getString(R.string.msg_from_default);
                }

                // A name equal to the default label, whether typed or filled in above, is replaced
                // by the previously saved nickname if there is one; any other name is saved for
                // the next send.
                if(userNick.equals(mContext.getString(R.string.msg_from_default))){
                    if(!TextUtils.isEmpty(oldUserNick)){
                        userNick = oldUserNick;
                    }
                }else{
                    HelperUtils.getInstance().saveUserNick(this, userNick);
                }

                // For a new question, a name still empty or equal to the default label gets the
                // last four characters of this device's id appended, e.g. an id ending in 1234
                // yields the label followed by _1234.
                if ("com.dravotra.blsm.message.question.create".equals(MESSAGE_ACTION)) {
                    if(TextUtils.isEmpty(userNick) || userNick.equals(mContext.getString(R.string.msg_from_default))){
                        String device_id = PlayApplication.device_id;
                        userNick = getString(R.string.msg_from_default) + "_" + device_id.substring(device_id.length() - 4);
                    }
                }

                // Question replies apply the same suffix rule; every other action sends the
                // default label unchanged when no saved name exists.
                if ("com.dravotra.blsm.message.question.reply".equals(MESSAGE_ACTION)) {
                    if(TextUtils.isEmpty(userNick) || userNick.equals(mContext.getString(R.string.msg_from_default))){
                        String device_id = PlayApplication.device_id;
                        userNick = getString(R.string.msg_from_default) + "_" + device_id.substring(device_id.length() - 4);
                    }
                }

                request.getRequestParams().put("nickname", userNick);

                // The spinner stays visible and the send view stays disabled until
                // onRequestFinished, which keeps a second tap from starting a duplicate request
                // while this one is pending.
                PlayNetworkCenter.getInstance().startRequest(request, this);

                mProgressBar.setVisibility(View.VISIBLE);
                mTextSend.setClickable(false);
            }
        }
    }

    /**
     * Empty content is rejected with a toast. A public create also rejects content shorter than 16
     * characters, spaces included, e.g. 15 characters fails and 16 passes. Every other action
     * accepts any non-empty text.
     */
    private boolean validate() {

        boolean validate = false;

        if(TextUtils.isEmpty(mEditTextContent.getText())){
            Toast.makeText(mContext, R.string.msg_toast_content_notnull, Toast.LENGTH_SHORT).show();
        }else{
            if("com.dravotra.blsm.message.public.create".equals(this.MESSAGE_ACTION)){
                if(mEditTextContent.length() < 16){
                    Toast.makeText(mContext, R.string.msg_toast_content_less, Toast.LENGTH_SHORT).show();
                }else{
                    validate = true;
                }
            }else{
                validate = true;
            }
        }

        return validate;
    }

    protected void onResume() {
        super.onResume();
        // The analytics session resume and pause calls are paired with the activity's own
        // lifecycle callbacks.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
