/*
 * Drives the home screen by sizing and filling a swipeable banner pager, advancing it on a timer,
 * sending category taps to a product list screen and showing the cart quantity. onCreate checks
 * the lock pattern, sizes the banner, wires listeners and calls startRequest. onRequestFinished
 * passes received banners to refreshBannerViews and saveCacheDatas, which stores them
 * Base64-encoded in the asconf preferences for getCacheDatas to read back. mBanners is shared by
 * the adapter, the page indicator and PageControlRunnable, which reposts itself on
 * mPageControlHandler while more than one banner exists. onResume and onPause start and stop that
 * timer.
 */
package com.dravotra.sft;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.Tag;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.HomeRequest;
import com.dravotra.sft.http.response.HomeResponse;
import com.dravotra.sft.service.AdvService;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.MyFloatView;
import com.dravotra.sft.view.PageControl;
import com.dravotra.sft.view.adapter.HomeBannerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends S.PlayActivityfHome implements PlayRequestListener,
		ViewPager.OnPageChangeListener, SListener.HomeActivityListener, View.OnTouchListener,
		View.OnClickListener {
	private final String TAG = HomeActivity.class.getSimpleName();

	private HomeBannerAdapter mHomeBannerAdapter;
	private PageControl mPageControl;


	/**
	 * Banner data read by the pager adapter, the page indicator and the auto-advance task; it is
	 * cleared and refilled in place rather than replaced.
	 */
	private List<PlayObject> mBanners = new ArrayList<PlayObject>();
	private List<Tag> mCategorys = new ArrayList<Tag>();

	// fields for pagerControl
	private Handler mPageControlHandler = new Handler();
	private PageControlRunnable mPageControlRunnable = new PageControlRunnable();
	/**
	 * Delay in milliseconds between automatic banner advances, used for the first post and for
	 * every repost.
	 */
	private int mPageControlInteval = 5000;

	/**
	 * True between ACTION_DOWN and ACTION_UP on the pager; while set, the timer keeps running but
	 * skips the page change.
	 */
	private boolean mBannerOnTouched;

	private PlayApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 有没有设置解锁图案
		LockPatternUtils lockPatternUtils = new LockPatternUtils(HomeActivity.this);
		lockPatternUtils.checkLock();
		MobclickAgent.onError(this);
		initDefaultCategoryItem();

		mSTitlebarView.setVisibility(View.GONE);

		app = (PlayApplication) getApplication();

		initCateAndBtn();

		// 按屏幕宽度动态设置banner高度
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		// Keeps the banner height proportional to screen width: a 1080-pixel-wide screen gives
		// 449.99999, which is rounded to 450 pixels for both the pager and the default banner.
		float newHeight = outMetrics.widthPixels * 0.41666666f;

		mBannerGallery.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(newHeight)));
		mDefaultBanner.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(newHeight)));
		mBannerlayout.invalidate();

		mHomeBannerAdapter = new HomeBannerAdapter(getSupportFragmentManager());

		mBannerGallery.setOnPageChangeListener(this);
		mBannerGallery.setAdapter(mHomeBannerAdapter);
		mBannerGallery.setOnTouchListener(this);
		mPageControl = new PageControl(this);
		mPagecontrolLayout.addView(mPageControl);

		startRequest();
		// 启动AdvService
		Intent advIntent = new Intent(HomeActivity.this,
				AdvService.class);
		startService(advIntent);

	}
	
	
	private MyFloatView myFV=null;
	private WindowManager wm =null;
	private WindowManager.LayoutParams wmParams =null;
	/**
	 * Adds a 40 by 40 floating icon at the top-left corner as its own window; wmParams is taken
	 * from the application object, so the values set here are written into that shared instance.
	 */
	private void createView() {
		myFV = new MyFloatView(getApplicationContext());
		// 设置图标
		myFV.setImageResource(R.drawable.no_favorites);
		// 获取WindowManager
		wm = (WindowManager)getApplicationContext().getSystemService("window");
		// 设置LayoutParams(全局变量）相关参数
		wmParams = ((PlayApplication)getApplication()).getMywmParams();

		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 设置window type
		wmParams.format = PixelFormat.RGBA_8888; // 设置图片格式
		// 设置Window flag
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		wmParams.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口至左上角
		// 以屏幕左上角为原点，设置x、y初始值
		wmParams.x = 0;
		wmParams.y = 0;

		// 设置悬浮窗口长宽数据
		wmParams.width = 40;
		wmParams.height = 40;

		// 显示myFloatView图像
		wm.addView(myFV, wmParams);

	}
	
	private void initCateAndBtn() {
		mCateManLayout.setOnClickListener(this);
		mCateGcdqLayout.setOnClickListener(this);
		mCateWomanLayout.setOnClickListener(this);
		mMallOrdersBtn.setOnClickListener(this);

		mCateGdqqLayout.setOnClickListener(this);
		mCateLdcjLayout.setOnClickListener(this);
		mCateCzxfLayout.setOnClickListener(this);
		mCateRczbBtn.setOnClickListener(this);

	}

	@Override
	public void startRequest() {
		mProgressBar.setVisibility(View.VISIBLE);
		PlayRequest<HomeResponse> request = new HomeRequest();
		// The date parameter is sent only when a first-load date is stored; otherwise the request
		// goes out without it.
		String loadDate = HelperUtils.getInstance().getFirstLoadDate(this);
		if (!TextUtils.isEmpty(loadDate)) {
			request.getRequestParams().put("date", loadDate);
		}
		PlayNetworkCenter.getInstance().startRequest(request, this);
	}

	@Override
	public void onRequestFinished(ResultType resutlType, PlayResponse data) {
		mProgressBar.setVisibility(View.GONE);
		// A non-success result still falls through after the toast, so a HomeResponse is then
		// processed the same way as on success.
		if (resutlType != ResultType.SUCCESS) {
			Toast.makeText(this, resutlType.nativeString, Toast.LENGTH_SHORT)
					.show();
		}

		Logger.d(TAG, "resutlType:" + resutlType.nativeString);
		Logger.d(TAG, "data:" + data.getBodyContent());

		if (data instanceof HomeResponse) {
			HomeResponse dataObject = (HomeResponse) data;
			Logger.d(
					TAG,
					"dataObject:" + dataObject.getProductCategory()
							+ " banners:" + dataObject.getHomeBanners());
			List<PlayObject> banners = dataObject.getHomeBanners();
			// A missing or empty banner list leaves mBanners and the cache untouched, so banners
			// loaded earlier stay on screen.
			if (banners != null && banners.size() > 0) {
				refreshBannerViews(banners);
				saveCacheDatas(banners, true);
			}

			// The fallback banner and error text appear only when no banners are held at all;
			// clicking the fallback retries the request in onClick.
			if (mBanners.size() < 1) {
				mDefaultBanner.setVisibility(View.VISIBLE);
				mExceptionLayout.setVisibility(View.VISIBLE);
				mImageException.setVisibility(View.GONE);
				mTextException.setVisibility(View.VISIBLE);
				mDefaultBanner.setOnClickListener(this);
			} else {
				mDefaultBanner.setVisibility(View.GONE);
				mExceptionLayout.setVisibility(View.GONE);
				mImageException.setVisibility(View.GONE);
				mTextException.setVisibility(View.GONE);
			}

			// The orders from the response are stored on the application object.
			app.setRecentOrders(dataObject.getOrders());
		}
	}

	// //////////////View回调接口实现//////////////////////

	@Override
	public void onPageSelected(int position) {
		mPageControl.setCurrentPage(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void refreshBannerViews(List<PlayObject> objects) {
		// Cancels any pending auto-advance while the list is swapped; it is posted again at the
		// end with a full interval.
		mPageControlHandler.removeCallbacks(mPageControlRunnable);
		try {
			// Errors from the pager or indicator here are logged and swallowed so the refresh
			// still continues to the data swap.
			mBannerGallery.setCurrentItem(0, false);// 滑到第一张
			mPageControl.setPageCount(mBanners.size());
			mPageControl.setCurrentPage(0);
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
		}
		mBanners.clear();
		if (objects != null) {
			mBanners.addAll(objects);
		}

		try {
			int pageCount = mBanners.size();
			mPageControl.setPageCount(pageCount);
			mPageControl.setCurrentPage(0);
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
		}

		// handle the viewpager
		mHomeBannerAdapter.setPlayObjects(mBanners);
		// Tells the adapter its data changed so the pager rebuilds its pages from mBanners.
		mHomeBannerAdapter.notifyDataSetChanged();

		mPageControlHandler.postDelayed(mPageControlRunnable,
				mPageControlInteval);

	}

	@Override
	public void refreshCategorys(List<Tag> categorys) {
		// Discards the previous tags and copies in the new ones; the list is only kept and logged
		// here.
		mCategorys.clear();
		mCategorys.addAll(categorys);
		Logger.d(TAG, "categorys size:" + categorys.size());
	}

	@Override
	public void saveCacheDatas(List<? extends PlayObject> datas, boolean isBanner) {
		// Writes the whole list with Java object serialization, then Base64-encodes the bytes and
		// stores them under a key chosen by isBanner. If writeObject throws, for example on an
		// element that is not Serializable, the IOException is logged and nothing is committed.
		SharedPreferences sharedPref=getSharedPreferences("asconf",MODE_PRIVATE);
		// 把数据对象序列化后存到asconf设置中
		ByteArrayOutputStream baosBanner = new ByteArrayOutputStream();
		ObjectOutputStream oosBanner;
		try {
			oosBanner = new ObjectOutputStream(baosBanner);
			oosBanner.writeObject(datas);
			SharedPreferences.Editor editor=sharedPref.edit();
			String myBase64 = new String(Base64.encode(baosBanner.toByteArray(), Base64.DEFAULT));
			editor.putString(isBanner?"home_cache_banner":"home_cahce_category",myBase64);
			// commit writes the preferences synchronously before returning.
			editor.commit();
			// 用完记得关闭流!
			oosBanner.close();
			baosBanner.close();
		} catch (IOException e1) {
			Logger.w(TAG,""+ e1.getMessage());
		}
	}
	@Override
	public List<PlayObject> getCacheDatas(boolean isBanner){
		// Reverses saveCacheDatas for the same isBanner key. Any failure while reading, decoding
		// or deserializing is logged and yields null, so callers check for null, as
		// initDefaultPagerItem does.
		try {
			SharedPreferences sharedPref=getSharedPreferences("asconf",MODE_PRIVATE);
			// 从asconf设置中读取缓存的数据对象
			String myBase64=sharedPref.getString(isBanner?"home_cache_banner":"home_cahce_category", "");
			byte[] myBytes=Base64.decode(myBase64.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(myBytes);
			ObjectInputStream ois = new ObjectInputStream(bais);
			List<PlayObject> objects=extracted(ois);
			// 用完记得关闭流!
			ois.close();
			bais.close();
			return objects;
		} catch (Exception e) {
			Logger.w(TAG,""+ e.getMessage());
		}
		return null;
	}
	@SuppressWarnings("unchecked")
	private List<PlayObject> extracted(ObjectInputStream ois)
			throws OptionalDataException, ClassNotFoundException, IOException {
		List<PlayObject> datas;
		// The cast is unchecked: element types are not verified here, so a mismatch would only
		// surface when an element is used.
		datas = (List<PlayObject>) ois.readObject();
		return datas;
	}
	@Override
	public void initDefaultCategoryItem() {

	}

	@Override
	public void initDefaultPagerItem() {
		// Seeds mBanners from the banner cache; a null or empty cache leaves the current list as
		// it is.
		List<PlayObject> banners = getCacheDatas(true);
		if (banners != null && banners.size() > 0) {
			mBanners.clear();
			mBanners.addAll(banners);
		}

	}

	// ////////////Lifecycle////////////

	@Override
	protected void onResume() {
		// Removing before posting keeps at most one pending advance, even if onResume runs without
		// a matching onPause.
		mPageControlHandler.removeCallbacks(mPageControlRunnable);
		mPageControlHandler.postDelayed(mPageControlRunnable,
				mPageControlInteval);
		super.onResume();

		MobclickAgent.onResume(this);

		updateCartList();
	}

	@Override
	protected void onPause() {

		// Stops auto-advance while the screen is not in the foreground.
		mPageControlHandler.removeCallbacks(mPageControlRunnable);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Timer task that moves the pager one page per run and posts itself again. The page count is
	 * re-read on each run, so changes made by refreshBannerViews are picked up.
	 */
	private class PageControlRunnable implements Runnable {

		@Override
		public void run() {
			int pageCount = mBanners.size();
			mPageControl.setPageCount(pageCount);
			// With zero or one banner the task stops rescheduling; onResume or refreshBannerViews
			// post it again.
			if (pageCount <= 1) {
				mPageControl.setCurrentPage(0);
				mPageControlHandler.removeCallbacks(this); // 不多于1项时，不再自动翻页
			} else {
				if (!mBannerOnTouched) {
					// 总项数大于1时
					int curId = mBannerGallery.getCurrentItem();
					// Wraps to the start: with 3 banners, page 0 goes to 1, page 1 goes to 2 and
					// page 2 goes back to 0.
					int targetId = (curId + 1 < pageCount) ? (curId + 1) : 0;
					mBannerGallery.setCurrentItem(targetId, true);
				}

				// The task reposts even while the banner is touched, so advancing resumes after
				// the finger lifts.
				mPageControlHandler.postDelayed(this, mPageControlInteval);
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			mBannerOnTouched = true;
		} else if (action == MotionEvent.ACTION_UP) {
			mBannerOnTouched = false;
		}
		// Returning false leaves the event unconsumed, so the pager still handles the swipe
		// itself.
		return false;
	}

	@Override
	public void onClick(View v) {
		// Built up front but used only by the category branches, each of which passes its tile's
		// label text as the tag extra.
		Intent intent = new Intent();
		intent.setClass(this, ProductsActivity.class);
		// The default banner is matched by view id, while the other views are matched by identity.
		if (v.getId() == mDefaultBanner.getId()) {
			mExceptionLayout.setVisibility(View.INVISIBLE);
			mImageException.setVisibility(View.INVISIBLE);
			mTextException.setVisibility(View.INVISIBLE);
			startRequest();
		} else if (v == mCateManLayout) {
			intent.putExtra("tag", mCateManText.getText());
			startActivity(intent);
		} else if (v == mCateGcdqLayout) {
			intent.putExtra("tag", mCateGcdqText.getText());
			startActivity(intent);
		} else if (v == mCateWomanLayout) {
			intent.putExtra("tag", mCateWomanText.getText());
			startActivity(intent);
		} else if (v == mMallOrdersBtn) {
			// The cart button opens its own screen with a fresh intent and no extras.
			startActivity(new Intent(this, ProductCartActivity.class));
		} else if (v == mCateGdqqLayout) {
			intent.putExtra("tag", mCateGdqqText.getText());
			startActivity(intent);
		} else if (v == mCateLdcjLayout) {
			intent.putExtra("tag", mCateLdcjText.getText());
			startActivity(intent);
		} else if (v == mCateCzxfLayout) {
			intent.putExtra("tag", mCateCzxfText.getText());
			startActivity(intent);
		} else if (v == mCateRczbBtn) {
			intent.putExtra("tag", mCateRczbBtn.getText());
			startActivity(intent);
		}
	}



	private void updateCartList() {
		List<Product> mCartlist= HelperUtils.getInstance().getCartList(this);
		// Sums quantities rather than counting entries: two products with counts 2 and 3 show 5,
		// and a null or empty cart shows 0.
		int mCartNum=0;
		if (mCartlist != null && mCartlist.size() > 0) {
			for (Product product : mCartlist) {
				mCartNum += product.getProduct_num();
			}
		}
		mMallCartNum.setText(mCartNum + "");

	}

}
