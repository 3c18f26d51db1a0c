/*
 * Lists a product's purchase orders as non-clickable rows, each showing the purchase, its time and
 * the first comment on the order. getView separates the current device's own orders from other
 * buyers' by comparing device ids with PlayApplication.device_id. Own rows get a short purchase
 * line, while other rows add the buyer's shipping region and a question link that opens
 * MessageCreateActivity with this product and the buyer's device id. Times pass through getTime,
 * which turns a timestamp string into a relative label or a formatted date, and setOrders replaces
 * the order list.
 */
package com.dravotra.sft.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.MessageCreateActivity;
import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Comment;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class PurchaseAdapter extends BaseAdapter{
	private static final String TAG = PurchaseAdapter.class.getSimpleName() ;
	private Context context ;
	private List<Order> orders = new ArrayList<Order>();
	/**
	 * Product the orders belong to; it is only forwarded to the question screen.
	 */
	private Product product ;
	
	public PurchaseAdapter() {
		super();
	}
	
	/**
	 * 构造器 
	 * @param context 上下文环境
	 * @param orders 购买单
	 * @param product 产品
	 */
	public PurchaseAdapter(Context context, List<Order> orders, Product product){
		this.context = context ;
		this.orders = orders ;
		this.product = product ;
	}
	
	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	} 

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes the list treat rows as disabled, so they take
		// no item clicks or selection; the question link handles its own clicks.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		S.PlayItemProductPurchase purchaseItem = null ;
		if(null == convertView){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
			convertView = inflater.inflate(R.layout.play_item_product_purchase, null) ;
			purchaseItem = new S.PlayItemProductPurchase(convertView) ;
			convertView.setTag(purchaseItem);
		} else {
			purchaseItem = (S.PlayItemProductPurchase) convertView.getTag() ;
		}
		
		final Order order = (Order) getItem(position) ;
		// The region is the province, city and district strings joined with no separator.
		final String address = order.getShipping_province() + order.getShipping_city() + order.getShipping_district();
		String name = context.getString(R.string.msg_from_default) ;
		
		Logger.d(TAG, "getView order create_at = " + order.getCreated_at()) ;
		// Order times are plain timestamps parsed in the device's default time zone; this value is
		// kept only when the order has no comment.
		String time = getTime(order.getCreated_at(), "yyyy-MM-dd HH:mm:ss") ;
		List<Comment> orderComments = order.getComments() ;
		// The placeholder differs for the viewer's own orders and for other buyers' orders; a
		// comment's content replaces it below.
		String commentContent = context.getString(R.string.product_purchase_comment_nothing_other);
		if (order.getDevice_id().equals(PlayApplication.device_id)) {
			commentContent = context.getString(R.string.product_purchase_comment_nothing_me);
		}
		
		// 有评价显示评价的创建时间和评价的内容
		if(null != orderComments && orderComments.size() > 0) {
			commentContent = order.getComments().get(0).getContent() ;
			// Comment times use the T/Z form. 'Z' is matched literally, and getTime reads such
			// times as UTC.
			time = getTime(orderComments.get(0).getCreated_at(), "yyyy-MM-dd'T'HH:mm:ss'Z'") ;
			Logger.d(TAG, "getView comment create_at = " + orderComments.get(0).getCreated_at()) ;
		}
		
		Logger.d(TAG, "getView :: time = " + time) ;
		
		final String device_id = order.getDevice_id() ;
		// 如果device_id和当前设备的device_id相同，则是用户自己的购买单，不显示问号
		String strPurchase = null ;
		if(device_id.equals(PlayApplication.device_id)) {
			// Own orders format only the time; other orders format the region, the default sender
			// name and the time, and the result is rendered as HTML further down.
			strPurchase = context.getString(R.string.product_purchase_me, time) ;
			purchaseItem.mProductPurchaseCommentTitle.setText(R.string.product_purchase_comment_title_me);
			purchaseItem.mProductPurchaseCommentQuestion.setVisibility(View.GONE);
		} else {
			strPurchase = context.getString(R.string.product_purchase_info, address, name, time) ;
			purchaseItem.mProductPurchaseCommentTitle.setText(R.string.product_purchase_comment_title_other);
			purchaseItem.mProductPurchaseCommentQuestion.setVisibility(View.VISIBLE);
			purchaseItem.mProductPurchaseCommentQuestion.setText(Html.fromHtml(context.getString(R.string.product_purchase_comment_question)));
			// The question screen receives the buyer's device id and this adapter's product as
			// extras, with a fixed action string set alongside the explicit class.
			purchaseItem.mProductPurchaseCommentQuestion.setOnClickListener(new View.OnClickListener() {
				// 启动问答
				@Override
				public void onClick(View v) {
					Intent intent = new Intent() ;
					intent.setAction("com.dravotra.blsm.message.question.create") ;
					intent.setClass(context, MessageCreateActivity.class);
					intent.putExtra("device_id", device_id);
					intent.putExtra("product", product);
					context.startActivity(intent);
				}
			});
		} 
		purchaseItem.mProductPurchaseInfo.setText(Html.fromHtml(strPurchase));
		purchaseItem.mProductPurchaseCommentContent.setText(commentContent);
		return convertView;
	}
	
	/**
	 * 设置购买单的数据
	 * @param list  购买单
	 */
	public void setOrders(List<Order> list) {
		// Only swaps the list reference; the list view redraws once notifyDataSetChanged is
		// called.
		this.orders = list;
	}
	
	/**
	 * 获取当前时间与传入时间之间的时间差<br>
	 * 注意: 第二个参数决定第一个参数 time 的时间格式
	 * 
	 * @param time
	 *            时间字符串
	 * @param style
	 *            时间格式
	 * @return 显示的时间文字，解析失败时为空字符串
	 */
	private String getTime(String time, String style) {
		// Stays empty if parsing fails, so the row then shows no time.
		String showTime = "" ;
		SimpleDateFormat sDate = new SimpleDateFormat(style);
		if (style.endsWith("'Z'")) {
			sDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		try {
			Date date = sDate.parse(time) ;
			Date now = new Date() ;
			long currentTime = now.getTime() ;
			// Milliseconds elapsed since the timestamp; a negative value, meaning a time in the
			// future, fails every range check and falls through to the date format branch.
			long dateDiff = currentTime - date.getTime() ;
			
			// Each branch truncates toward zero: 90000 ms gives 1 minute, 5400000 ms gives 1 hour,
			// and 3 days 5 hours gives 3 days. The largest bound, 7 days, is 604800000 ms, which
			// stays within int arithmetic.
			if(dateDiff >= 0 && dateDiff < 60 * 1000) {
				// 60秒内
				showTime = context.getString(R.string.product_purchase_seconds);
			} else if(dateDiff >= 60 * 1000 && dateDiff < 60 * 60 * 1000) {
				// 60分钟内
				int minute = (int) (dateDiff / (60 * 1000));
				showTime = context.getString(R.string.product_purchase_minutes, minute);
			} else if(dateDiff >= 60 * 60 * 1000 && dateDiff < 24 * 60 * 60 * 1000) {
				// 24小时内
				int hours = (int) (dateDiff / (60 * 60 * 1000));
				showTime = context.getString(R.string.product_purchase_hours, hours);
			} else if(dateDiff >= 24 * 60 * 60 * 1000 && dateDiff < 7 * 24 * 60 * 60 * 1000) {
				// 7天内
				int days = (int) (dateDiff / (24 * 60 * 60 * 1000));
				showTime = context.getString(R.string.product_purchase_days, days);
			} else {
				// 超过7天的直接显示时间
				SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.product_purchase_date_format));
				showTime = format.format(date) ; 
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return showTime;
	}
}
