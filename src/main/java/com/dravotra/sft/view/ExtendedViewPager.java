/*
 * ViewPager that leaves horizontal drags over an ExtendedGallery to the gallery instead of paging.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 商品详情的分页; 横向拖动图片条(ExtendedGallery)时由图片条滑动, 不翻页
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager asks canScroll about the views under the touch before it starts a page drag;
        // answering true for the gallery makes the pager leave the drag to that child.
        return v instanceof ExtendedGallery || super.canScroll(v, checkV, dx, x, y);
    }
}
