package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dravotra.sft.view.PlayActivity;

/**
 * Abstract base activities. Each builds a vertical screen with a shared title bar above a
 * page-specific layout, then binds that page's widgets to fields. Classes nested in an interface
 * are implicitly public and static, so each can be subclassed alone, without an instance of S.
 */
public interface S {

    /** 播放页面-文章列表 */
    public abstract class PlayActivityArticles extends PlayActivity {
        /**
         * Widgets live in two separately inflated trees. The s_titlebar_* ids are looked up in
         * sTitleBarView and all other ids in sContentView. Moving an id to the other tree makes
         * its lookup return null.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        ImageView mImageException;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarLayout;
        TextView mAdvMessage;
        TextView mSTitlebarTitle;
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton;
        ListView mArticlesListView;
        RelativeLayout mSTitlebarView;
        Button mSTitlebarRightBtn;
        TextView mTextException;
        RelativeLayout mExceptionLayout;
        RelativeLayout mAdvLayout;
        ImageButton mSTitlebarRightbutton;
        ProgressBar mProgressBar;
        ProgressBar mSTitlebarRightprogress;

        /**
         * Order matters here. The theme and window animation are applied before super.onCreate, so
         * they are in place before any view or window decoration is built. A theme set after views
         * exist does not restyle them.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // The layout set right after this is later replaced by setContentView(sLinearLayout).
            // Every field below comes from a second inflation of the same layout, not from the
            // views set here.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_articles);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. When a LinearLayout gets RelativeLayout
            // params in addView, it converts them to its own type. Only width and height carry
            // over, and the weight is 0.
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            // Both inflations use a null root, so the layout_width and layout_height on each XML
            // root are ignored. The params passed to addView below decide the size.
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_articles, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            // The title bar is added first with wrap-content height, so it sits on top. The
            // vertical LinearLayout measures children in order, so the content view added next
            // with MATCH_PARENT height gets only the remaining height. Added first, the content
            // would take the full height and push the title bar off screen.
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            // Fills the full width and whatever height the title bar leaves.
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            // findViewById returns null when the id is not in the searched tree. The cast throws
            // ClassCastException if the XML declares a different widget type for that id.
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

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            // INVISIBLE, unlike GONE, keeps the button's space, so the title does not shift. An
            // invisible view receives no touches, so this listener fires only after something
            // makes the button visible again.
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                // Inside the anonymous listener, this refers to the listener, so the outer
                // activity is named explicitly.
                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityArticles.this.onBackPressed();
                }
            });
        }
    }

    /** 播放页面-图文详情 */
    public abstract class PlayActivityArticleDetail extends PlayActivity {
        /**
         * Same construction as PlayActivityArticles. Title bar ids come from sTitleBarView. The
         * WebView, the bottom buttons and the other content ids come from sContentView.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        ImageView mImageException;
        ImageView mSTitlebarImageview;
        ImageButton mBtnBack;
        RelativeLayout mSTitlebarLayout;
        ImageButton mBtnRefresh;
        TextView mAdvMessage;
        TextView mSTitlebarTitle;
        LinearLayout mBottomLayout;
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton;
        RelativeLayout mSTitlebarView;
        TextView mTextException;
        Button mSTitlebarRightBtn;
        WebView mWebView;
        RelativeLayout mExceptionLayout;
        RelativeLayout mAdvLayout;
        ImageButton mSTitlebarRightbutton;
        ProgressBar mProgressBar;
        ImageButton mBtnFavorite;
        ProgressBar mSTitlebarRightprogress;
        ImageButton mBtnNext;

        /**
         * Same ordering rule: theme and window animation before super.onCreate.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // The content view set next is replaced by sLinearLayout below. The fields come from
            // the second inflation.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_article_detail);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_article_detail, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            // Title bar first with wrap-content height, so the content added next takes the
            // remaining height.
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mBtnBack = (ImageButton) sContentView.findViewById(R.id.btnBack);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mBtnRefresh = (ImageButton) sContentView.findViewById(R.id.btnRefresh);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mBottomLayout = (LinearLayout) sContentView.findViewById(R.id.bottomLayout);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mWebView = (WebView) sContentView.findViewById(R.id.webView);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mBtnFavorite = (ImageButton) sContentView.findViewById(R.id.btnFavorite);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            mBtnNext = (ImageButton) sContentView.findViewById(R.id.btnNext);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            // The button is invisible, so this runs only once it is shown again. It then calls
            // onBackPressed of this activity.
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityArticleDetail.this.onBackPressed();
                }
            });
        }
    }

    /** 播放页面-关于 */
    public abstract class PlayActivityAbout extends PlayActivity {
        /**
         * Same shell as the other pages. mAboutLine is kept as a plain View because it is looked
         * up without a cast.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        ImageView mAboutTop;
        TextView mAboutDesc;
        ImageView mSTitlebarImageview;
        RelativeLayout mSTitlebarLayout;
        TextView mAdvMessage;
        TextView mSTitlebarTitle;
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarLeftbutton;
        TextView mAboutEmailBusiness;
        LinearLayout mAboutCopyright;
        RelativeLayout mSTitlebarView;
        Button mSTitlebarRightBtn;
        View mAboutLine;
        RelativeLayout mAdvLayout;
        ImageButton mSTitlebarRightbutton;
        ImageView mAboutIcon;
        TextView mAboutCopyrightCn;
        TextView mAboutQqBusiness;
        TextView mAboutVersion;
        TextView mAboutCopyrightEn;
        ProgressBar mSTitlebarRightprogress;
        TextView mAboutQqGroup;
        LinearLayout mAboutBusinessLayout;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // Theme and window animation must stay before this call.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_about);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            // Second inflation of play_activity_about. This is the copy that ends up on screen and
            // that the fields below refer to.
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_about, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            // Title bar first, so the about content takes the height left below it.
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mAboutTop = (ImageView) sContentView.findViewById(R.id.about_top);
            mAboutDesc = (TextView) sContentView.findViewById(R.id.about_desc);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mAdvMessage = (TextView) sContentView.findViewById(R.id.adv_message);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mAboutEmailBusiness = (TextView) sContentView.findViewById(R.id.about_email_business);
            mAboutCopyright = (LinearLayout) sContentView.findViewById(R.id.about_copyright);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mAboutLine = sContentView.findViewById(R.id.about_line);
            mAdvLayout = (RelativeLayout) sContentView.findViewById(R.id.advLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mAboutIcon = (ImageView) sContentView.findViewById(R.id.about_icon);
            mAboutCopyrightCn = (TextView) sContentView.findViewById(R.id.about_copyright_cn);
            mAboutQqBusiness = (TextView) sContentView.findViewById(R.id.about_qq_business);
            mAboutVersion = (TextView) sContentView.findViewById(R.id.about_version);
            mAboutCopyrightEn = (TextView) sContentView.findViewById(R.id.about_copyright_en);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);
            mAboutQqGroup = (TextView) sContentView.findViewById(R.id.about_qq_group);
            mAboutBusinessLayout = (LinearLayout) sContentView.findViewById(R.id.about_business_layout);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            // Only fires after the button is made visible again.
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityAbout.this.onBackPressed();
                }
            });
        }
    }

    /** 播放页面-下载 */
    public abstract class PlayActivityBaiduDownload extends PlayActivity {
        /**
         * Only content widgets are stored in fields here. The title bar is still inflated and
         * added, but its widgets are reached only through the local mPlayTitlebar.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        TextView mText;
        TextView mTextView1;
        ProgressBar mProgressBar1;
        ImageButton mImageButtonClose;
        RelativeLayout mImageLayoutDownload;
        ImageButton mImageButttonDownload;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // Theme and window animation must stay before this call.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_baidu_download);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            // Second inflation of play_activity_baidu_download. This copy is the one shown and
            // searched below.
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_baidu_download, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            // Title bar first, so the download content takes the height left below it.
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mText = (TextView) sContentView.findViewById(R.id.text);
            mTextView1 = (TextView) sContentView.findViewById(R.id.textView1);
            mProgressBar1 = (ProgressBar) sContentView.findViewById(R.id.progressBar1);
            mImageButtonClose = (ImageButton) sContentView.findViewById(R.id.imageButtonClose);
            mImageLayoutDownload = (RelativeLayout) sContentView.findViewById(R.id.imageLayoutDownload);
            mImageButttonDownload = (ImageButton) sContentView.findViewById(R.id.imageButttonDownload);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            // Only fires after the button is made visible again.
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityBaiduDownload.this.onBackPressed();
                }
            });
        }
    }

    /** 播放页面-聊天 */
    public abstract class PlayActivityChat extends PlayActivity {
        /**
         * Chat page: a WebView with a progress bar and an exception layout under the title bar.
         * Unlike the other pages with a WebView or list, it binds no adv_* widgets.
         */
        View sTitleBarView;   // 标题栏
        View sContentView;    // 主体内容
        ImageView mImageException;
        ImageView mSTitlebarImageview;
        WebView mWebView;
        RelativeLayout mSTitlebarLayout;
        RelativeLayout mExceptionLayout;
        TextView mSTitlebarTitle;
        RelativeLayout mSTitlebarTitleview;
        ImageButton mSTitlebarRightbutton;
        ImageButton mSTitlebarLeftbutton;
        ProgressBar mProgressBar;
        RelativeLayout mSTitlebarView;
        Button mSTitlebarRightBtn;
        ProgressBar mSTitlebarRightprogress;
        TextView mTextException;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // 取消标题
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            // 设置窗口动画
            this.getWindow().setWindowAnimations(android.R.style.Animation_Activity);
            // Theme and window animation must stay before this call.
            super.onCreate(savedInstanceState);
            // 设置内容布局
            this.setContentView(R.layout.play_activity_chat);
            // 设置背景
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg);

