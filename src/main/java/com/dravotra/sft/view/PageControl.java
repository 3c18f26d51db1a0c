/*
 * Draws one round dot per page in a horizontal row and marks the current page by selecting its
 * dot, so the dot's color list paints it white and the others gray. The XML constructor reads
 * pageCount and builds the dots at once. setPageCount rebuilds all dots and then hands the old
 * page to setCurrentPage, the only method that changes mCurrentPage and the selection.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dravotra.sft.R;

/**
 * 横幅下面的页码圆点, 当前页的圆点是选中状态 (白色), 其余灰色
 */
public class PageControl extends LinearLayout {

    /**
     * Index of the selected dot; it stays 0 until setCurrentPage accepts a page.
     */
    private int mCurrentPage;

    public PageControl(Context context) {
        super(context);
    }

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageControl);
        setPageCount(a.getInt(R.styleable.PageControl_pageCount, 0));
        a.recycle();
    }

    /**
     * 页数不变时什么也不做; 当前页超出新的页数时回到最后一页
     */
    public void setPageCount(int count) {
        if (count == getChildCount()) {
            return;
        }
        removeAllViews();
        // Each dot is 8 dp: at density 2.0 that is 16 px, with 8 px of margin on each side, so
        // neighbouring dots are 16 px apart.
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
                    new int[] { Color.WHITE, Color.GRAY }));
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dotView, params);
        }
        // Keeps the old page inside the new range: with mCurrentPage 4 and 3 dots it selects 2.
        // With 0 dots the page is min(4, 0) = 0, which setCurrentPage rejects, so nothing is
        // selected.
        setCurrentPage(Math.min(mCurrentPage, Math.max(count - 1, 0)));
    }

    /**
     * 超出范围的页码不处理
     */
    public void setCurrentPage(int page) {
        if (page < 0 || page >= getChildCount()) {
            return;
        }
        mCurrentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == page);
        }
    }
}
