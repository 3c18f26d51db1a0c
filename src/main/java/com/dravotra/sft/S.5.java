package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dravotra.sft.view.PlayActivity;
import com.dravotra.sft.view.PlayFragmentActivity;

/**
 * Holds the abstract base activities. Types nested in an interface are implicitly public and
 * static, so each one is referred to as S.PlayActivityfHome and so on.
 */
public interface S {
    /**
     * Base for the home screen. It stacks the shared title bar above play_activityf_home and binds
     * the views to fields. The fields are package-private, so only subclasses in com.dravotra.sft can
     * read them directly.
     */
    abstract class PlayActivityfHome extends PlayFragmentActivity {
        RelativeLayout mSTitlebarLayout;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarTitleview;
        TextView mSTitlebarTitle;
        ImageButton mSTitlebarLeftbutton;
        Button mSTitlebarRightBtn;
        ProgressBar mSTitlebarRightprogress;
        ImageButton mSTitlebarRightbutton;
        RelativeLayout mSTitlebarView;
        ProgressBar mProgressBar;
        ViewPager mBannerGallery;
        LinearLayout mPagecontrolLayout;
        RelativeLayout mBannerlayout;
        Button mCateRczbBtn;
        Button mMallOrdersBtn;
        TextView mMallCartNum;
        LinearLayout mDefaultBanner;
        ScrollView mCateScrollView;
        RelativeLayout mCateLayout;
        RelativeLayout mCateManLayout;
        ImageView mCateManIcon;
        TextView mCateManText;
        RelativeLayout mCateWomanLayout;
        ImageView mCateWomanIcon;
        TextView mCateWomanText;
        RelativeLayout mCateCzxfLayout;
        ImageView mCateCzxfIcon;
        TextView mCateCzxfText;
        RelativeLayout mCateGdqqLayout;
        ImageView mCateGdqqIcon;
        TextView mCateGdqqText;
        RelativeLayout mCateGcdqLayout;
        ImageView mCateGcdqIcon;
        TextView mCateGcdqText;
        RelativeLayout mCateLdcjLayout;
        ImageView mCateLdcjIcon;
        TextView mCateLdcjText;
        ImageView mShadow;
        RelativeLayout mExceptionLayout;
        ImageView mImageException;
        TextView mTextException;
        RelativeLayout mAdvLayout;
        TextView mAdvMessage;
        View sContentView;
        View sTitleBarView;

