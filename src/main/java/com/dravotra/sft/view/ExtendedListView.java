/*
 * ListView that measures to the full height of all its rows, for use inside a ScrollView or a list
 * row, where the parent scrolls instead.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView或列表行里的列表, 按全部内容的高度显示, 自身不滚动
 */
public class ExtendedListView extends ListView {

    public ExtendedListView(Context context) {
        super(context);
    }

    public ExtendedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size limit is the largest that fits in MeasureSpec's 30 size bits; with AT_MOST the
        // list measures every row and reports their total height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
