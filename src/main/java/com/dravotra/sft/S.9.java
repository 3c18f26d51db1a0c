package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dravotra.sft.view.PlayActivity;

/**
 * S管理
 *
 */
public interface S {

    /**
     * 播视图
     */
    public abstract class PlayActivityOrders extends PlayActivity {
        /**
         * Base for the orders screen. onCreate stacks a title bar above the orders content and
         * binds the fields below. Subclasses extend it, and being nested in an interface it is
         * implicitly public and static.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        ListView mOrdersLv;
        ImageView mSTitlebarImageview; //标题栏图片按钮
        TextView mSTitlebarTitle; //标题
        ImageView mImageException;    //错误图片
        TextView mTextException;  //错误文本
        TextView mAdvMessage;  //广告文本
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        Button mSTitlebarRightBtn;        //标题栏右按钮2
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress
        ProgressBar mProgressBar; //进度Progress
        RelativeLayout mSTitlebarLayout;
        RelativeLayout mExceptionLayout;
        RelativeLayout mAdvLayout;
        RelativeLayout mSTitlebarView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            // The theme must be set before super.onCreate and before any view is inflated. Set any
            // later, it would not reach views already built from the old theme.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_orders);
            // Set after the theme, so this drawable replaces the window background the translucent
            // theme gives.
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // Whatever is set here, setContentView(View) below sizes the root to match the window.
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout params written in the XML are
            // dropped. Width and height come only from the params passed to addView below.
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_orders, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            // The title bar is added first, so in this vertical layout it takes its wrapped
            // height. The content, added second with FILL_PARENT, gets only the height left below
            // it. Swapping the two addView calls would change that split.
            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // FILL_PARENT is the same value as MATCH_PARENT. LinearLayout turns these
            // RelativeLayout params into its own, keeping width, height and margins, with weight
            // 0.
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            // This replaces the view set from the layout resource above, so only the title bar and
            // content inflated here are on screen. setContentView(View) makes the root fill the
            // window.
            setContentView(sLinearLayout);


            //findViewById
            mImageException = (ImageView)sContentView.findViewById(R.id.imageException);
            // Lookups go through sTitleBarView and sContentView, the instances actually shown. A
            // field stays null when its id is missing from that layout. None is set until this
            // method runs, so subclasses must call super.onCreate before using them.
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView)sContentView.findViewById(R.id.textException);
            mExceptionLayout = (RelativeLayout)sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mOrdersLv = (ListView)sContentView.findViewById(R.id.orders_lv);
            mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            // The title is copied once from getTitle(): the manifest label, or whatever setTitle
            // set before this point. The title bar is driven through playTitlebar, built on the
            // same sTitleBarView as the fields above.
            playTitlebar.mSTitlebarTitle.setText(getTitle());
            // INVISIBLE keeps the button's space in the title bar but stops it taking touches. The
            // back listener below only fires once a subclass makes the button visible.
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same result as the Back key.
                    onBackPressed();
                }
            });
        }
    }


    /**
     * 播视图
     */
    public abstract class PlayActivityOrderDetail extends PlayActivity {
        /**
         * Base for the order detail screen, built the same way as PlayActivityOrders: title bar on
         * top, order detail content below.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        ListView mBillListview;
        ImageView mSTitlebarImageview; //标题栏图片按钮
        TextView mSTitlebarTitle; //标题
        TextView mOrderDetailIdText;
        TextView mBillResultHint;
        LinearLayout mBillLayout;
        RelativeLayout mSTitlebarTitleview;
        TextView mBilldetail;
        ImageView mColorImageLeft;
        LinearLayout mOrderDetailIdLayout;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        LinearLayout mBillResultTop;
        LinearLayout mOrderTop;
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        Button mSTitlebarRightBtn;        //标题栏右按钮
        RelativeLayout mSTitlebarView;
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress
        ProgressBar mProgressBar;
        ImageView mColorImageRight;
        TextView mOrderDetailIdLabel;
        ImageView mContentWatermark;
        ExpandableListView mOrderDetailListView;
        TextView mOrderdetail;
        RelativeLayout mSTitlebarLayout;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // As in PlayActivityOrders, the theme must precede super.onCreate.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_order_detail);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Null parent: the XML root params are dropped and replaced by those passed to
            // addView.
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_order_detail, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            // Added first so the content below gets only the height the title bar leaves.
            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            // Only the two views inflated here are shown, and the root fills the window.
            setContentView(sLinearLayout);


            //findViewById
            mBillListview = (ListView)sContentView.findViewById(R.id.bill_listview);
            // Bound from the shown instances. Ids absent from the layout leave the field null, and
            // nothing is bound until super.onCreate returns.
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mColorImageRight = (ImageView)sContentView.findViewById(R.id.colorImageRight);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mBillResultHint = (TextView)sContentView.findViewById(R.id.bill_result_hint);
            mOrderDetailIdText = (TextView)sContentView.findViewById(R.id.order_detail_id_text);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mBillResultTop = (LinearLayout)sContentView.findViewById(R.id.bill_result_top);
            mOrderTop = (LinearLayout)sContentView.findViewById(R.id.order_top);
            mContentWatermark = (ImageView)sContentView.findViewById(R.id.content_watermark);
            mOrderDetailListView = (ExpandableListView)sContentView.findViewById(R.id.order_detail_listView);
            mOrderDetailIdLayout = (LinearLayout)sContentView.findViewById(R.id.order_detail_id_layout);
            mColorImageLeft = (ImageView)sContentView.findViewById(R.id.colorImageLeft);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mOrderDetailIdLabel = (TextView)sContentView.findViewById(R.id.order_detail_id_label);
            mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
            mOrderdetail = (TextView)sContentView.findViewById(R.id.orderdetail);
            mBilldetail = (TextView)sContentView.findViewById(R.id.billdetail);
            mBillLayout = (LinearLayout)sContentView.findViewById(R.id.bill_layout);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            // Hidden but still sized. Clicks reach the listener only after a subclass shows the
            // button.
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }


    /**
     * 播视图
     */
    public abstract class PlayActivityOrderArea extends PlayActivity {
        /**
         * Base for the order area screen. Apart from the area list, only title bar fields are
         * bound.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        ListView mAreaListview;
        RelativeLayout mSTitlebarView;
        ImageView mSTitlebarImageview; //标题栏图片按钮
        TextView mSTitlebarTitle; //标题
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        RelativeLayout mSTitlebarLayout;
        Button mSTitlebarRightBtn;        //标题栏右按钮
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate to take effect.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_order_area);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Null parent: width and height come from addView, not the XML root.
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_order_area, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            // The title bar goes first; the content fills what remains below it.
            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            setContentView(sLinearLayout);


            //findViewById
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            // Bound from the shown instances. A missing id leaves the field null, and fields are
            // set only after super.onCreate.
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mAreaListview = (ListView)sContentView.findViewById(R.id.area_listview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            // Keeps its space but takes no clicks until made visible.
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }


    /**
     * 播视图
     */
    public abstract class PlayActivityMessageDetail extends PlayActivity {
        /**
         * Base for the message detail screen, laid out like PlayActivityOrders with an exception
         * area and an ad area in the content.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        RelativeLayout mSTitlebarView;
        RelativeLayout mSTitlebarLayout;
        TextView mTextException;
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        Button mSTitlebarRightBtn;        //标题栏右按钮
        ListView mMessageDetailListview;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        ImageView mSTitlebarImageview; //标题栏图片按钮
        TextView mSTitlebarTitle; //标题
        ImageView mImageException;
        TextView mAdvMessage;
        RelativeLayout mSTitlebarTitleview;
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress
        ProgressBar mProgressBar;
        RelativeLayout mExceptionLayout;
        RelativeLayout mAdvLayout;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must precede super.onCreate.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_message_detail);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Null parent: the XML root params are dropped in favour of those passed to addView.
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_message_detail, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            // The title bar goes first so the content gets the remaining height.
            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            setContentView(sLinearLayout);


            //findViewById
            mImageException = (ImageView)sContentView.findViewById(R.id.imageException);
            // Bound from the shown instances. Fields stay null for ids not in the layout, and
            // until super.onCreate has run.
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView)sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView)sContentView.findViewById(R.id.textException);
            mMessageDetailListview = (ListView)sContentView.findViewById(R.id.messageDetailListview);
            mExceptionLayout = (RelativeLayout)sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout)sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            // Hidden but sized. The back listener fires only once a subclass shows it.
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }




    /**
     * 播视图
     */
    public abstract class PlayActivityMessageCreate extends PlayActivity {
        /**
         * Base for the message create screen, with nickname and content inputs, a face grid and a
         * send control below the title bar.
         */
        View sTitleBarView;
        View sContentView;
        //~ View填充

