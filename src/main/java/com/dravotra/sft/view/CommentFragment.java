/*
 * Comment page for one order item, one page per product: it shows the product image and title, the
 * three rating buttons and the comment text field. The item comes from the constructor or from the
 * fragment arguments under ORDER_ITEM. The editable flag is written to the saved state so that it
 * survives recreation, and it enables or disables every input.
 */
package com.dravotra.sft.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.ImageDownloader;

/**
 * 订单里一件商品的评论页 (CommonPagerAdapter 每件商品一页): 商品图和名称, 好/中/差评和评论内容.
 * 订单已有评论时只读.
 */
@SuppressLint("ValidFragment")
public class CommentFragment extends Fragment {
    private static final String TAG = CommentFragment.class.getSimpleName();

    private OrderItem item;
    private String orderId;
    private int index;
    /**
     * True by default, so a fragment created through the no-argument constructor with no saved
     * state stays editable.
     */
    private boolean isEditable = true;

    public CommentFragment() {
    }

    public CommentFragment(OrderItem item, String orderId, int index, boolean isEditable) {
        this.item = item;
        this.orderId = orderId;
        this.index = index;
        this.isEditable = isEditable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item is not written to the saved state, so after recreation through the no-argument
        // constructor it can come only from the arguments.
        if (item == null && getArguments() != null) {
            item = (OrderItem) getArguments().getSerializable(CommonDefine.IntentField.ORDER_ITEM);
        }
        if (savedInstanceState != null) {
            isEditable = savedInstanceState.getBoolean("editable");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.play_item_comment_fragment, null);
        S.PlayItemCommentFragment self = new S.PlayItemCommentFragment(convertView);
        self.mProductComTitle.setText(item.getProduct_title());
        // The default image stays when the product has no image, or until the download replaces
        // it.
        self.mProductComIv.setImageResource(R.drawable.image_default_small);
        if (item.getProduct_image() != null) {
            ImageDownloader.getInstance(getActivity().getApplicationContext()).download(
                    item.getProduct_image().getUrl(), self.mProductComIv, R.drawable.image_default_small);
        }
        // Disabling the radios and the text field makes the page read-only without hiding what is
        // already shown.
        self.mProductComRadioOne.setEnabled(isEditable);
        self.mProductComRadioTwo.setEnabled(isEditable);
        self.mProductComRadioThree.setEnabled(isEditable);
        self.mProductComEt.setEnabled(isEditable);
        return convertView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("editable", isEditable);
        super.onSaveInstanceState(outState);
    }
}
