/*
 * Lists the device's orders page by page and opens a chosen order in OrderDetailActivity.
 * starOrdersRequest sends the device id, page and page size. onRequestFinished appends each
 * non-empty page to mOrders, advances mPage, and decides whether the load-more footer and the
 * empty/error panel are visible. Tapping the error panel either retries the load or, when no
 * orders exist, opens ProductsActivity. Coming back with RESULT_OK from ProductsActivity, or from
 * details with "order_modify", clears the list and reloads from page 1.
 */
package com.dravotra.sft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.OrdersRequest;
import com.dravotra.sft.http.response.OrdersResponse;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.view.adapter.OrdersAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends S.PlayActivityOrders implements
		PlayRequestListener, AdapterView.OnItemClickListener {
	private static final String TAG = OrdersActivity.class.getSimpleName();
	private List<Order> mOrders = new ArrayList<Order>();
	private OrdersAdapter mOrdersAdapter;
	private S.PlayItemFooter mFooterHolder;
	private Context mContext;
	/**
	 * Page size; onRequestFinished also uses it to decide whether more pages are likely.
	 */
	private int mPer = 10;
	/**
	 * The next page to request; it starts at 1 and increases only after a page that returned at
	 * least one order.
	 */
	private int mPage = 1;
	private String mTAG;
	/**
	 * True until the first non-empty page arrives; refreshOrdersListView then clears mOrders once
	 * and sets it to false. While it is true and no orders are loaded, onRequestFinished shows the
	 * exception panel.
	 */
	private boolean firstInit = true;
	private boolean mFromProductOrder;
	/**
	 * Set when the first load succeeded but returned no orders; tapping the exception panel then
	 * opens ProductsActivity instead of retrying.
	 */
	private boolean mIsGotoProducts;
	private static final int ORDER_ITEM_REQUEST_CODE = 0x1;
	private static final int ORDER_ADD_REQUEST_CODE = 0x2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 检查图案锁
		LockPatternUtils lockPatternUtils = new LockPatternUtils(this);
		lockPatternUtils.checkLock();
		mContext = this;
		MobclickAgent.onError(this);
		mFromProductOrder = this.getIntent().getBooleanExtra(
				"from_product_order", false);
		mSTitlebarView.setVisibility(View.VISIBLE);
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		mSTitlebarRightBtn.setVisibility(View.VISIBLE);
		mSTitlebarRightBtn
				.setBackgroundResource(R.drawable.selector_product_detail_button);
		// Width is 1.5 times and height two thirds of dimen_titlebutton_width, plus one pixel. For
		// example, 60px gives 90 by 41.
		mSTitlebarRightBtn
				.setLayoutParams(new RelativeLayout.LayoutParams(
						(int) (getResources().getDimension(
								R.dimen.dimen_titlebutton_width) * 3 / (float) (2.0)),
						(int) (getResources().getDimension(
								R.dimen.dimen_titlebutton_width)
								* 2 / (float) (3.0) + 1)));
		mSTitlebarRightBtn.setText(getString(R.string.title_activity_pay_help));
		mSTitlebarRightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(OrdersActivity.this,PayHelpActivity.class));
				
			}
		});

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View footerView = mInflater.inflate(R.layout.play_item_footer,
				null);
		mFooterHolder = new S.PlayItemFooter(footerView);
		mFooterHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Footer clicks are disabled until onRequestFinished makes the footer
						// clickable again, so one tap sends one request.
						starOrdersRequest(mPage, mPer, mTAG);
						mFooterHolder.mFooterLayout.setClickable(false);
					}
				});
		mOrdersLv.addFooterView(footerView);
		mFooterHolder.mFooterLayout.setVisibility(View.GONE);

		mOrdersLv.setFooterDividersEnabled(false);
		mOrdersLv.setSelector(getResources().getDrawable(
				R.drawable.selector_listview_selection));

		mOrdersAdapter = new OrdersAdapter(this, mOrders);
		mOrdersLv.setAdapter(mOrdersAdapter);

		mOrdersLv.setOnItemClickListener(this);

		// Without a network no request is sent and the exception panel stays visible; tapping it
		// retries.
		if (!MiscUtils.checkNet(this)) {
			mExceptionLayout.setVisibility(View.VISIBLE);
			mImageException.setVisibility(View.VISIBLE);
			mTextException.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
		} else {
			starOrdersRequest(mPage, mPer, mTAG);
		}

		mExceptionLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mExceptionLayout.setVisibility(View.INVISIBLE);
				mImageException.setVisibility(View.INVISIBLE);
				mTextException.setVisibility(View.INVISIBLE);
				if (mIsGotoProducts) {
					Intent intent = new Intent(mContext,
							ProductsActivity.class);
					startActivityForResult(intent, ORDER_ADD_REQUEST_CODE);
				} else {
					starOrdersRequest(mPage, mPer, mTAG);
					mExceptionLayout.setEnabled(false);
				}
			}
		});
	}

	// 获取订单信息
	public synchronized void starOrdersRequest(int page, int per, String tag) {
		// The footer spinner is shown here and hidden again in onRequestFinished.
		mFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
		OrdersRequest request = new OrdersRequest();
		request.getRequestParams().put("device_id", MiscUtils.getIMEI(this));
		request.getRequestParams().put("page", page);
		request.getRequestParams().put("per", per);
		request.getRequestParams().put("ver", 1);
		PlayNetworkCenter.getInstance().startRequest(request, this);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		// Every result, success or not, resets the progress views, makes the footer clickable and
		// re-enables the exception panel.
		mProgressBar.setVisibility(View.GONE);
		mSTitlebarRightprogress.setVisibility(View.INVISIBLE);
		mFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
		mFooterHolder.mFooterLayout.setClickable(true);
		mFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
		Logger.d(TAG, "resutlType:" + resultType.nativeString);
		Logger.d(TAG, "data:" + (response != null ? response.getBodyContent() : null));

		mExceptionLayout.setEnabled(true);

		if (resultType != ResultType.SUCCESS) {
			Toast.makeText(this, resultType.nativeString, Toast.LENGTH_SHORT)
					.show();
		}
		List<Order> orders = null;
		if (response != null && response instanceof OrdersResponse) {
			OrdersResponse ordersResponse = (OrdersResponse) response;

			orders = ordersResponse.getOrders();

			if (orders != null && orders.size() > 0) {
				Logger.d(TAG, "orders:" + orders);
				refreshOrdersListView(orders);
				mPage++;
			}
		}

		// The footer is hidden when fewer than mPer orders are loaded in total, or when a
		// successful page returned fewer than mPer orders. With mPer 10, a second page of 4 hides
		// it, but a failed request after 20 orders leaves it visible for a retry.
		if (mOrders.size() < mPer
				|| ((orders == null || orders.size() < mPer) && resultType == ResultType.SUCCESS)) {
			mFooterHolder.mFooterLayout.setVisibility(View.INVISIBLE);
		} else {
			mFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
		}
		
		// Once any orders are shown the panel is hidden, except after a NO_NETWORK result.
		if(resultType!=ResultType.NO_NETWORK&&mOrders.size()>0){
			mExceptionLayout.setVisibility(View.GONE);
			mImageException.setVisibility(View.GONE);
			mTextException.setVisibility(View.GONE);
		}

		// Applies only before the first non-empty page. A successful empty reply shows the
		// no-order text and sets mIsGotoProducts; a failure shows the connection text so that a
		// tap retries.
		if (firstInit && mOrders.size() < 1) {
			mExceptionLayout.setVisibility(View.VISIBLE);
			mImageException.setVisibility(View.VISIBLE);
			mTextException.setVisibility(View.VISIBLE);
			if (resultType == ResultType.SUCCESS) {
				mIsGotoProducts = true;
				mTextException.setText(getString(R.string.state_no_order));
			} else {
				mIsGotoProducts = false;
				mTextException.setText(getString(R.string.state_connect_exception));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.i(TAG, "parent " + parent + " view " + view + " position "
				+ position + " id " + id);
		Order order = null;
		// A position past the loaded orders opens the detail screen without an "order" extra,
		// where the id falls back to "0".
		if (mOrders.size() > position) {
			order = mOrders.get(position);
		}
		Intent intent = new Intent(mContext, OrderDetailActivity.class);
		if (order != null)
			intent.putExtra("order", order);
		startActivityForResult(intent, ORDER_ITEM_REQUEST_CODE);
	}

	/**
	 * Only the first non-empty page replaces the list; every later page is appended.
	 */
	public void refreshOrdersListView(List<Order> orders) {
		if (firstInit) {
			mOrders.clear();
			firstInit = !firstInit;
		}
		mOrders.addAll(orders);
		mOrdersAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "requestCode " + requestCode + " resultCode "
				+ resultCode + " data " + data);
		// A RESULT_OK return with "order_modify" set to true reloads the list. mOrders is cleared
		// and mPage reset before page 1 is requested, so the next successful page moves mPage to
		// 2.
		if (requestCode == ORDER_ITEM_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			boolean isOrderModify = data.getBooleanExtra("order_modify", false);
			if (isOrderModify) {
				mOrders.clear();
				mPage = 1;
				starOrdersRequest(1, mPer, mTAG);
				mProgressBar.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == ORDER_ADD_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			mOrders.clear();
			mPage = 1;
			starOrdersRequest(1, mPer, mTAG);
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void finish() {
		// super.finish runs first; then, when the screen was opened from a product order,
		// MainActivity is started with CLEAR_TOP.
		super.finish();
		if (mFromProductOrder) {
			Intent intent = new Intent(mContext, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
