/*
 * Builds and submits an order from the checked cart items on a checkout screen. initChildView
 * turns the cart into order lines, totals the price plus freight minus a passed-in saving, and
 * refills the buyer fields from the stored buyer message; it runs in onCreate and again on every
 * onResume. Tapping commit runs validate, then the zero-quantity dialog, then sendOrderToServer,
 * and the reply in onRequestFinished clears the cart and coupons and opens the next screen by pay
 * type. The shared mOrder holds buyer data, coupons and pay type; both checkOnePay and
 * onLocationChange write the pay type, so whichever runs last decides it.
 */
package com.dravotra.sft;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dravotra.sft.db.AddressSQLHelper;
import com.dravotra.sft.db.model.Address;
import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.OrderCreateRequest;
import com.dravotra.sft.http.response.OrderCreateResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LocationChangeListener;
import com.dravotra.sft.utils.LocationHelper;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MessageCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checkout screen that listens for its own clicks, for the order-create reply and for location
 * updates, all of which read or change the one mOrder.
 */
public class ProductOrderActivity extends S.PlayActivityProductOrder implements View.OnClickListener, PlayRequestListener,LocationChangeListener {

	private static final String TAG = ProductOrderActivity.class.getSimpleName();

	private Context mContext;
	private Product mProduct;
	/**
	 * Single order object for the screen's lifetime; created lazily in initChildView and reused on
	 * each resume, then sent as is by sendOrderToServer.
	 */
	private Order mOrder;
	
	/**
	 * The two pay flags are kept mutually exclusive, with at least one true, by the click handlers
	 * and checkOnePay; delivery is the starting choice.
	 */
	private boolean mIsDelivery = true;
	private boolean mIsRemittance = false;
	private static final int AREA_REQUEST_CODE = 1;
	private static final int LOCATION_REQUEST_CODE = 2;
	/**
	 * Amount taken off the total, read from the "payment" intent extra in onCreate, 0 when the
	 * extra is absent.
	 */
	private float saving;
	/**
	 * Set when any checked cart item has a quantity of zero; such items are left out of the order
	 * and trigger the confirmation dialog before sending.
	 */
	private boolean hasZeroNumProduct = false;
	private LocationHelper mLocationHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The screen lock check runs before anything else, so a locked app does not show the order
		// details first.
		super.onCreate(savedInstanceState);
		
		(new LockPatternUtils(this)).checkLock();
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				
		mContext = this;

		// config the crash  collect and sending
		MobclickAgent.onError(this);		
		MobclickAgent.onEvent(this,"prod_cash_ondelivery_click_count");
		
		Intent intent = getIntent();
		// Read before initChildView so the total it shows already subtracts this saving.
		saving = intent.getFloatExtra("payment", 0);

		mSTitlebarView.setVisibility(View.VISIBLE);
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