            //****************************************************************

            // 创建LinearLayout线性布局
            LinearLayout sLinearLayout = new LinearLayout(this);
            // 设置线性布局为垂直布局
            sLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // 线性布局的布局参数
            RelativeLayout.LayoutParams sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.setLayoutParams(sWLayout);

            // 获取LayoutInflater
            LayoutInflater sLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 创建标题栏与主体区域
            sTitleBarView = sLayoutInflater.inflate(R.layout.play_titlebar, null);
            // Second inflation of play_activity_chat. mWebView and the other content fields refer
            // to this copy, not to the layout set just after super.onCreate.
            sContentView = sLayoutInflater.inflate(R.layout.play_activity_chat, null);

            // 初始化标题栏控件
            PlayTitlebar mPlayTitlebar = new PlayTitlebar(sTitleBarView);

            //****************************************************************

            // 布局标题栏
            sWLayout = new RelativeLayout.LayoutParams(-1, -2);
            // Title bar first, so the chat content takes the height left below it.
            sLinearLayout.addView(sTitleBarView, sWLayout);

            // 布局主体区域
            sWLayout = new RelativeLayout.LayoutParams(-1, -1);
            sLinearLayout.addView(sContentView, sWLayout);

            // 引用布局
            this.setContentView(sLinearLayout);