        /**
         * A subclass that overrides this must call super.onCreate before touching any field,
         * because every field below stays null until this returns. A field is also null when its
         * id is absent from the tree it is looked up in. A wrong cast type throws
         * ClassCastException here rather than at first use.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be set before super.onCreate and before anything is inflated, or it
            // does not apply. It has no title bar because the layout supplies its own.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // The window already exists at this point, so its animations can be set before
            // super.onCreate. This replaces the theme's animation style with the standard activity
            // transitions.
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            // This tree is discarded when the wrapper below becomes the content view. None of the
            // fields point into it; they are bound from the second inflation held in sContentView.
            setContentView(R.layout.play_activityf_home);
            // Gives the window a drawable background on top of the translucent theme, so whatever
            // lies behind the activity is covered by it.
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the root layout_width and layout_height in each XML
                // file are dropped. Only the sizes passed to addView below count.
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activityf_home, null);
                sTitleBar = new PlayTitlebar(sTitleBarView);
                // The title bar is added first with its own height. The content then takes the
                // remaining height, so on a 1280 px window with a 96 px bar it gets 1184 px.
                // Swapping the two addView calls would put the bar at the bottom.
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                // From here on the activity's own findViewById searches this wrapper, so it
                // reaches the same views as the sContentView and sTitleBarView lookups.
                setContentView(sLinearLayout);
            }
            // Title bar ids are looked up in sTitleBarView and content ids in sContentView.
            // Looking an id up in the other tree returns null. The order of these lookups does not
            // matter.
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mCateCzxfLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_czxf_layout);
            mCateWomanText = (TextView) sContentView.findViewById(R.id.cate_woman_text);
            mCateWomanLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_woman_layout);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mCateCzxfIcon = (ImageView) sContentView.findViewById(R.id.cate_czxf_icon);
            mCateGcdqIcon = (ImageView) sContentView.findViewById(R.id.cate_gcdq_icon);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mCateManIcon = (ImageView) sContentView.findViewById(R.id.cate_man_icon);
            mBannerGallery = (ViewPager) sContentView.findViewById(R.id.bannerGallery);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            mBannerlayout = (RelativeLayout) sContentView.findViewById(R.id.bannerlayout);
            mCateCzxfText = (TextView) sContentView.findViewById(R.id.cate_czxf_text);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mCateManText = (TextView) sContentView.findViewById(R.id.cate_man_text);
            mCateGdqqLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_gdqq_layout);
            mCateGcdqText = (TextView) sContentView.findViewById(R.id.cate_gcdq_text);
            mCateGdqqIcon = (ImageView) sContentView.findViewById(R.id.cate_gdqq_icon);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mShadow = (ImageView) sContentView.findViewById(R.id.shadow);
            mDefaultBanner = (LinearLayout) sContentView.findViewById(R.id.defaultBanner);
            mMallCartNum = (TextView) sContentView.findViewById(R.id.mall_cart_num);
            mMallOrdersBtn = (Button) sContentView.findViewById(R.id.mall_orders_btn);
            mCateGdqqText = (TextView) sContentView.findViewById(R.id.cate_gdqq_text);
            mPagecontrolLayout = (LinearLayout) sContentView.findViewById(R.id.pagecontrolLayout);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            mCateLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_layout);
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mCateGcdqLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_gcdq_layout);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mCateLdcjLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_ldcj_layout);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mCateLdcjText = (TextView) sContentView.findViewById(R.id.cate_ldcj_text);
            mCateRczbBtn = (Button) sContentView.findViewById(R.id.cate_rczb_btn);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mCateScrollView = (ScrollView) sContentView.findViewById(R.id.cate_scrollView);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mCateWomanIcon = (ImageView) sContentView.findViewById(R.id.cate_woman_icon);
            mCateLdcjIcon = (ImageView) sContentView.findViewById(R.id.cate_ldcj_icon);
            mCateManLayout = (RelativeLayout) sContentView.findViewById(R.id.cate_man_layout);
            // Activity Setup
            {
                // This setup goes through sTitleBar, which was built on the same inflated title
                // bar view. The title is the activity label from the manifest, or whatever
                // setTitle set.
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                // Hidden but still taking its space, so the title keeps the same position whether
                // the button shows or not. A subclass that makes it visible gets back navigation
                // from the listener below.
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                // Fires only while the button is visible, since invisible views receive no
                // touches.
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Base for the articles list screen. It uses the same title bar wrapping, lookup rules and
     * back button setup as PlayActivityfHome, applied to play_activityf_home_articles.
     */
    abstract class PlayActivityfHomeArticles extends PlayFragmentActivity {
        RelativeLayout mSTitlebarLayout;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarTitleview;
        TextView mSTitlebarTitle;
        ImageButton mSTitlebarLeftbutton;
        Button mSTitlebarRightBtn;
        ProgressBar mSTitlebarRightprogress;
        ImageButton mSTitlebarRightbutton;
        RelativeLayout mSTitlebarView;
        ProgressBar mProgressBar;
        ListView mArticlesListView;
        RelativeLayout mExceptionLayout;
        ImageView mImageException;
        TextView mTextException;
        RelativeLayout mAdvLayout;
        TextView mAdvMessage;
        View sContentView;
        View sTitleBarView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activityf_home_articles);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activityf_home_articles, null);
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                setContentView(sLinearLayout);
            }
            // Same rule as the home base: title bar ids come from sTitleBarView and content ids
            // from sContentView. A mix-up leaves the field null.
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mArticlesListView = (ListView) sContentView.findViewById(R.id.articlesListView);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            // Activity Setup
            {
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Base for creating a topic. Unlike the two home bases it extends PlayActivity rather than
     * PlayFragmentActivity, but it wraps play_activity_topic_create in the title bar the same way.
     */
    abstract class PlayActivityTopicCreate extends PlayActivity {
        RelativeLayout mSTitlebarLayout;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarTitleview;
        TextView mSTitlebarTitle;
        ImageButton mSTitlebarLeftbutton;
        Button mSTitlebarRightBtn;
        ProgressBar mSTitlebarRightprogress;
        ImageButton mSTitlebarRightbutton;
        RelativeLayout mSTitlebarView;
        ImageView mEmotionFace;
        ImageView mAtSomeone;
        RelativeLayout mLinearLayout1;
        ImageView mTopic;
        RelativeLayout mRelativeLayout1;
        EditText mTextNick;
        EditText mBlogContent;
        ListView mListview;
        ProgressBar mProgressBar;
        LinearLayout mLinearLayout2;
        GridView mFaceGridview;
        View sContentView;
        View sTitleBarView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_topic_create);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activity_topic_create, null);
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                setContentView(sLinearLayout);
            }
            mTopic = (ImageView) sContentView.findViewById(R.id.topic);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mTextNick = (EditText) sContentView.findViewById(R.id.textNick);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mListview = (ListView) sContentView.findViewById(R.id.listview);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mEmotionFace = (ImageView) sContentView.findViewById(R.id.emotion_face);
            mRelativeLayout1 = (RelativeLayout) sContentView.findViewById(R.id.relativeLayout1);
            mBlogContent = (EditText) sContentView.findViewById(R.id.blog_content);
            mFaceGridview = (GridView) sContentView.findViewById(R.id.face_gridview);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mAtSomeone = (ImageView) sContentView.findViewById(R.id.at_someone);
            mLinearLayout2 = (LinearLayout) sContentView.findViewById(R.id.linearLayout2);
            // mLinearLayout1 is bound as a RelativeLayout. The cast has to match the element type
            // in the layout, whatever the id says, or onCreate throws.
            mLinearLayout1 = (RelativeLayout) sContentView.findViewById(R.id.linearLayout1);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            // Activity Setup
            {
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Base for viewing a photo. The title bar is inflated and shown above the content, but none of
     * its views are bound to fields here; only content views are.
     */
    abstract class PlayActivityViewphoto extends PlayActivity {
        ImageView mImageIcon;
        ImageView mImageView;
        RelativeLayout mAdvLayout;
        RelativeLayout mRootLayout;
        TextView mAdvMessage;
        ProgressBar mProgressBar;
        View sContentView;
        View sTitleBarView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_viewphoto);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activity_viewphoto, null);
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                setContentView(sLinearLayout);
            }
            mImageIcon = (ImageView) sContentView.findViewById(R.id.image_icon);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mRootLayout = (RelativeLayout) sContentView.findViewById(R.id.rootLayout);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mImageView = (ImageView) sContentView.findViewById(R.id.image_view);
            // Activity Setup
            {
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Base for the welcome screen. It binds a single content view and keeps the same title bar
     * wrapping and hidden back button as the other bases.
     */
    abstract class PlayActivityWelcome extends PlayActivity {
        ImageView mSafetyIv;
        View sContentView;
        View sTitleBarView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.play_activity_welcome);
            getWindow().setBackgroundDrawableResource(R.drawable.bg);
            PlayTitlebar sTitleBar;
            {
                LinearLayout sLinearLayout = new LinearLayout(this);
                sLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams sLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                sLinearLayout.setLayoutParams(sLayoutParams);
                LayoutInflater sInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sTitleBarView = sInflater.inflate(R.layout.play_titlebar, null);
                sContentView = sInflater.inflate(R.layout.play_activity_welcome, null);
                sTitleBar = new PlayTitlebar(sTitleBarView);
                LayoutParams sTitleBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                sLinearLayout.addView(sTitleBarView, sTitleBarLayoutParams);
                LayoutParams sContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                sLinearLayout.addView(sContentView, sContentLayoutParams);
                setContentView(sLinearLayout);
            }
            mSafetyIv = (ImageView) sContentView.findViewById(R.id.safety_iv);
            // Activity Setup
            {
                sTitleBar.mSTitlebarTitle.setText(getTitle());
                sTitleBar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
                sTitleBar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }
}
