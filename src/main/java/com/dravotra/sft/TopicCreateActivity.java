/*
 * Lets the user write a new topic or a reply to an existing one, with the mode chosen by the
 * intent action stored in MESSAGE_ACTION. onCreate reads the intent extras, puts node_id into the
 * create request or topic_id into the reply request, and wires up the emotion grid, the @-mention
 * and #topic# dialogs and the send button. The emotion list is parsed from a raw XML resource.
 * Each entry's drawable is found by looking up a field of R.drawable by name, both to draw the
 * grid and to insert an image span into the focused text field. onClick validates the body, fills
 * the matching request and starts it with this activity as listener. onRequestFinished re-enables
 * the UI, shows a toast and closes the screen with RESULT_OK on success.
 */
package com.dravotra.sft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.Topic;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.TopicCreateRequest;
import com.dravotra.sft.http.request.TopicReplyRequest;
import com.dravotra.sft.http.response.TopicCreateResponse;
import com.dravotra.sft.http.response.TopicReplyResponse;
import com.dravotra.sft.utils.Emotion;
import com.dravotra.sft.utils.EmotionHelper;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.Xml2Emotion;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the send button's click listener and as the listener for the
 * requests it starts, so onClick starts a request and onRequestFinished receives its result.
 */
public class TopicCreateActivity extends S.PlayActivityTopicCreate
        implements PlayRequestListener, View.OnClickListener
{
    private static final String TAG = TopicCreateActivity.class.getSimpleName();

    private Context mContext;

    /**
     * onCreate overwrites this with the intent action, so the initial string lasts only until
     * then. Later branches compare it to the create, reply and reply@ actions. A null or unknown
     * action matches none of them, and in onClick it falls through to the create path.
     */
    private String MESSAGE_ACTION = "com.dravotra.blsm.message.private.create";
    /**
     * Holds -1 when the intent has no node_id extra. It is sent only by the create action.
     */
    private long node_id;

    private String device_id;
    private String product_title = "";

    /**
     * Selects both the dialog title and the markup that showAtTopicDialog appends. The string
     * field holds the title's string resource id.
     */
    private enum DialogType
    {
        AT_SOMEONE(R.string.topic_create_dialog_title_atsomeone), TOPICS(R.string.topic_create_dialog_title_topic);
        private final int string;

        private DialogType(int string)
        {
            this.string = string;
        }
    }

    /**
     * Both requests live as long as the screen, so node_id or topic_id put here in onCreate are
     * still present when onClick adds body and nickname. A second send puts the same keys again.
     */
    private TopicCreateRequest request = new TopicCreateRequest();
    private TopicReplyRequest replyTopicRequest = new TopicReplyRequest();


    /**
     * Starts as an empty list and is replaced in initEmotionList. If parsing throws, it stays
     * empty and the grid shows nothing. Grid position i maps to element i here, both for drawing
     * and for insertion.
     */
    private List<Emotion> mEmotions = new ArrayList<Emotion>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Logger.i(TAG, "onCreate ::");
        super.onCreate(savedInstanceState);
        mContext = this;

        // The lock check runs before the intent is read or any view is set up.
        new LockPatternUtils(this).checkLock();
        MobclickAgent.onError(this);

        Intent intent = getIntent();
        node_id = intent.getLongExtra("node_id", -1);
        MESSAGE_ACTION = intent.getAction();
        device_id = intent.getStringExtra("device_id");
        Product p = (Product) intent.getSerializableExtra("product");
        if (p != null)
        {
            product_title = p.getTitle();
        }

        Logger.d(TAG, "onCreate :: MESSAGE_ACTION = " + MESSAGE_ACTION
                + " device_id = " + device_id);

        final EmotionHelper emotionHelper = new EmotionHelper();
        // The title is capped at 8 ems with marquee ellipsizing, because in reply mode it holds
        // the topic's full content after the reply label.
        mSTitlebarTitle.setMaxEms(8);
        mSTitlebarTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mSTitlebarRightBtn.setVisibility(View.VISIBLE);
        mSTitlebarRightBtn.setText(getString(R.string.topic_right_send_text));
        mSTitlebarRightBtn.setOnClickListener(this);
        mProgressBar.setVisibility(View.GONE);
        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

        String oldUserNick = HelperUtils.getInstance().getUserNick(mContext);
        mTextNick.setText(oldUserNick == null ? "" : oldUserNick);
        emotionHelper.showEmotions(mContext, mTextNick, 32, 32);


        // Only the create action sends node_id; both reply actions send topic_id from the topic
        // extra instead.
        if ("com.dravotra.blsm.topic.create".equals(MESSAGE_ACTION))
        {
            request.getRequestParams().put("node_id", node_id);
        }

        if ("com.dravotra.blsm.topic.reply".equals(MESSAGE_ACTION))
        {
            Topic t = (Topic) intent.getSerializableExtra("topic");
            if (t != null)
            {
                mSTitlebarTitle.setText(getString(R.string.msg_lable_reply) + (t.getContent() != null ? t.getContent() : ""));
                replyTopicRequest.getRequestParams().put("topic_id", t.getId() + "");
            }
        }
        // The reply@ variant pre-fills the body with "@nick " before checking the topic, so the
        // mention appears even without a topic extra. With no nick_name extra, string
        // concatenation produces "@null ".
        if ("com.dravotra.blsm.topic.reply@".equals(MESSAGE_ACTION))
        {
            Topic t = (Topic) intent.getSerializableExtra("topic");
            String nick_name = intent.getStringExtra("nick_name");
            mBlogContent.append("@" + nick_name + " ");
            if (t != null)
            {
                mSTitlebarTitle.setText(getString(R.string.msg_lable_reply) + (t.getContent() != null ? t.getContent() : ""));
                replyTopicRequest.getRequestParams().put("topic_id", t.getId() + "");
            }
        }
        // This runs after both reply branches, so the helper sees the title in its final form.
        emotionHelper.showEmotions(mContext, mSTitlebarTitle, 32, 32);

        // The resize mode shrinks the layout above the keyboard, so the body field and grid stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mEmotionFace.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showHideInputMethod();
            }
        });

        mAtSomeone.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                showAtTopicDialog(DialogType.AT_SOMEONE);
            }
        });
        mTopic.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                showAtTopicDialog(DialogType.TOPICS);
            }
        });

        // The list must be loaded before the adapter is attached, since getCount reads mEmotions.
        initEmotionList();
        GridAdapter adapter = new GridAdapter();
        mFaceGridview.setAdapter(adapter);
        mFaceGridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    // Resolve the emotion's drawable id by its field name in R.drawable
                    Class c = R.drawable.class;
                    int resource = c.getDeclaredField(mEmotions.get(position).getEn_Name()).getInt(null);
                    resource = Integer.parseInt(resource + "");
                    Drawable drawable = getResources().getDrawable(resource);


                    // The inserted image is drawn at 36 by 36 pixels, while the emotion helper
                    // calls above pass 32 by 32.
                    drawable.setBounds(0, 0, 36, 36);
                    ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);


                    // The span covers the whole name text, from 0 to its length. For a 3-character
                    // name, the span runs 0 to 3 and the image replaces exactly those characters
                    // in the field.
                    String name = mEmotions.get(position).getCh_Name();
                    int length = name.length();
                    Logger.i(TAG, "name:" + name + " length:" + length);

                    SpannableString spannableString = new SpannableString(name);
                    spannableString.setSpan(imgSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The emotion goes into whichever field has focus. When neither has focus, the
                    // body receives it.
                    if (mBlogContent.hasFocus())
                    {
                        mBlogContent.append(spannableString);
                    }
                    else if (mTextNick.hasFocus())
                    {
                        mTextNick.append(spannableString);
                    }
                    else
                    {
                        mBlogContent.append(spannableString);
                    }


                }
                catch (Exception e)
                {
                    // If the name has no matching R.drawable field, the lookup throws, the stack
                    // trace is printed and the tap inserts nothing.
                    e.printStackTrace();
                }
            }
        });
        // Tapping either text field hides the emotion grid so the keyboard can take its place.
        mBlogContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mFaceGridview.setVisibility(View.GONE);
            }
        });
        mTextNick.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mFaceGridview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Toggles the grid and sets the keyboard to the opposite state. When the grid is shown the
     * keyboard is hidden; when it is hidden the keyboard is forced open on the body field, even if
     * the nick field had focus.
     */
    private void showHideInputMethod()
    {
        mFaceGridview.setVisibility(mFaceGridview.getVisibility() == View.VISIBLE ? View.GONE
                : View.VISIBLE);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mFaceGridview.getVisibility() == View.GONE)
        {
            imm.showSoftInput(mBlogContent, InputMethodManager.SHOW_FORCED);
        }
        else
        {
            imm.hideSoftInputFromWindow(mBlogContent.getWindowToken(), 0);
        }
    }

    /**
     * Streams the raw XML through the Xml2Emotion handler with UTF-8 and then takes its list. Any
     * exception is only logged, and mEmotions keeps its earlier value.
     */
    private void initEmotionList()
    {

        try
        {
            InputStream inptStream = getResources().openRawResource(R.raw.emotion_face);
            Xml2Emotion xml2Emotion = new Xml2Emotion();
            Xml.parse(inptStream, Xml.Encoding.UTF_8, xml2Emotion);

            mEmotions = xml2Emotion.getListEmotions();

            inptStream.close();
        }
        catch (Exception e)
        {
            Logger.i(TAG, "error:" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Backs the emotion grid straight from mEmotions. Item ids are the positions, and each row
     * uses MyView as a holder so findViewById runs once per inflated row.
     */
    private class GridAdapter extends BaseAdapter
    {
        public int getCount()
        {
            return mEmotions != null ? mEmotions.size() : 0;
        }

        public Object getItem(int position)
        {
            return mEmotions.get(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * A new row is inflated and tagged with its holder, while a recycled row gets its holder
         * back from the tag. The drawable is then resolved by name the same way as on tap. If that
         * fails, the exception is swallowed and the row is returned without a new image.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            MyView view = null;
            if (convertView == null)
            {
                convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.widget_gridview_item, null);

                view = new MyView();
                view.mImageView = (ImageView) convertView.findViewById(R.id.face);

                convertView.setTag(view);
            }
            else
            {
                view = (MyView) convertView.getTag();
            }
            try
            {
                Class c = R.drawable.class;
                int resource = c.getDeclaredField(mEmotions.get(position).getEn_Name()).getInt(null);
                resource = Integer.parseInt(resource + "");
                view.mImageView.setImageResource(resource);
            }
            catch (Exception e)
            {

            }

            return convertView;
        }
    }

    private class MyView
    {
        ImageView mImageView;
    }

    /**
     * Handles results of both request types. It first re-enables send and hides the progress bar,
     * then dispatches on the response class. A null response only resets those two views.
     */
    public void onRequestFinished(ResultType resultType, PlayResponse response)
    {
        mSTitlebarRightBtn.setClickable(true);
        mProgressBar.setVisibility(View.GONE);
        Logger.i(TAG, "type:" + resultType.nativeString + " response:" + (response != null ? response.getBodyContent() : null));

        // On success, only the create action shows the success toast, but the screen always closes
        // with RESULT_OK. On failure, a server message takes precedence and returns early. Without
        // one, the create action shows its generic failure toast and the screen stays open.
        if (response != null && response instanceof TopicCreateResponse)
        {
            TopicCreateResponse ordersResponse = (TopicCreateResponse) response;
            if (ordersResponse.getSuccess())
            {
                if ("com.dravotra.blsm.topic.create".equals(MESSAGE_ACTION))
                {
                    Toast.makeText(this, getString(R.string.topic_toast_create_success), Toast.LENGTH_SHORT).show();
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
            else
            {
                if (ordersResponse.getMessage() != null)
                {
                    Toast.makeText(this, ordersResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("com.dravotra.blsm.topic.create".equals(MESSAGE_ACTION))
                {
                    Toast.makeText(this, getString(R.string.topic_toast_create_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (response != null && response instanceof TopicReplyResponse)
        {
            TopicReplyResponse replyResponse = (TopicReplyResponse) response;
            // Reply success shows the toast only for the two reply actions. It then falls through
            // to the setResult and finish calls below.
            if (replyResponse.isSuccess())
            {
                if (MESSAGE_ACTION != null && (MESSAGE_ACTION.equals("com.dravotra.blsm.topic.reply") || MESSAGE_ACTION.equals("com.dravotra.blsm.topic.reply@")))
                {
                    Toast.makeText(this, getString(R.string.topic_toast_reply_success), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                // On reply failure, a server message is shown if present. Otherwise the generic
                // reply failure toast appears, and the method returns so the screen stays open for
                // another attempt.
                if (replyResponse.getMesssage() != null)
                {
                    Toast.makeText(this, replyResponse.getMesssage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MESSAGE_ACTION != null && (MESSAGE_ACTION.equals("com.dravotra.blsm.topic.reply") || MESSAGE_ACTION.equals("com.dravotra.blsm.topic.reply@")))
                {
                    Toast.makeText(this, getString(R.string.topic_toast_reply_fail), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Reached only on reply success, so the screen closes with RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    @Override
    public void onClick(View v)
    {
        Logger.i(TAG, "onClick");
        if (v == mSTitlebarRightBtn)
        {
            // Nothing is sent when validation fails; validate has already shown the reason.
            if (this.validate())
            {
                String body = mBlogContent.getText().toString();
                request.getRequestParams().put("body", body);

                // The nickname is saved before the request is sent, so onCreate restores it next
                // time even if the request fails.
                HelperUtils.getInstance().saveUserNick(this, mTextNick.getText().toString());

                if ("com.dravotra.blsm.topic.reply".equals(MESSAGE_ACTION) || "com.dravotra.blsm.topic.reply@".equals(MESSAGE_ACTION))
                {
                    replyTopicRequest.getRequestParams().put("nickname", mTextNick.getText().toString());
                    replyTopicRequest.getRequestParams().put("body", body);
                    PlayNetworkCenter.getInstance().startRequest(replyTopicRequest, this);
                }
                else
                {
                    request.getRequestParams().put("nickname", mTextNick.getText().toString());
                    // A created topic is always sent with an empty title.
                    request.getRequestParams().put("title", "");
                    PlayNetworkCenter.getInstance().startRequest(request, TopicCreateActivity.this);
                    // The progress bar is shown and the button disabled after the request starts;
                    // onRequestFinished reverses both.
                    mProgressBar.setVisibility(View.VISIBLE);
                    mSTitlebarRightBtn.setClickable(false);
                }
            }
        }
    }

    /**
     * Rejects an empty body for every action. For the create action it also rejects bodies shorter
     * than 16 characters: a 10-character body fails on create but passes on reply.
     */
    private boolean validate()
    {
        boolean isValid = false;

        if (TextUtils.isEmpty(mBlogContent.getText()))
        {
            Toast.makeText(mContext, R.string.msg_toast_content_notnull, Toast.LENGTH_SHORT).show();
        }
        else if ("com.dravotra.blsm.topic.create".equals(MESSAGE_ACTION) && mBlogContent.length() < 16)
        {
            Toast.makeText(mContext, R.string.msg_toast_content_less, Toast.LENGTH_SHORT).show();
        }
        else
        {
            isValid = true;
        }
        return isValid;
    }

    private void showAtTopicDialog(final DialogType dialogType)
    {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);

        aBuilder.setPositiveButton(R.string.topic_create_dialog_add, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                String result = editText.getText().toString();
                switch (dialogType)
                {
                    case AT_SOMEONE:
                        mBlogContent.append("@" + result + " ");
                        break;
                    case TOPICS:
                        mBlogContent.append("#" + result + "#");
                        break;
                }
            }
        });
        aBuilder.setView(editText);
        aBuilder.setNegativeButton(R.string.topic_create_dialog_cancel, null);
        aBuilder.setTitle(dialogType.string);
        aBuilder.create().show();
    }

    /**
     * Pairs with onPause to report the screen's session to the analytics agent.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