		initChildView();
		mLocationHelper = new LocationHelper(this, this);
		// Location updates only start in onResume when mayLocate allows them; here the user is
		// asked once if not.
		if (!mayLocate()) {
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, LOCATION_REQUEST_CODE);
		}
		
        mCommitBtn.setOnClickListener(this);
        mCommitBtn.requestFocus();

	}
	
	@SuppressLint("NewApi")
	private void initChildView() {
		
		Logger.d(TAG, "initChildView :: mProductOrderConsigneeMoredetailAddr = "+ mProductOrderConsigneeMoredetailAddr);
		mProductOrderConsigneeMoredetailAddr.setOnClickListener(this);

		// Reuses the existing order on later calls from onResume, so pay type and buyer fields
		// already set on it are kept.
		if (mOrder == null) {
			mOrder = new Order();
		}

		mOrder.setProduct(mProduct);

		List<Product> productList = HelperUtils.getInstance().getCartList(this);
		if (null == productList) {
			productList = new ArrayList<Product>();
		}
	
		List<OrderItem> orderItemList = new ArrayList<OrderItem>();

		float sumPrice = 0;
		float freightPrice = 20;
		// Only checked items with a non-zero quantity become order lines, each priced as quantity
		// times SKU sale price. Example: items of 10.5 x 2 and 3 x 1 give sumPrice 24.
		for (Product product : productList) {
			if (product.isChecked()) {
				if (product.getProduct_num() == 0) {
					hasZeroNumProduct = true;
				} else {
					float price = product.getSku().getSale_price();
					int num = product.getProduct_num();
					sumPrice = sumPrice + num * price;
	
					OrderItem orderItem = new OrderItem();
					orderItem.setTime(product.getBuy_time());
					orderItem.setProduct_id(product.getSku().getProduct_id());
					orderItem.setProduct_prop_id(product.getSku().getId());
					orderItem.setQuantity(product.getProduct_num());
					orderItemList.add(orderItem);
				}
			}
		}

		// The line list is rebuilt from the cart on each call, replacing the one from the previous
		// resume.
		mOrder.setLine_items(orderItemList);
		
		//if no order item, set the freight charge zero
		if (sumPrice == 0) {
			freightPrice = 0;
		}
		// Worked example: sumPrice 24, freight 20, saving 4 gives 40; with no priced items freight
		// drops to 0, so with no saving the total is 0.
		float paymentPrice = sumPrice + freightPrice - saving;

		mOrder.setShipping_charge(freightPrice);


		mPaymentText.setText("" + "￥" + paymentPrice);
		
		// A zero total disables commit, so an order with nothing priced cannot be sent.
		if (paymentPrice == 0) {
			mCommitBtn.setEnabled(false);
		} else {
			mCommitBtn.setEnabled(true);
		}
		
		// Only coupons flagged as used go into the order, by id; a null or empty list leaves an
		// empty id list.
		List<Coupon> couponList = HelperUtils.getInstance().getCouponList(mContext);
		List<Integer> couponIds = new ArrayList<Integer>();
		if (null != couponList && couponList.size() > 0) {
			for (Coupon coupon : couponList) {
				if (coupon.isUsed()) {
					couponIds.add(coupon.getId());
				}
			}
		}
		mOrder.setCouponIds(couponIds);
		
		mPayDelivery.setOnClickListener(this);
		mPayRemittance.setOnClickListener(this);
		mPayMessage.setText(Html
				.fromHtml(getString(R.string.product_order_pay_message)));
		

		// Refills the form from the stored buyer message, which storeConsigneeData and validate
		// write; only non-empty stored values replace what the views show.
		Order oldOrder = HelperUtils.getInstance().getBuyerMsg(mContext);
		if(oldOrder != null){
		
			Logger.d(TAG, "oldOrder =>" + oldOrder);
			if (oldOrder.getBuyerName() != null && oldOrder.getBuyerName().length() > 0) {
	    		mConsigneeBuyer.setText(oldOrder.getBuyerName());
	    	}
	    	if (oldOrder.getBuyerPhone() != null && oldOrder.getBuyerPhone().length() > 0) {
	    		mConsigneePhone.setText(oldOrder.getBuyerPhone());
	    	}
	    	// The address line shows the area, followed by the detail address only when that is
	    	// non-empty.
	    	if (!TextUtils.isEmpty(oldOrder.getBuyerArea())) {
	    
	    		if(!TextUtils.isEmpty(oldOrder.getBuyerAddress()))
	    		{
	    			mProductOrderConsigneeMoredetailAddr.setText(" 地址 : " + oldOrder.getBuyerArea()+ "  "+oldOrder.getBuyerAddress());
	    			Logger.i(TAG, "addr detail :  地址 : " + oldOrder.getBuyerArea() + "\n"+oldOrder.getBuyerAddress());
	    		}
	    		else
	    		{
	    		
	    			mProductOrderConsigneeMoredetailAddr.setText(" 地址 : " + oldOrder.getBuyerArea());
	    			Logger.i(TAG, "addr detail :  地址 : " + oldOrder.getBuyerArea() );
	    		}
			}
	    	if (!TextUtils.isEmpty(oldOrder.getRemark())) {
	    		mConsigneeRemark.setText(oldOrder.getRemark());
	    	}
	    	
	    	//set shipping province city and district
	    	String shipping_province = oldOrder.getShipping_province();
	    	if (!TextUtils.isEmpty(shipping_province)) {
	    		mOrder.setShipping_province(shipping_province);
	    	}
	    	
	    	String shipping_city = oldOrder.getShipping_city();
	    	if (!TextUtils.isEmpty(shipping_city)) {
	    		mOrder.setShipping_city(shipping_city);
	    	}
	    	
	    	String shipping_district = oldOrder.getShipping_district();
	    	if (!TextUtils.isEmpty(shipping_district)) {
	    		mOrder.setShipping_district(shipping_district);
	    	}	    	
		}
		
		//set consigeePhone go to the address
		mConsigneePhone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// Pressing the keyboard action on the phone field opens the address screen as if its row
		// were tapped.
		mConsigneePhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				Logger.d(TAG, "onEditorAction v = " + v + " actionId = " + actionId + " event = " + event);

				
				mProductOrderConsigneeMoredetailAddr.callOnClick();
				// Returning false lets the keyboard's own action handling continue after the
				// address screen is started.
				return false;
			}
		});
		
	    //after write the remark, the keyboard gose away
		mConsigneeRemark.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Any editor action on the remark field hides the keyboard and drops its focus.
		mConsigneeRemark.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				markClickActionDone();
				return false;
			}
			
		});
	}

        
        

	@Override
	public void onClick(View v) {

		if (v == mCommitBtn) {

			Logger.d(TAG, "You click commit order button!!!");

			// The order is sent only after validation passes; showHasZeroProductDlg then either
			// asks first or sends at once.
			if (validate()) {
				showHasZeroProductDlg();
			}

		} else if (v == mPayDelivery) {

			Logger.i(TAG, "Click pay delivery");

			// Tapping delivery flips it; turning it on clears remittance, and turning it off
			// leaves both false until checkOnePay puts delivery back. Example: delivery on, tap
			// delivery, both false, checkOnePay sets delivery true again.
			mIsDelivery = !mIsDelivery;
			if (mIsDelivery) {
				mIsRemittance = false;
			}

			checkOnePay();

			if (mIsDelivery) {
			}

		} else if (v == mPayRemittance) {

			Logger.i(TAG, "Click pay remittance");

			// Turning remittance on clears delivery and opens the payment help screen; turning it
			// off falls back to delivery through checkOnePay.
			mIsRemittance = !mIsRemittance;
			if (mIsRemittance) {
				mIsDelivery = false;
			}

			checkOnePay();

			if (mIsRemittance) {
				mContext.startActivity(new Intent(mContext,PayHelpActivity.class));
			}
		}
		
		else if (v == mProductOrderConsigneeMoredetailAddr) {
			
			// Saves the typed name, phone and remark first, so they are read back by initChildView
			// when this screen resumes.
			storeConsigneeData();
			Intent intent = new Intent(mContext, ProductOrderConsigneeMoreActivity.class);
			startActivity(intent);
		} 	
	}




	/**
	 * Locks the form, disables commit to stop a second submission, sends the order and shows
	 * progress until onRequestFinished.
	 */
	private void sendOrderToServer() {
		
		hideSoftwareKeyboard();
		mCommitBtn.setEnabled(false);

		OrderCreateRequest mRequest = new OrderCreateRequest();

		// This is the same object as mOrder, not a copy, so the combined address below also stays
		// on mOrder. Example: area "A" and address "B" become "A B".
		Order toSendOrder = mOrder;
 
		toSendOrder.setBuyerAddress(mOrder.getBuyerArea() + " "+mOrder.getBuyerAddress());

		mRequest.setOrder(toSendOrder);
		PlayNetworkCenter.getInstance().startRequest(mRequest, this);

	
        mProgressBar.setVisibility(View.VISIBLE);
        mSTitlebarRightprogress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestFinished(PlayRequestListener.ResultType resultType, PlayResponse response) {

		Logger.i(TAG, "resultType " + resultType + " response " + response);

		// Progress indicators are hidden for both outcomes before the result is checked.
		mProgressBar.setVisibility(View.GONE);
		mSTitlebarRightprogress.setVisibility(View.GONE);
		
		// On any failure the reason text is shown and the form and commit button are unlocked so
		// the user can retry.
		if (resultType != PlayRequestListener.ResultType.SUCCESS) {
			Toast.makeText(mContext, resultType.nativeString, Toast.LENGTH_SHORT).show();
			
			canEditOrderInfo();
			mCommitBtn.setEnabled(true);
		} 
		
		// Only a successful order-create reply clears the cart and coupons; the server's order id
		// is stored on mOrder before moving on.
		if (resultType == PlayRequestListener.ResultType.SUCCESS && response != null && response instanceof OrderCreateResponse) {
			
				HelperUtils.getInstance().clearCartList(this);
				HelperUtils.getInstance().clearCouponList(this);             								
				HelperUtils.getInstance().analyzeOrderCount(this);
				mOrder.setId(String.valueOf(((OrderCreateResponse) response).getOrderId()));
				commitOrderSuccess(mOrder);
		}
	}

	/**
	 * Checks name, phone presence, phone length of at least 11 after trimming, then the phone
	 * pattern, stopping at the first failure with a toast and focus on that field. On success it
	 * fills mOrder from the form and stored address and saves it as the buyer message.
	 */
	private boolean validate() {

		Logger.d(TAG, "Start to validate!!!");

		boolean isValidate = true;
		String msg = null;
		if (TextUtils.isEmpty(mConsigneeBuyer.getText())) {
			msg = mContext.getString(R.string.product_order_consignee_validate)
					+ mContext.getString(R.string.product_order_consignee_buyer);
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			mConsigneeBuyer.requestFocus();
			isValidate = false;
		} else if (TextUtils.isEmpty(mConsigneePhone.getText())) {
			msg = mContext.getString(R.string.product_order_consignee_validate)
					+ mContext.getString(R.string.product_order_consignee_phone);
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			mConsigneePhone.requestFocus();
			isValidate = false;
		} else if (mConsigneePhone.getText().toString().trim().length() < 11) {
			msg = mContext.getString(R.string.product_order_consignee_less_11);
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			mConsigneePhone.requestFocus();
			isValidate = false;
		} else if (!isPhoneNumberValid(mConsigneePhone.getText().toString().trim())) {
			msg = mContext.getString(R.string.product_order_consignee_not_phone);
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			mConsigneePhone.requestFocus();
			isValidate = false;
		}
		if(isValidate)
		{
			Order transOrder = HelperUtils.getInstance().getBuyerMsg(mContext);
			
			mOrder.setBuyerName(mConsigneeBuyer.getText().toString().trim());
			mOrder.setBuyerPhone(mConsigneePhone.getText().toString().trim());
			
			// Area, address, shipping address and zip code are not typed here; they come from the
			// stored buyer message and are trimmed when present.
			if(transOrder!=null)
			{
				if(transOrder.getBuyerArea()!=null)
					mOrder.setBuyerArea(transOrder.getBuyerArea().trim());
				if(transOrder.getBuyerAddress()!=null)
					mOrder.setBuyerAddress(transOrder.getBuyerAddress().trim());
				
				if(transOrder.getShipping_address()!=null)
					mOrder.setShipping_address(transOrder.getShipping_address().trim());
				if(transOrder.getBuyerZipcode()!=null)
					mOrder.setBuyerZipcode(transOrder.getBuyerZipcode().trim());	
			}
			mOrder.setRemark(mConsigneeRemark.getText().toString().trim());
						
			Logger.d(TAG, "Order to be saved is " + mOrder);
			HelperUtils.getInstance().updateBuyerMsg(mContext, mOrder);	

		}
		
		Logger.d(TAG, "End to validate => " + isValidate);
		
		return isValidate;
	}

	/**
	 * Same copy and save as the success path of validate, but without any checks, so partial input
	 * is also stored.
	 */
	private void storeConsigneeData() {
		Order transOrder = HelperUtils.getInstance().getBuyerMsg(mContext);
		
		mOrder.setBuyerName(mConsigneeBuyer.getText().toString().trim());
		mOrder.setBuyerPhone(mConsigneePhone.getText().toString().trim());
		
		if(transOrder!=null)
		{
			if(transOrder.getBuyerArea()!=null)
				mOrder.setBuyerArea(transOrder.getBuyerArea().trim());
			if(transOrder.getBuyerAddress()!=null)
				mOrder.setBuyerAddress(transOrder.getBuyerAddress().trim());
			
			if(transOrder.getShipping_address()!=null)
				mOrder.setShipping_address(transOrder.getShipping_address().trim());
			if(transOrder.getBuyerZipcode()!=null)
				mOrder.setBuyerZipcode(transOrder.getBuyerZipcode().trim());	
		}
		
		mOrder.setRemark(mConsigneeRemark.getText().toString().trim());
				
		Logger.d(TAG, "Order to be saved is " + mOrder);
		HelperUtils.getInstance().updateBuyerMsg(mContext, mOrder);	
	}
	private boolean isPhoneNumberValid(String phoneNumber) {
		boolean isValid = false;
		
		CharSequence inputStr = phoneNumber;
		// Accepts an optional +86 or 86 prefix, then 13x, 145, 147, or 15x and 18x with any digit
		// but 4, then eight more digits. Example: "13812345678" matches, "15412345678" does not.
		String mobilePhone = "^((\\+86)|(86))?((13[0-9])|(145|147)|(15[^4,\\D])|(18[^4,\\D]))\\d{8}$";
		Pattern mobilePattern = Pattern.compile(mobilePhone);
		Matcher mobileMatcher = mobilePattern.matcher(inputStr);
		if (mobileMatcher.matches()) {
			isValid = true;
		}
		
		return isValid;
	}

	/**
	 * Undoes the locking done by hideSoftwareKeyboard after a failed send.
	 */
	private void canEditOrderInfo() {
	
		mConsigneeBuyer.setEnabled(true);
		mConsigneePhone.setEnabled(true);
		mConsigneeRemark.setEnabled(true);
		
		mConsigneeBuyer.setFocusableInTouchMode(true);		
		mConsigneePhone.setFocusableInTouchMode(true);
		mConsigneeRemark.setFocusableInTouchMode(true);
	}
	
	/**
	 * Besides hiding the keyboard this disables the three fields and clears their focus, so they
	 * cannot be edited while the request runs.
	 */
	private void hideSoftwareKeyboard() {	
		mConsigneeBuyer.setEnabled(false);
		mConsigneePhone.setEnabled(false);
		mConsigneeRemark.setEnabled(false);
		
		mConsigneeBuyer.setFocusableInTouchMode(false);
		mConsigneeBuyer.clearFocus();
		
				
		mConsigneePhone.setFocusableInTouchMode(false);
		mConsigneePhone.clearFocus();
		
	
		mConsigneeRemark.setFocusableInTouchMode(false);
		mConsigneeRemark.clearFocus();
		
		
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(mConsigneeBuyer.getWindowToken(), 0);	
		im.hideSoftInputFromWindow(mConsigneePhone.getWindowToken(), 0);	
		im.hideSoftInputFromWindow(mConsigneeRemark.getWindowToken(), 0);	

	}


	/**
	 * Copies the address database once and retries one more time if that copy fails; the area
	 * picker opens only if the database then exists.
	 */
	private void getConsigneeArea() {

		if (!HelperUtils.getInstance().isAddressDBExist(mContext)) {
			if (!HelperUtils.getInstance().copyAddress2Databases(mContext)) {
				HelperUtils.getInstance().copyAddress2Databases(mContext);
			}
		}

		if (HelperUtils.getInstance().isAddressDBExist(mContext)) {
			Intent intent = new Intent(this, OrderAreaActivity.class);
			startActivityForResult(intent, AREA_REQUEST_CODE);
		}

	}

	@Override
	protected void onStart() {
		Logger.i(TAG, "onStart");
				
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Rebuilding here refreshes totals and buyer fields after returning from the address or
		// help screens.
		initChildView();
		if (mayLocate()) {
			mLocationHelper.startUpdateLocation();
		}
	}

	/** Below Android 6 the manifest grants the location; from it on the user does, once asked in onCreate. */
	private boolean mayLocate() {
		return Build.VERSION.SDK_INT < 23
				|| checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	protected void onPause() {
		Logger.i(TAG, "onPause");

		super.onPause();
		MobclickAgent.onPause(this);
		// Location updates run only while the screen is in the foreground.
		mLocationHelper.stopUpdateLocation();
	}


    /**
     * Shows the checked or unchecked icon at the left of the pay option.
     */
    private void updatePayImage(TextView paytype, boolean ischeck) {

        if (ischeck) {
        	paytype.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_checked, 0, 0, 0);
        } else {
        	paytype.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_uncheck, 0, 0, 0);
        }
    }

    private void checkOnePay() {
    	
        // Both flags false is put back to delivery, so exactly one option is always selected
        // afterwards; delivery maps to pay type 1, remittance to 2.
        if (mIsDelivery == false && mIsRemittance == false) {
            mIsDelivery = true;
            mIsRemittance = false;
        }

        if (mIsDelivery == true) {
            mOrder.setPay_type(1);
        }
        if (mIsRemittance == true) {
            mOrder.setPay_type(2);
        }

        updatePayImage(mPayDelivery, mIsDelivery);
        updatePayImage(mPayRemittance, mIsRemittance);
    }

  
    
	private void commitOrderSuccess(Order order) {

		// Jump to the next screen by the pay type

		Logger.d(TAG, "commitOrderSuccess order pay type = " + order.getPay_type());

		// Type 1 opens the orders list marked as coming from here; type 2 opens the payment help
		// screen with its own action; any other value opens nothing.
		if (order.getPay_type() == 1) {
			Toast.makeText(mContext, getString(R.string.product_order_delivery),
					Toast.LENGTH_SHORT).show();
			
			Intent intent = new Intent(mContext, OrdersActivity.class);
			intent.putExtra("from_product_order", true);
			startActivity(intent);
		} else if (order.getPay_type() == 2) {
			Toast.makeText(mContext, getString(R.string.product_order_remittance),
					Toast.LENGTH_SHORT).show();
			// remittance-> show the remittance message
			Intent ri = new Intent(mContext, PayHelpActivity.class);
			ri.setAction("com.dravotra.blsm.product.order");
			startActivity(ri);
		}
		
		// The new order is posted and this screen finished for every pay type.
		MessageCenter.getInstance().newOrder(this, mOrder);

		finish();
	}
	
	
	@Override
	public void onLocationChange(String province, String city, String districta, String area,
            String detail, String postalCode)
	{
		
		Logger.i(TAG, "onLocationChange province = " + province 
				+ " city = " + city + " districta = "+districta+
				" area = " + area + " detail = " + detail + " postalCode = " + postalCode );
		
		// Pay type is decided by the address table only when province, city and district are all
		// non-empty. A chosen remittance or an unknown address counts as no delivery (2).
		if(!TextUtils.isEmpty(province)&&!TextUtils.isEmpty(city)&&!TextUtils.isEmpty(districta))
		{
			Address orderAddress = AddressSQLHelper.getInstance(mContext).queryAddressByPCD(
					province, city, districta);
					
			// A remittance choice forces type 2 even where delivery is possible; a missing address
			// row also gives 2.
			if (orderAddress != null && orderAddress.isDelivery() && !mIsRemittance) {
				
				mOrder.setPay_type(1); //can delivery
			} else {
				
				mOrder.setPay_type(2); //can`t delivery
			}		
		}
				   
	}
	
	/**
	 * if choose the zero num product, synchronize the prodcut num with product
	 * or just commit it.
	 */
	private void showHasZeroProductDlg()
	{
		// With zero-quantity items, one button closes this screen and the other sends the order
		// without those items; otherwise the order is sent at once.
		if (hasZeroNumProduct) {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
			mBuilder.setTitle(R.string.order_item_quantity_title);
			mBuilder.setMessage(R.string.order_item_quantity_msg);
			mBuilder.setIcon(R.drawable.menu_cart);
			mBuilder.setPositiveButton(R.string.order_item_quantity_update, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
									ProductOrderActivity.this.finish();
						}
					});
			mBuilder.setNegativeButton(R.string.order_item_quantity_commit,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
									sendOrderToServer();	
						}
					});
			mBuilder.create().show();					
		} else {
					sendOrderToServer();	
	    }		
   }
	
	/**
	 * Hides the keyboard from the remark field and removes its focus, the same step
	 * hideSoftwareKeyboard does for all three fields but without disabling them.
	 */
	private void markClickActionDone() {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(mConsigneeRemark.getWindowToken(), 0);	
		mConsigneeRemark.clearFocus();
	}
}
