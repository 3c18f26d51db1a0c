/*
 * GridView for the stacked brand, price and category grids of the filter popup, measured to the
 * full height of its content so that the outer container does the scrolling.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 分类弹出框里的网格(品牌、价格、分类三个叠在一起), 按全部内容的高度显示, 由外层滚动
 */
public class ClassifiedGridView extends GridView {

    public ClassifiedGridView(Context context) {
        super(context);
    }

    public ClassifiedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size that fits in MeasureSpec's 30 size bits makes the grid
        // measure every row and report their total height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
