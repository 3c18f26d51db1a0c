/*
 * ImageView subclass with only a Context constructor, so it can be created in code but not
 * inflated from XML.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * 悬浮窗口里的图标, HomeActivity.createView 用 PlayApplication.getMywmParams 把它加到WindowManager
 */
public class MyFloatView extends ImageView {

    public MyFloatView(Context context) {
        super(context);
    }
}
