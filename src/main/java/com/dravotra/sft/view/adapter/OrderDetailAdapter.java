/*
 * Drives an expandable order-detail screen with three fixed sections: the order's line items, a
 * one-row status summary and a one-row consignee form. The group index decides what each section
 * holds, not its label: getChildrenCount, getChild and getChildView all branch on index 0, 1 or 2,
 * while the groups list only supplies header text. Every child view reads from the one shared
 * Order, which setOrder can replace and which the consignee section rewrites when it splits a
 * stored address. The editable flag only changes whether the consignee fields accept input.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.utils.ImageDownloader;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseExpandableListAdapter {
    private static final String TAG = OrderDetailAdapter.class.getSimpleName();

    private Context context;
    private List<String> groups = new ArrayList<>();
    /**
     * Holds the single order behind every section. getChild and getChildView read it directly, so
     * it must be set before sections 0 to 2 are expanded.
     */
    private Order order;
    /**
     * When false, the consignee fields are disabled and unfocusable, and they drop focus each time
     * the consignee row is bound.
     */
    private boolean editable;

    /**
     * Leaves context and order null and groups empty, so getGroupCount reports zero.
     */
    public OrderDetailAdapter() {
    }

    /**
     * Keeps the groups list as passed. Its size sets how many sections appear, but children are
     * only produced for indexes 0 to 2.
     */
    public OrderDetailAdapter(Context context, List<String> groups, Order order, boolean editable) {
        this.context = context;
        this.groups = groups;
        this.order = order;
        this.editable = editable;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Group 0 has one child per line item, or zero when the order or its item list is missing.
        // Groups 1 and 2 have one child each, and any higher index has none. For example, 3 items
        // under 3 labels yields 3, 1 and 1.
        int result = 0;
        if (groupPosition == 0) {

            if (order != null && order.getLine_items() != null) {
                result = order.getLine_items().size();
            }
        } else if (groupPosition == 1) {
            result = 1;
        } else if (groupPosition == 2) {
            result = 1;
        }
        return result;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Groups 1 and 2 return the whole order as their single child. Only group 0 returns the
        // OrderItem at childPosition.
        Object result = order;
        if (groupPosition == 0) {
            result = order.getLine_items().get(childPosition);
        }
        return result;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Child ids restart at 0 in every group, so they repeat across groups. hasStableIds
        // returning false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        Logger.i(TAG, "groupPosition " + groupPosition + " isExpanded " + isExpanded + " convertView " + convertView + " parent " + parent);
        S.PlayItemProductDetailGroup holder;
        // Every header uses the same layout, so the holder found in a recycled header's tag always
        // has this type.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.play_item_product_detail_group, null);
            holder = new S.PlayItemProductDetailGroup(convertView);
            convertView.setTag(holder);
        } else {
            holder = (S.PlayItemProductDetailGroup) convertView.getTag();
        }
        // Group 0's header hides its title, so the line items appear without a heading. The other
        // headers show their label from groups.
        if (groupPosition == 0) {
            holder.mProductDetailGroupTitle.setVisibility(View.GONE);
        } else {
            holder.mProductDetailGroupTitle.setVisibility(View.VISIBLE);
            holder.mProductDetailGroupTitle.setText((String) getGroup(groupPosition));
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, final ViewGroup parent) {
        Logger.i(TAG, "groupPosition " + groupPosition + " childPosition " + childPosition + " isLastChild " + isLastChild + " convertView " + convertView + " parent " + parent);
        // The three sections inflate different layouts, and a recycled view handed in may come
        // from another section. Each case therefore checks the tag's holder type before reusing
        // the view, and inflates a fresh view when the type does not match.
        switch (groupPosition) {
            case 0:
                S.PlayItemOrderDetail productViewHolder;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.play_item_order_detail, null);
                    productViewHolder = new S.PlayItemOrderDetail(convertView);
                    convertView.setTag(productViewHolder);
                } else {
                    Object tag = convertView.getTag();
                    if (tag instanceof S.PlayItemOrderDetail) {
                        productViewHolder = (S.PlayItemOrderDetail) convertView.getTag();
                    } else {
                        LayoutInflater inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.play_item_order_detail, null);
                        productViewHolder = new S.PlayItemOrderDetail(convertView);
                        convertView.setTag(productViewHolder);
                    }
                }
                // Relies on the line-item list existing, which is the only case where
                // getChildrenCount reports any children for group 0.
                OrderItem item = order.getLine_items().get(childPosition);
                // Without an image URL, the placeholder is set directly, so a recycled row does
                // not keep the previous item's picture.
                if (item.getProduct_image() != null && item.getProduct_image().getUrl() != null) {
                    ImageDownloader.getInstance(context.getApplicationContext()).download(item.getProduct_image().getUrl(), productViewHolder.mProductIv, R.drawable.image_default_small);
                } else {
                    productViewHolder.mProductIv.setImageResource(R.drawable.image_default_small);
                }
                productViewHolder.mProductTitle.setText(item.getProduct_title());
                productViewHolder.mProductPrice.setText("￥"+item.getSale_price());
                // The SKU label is the property name plus a colon. For example, name Color with
                // value Red shows as "Color:" and "Red".
                productViewHolder.mProductSkuLabel.setText(item.getProduct_prop_name()+":");
                productViewHolder.mProductSkuText.setText(item.getProduct_prop_value());
                // The empty-string concatenation turns the quantity into text. If an int were
                // passed, TextView.setText(int) would read it as a string resource id.
                productViewHolder.mProductQuantityText.setText(""+item.getQuantity());
                break;
            case 1:
                S.PlayItemOrderDetailState orderStateViewHolder;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.play_item_order_detail_state, null);
                    orderStateViewHolder = new S.PlayItemOrderDetailState(convertView);
                    convertView.setTag(orderStateViewHolder);
                } else {
                    Object tag = convertView.getTag();
                    if (tag instanceof S.PlayItemOrderDetailState) {
                        orderStateViewHolder = (S.PlayItemOrderDetailState) tag;
                    } else {
                        LayoutInflater inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.play_item_order_detail_state, null);
                        orderStateViewHolder = new S.PlayItemOrderDetailState(convertView);
                        convertView.setTag(orderStateViewHolder);
                    }
                }

                // Creation time, total with the currency sign and state come straight from the
                // order. None of them is formatted here.
                orderStateViewHolder.mOrderDetailCreatetimeText.setText(order.getCreated_at());
                orderStateViewHolder.mOrderDetailAmountText.setText("￥"+order.getTotal());
                orderStateViewHolder.mOrderDetailStateText.setText(order.getState());
                break;
            case 2:
                S.PlayItemProductOrderChildConsignee consigneeViewHolder;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.play_item_product_order_child_consignee, null);
                    consigneeViewHolder = new S.PlayItemProductOrderChildConsignee(convertView);
                    convertView.setTag(consigneeViewHolder);
                } else {
                    Object tag = convertView.getTag();
                    if (tag instanceof S.PlayItemProductOrderChildConsignee) {
                        consigneeViewHolder = (S.PlayItemProductOrderChildConsignee) tag;
                    } else {
                        LayoutInflater inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.play_item_product_order_child_consignee, null);
                        consigneeViewHolder = new S.PlayItemProductOrderChildConsignee(convertView);
                        convertView.setTag(consigneeViewHolder);
                    }
                }
                // Both flags follow editable, so in read-only mode the four consignee fields
                // accept neither touches nor keyboard focus.
                consigneeViewHolder.mConsigneeBuyer.setEnabled(editable);
                consigneeViewHolder.mConsigneeBuyer.setFocusable(editable);
                consigneeViewHolder.mConsigneePhone.setEnabled(editable);
                consigneeViewHolder.mConsigneePhone.setFocusable(editable);
                consigneeViewHolder.mProductOrderConsigneeMoredetailAddr.setEnabled(editable);
                consigneeViewHolder.mProductOrderConsigneeMoredetailAddr.setFocusable(editable);
                consigneeViewHolder.mConsigneeRemark.setEnabled(editable);
                consigneeViewHolder.mConsigneeRemark.setFocusable(editable);
                // clearFocus drops any focus a field already held before it was made unfocusable.
                if(!editable){
                    consigneeViewHolder.mConsigneeBuyer.clearFocus();
                    consigneeViewHolder.mConsigneePhone.clearFocus();
                    consigneeViewHolder.mProductOrderConsigneeMoredetailAddr.clearFocus();
                    consigneeViewHolder.mConsigneeRemark.clearFocus();
                }
                // Name, phone and remark are written only when non-empty. An empty value leaves
                // whatever text the field already holds.
                if (order.getBuyerName() != null && order.getBuyerName().length() > 0) {
                    consigneeViewHolder.mConsigneeBuyer.setText(order.getBuyerName());
                }
                if (order.getBuyerPhone() != null && order.getBuyerPhone().length() > 0) {
                    consigneeViewHolder.mConsigneePhone.setText(order.getBuyerPhone());
                }
                if (order.getBuyerZipcode() != null && order.getBuyerZipcode().length() > 0) {
                }

                // The stored address may hold "area detail", separated by the first space
                String address = order.getBuyerAddress();
                // Example: "AreaX Street 5" becomes area "AreaX" and address "Street 5". The
                // result is written back into the order, so the split runs only while no area is
                // stored yet.
                if (TextUtils.isEmpty(order.getBuyerArea()) && !TextUtils.isEmpty(address) && address.contains(" ")) {
                    int end = address.indexOf(" ");
                    String area = address.substring(0, end);
                    String detailAddress = address.substring(end + 1);
                    Logger.d(TAG, "area = " + area + " detailAddress = " + detailAddress);
                    order.setBuyerArea(area);
                    order.setBuyerAddress(detailAddress);
                }

                // Shows the area and detail address separated by two spaces, or the area alone
                // when no detail remains. With no area stored, the field is not set at all. For
                // example, after the split, "AreaX Street 5" displays as " 地址 : AreaX  Street 5".
                if (!TextUtils.isEmpty(order.getBuyerArea())) {
                    if (!TextUtils.isEmpty(order.getBuyerAddress())) {
                        consigneeViewHolder.mProductOrderConsigneeMoredetailAddr.setText(" 地址 : " + order.getBuyerArea() + "  " + order.getBuyerAddress());
                    } else {
                        consigneeViewHolder.mProductOrderConsigneeMoredetailAddr.setText(" 地址 : " + order.getBuyerArea());
                    }
                }
                if (!TextUtils.isEmpty(order.getBuyerAddress())) {
                }
                if (!TextUtils.isEmpty(order.getRemark())) {
                    consigneeViewHolder.mConsigneeRemark.setText(order.getRemark());
                }
                break;
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Returns false for every position, so no child row can be selected.
        return false;
    }

    /**
     * Replaces the order that child counts, getChild and child views read. The groups and the
     * editable flag stay as they were.
     */
    public void setOrder(Order order) {
        this.order = order;
    }
}
