/*
 * ListView subclass with only the two standard constructors, so it behaves exactly like ListView.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 话题/消息详情的列表
 */
public class MessageListView extends ListView {

    public MessageListView(Context context) {
        super(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
