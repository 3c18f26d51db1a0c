/*
 * GridView for search tags that measures to the full height of all its rows, so the enclosing
 * expandable list sizes it completely and it never scrolls by itself.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 搜索标签的网格, 放在一直展开的ExpandableListView里, 按全部内容的高度显示, 自身不滚动
 */
public class ArticleGridView extends GridView {

    public ArticleGridView(Context context) {
        super(context);
    }

    public ArticleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size limit is the largest one that fits in MeasureSpec's 30 size bits, which are
        // left over after the two mode bits; with AT_MOST the grid measures every row.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
