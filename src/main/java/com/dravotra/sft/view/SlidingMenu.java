/*
 * Stacks a menu view under a content view and slides the content sideways to uncover the menu.
 * setLeftView inserts at index 0, so the menu is drawn first and lies below; setCenterView appends
 * on top. onMeasure narrows the menu before the children are measured, and showLeftView flips a
 * flag and animates the content's translationX to the menu's width or back to 0.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 主界面的滑动菜单: 左侧菜单在下面, 中间的视图盖在上面; showLeftView 把中间视图向右滑开露出菜单, 再调一次滑回.
 */
public class SlidingMenu extends RelativeLayout {

    /** 菜单宽度占整个宽度的比例 */
    private static final float MENU_WIDTH_RATIO = 0.8f;
    /**
     * Slide time in milliseconds, passed to the view animator.
     */
    private static final int DURATION = 300;

    private View mLeftView;
    private View mCenterView;
    /**
     * Flipped on every showLeftView call; true while the content is slid open.
     */
    private boolean mLeftShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftView(View view) {
        if (mLeftView != null) {
            removeView(mLeftView);
        }
        mLeftView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCenterView(View view) {
        if (mCenterView != null) {
            removeView(mCenterView);
        }
        mCenterView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 打开/关闭左侧菜单
     */
    public void showLeftView() {
        mLeftShowing = !mLeftShowing;
        // Uses the menu's laid-out width: on a layout 1080 px wide the menu is 864 px, so the
        // content moves 864 px to the right.
        mCenterView.animate().translationX(mLeftShowing ? mLeftView.getWidth() : 0).setDuration(DURATION);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mLeftView != null) {
            // Set before super.onMeasure so the menu is measured at the new width; a width spec of
            // 720 gives 576.
            mLeftView.getLayoutParams().width = (int) (MeasureSpec.getSize(widthMeasureSpec) * MENU_WIDTH_RATIO);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
