/*
 * Shows the user's coupons fetched from the server, merged with the used and notify flags saved
 * locally, and saves the adapter's list again on every data-set change. With the view extra the
 * screen is read-only: item taps are not wired and the cart total and bottom bar are hidden.
 * Otherwise the total of checked cart items is shown and taps toggle coupons through the adapter.
 * The confirm button returns RESULT_OK, and any finish starts MainActivity when the screen was
 * opened from a notification.
 */
package com.dravotra.sft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.CouponsRequest;
import com.dravotra.sft.http.response.CouponsResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends S.PlayActivityCoupons implements PlayRequestListener, View.OnClickListener,
		AdapterView.OnItemClickListener {

	private CouponAdapter mAdapter;
	private ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	private static final String TAG = CouponsActivity.class.getSimpleName();

	private Context context;
	/**
	 * Sum of checked cart lines, computed once in updateCollect before the adapter is built.
	 */
	private float collect;
	private boolean view;
	private boolean fromNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate");

		super.onCreate(savedInstanceState);
		context = this;
		new LockPatternUtils(this).checkLock();

		view = getIntent().getBooleanExtra("view", false);
		fromNotification = getIntent().getBooleanExtra("from_notification", false);

		// Must run before the adapter is created, because collect is passed to CouponAdapter by
		// value at construction.
		updateCollect();
		initNaviBar();

		mAdapter = new CouponAdapter(context, coupons, collect, view);
		mCouponListview.setAdapter(mAdapter);

		if (!view) {
			mCouponListview.setOnItemClickListener(this);
		}

		// Every notifyDataSetChanged, including the one in updateCoupons, writes the adapter's
		// current coupons to local storage, so the merged and filtered list becomes the new local
		// copy.
		mAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				Logger.i(TAG, "onChanged ::");
				HelperUtils.getInstance().saveCouponList(context, mAdapter.getCoupons());
				super.onChanged();
			}
		});

		mCouponOkBtn.setOnClickListener(this);
		mExceptionLayout.setOnClickListener(this);

		getCouponsFromServer();
	}

	private void initNaviBar() {
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		mSTitlebarLeftbutton.setOnClickListener(this);
		mSTitlebarTitle.setText(R.string.title_activity_coupons);
	}

	private void getCouponsFromServer() {
		Logger.i(TAG, "getCouponsFromServer ::");
		// The list is disabled and the error layout hidden while loading; onRequestFinished
		// re-enables the list, and taps on the error layout retry through here.
		mCouponListview.setEnabled(false);
		mProgressBar.setVisibility(View.VISIBLE);
		mExceptionLayout.setVisibility(View.GONE);

		CouponsRequest request = new CouponsRequest();
		PlayNetworkCenter.getInstance().startRequest(request, this);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {

		mCouponListview.setEnabled(true);
		mProgressBar.setVisibility(View.GONE);

		// A failed request shows the error layout with the network-error text; a success whose
		// response is not a CouponsResponse leaves the screen unchanged.
		if (resultType != ResultType.SUCCESS) {
			Toast.makeText(context, resultType.nativeString, Toast.LENGTH_SHORT).show();

			mExceptionLayout.setVisibility(View.VISIBLE);
			mImageException.setVisibility(View.VISIBLE);
			mTextException.setVisibility(View.VISIBLE);
			mTextException.setText(R.string.coupon_net_error);

		} else if (resultType == ResultType.SUCCESS && null != response && response instanceof CouponsResponse) {
			CouponsResponse couponsResponse = (CouponsResponse) response;
			updateCoupons(couponsResponse.getCouponsList());
		}

	}

	@Override
	public void onClick(View v) {
		if (v == mSTitlebarLeftbutton) {
			finish();
		} else if (v == mCouponOkBtn) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (v == mExceptionLayout) {
			getCouponsFromServer();
		}
	}

	private void updateCoupons(List<Coupon> couponsList) {

		// A null list is ignored and the current coupons stay.
		if (null == couponsList) {
			Logger.w(TAG, "Coupons from server is null");
			return;
		}

		// An empty list hides the list and confirm button and shows the no-coupon message in the
		// error layout.
		if (0 == couponsList.size()) {
			mCouponListview.setVisibility(View.GONE);
			mCouponOkBtn.setVisibility(View.GONE);
			mExceptionLayout.setVisibility(View.VISIBLE);
			mImageException.setVisibility(View.VISIBLE);
			mTextException.setVisibility(View.VISIBLE);
			mTextException.setText(R.string.coupon_not_have);
		} else {
			mCouponListview.setVisibility(View.VISIBLE);
			mCouponOkBtn.setVisibility(View.VISIBLE);
			mExceptionLayout.setVisibility(View.GONE);
		}

		// 恢复用户选择的优惠券状体
		List<Coupon> localsCoupons = HelperUtils.getInstance().getCouponList(context);
		// Flags are copied by matching id, comparing each server coupon with every local one.
		for (Coupon cp : couponsList) {
			for (Coupon temp : localsCoupons) {
				if (cp.getId() == temp.getId()) {
					cp.setUsed(temp.isUsed());
					cp.setNotify(temp.isNotify());
				}
			}
		}

		// 移除标记为 separate 的优惠券
		Coupon[] couponsArray = couponsList.toArray(new Coupon[0]);
		// Removal walks an array copy because removing from couponsList while iterating it with
		// for-each would throw ConcurrentModificationException.
		for (Coupon cp : couponsArray) {
			if (cp.isSeparate()) {
				couponsList.remove(cp);
			}
		}

		mAdapter.setCoupons(couponsList);
		mAdapter.notifyDataSetChanged();
	}

	private void updateCollect() {

		if (view) {
			mCouponCollectLayout.setVisibility(View.GONE);
			mCouponBottomFunction.setVisibility(View.GONE);
		} else {
			List<Product> productLists = HelperUtils.getInstance().getCartList(this);

			if (null == productLists) {
				productLists = new ArrayList<Product>();
			}

			// Only checked lines with a non-zero count are added, as count times the SKU sale
			// price; for example 2 at 9.5 and 1 at 3.0 give 22.0, shown as ￥22.0. A null cart is
			// treated as empty and gives 0.0.
			for (Product product : productLists) {
				if (product.isChecked() && 0 != product.getProduct_num()) {
					float unitPrice = product.getSku().getSale_price();
					int count = product.getProduct_num();
					collect += (count * unitPrice);
				}
			}

			mCouponCollectText.setText("￥" + collect);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mAdapter.checkCoupon(position);
	}

	@Override
	public void finish() {
		// Overriding finish covers every exit path here, title button, confirm and back, so a
		// notification launch always leads to MainActivity.
		if (fromNotification) {
			startActivity(new Intent(context, MainActivity.class));
		}
		super.finish();
	}
}
