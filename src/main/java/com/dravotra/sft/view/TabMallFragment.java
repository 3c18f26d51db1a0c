/*
 * Shows the mall tab: a swipeable banner pager sized from the screen width, a row of category
 * shortcuts that open the product list, and a cart count. Creating the view either requests home
 * data from the server or, when banners are already held in memory, restores them from a
 * serialized preferences cache. The server response refreshes the banners, caches them, stores
 * recent orders and merges coupons. A Handler-posted runnable advances the banner page every five
 * seconds; it skips advancing while the banner is touched and is stopped in onPause.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravotra.sft.MainActivity;
import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.ProductCartActivity;
import com.dravotra.sft.ProductsActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.HomeRequest;
import com.dravotra.sft.http.response.HomeResponse;
import com.dravotra.sft.service.AdvService;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.HomeBannerAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TabMallFragment extends Fragment implements View.OnTouchListener, View.OnClickListener,
        PlayRequestListener, ViewPager.OnPageChangeListener {

    private static final String TAG = TabMallFragment.class.getSimpleName();

    /**
     * Preference key under which the Base64 text of the serialized banner list is stored in the
     * asconf preferences.
     */
    private static final String BANNER_CACHE = "banner_cache";
    private Context mContext;
    private MainActivity mActivity;
    private PlayApplication app;
    private PageControl mPageControl;
    /**
     * Banners currently shown. The adapter is given this same list and the auto-scroll runnable
     * reads its size on each tick, so it is cleared and refilled in place rather than replaced.
     */
    private List<PlayObject> mBanners = new ArrayList<PlayObject>();
    private HomeBannerAdapter mHomeBannerAdapter;
    /**
     * Set on touch down and cleared on touch up. While it is set, the auto-scroll tick skips
     * advancing the page but still reschedules itself.
     */
    private boolean mBannerOnTouched;
    private Handler mPageControlHandler = new Handler();
    private PageControlRunnable mPageControlRunnable = new PageControlRunnable();
    /**
     * Delay in milliseconds between auto-scroll ticks, also used for the first post after a
     * refresh or resume.
     */
    private int mPageControlInteval = 5000;
    /**
     * True after a restored onCreate or a finished home request. onCreateView combines it with
     * mBanners to choose between a network load and the cache.
     */
    private boolean initialized = false;
    private S.PlayItemTabMall self;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment is being recreated, so it is treated as
        // already initialized.
        if(savedInstanceState != null) {
            this.initialized = true;
        } else {
            this.initialized = false;
        }
        mContext = this.getActivity();
        mActivity = (MainActivity) this.getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView :: savedInstanceState = " + savedInstanceState);
        View view = inflater.inflate(R.layout.play_item_tab_mall, null);
        self = new S.PlayItemTabMall(view);

        app = (PlayApplication) mActivity.getApplication();
        DisplayMetrics outMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Banner height follows the screen width: a 1080-pixel-wide display gives 1080 ×
        // 0.41666666 ≈ 449.99999, which rounds to 450 pixels.
        float newHeight = outMetrics.widthPixels * 0.41666666f;
        self.mBannerGallery.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(newHeight)));
        self.mDefaultBanner.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(newHeight)));
        self.mBannerlayout.invalidate();
        // The adapter is built on the child fragment manager, which scopes its page fragments to
        // this fragment.
        mHomeBannerAdapter = new HomeBannerAdapter(this.getChildFragmentManager());
        self.mBannerGallery.setAdapter(mHomeBannerAdapter);
        self.mBannerGallery.setOnPageChangeListener(this);
        // The touch listener only records press state for the auto-scroll; paging itself is left
        // to the pager.
        self.mBannerGallery.setOnTouchListener(this);
        mPageControl = new PageControl(mContext);
        self.mPagecontrolLayout.addView(mPageControl);
        initCategorys();
        Logger.d(TAG, "onCreateView :: initialized = " + initialized);
        // The cache path needs both a true initialized flag and banners already in memory, as when
        // the view is rebuilt on the same instance. Otherwise the home data is fetched and the
        // advertisement service is started.
        if(!initialized || (mBanners == null || mBanners.size() == 0)) {
            getHomeDataFromServer();
            Intent advIntent = new Intent(mContext, AdvService.class);
            mActivity.startService(advIntent);
        } else {
            // init banner from cache data
            List<PlayObject> banners = this.getCacheDataFromSp(BANNER_CACHE);
            // A null cache result simply leaves the banner list empty.
            refreshBannerViews(banners);
        }
        return view;
    }

    /**
     * Shows the progress bar and sends the home request with this fragment as listener. The stored
     * first-load date is added as the date parameter only when one exists.
     */
    public void getHomeDataFromServer() {
        self.mProgressBar.setVisibility(View.VISIBLE);
        PlayRequest<HomeResponse> request = new HomeRequest();
        String loadDate = HelperUtils.getInstance().getFirstLoadDate(getActivity());
        if(!TextUtils.isEmpty(loadDate)) {
            request.getRequestParams().put("date", loadDate);
        }
        PlayNetworkCenter.getInstance().startRequest(request, this);
    }

    @Override
    public void onRequestFinished(PlayRequestListener.ResultType resultType, PlayResponse response) {
        // The progress bar is hidden on every result and a non-success result also shows its
        // message. Banners are only processed when the response is a HomeResponse.
        self.mProgressBar.setVisibility(View.GONE);
        if(resultType != ResultType.SUCCESS) {
            Toast.makeText(mActivity, resultType.nativeString, Toast.LENGTH_SHORT).show();
        }

        if(response instanceof HomeResponse) {
            HomeResponse homeGetResponse = (HomeResponse)response;
            initialized = true;
            List<PlayObject> banners = homeGetResponse.getHomeBanners();
            // An empty or missing banner list keeps whatever banners were already shown and leaves
            // the cache untouched.
            if(banners != null && banners.size() > 0) {
               this.refreshBannerViews(banners);
                this.cacheDataToSp(banners,BANNER_CACHE);
            }
            Logger.d(TAG, "onRequestFinished :: banners => " + banners);
            // Visibility depends on mBanners rather than on this response, so an earlier
            // successful load still hides the error views. With no banners at all, the default
            // banner becomes a retry button.
            if(mBanners == null || mBanners.size() < 1) {
                self.mDefaultBanner.setVisibility(View.VISIBLE);
                self.mExceptionLayout.setVisibility(View.VISIBLE);
                self.mImageException.setVisibility(View.GONE);
                self.mTextException.setVisibility(View.VISIBLE);
                self.mDefaultBanner.setOnClickListener(this);
            } else {
                self.mDefaultBanner.setVisibility(View.GONE);
                self.mExceptionLayout.setVisibility(View.GONE);
                self.mImageException.setVisibility(View.GONE);
                self.mTextException.setVisibility(View.GONE);
            }
            app.setRecentOrders(homeGetResponse.getOrders());

            this.updateCoupon(homeGetResponse.getCoupons());
        }
    }

    /**
     * Stops the auto-scroll, resets the pager and page control to the first page, swaps the list
     * contents in place, notifies the adapter and restarts the timer. Page control calls are
     * wrapped, so a failure there is only logged and does not stop the adapter update.
     */
    public void refreshBannerViews(List<PlayObject> playObjects) {
        mPageControlHandler.removeCallbacks(mPageControlRunnable);
        try {
            self.mBannerGallery.setCurrentItem(0, false);
            mPageControl.setPageCount(mBanners.size());
            mPageControl.setCurrentPage(0);
        }catch(Exception e) {
            Logger.e(TAG, "refreshBannerViews :: Error = " + e.getMessage());
        }
        mBanners.clear();
        if(playObjects != null)
            mBanners.addAll(playObjects);

        try {
            int count = mBanners.size();
            mPageControl.setPageCount(count);
            mPageControl.setCurrentPage(0);
        }catch(Exception e) {
            Logger.e(TAG, "refreshBannerViews :: Error = " + e.getMessage());
        }

        mHomeBannerAdapter.setPlayObjects(mBanners);
        mHomeBannerAdapter.notifyDataSetChanged();
        // Restarting here gives a refresh a full interval before the first automatic page change.
        mPageControlHandler.postDelayed(mPageControlRunnable, mPageControlInteval);
    }

    /**
     * Serializes the whole list with Java object serialization, Base64-encodes the bytes and
     * commits them synchronously under the key. Each element must be serializable; if writing
     * fails, the IOException is logged before anything is put in the preferences.
     */
    public void cacheDataToSp(List<? extends PlayObject> datas, String key) {
        SharedPreferences sharedPref = mActivity.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        ByteArrayOutputStream baosBanner = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oosBanner = new ObjectOutputStream(baosBanner);
            oosBanner.writeObject(datas);
            SharedPreferences.Editor editor = sharedPref.edit();
            String myBase64 = new String(Base64.encode(baosBanner.toByteArray(), Base64.DEFAULT));
            editor.putString(key, myBase64);
            editor.commit();
            oosBanner.close();
            baosBanner.close();
        }catch(IOException e) {
            Logger.w(TAG,"cacheDataToSp :: Error = " + e.getMessage());
        }

    }

    /**
     * Reverses cacheDataToSp: reads the Base64 text, decodes it and deserializes a list. Any
     * failure, including a missing key or unreadable data, is logged and null is returned.
     */
    public List<PlayObject> getCacheDataFromSp(String key) {
        List<PlayObject> playObjects = null;
        try {
            SharedPreferences prefs = mActivity.getSharedPreferences(
                    "asconf", Context.MODE_PRIVATE);
            String myBase64 = prefs.getString(key, "");
            byte[] myBytes = Base64.decode(myBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(myBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            playObjects = (List<PlayObject>) ois.readObject();
            ois.close();
            bais.close();
        }catch(Exception e){
            Logger.w(TAG,"getCacheDataFromSp :: Error" + e.getMessage());
        }
        return playObjects;

    }

    /**
     * Loads cached banners into mBanners only when the cache holds some. It does not notify the
     * adapter or the page control.
     */
    public void initBanners(){
        List<PlayObject> banners = this.getCacheDataFromSp(BANNER_CACHE);
        if(banners != null && banners.size() > 0) {
            mBanners.clear();
            mBanners.addAll(banners);
        }
    }

    /**
     * Routes every category layout and button tap to onClick.
     */
    public void initCategorys() {

        self.mCateManLayout.setOnClickListener(this);
        self.mCateGcdqLayout.setOnClickListener(this);
        self.mCateWomanLayout.setOnClickListener(this);
        self.mMallOrdersBtn.setOnClickListener(this);
        self.mCateGdqqLayout.setOnClickListener(this);
        self.mCateLdcjLayout.setOnClickListener(this);
        self.mCateCzxfLayout.setOnClickListener(this);
        self.mCateRczbBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        Logger.i(TAG, "onResume ::");
        super.onResume();
        // Removing the callback before posting keeps a single pending tick even if one was already
        // queued.
        mPageControlHandler.removeCallbacks(mPageControlRunnable);
        mPageControlHandler.postDelayed(mPageControlRunnable, mPageControlInteval);
        updateCartList();
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause ::");
        super.onPause();
        // Stopping the tick here keeps the pager from advancing while the fragment is paused;
        // onResume starts it again.
        mPageControlHandler.removeCallbacks(mPageControlRunnable);
    }

    @Override
    public void onStop() {
        Logger.i(TAG, "onStop ::");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Logger.i(TAG, "onDestroyView ::");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy ::");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Logger.i(TAG, "onDetach ::");
        super.onDetach();
    }

    /**
     * Sums the quantity of each product in the stored cart, so two items with quantities 2 and 3
     * show 5. An empty or missing cart shows 0.
     */
    private void updateCartList() {
        int mCartNum = 0;
        List<Product> cartList = HelperUtils.getInstance().getCartList(mContext);
        if (cartList != null && cartList.size() > 0) {
            for (Product product : cartList) {
                mCartNum += product.getProduct_num();
            }
        }
        self.mMallCartNum.setText(""+mCartNum);
        LeftFragment leftFragment = new LeftFragment();
        leftFragment.getView();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the page indicator in step with both swipes and automatic advances.
        mPageControl.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * One auto-scroll tick: moves to the next page, wrapping to the first after the last, and
     * reposts itself. With three banners on page 2, 2 + 1 is not below 3, so it goes to page 0.
     * With one or no banner it resets the indicator and stops until a refresh or resume posts it
     * again.
     */
    private class PageControlRunnable implements  Runnable {

        @Override
        public void run() {
            int count = mBanners.size();
            mPageControl.setPageCount(count);
            if(count <= 1) {
                mPageControl.setCurrentPage(0);
                mPageControlHandler.removeCallbacks(this);
            } else {
                if(!mBannerOnTouched) {
                    int curId = self.mBannerGallery.getCurrentItem();
                    int nextItem = 0;
                    if(curId + 1 < count ) {
                        nextItem = curId + 1;
                    }
                    self.mBannerGallery.setCurrentItem(nextItem, true);
                }
                mPageControlHandler.postDelayed(this, mPageControlInteval);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mBannerOnTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                mBannerOnTouched = false;
                break;
        }
        // Returning false lets the pager still handle the gesture.
        return false;
    }

    @Override
    public void onClick(View view) {
        // Category taps open the product list with the category label as the tag extra. This
        // shared intent goes unused in the retry and cart branches.
        Intent intent = new Intent();
        intent.setClass(mContext, ProductsActivity.class);
        // The default banner is matched by id and the rest by reference. Tapping it hides the
        // error views and retries the home request.
        if(view.getId() == self.mDefaultBanner.getId()) {
            self.mExceptionLayout.setVisibility(View.INVISIBLE);
            self.mImageException.setVisibility(View.INVISIBLE);
            self.mTextException.setVisibility(View.INVISIBLE);
            getHomeDataFromServer();
        } else if(view == self.mCateManLayout) {
            intent.putExtra("tag", self.mCateManText.getText());
            startActivity(intent);
        } else if(view == self.mCateGcdqLayout) {
            intent.putExtra("tag", self.mCateGcdqText.getText());
            startActivity(intent);
        } else if(view == self.mCateWomanLayout) {
            intent.putExtra("tag", self.mCateWomanText.getText());
            startActivity(intent);
        } else if(view == self.mMallOrdersBtn) {
            // The orders button opens the cart screen instead of the product list.
            startActivity(new Intent(mContext, ProductCartActivity.class));
        } else if(view == self.mCateGdqqLayout) {
            intent.putExtra("tag", self.mCateGdqqText.getText());
            startActivity(intent);
        } else if(view == self.mCateLdcjLayout) {
            intent.putExtra("tag", self.mCateLdcjText.getText());
            startActivity(intent);
        } else if(view == self.mCateCzxfLayout) {
            intent.putExtra("tag", self.mCateCzxfText.getText());
            startActivity(intent);
        } else if(view == self.mCateRczbBtn) {
            intent.putExtra("tag", self.mCateRczbBtn.getText());
            startActivity(intent);
        }

    }

    /**
     * Copies the used and notify flags from locally stored coupons with the same id onto the
     * server list, removes coupons marked separate, saves what is left and broadcasts the coupon
     * update action. A null list is logged and nothing is saved.
     */
    private void updateCoupon(List<Coupon> coupons) {
        if (coupons == null) {
            Logger.w(TAG, "updateCoupon :: Coupons from server is null");
            return;
        }
        List<Coupon> localCoupons = HelperUtils.getInstance().getCouponList(mContext);
        for(Coupon coupon : coupons) {
            for(Coupon tmp : localCoupons) {
                if(coupon.getId() == tmp.getId()) {
                    coupon.setUsed(tmp.isUsed());
                    coupon.setNotify(tmp.isNotify());
                }
            }
        }
        // Iterating over an array copy allows removal from the list without a
        // ConcurrentModificationException.
        for(Coupon coupon : coupons.toArray(new Coupon[0])) {
            if(coupon.isSeparate())
                coupons.remove(coupon);
        }
        // save coupons here
        HelperUtils.getInstance().saveCouponList(mContext, coupons);
        mContext.sendBroadcast(new Intent("com.dravotra.blsm.update.coupon"));
    }
}