            //****************************************************************

            // 获取控件引用
            mImageException = (ImageView) sContentView.findViewById(R.id.imageException);
            mSTitlebarImageview = (ImageView) sTitleBarView.findViewById(R.id.s_titlebar_imageview);
            mSTitlebarLayout = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_layout);
            mSTitlebarTitle = (TextView) sTitleBarView.findViewById(R.id.s_titlebar_title);
            mSTitlebarTitleview = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_titleview);
            mSTitlebarLeftbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_leftbutton);
            mSTitlebarView = (RelativeLayout) sTitleBarView.findViewById(R.id.s_titlebar_view);
            mSTitlebarRightBtn = (Button) sTitleBarView.findViewById(R.id.s_titlebar_rightBtn);
            mTextException = (TextView) sContentView.findViewById(R.id.textException);
            mWebView = (WebView) sContentView.findViewById(R.id.webView);
            mExceptionLayout = (RelativeLayout) sContentView.findViewById(R.id.exceptionLayout);
            mSTitlebarRightbutton = (ImageButton) sTitleBarView.findViewById(R.id.s_titlebar_rightbutton);
            mProgressBar = (ProgressBar) sContentView.findViewById(R.id.progressBar);
            mSTitlebarRightprogress = (ProgressBar) sTitleBarView.findViewById(R.id.s_titlebar_rightprogress);

            //****************************************************************

            // 设置标题栏标题
            mPlayTitlebar.mSTitlebarTitle.setText(this.getTitle());
            // 隐藏返回按钮
            mPlayTitlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);
            // Only fires after the button is made visible again.
            mPlayTitlebar.mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 触发onBackPressed
                    PlayActivityChat.this.onBackPressed();
                }
            });
        }
    }
}
