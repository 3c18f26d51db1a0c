/*
 * Lets the user edit a consignee's area, street address and zipcode, pre-filled from the buyer
 * record that HelperUtils caches. initChildView copies the cached values into the views and into
 * fields. Tapping the area field opens OrderAreaActivity for a result, and that result fills the
 * area and zipcode views and the shared mOrder. Confirming merges the view text into the same
 * mOrder, saves it with updateBuyerMsg and closes the screen.
 */
package com.dravotra.sft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.Logger;

public class ProductOrderConsigneeMoreActivity extends S.PlayActivityProductConsigneeMore
	implements View.OnClickListener{

	/**
	 * Name, phone and remark have no input views here, so they are copied from the cached record
	 * and written back as they are, which keeps them in the saved record.
	 */
	private 	String				buyer_name  = null;
	private		String				buyer_phone = null;
	private		String				buyer_remark = null; 
	
	private final static String     TAG = ProductOrderConsigneeMoreActivity.class.getSimpleName();
	private static Context 			 mContext =  null;                     	
	/**
	 * Created lazily by either validate or onActivityResult, so province, city, district and pay
	 * type set from an area result are still present when confirm saves.
	 */
	private	Order					 mOrder		 = null;
	
	private static final int AREA_REQUEST_CODE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);                   
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

		mContext = this;
		//UI初始化
		initChildView();
		// The screen closes only after validate has saved the order.
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(validate()) {
					finish();
				}
			}
		});

	}
	
	
	/**
	 * view初始化
	 */
    private void initChildView() {
   	
    	//缓存中填好的数据
    	Order oldOrder = HelperUtils.getInstance().getBuyerMsg(mContext);
    	
    	buyer_name  = oldOrder.getBuyerName();
    	buyer_phone = oldOrder.getBuyerPhone();
    	buyer_remark = oldOrder.getRemark();
    
    	Logger.i(TAG, oldOrder + "");
    	
    	//界面上所有填好的数据
    	if (oldOrder.getBuyerZipcode()!=null && oldOrder.getBuyerZipcode().length()>0){
    		mConsigneeZipcode.setText(oldOrder.getBuyerZipcode());
    	}
    	
    	Logger.i(TAG, "oldOrder.getBuyerArea() " + oldOrder.getBuyerArea());
    	if (!TextUtils.isEmpty(oldOrder.getBuyerArea())){
    		mConsigneeArea.setText(oldOrder.getBuyerArea());
    	}
    	
    	if (!TextUtils.isEmpty(oldOrder.getBuyerAddress())){
		    mConsigneeAddress.setText(oldOrder.getBuyerAddress());
    	}
    	
    	
	    
    	// The area is picked from a list rather than typed in.
    	mConsigneeArea.setOnClickListener(this);
	   
	}
    
	@Override
	public void onClick(View v) {
		if (v == mConsigneeArea){
			
			Logger.d(TAG, "You click area edittext");
			getConsigneeArea();
		}
			
	}

    /**
     * 数据校验
     */
    private boolean validate() {
	
			Logger.d(TAG, "Start to validate!!!");
			boolean isValidate = true; 
			// An order already created by an area result is reused, not replaced.
			if (mOrder == null) {
				mOrder = new Order();
			}
	
			if (isValidate) {
				
				if (buyer_name!= null){
					Logger.i(TAG, "validate :: buyer_name" + buyer_name);
					mOrder.setBuyerName(buyer_name.trim());
				}
				if (buyer_phone!=null){
					Logger.i(TAG, "validate :: buyer_phone"+ buyer_phone);
					mOrder.setBuyerPhone(buyer_phone.trim());
				}
				
				// Read from the views at confirm time, so this is either picker output or the
				// user's own edits.
				mOrder.setBuyerArea(mConsigneeArea.getText().toString().trim());
				mOrder.setBuyerAddress(mConsigneeAddress.getText().toString().trim());
				// The same address text goes into both the buyer address and the shipping address.
				mOrder.setShipping_address(mConsigneeAddress.getText().toString().trim());
				mOrder.setBuyerZipcode(mConsigneeZipcode.getText().toString().trim());
				
				if (buyer_remark!=null){
					mOrder.setRemark(buyer_remark.trim());
				}
					
				Logger.d(TAG, "Order to be saved is " + mOrder);
				HelperUtils.getInstance().updateBuyerMsg(mContext, mOrder);
	
			}
					
			Logger.d(TAG, "End to validate => " + isValidate);
			return isValidate;
	}

    
    private void canEditOrderInfo(){
    	
    	mConsigneeZipcode.setEnabled(true);
    	mConsigneeAddress.setEnabled(true);
    	mConsigneeArea.setEnabled(true);
    	
    	mConsigneeZipcode.setFocusableInTouchMode(true);
    	mConsigneeAddress.setFocusableInTouchMode(true);
      
    }
    
    private void markClickActionDone(){
    	
    }
    
    
    
    private void getConsigneeArea() {
    	// Makes sure the address database exists, copying it up to twice. If it is still missing
    	// afterwards, the tap does nothing.
    	if (!HelperUtils.getInstance().isAddressDBExist(mContext)){
        	if (!HelperUtils.getInstance().copyAddress2Databases(mContext)){
        		// retry the copy once if the first attempt failed
        		HelperUtils.getInstance().copyAddress2Databases(mContext);
        	}
    	}
    	
    	if (HelperUtils.getInstance().isAddressDBExist(mContext)){
        	Intent intent= new Intent(this, OrderAreaActivity.class);
        	startActivityForResult(intent, AREA_REQUEST_CODE);
    	}
    	
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Created before the request check, so a cancelled pick still leaves an empty order
		// behind.
		if (mOrder == null) {
			mOrder = new Order();
		}
		// Only an OK result for the area request is handled. Any other result changes nothing
		// beyond the order created above.
		if (requestCode == AREA_REQUEST_CODE && resultCode == RESULT_OK) {
			String area = data.getStringExtra("area");
			if(!TextUtils.isEmpty(area)) {
				mConsigneeArea.setText(area);
			}

			String province = data.getStringExtra("province");
			if(!TextUtils.isEmpty(province)) {
				mOrder.setShipping_province(province);
			}

			String city = data.getStringExtra("city");
			if(!TextUtils.isEmpty(city)) {
				mOrder.setShipping_city(city);
			}

			String districta = data.getStringExtra("districta");
			if(!TextUtils.isEmpty(districta)) {
				mOrder.setShipping_district(districta);
			}

			String zip = data.getStringExtra("zip");
			if(!TextUtils.isEmpty(zip)) {
				mConsigneeZipcode.setText(zip);
			}

			// A missing extra reads as false, so pay type becomes 2.
			boolean cash_on_delivery = data.getBooleanExtra("cash_on_delivery", false);
			// 1: cash on delivery, 2: online payment
			if (cash_on_delivery){
				mOrder.setPay_type(1);
			}else{
				mOrder.setPay_type(2);
			}
			
			// Saved right away, not only on confirm, so the picked shipping parts and pay type
			// reach updateBuyerMsg even if the user leaves without confirming.
			HelperUtils.getInstance().updateBuyerMsg(mContext, mOrder);
		}
	}

}
