/*
 * Shows one product passed in the launching intent under the "product" extra, refreshes it from
 * the server, and lets the user buy it, mark it as a favorite or share it. onCreate checks the
 * lock pattern, builds the expandable list from a string-array resource, then starts a detail
 * request. The activity is the listener for every request it starts, so onRequestFinished restores
 * the UI for any result and then acts by response type. The mProduct and mLiked fields are shared
 * by the click handlers, the favorite rendering and the share request. Sharing needs a stored user
 * password; when none exists, PasswordActivity is launched and a RESULT_OK result resumes the
 * share.
 */
package com.dravotra.sft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.MessageCreateRequest;
import com.dravotra.sft.http.request.ProductDetailRequest;
import com.dravotra.sft.http.request.ProductLikeRequest;
import com.dravotra.sft.http.request.ProductUnLikeRequest;
import com.dravotra.sft.http.response.MessageCreateResponse;
import com.dravotra.sft.http.response.ProductDetailResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.ProductDetailAdapter;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends S.PlayActivityProductDetail implements
		PlayRequestListener,View.OnClickListener {

	private static final String TAG = ProductDetailActivity.class
			.getSimpleName();
	/**
	 * Matched in onActivityResult so that a password set there continues the pending share.
	 */
	private static final int PASSWORD_SET_REQUEST_CODE=1;
	private ProductDetailAdapter mExpandAdapter;
	private Product mProduct;
	/**
	 * Mirrors whether mProduct is in the local favorites database; initilizeFavorite reads it and
	 * onClick toggles it.
	 */
	private boolean mLiked;

	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LockPatternUtils lpu=new LockPatternUtils(this);
		lpu.checkLock();
		mContext = this;
		// Null when the extra is missing, in which case getProductFromServer asks for id 0.
		mProduct = (Product) getIntent().getSerializableExtra("product");

		MobclickAgent.onError(this);
		MobclickAgent.onEvent(this, "prod_detail_click_count");
		mSTitlebarView.setVisibility(View.VISIBLE);
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		mSTitlebarRightbutton.setVisibility(View.VISIBLE);
		mSTitlebarRightbutton
				.setImageResource(R.drawable.selector_titlebar_share);
		mSTitlebarRightbutton.setOnClickListener(this);

		mSTitlebarTitle.setText(getString(R.string.title_activity_product_detail));

		mExpandAdapter = new ProductDetailAdapter(mContext,
				getGroups(R.array.product_detail_category), mProduct);
		mProductDetailExpand.setAdapter(mExpandAdapter);
		mProductDetailExpand.setSelector(R.drawable.shape_transparent_bg);
		// Groups 0 through 3 are expanded, so the category array must supply at least four
		// entries.
		mProductDetailExpand.expandGroup(0);
		mProductDetailExpand.expandGroup(1);
		mProductDetailExpand.expandGroup(2);
		mProductDetailExpand.expandGroup(3);
		mProductDetailExpand.setGroupIndicator(null);
		// For buy button;
		mProductDetailBuy.setOnClickListener(this);
		// Labels the buy button from the intent's product so it reads correctly before the server
		// reply arrives.
		updateButtonLabelSate();
		getProductFromServer();
	}

	/**
	 * Takes favorite state from the local database rather than the server, then redraws the
	 * button's text and icon and rebinds its click listener; it runs on resume, after a detail
	 * response and after every toggle.
	 */
	private synchronized void initilizeFavorite() {
		mLiked = PlayDBCenter.connect(this).isFavoriteProduct(mProduct);
		Drawable drawable = getResources()
				.getDrawable(
						mLiked ? R.drawable.webview_favorite_added
								: R.drawable.selector_webview_button_favorite);
		mProductDetailFavo.setText(mLiked ? getString(R.string.product_detail_favorited):getString(R.string.product_detail_favorite));
		mProductDetailFavo.setCompoundDrawablesWithIntrinsicBounds(null, null,
				drawable, null);
		mProductDetailFavo.setOnClickListener(this);
	}

	/**
	 * Copies the string-array resource into a list, because the adapter takes its group titles as
	 * a List.
	 */
	private List<String> getGroups(int resId) {
		List<String> groups = new ArrayList<String>();
		String[] categorys = getResources().getStringArray(resId);
		for (String string : categorys) {
			groups.add(string);
		}
		Logger.i(TAG, "groups" + groups);
		return groups;
	}

	private void getProductFromServer() {
		// The share button is hidden while loading, and onRequestFinished shows it again.
		mSTitlebarRightbutton.setVisibility(View.INVISIBLE);
		mSTitlebarRightprogress.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
		ProductDetailRequest detailRequest = new ProductDetailRequest();
		detailRequest.setProductId(mProduct != null ? mProduct.getId() : 0);
		PlayNetworkCenter.getInstance().startRequest(detailRequest, this);
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		Logger.i(TAG, "resultType " + resultType + " response " + response);
		// These resets run for every result type, which also undoes the disabling done by
		// shareProduct.
		mSTitlebarRightbutton.setVisibility(View.VISIBLE);
		mSTitlebarRightbutton.setEnabled(true);
		mProductDetailExpand.setEnabled(true);
		mBottomFunctionLayout.setEnabled(true);
		mSTitlebarRightprogress.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);

		// Any failed request, including like and unlike requests, shows its nativeString as a
		// toast.
		if(resultType!=ResultType.SUCCESS)
		   Toast.makeText(mContext,resultType.nativeString, Toast.LENGTH_SHORT).show();
		if (resultType == ResultType.SUCCESS && response != null
				&& response instanceof ProductDetailResponse) {
			ProductDetailResponse detailResponse = (ProductDetailResponse) response;
			Product product = detailResponse.getProduct();
			// A successful response without a product keeps the current mProduct and adapter data.
			if (product != null) {
				Logger.i(TAG, "The response product => " + product);
				mProduct = product;
				mExpandAdapter.setProduct(product);
			} else {
				Logger.i(TAG, "The response product is null!!!");
			}
			if (mProduct != null) {
				Logger.v(TAG, "Images-=>" + mProduct.getPhotos());
				Logger.d(TAG, "Photos =>" + (mProduct.getPhotos()));
				Logger.i(TAG, "Acticles => " + (mProduct.getArticles()));
				Logger.d(TAG, "Comments => " + (mProduct.getComments()));
			}
			Logger.v(TAG, "&&&&&&&&&&&&&&&&&notify&&&&&&&&&&&&&&&&&");
			updateButtonLabelSate();
			mExpandAdapter.notifyDataSetChanged();
			// The product may have been replaced, so favorite state is read again for the new
			// object.
			initilizeFavorite();
		}
		
		if (resultType == ResultType.SUCCESS && response != null
				&& response instanceof MessageCreateResponse) {
			MessageCreateResponse mcresponse=(MessageCreateResponse) response;
			// A transport-level success can still carry a false success flag from the server, and
			// that case shows the failure toast.
			if(mcresponse.getSuccess()){
				Toast.makeText(mContext, R.string.share_product_success, Toast.LENGTH_SHORT).show();
				
			}else{
				Toast.makeText(mContext, R.string.share_product_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void updateButtonLabelSate() {
		if (mProduct != null) {
			// Shipping products get the order or pay label, and all others get the plain buy
			// label.
			mProductDetailBuy.setText(mProduct.isShipping() ? getString(R.string.product_order_pay_mode_label):getString(R.string.product_detail_buy));
		}
	}

	@Override
	public void onClick(View v) {
		// Sharing needs a saved user password; an empty one sends the user to PasswordActivity
		// first.
		if(v.getId()== mSTitlebarRightbutton.getId()){
            String pwd=HelperUtils.getInstance().getUserPwd(mContext);
			if(TextUtils.isEmpty(pwd)){
				Intent intent=new Intent();
				intent.setAction("com.dravotra.blsm.product.action");
				intent.setClass(mContext, PasswordActivity.class);
				startActivityForResult(intent, PASSWORD_SET_REQUEST_CODE);
				Toast.makeText(mContext, R.string.share_need_password, Toast.LENGTH_LONG).show();
			}else{
				shareProduct();
			}
		}
		if(v.getId()==mProductDetailBuy.getId() && mProduct!=null){
			
			// Shipping products go to the order screen, and other products open the web detail
			// screen; both receive the current mProduct.
			if(mProduct.isShipping()){
				Intent intent=new Intent(this,ProductOrderActivity.class);
				intent.putExtra("product", mProduct);
				startActivity(intent);
				
			}else{
		        Intent intent=new Intent(this, ProductDetailWebActivity.class);
		        intent.putExtra("product", mProduct);
		        startActivity(intent);
			}
		}
		
		if(v.getId()==mProductDetailFavo.getId()){
		   boolean result=true;
		   if(mProduct!=null){
			// The server request is chosen from the state before the toggle, and the local
			// database is updated below without waiting for the reply.
			if(!mLiked){
		    	ProductLikeRequest request=new ProductLikeRequest();
		    	request.setProductId(mProduct.getId());
		    	PlayNetworkCenter.getInstance().startRequest(request, this);
			}else{
				ProductUnLikeRequest request=new ProductUnLikeRequest();
				request.setProductId(mProduct.getId());
				PlayNetworkCenter.getInstance().startRequest(request, this);
			}
		   }

		   if(mLiked){
			   result=PlayDBCenter.connect(this).removeFavoriteProduct(mProduct);
			   // If the removal fails, mLiked stays true, so the button still shows the product as
			   // favorited.
			   mLiked=result?false:true;
		   }else{
			   result=PlayDBCenter.connect(this).addFavoriteProduct(mProduct);
			   mLiked=result;
		   }
		   initilizeFavorite();
		   // Picks the message from the new state and the database result; for example, if a liked
		   // product is removed successfully, mLiked becomes false and result is true, so the
		   // remove-success text is shown.
		   Toast.makeText(this, mLiked?(result?getResources().getString(R.string.favorite_state_add_success):getResources().getString(R.string.favorite_state_add_failed)):(result?getResources().getString(R.string.favorite_state_remove_success):getResources().getString(R.string.favorite_state_remove_failed)), Toast.LENGTH_SHORT).show();
		}
		
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reads the database again each time the screen returns to the foreground, so the button
		// matches the stored state.
		initilizeFavorite();
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		UmengCloud.start(PlayApplication.context); 
		super.onDestroy();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "requestCode " + requestCode + " resultCode "
				+ resultCode + " data " + data);
		switch(requestCode){
		  case PASSWORD_SET_REQUEST_CODE:
			  // Only RESULT_OK continues the share; any other result from the password screen does
			  // nothing.
			  switch(resultCode){
			  case Activity.RESULT_OK:
			    shareProduct();
			    break;
			  default:
				  
			  };
			  break;
		  default:
			  break;
		};
	}
	private void shareProduct(){
		// Disables controls so the user can't trigger a second share, and onRequestFinished
		// enables them again.
		mProgressBar.setVisibility(View.VISIBLE);
		mSTitlebarRightbutton.setEnabled(false);
		mProductDetailExpand.setEnabled(false);
		mBottomFunctionLayout.setEnabled(false);
		 MessageCreateRequest request=new MessageCreateRequest();
		 Map<String,Object> parmas=new HashMap<String,Object>();
		 parmas.put("subject",mProduct.getTitle());
		 // The body is the share prefix string followed by the product title in corner brackets.
		 String body=getString(R.string.share_from_product)+"【"+mProduct.getTitle()+"】";
		 parmas.put("body", body);
		 // object_id and category "product" link the created message to this product.
		 parmas.put("object_id", mProduct.getId());
		 parmas.put("category", "product");
		 request.setRequestParams(parmas);
		 
		 PlayNetworkCenter.getInstance().startRequest(request, this);
	}
	
	
}
