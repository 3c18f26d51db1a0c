/*
 * Gallery subclass that ExtendedViewPager recognises by type, so that horizontal drags over it
 * scroll the gallery instead of turning the page.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 商品详情的图片条, 在ExtendedViewPager的页面里横向滑动 (见ExtendedViewPager.canScroll)
 */
@SuppressWarnings("deprecation")
public class ExtendedGallery extends Gallery {

    public ExtendedGallery(Context context) {
        super(context);
    }

    public ExtendedGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
