/*
 * Shows the locally stored cart through CartAdapter and keeps the totals in step with it. The cart
 * is reloaded from HelperUtils on every resume. Every adapter data change calls updateTotal, which
 * adds up the used coupons whose threshold the subtotal meets and caps that saving at the payment.
 * Settlement passes the capped saving to ProductOrderActivity. When the screen was opened from a
 * notification, finish also brings MainActivity to the top.
 */
package com.dravotra.sft;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.CartAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 购物车: 勾选商品、改数量、选优惠券, 合计后去结算
 */
public class ProductCartActivity extends S.PlayActivityProductCart implements View.OnClickListener {

	private static final String TAG = ProductCartActivity.class.getSimpleName();

	private CartAdapter mCartAdapter;
	/** 已选优惠券节省的金额 */
	private float mSaving;
	private boolean isFromNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LockPatternUtils(this).checkLock();
		MobclickAgent.onError(this);

		isFromNotification = getIntent().getBooleanExtra(CommonDefine.IntentField.FROM_NOTIFICATION, false);
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

		// Starts with no products; loadCart in onResume supplies them.
		mCartAdapter = new CartAdapter(this, null);
		mProductListView.setAdapter(mCartAdapter);
		// CartAdapter 自己保存勾选和数量, 这里只刷新合计
		mCartAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				updateTotal();
			}
		});

		mCartCouponLayout.setOnClickListener(this);
		mCartSettlementBtn.setOnClickListener(this);
	}

	/**
	 * 每次回到本页都重新读取本地购物车 (下单成功后购物车已被清空)
	 */
	private void loadCart() {
		List<Product> cartList = HelperUtils.getInstance().getCartList(this);
		mCartAdapter.setProducts(cartList);
		// An empty cart hides the list and the bottom bar and shows the empty-cart text in the
		// exception layout.
		boolean empty = cartList.isEmpty();
		mProductCartLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
		mBottomFunctionLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
		mExceptionLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		mImageException.setVisibility(empty ? View.VISIBLE : View.GONE);
		mTextException.setVisibility(empty ? View.VISIBLE : View.GONE);
		mTextException.setText(R.string.cart_no_product);
		// This notification fires the observer registered in onCreate, so the totals are
		// recomputed after every reload.
		mCartAdapter.notifyDataSetChanged();
	}

	/**
	 * 合计: 商品金额、运费、余额, 减去满足条件且已选的优惠券
	 */
	private void updateTotal() {
		float collect = mCartAdapter.getCollect();
		int used = 0;
		mSaving = 0;
		for (Coupon coupon : HelperUtils.getInstance().getCouponList(this)) {
			// A coupon counts only if it is marked used and the subtotal reaches its condition.
			// Example: with a subtotal of 80, a used 10-off-at-50 coupon and a used 30-off-at-100
			// coupon give used 1 and a saving of 10.
			if (coupon.isUsed() && collect >= coupon.getAdditional_condition()) {
				used++;
				mSaving += coupon.getMoney();
			}
		}
		float payment = mCartAdapter.getPayment();
		// Example: with a payment of 8 and a saving of 10, the saving becomes 8 and the shown
		// payment is 0, so payment minus saving is never below zero.
		if (mSaving > payment) {
			mSaving = payment;
		}
		Logger.d(TAG, "updateTotal :: collect = " + collect + " saving = " + mSaving);

		mCartCollectText.setText("￥" + collect);
		mCartShippingText.setText("￥" + mCartAdapter.getShipping());
		mCartBalanceText.setText("￥" + mCartAdapter.getBalance());
		mCartPaymentText.setText("￥" + (payment - mSaving));
		if (used > 0) {
			mCartCouponUse.setText(getString(R.string.cart_coupon_used, used));
			mCartPaymentSaving.setText(getString(R.string.cart_coupon_saved, mSaving));
			mCartPaymentSaving.setVisibility(View.VISIBLE);
		} else {
			mCartCouponUse.setText(R.string.cart_coupon_use);
			mCartPaymentSaving.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mCartCouponLayout) {
			Intent intent = new Intent(this, CouponsActivity.class);
			intent.putExtra(CommonDefine.IntentField.VIEW, false);
			// VIEW false here is the opposite of SystemMessagesActivity, which opens the same
			// screen with true; a RESULT_OK return triggers a recount.
			startActivityForResult(intent, CommonDefine.ActivityFlag.CouponsActivity);
		} else if (v == mCartSettlementBtn) {
			// A zero subtotal means nothing is counted, so settlement is refused with a toast.
			if (mCartAdapter.getCollect() == 0) {
				Toast.makeText(this, R.string.cart_no_any, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(this, ProductOrderActivity.class);
			// The order screen gets the capped saving as a float extra.
			intent.putExtra(CommonDefine.IntentField.SAVING, mSaving);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 优惠券页面把选择保存在本地, 返回后重新合计
		if (requestCode == CommonDefine.ActivityFlag.CouponsActivity && resultCode == RESULT_OK) {
			updateTotal();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCart();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void finish() {
		if (isFromNotification) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		super.finish();
	}
}