        ImageView mEmotionFace;
        TextView mTextSend;  //发送
        EditText mEditTextContent;
        RelativeLayout mSTitlebarLayout;
        ImageButton mSTitlebarLeftbutton; //标题栏左按钮
        ImageView mSTitlebarImageview; //标题栏图片按钮
        GridView mFaceGridview;
        RelativeLayout mContent; //内容
        EditText mEditTextNick;
        Button mSTitlebarRightBtn;        //标题栏右按钮
        RelativeLayout mSTitlebarView;
        TextView mSTitlebarTitle; //标题
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarRightbutton; //标题栏右按钮
        ProgressBar mProgressBar;
        ProgressBar mSTitlebarRightprogress; //标题栏进度Progress
        @Override
        protected void onCreate(Bundle savedInstanceState) {

            // The theme must be set before super.onCreate.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_message_create);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);

            LinearLayout sLinearLayout = new LinearLayout(this);
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            LayoutInflater sInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Null parent: width and height come from addView.
            sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sInflater.inflate(R.layout.play_activity_message_create, null);

            PlayTitlebar playTitlebar = new PlayTitlebar(sTitleBarView);

            // The title bar goes first; the content fills the height left below it.
            sLinearLayout.addView(sTitleBarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            sLinearLayout.addView(sContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            setContentView(sLinearLayout);


            //findViewById
            mTextSend = (TextView)sContentView.findViewById(R.id.textSend);
            // Bound from the shown instances. A missing id leaves its field null, and nothing is
            // bound before super.onCreate.
            mSTitlebarImageview = (ImageView)sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mEditTextContent = (EditText)sContentView.findViewById(R.id.editTextContent);
            mSTitlebarLayout = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mSTitlebarTitle = (TextView)sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout)sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button)sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mEmotionFace = (ImageView)sContentView.findViewById(R.id.emotion_face);
            mFaceGridview = (GridView)sContentView.findViewById(R.id.face_gridview);
            mContent = (RelativeLayout)sContentView.findViewById(R.id.content);
            mEditTextNick = (EditText)sContentView.findViewById(R.id.editTextNick);
            mSTitlebarRightbutton = (ImageButton)sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar)sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar)sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);


            playTitlebar.mSTitlebarTitle.setText(getTitle());
            // Takes no clicks until a subclass makes it visible.
            playTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            playTitlebar.mSTitlebarLeftbutton.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

}
