/*
 * Holds two broadcast action names and three fragments for a product's detail screen.
 * ProductDetailFragment fetches the full product by id, fills an expandable list, passes the
 * product to the host activity and announces it with a local ACTION_PRODUCT_DETAIL broadcast.
 * ProductDetailBasicFragment listens for that broadcast to swap in the new product, and for a
 * system-wide ACTION_PRODUCT_TBPAGE_DETAIL broadcast to load the product's detail page into a
 * WebView, from cached data or by fetching its HTML. ProductDetailPurchase loads the product's
 * orders in pages of twenty, with a filter that switches between all orders and comments. Each
 * fragment gets its starting product from the "product" argument that its newInstance stores.
 */
package com.dravotra.sft.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.ProductsActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.ProductDetailOrdersRequest;
import com.dravotra.sft.http.request.ProductDetailRequest;
import com.dravotra.sft.http.request.TBProductDetailRequest;
import com.dravotra.sft.http.response.ProductDetailOrdersResponse;
import com.dravotra.sft.http.response.ProductDetailResponse;
import com.dravotra.sft.http.response.TBProductDetailResponse;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.cache.CacheCenter;
import com.dravotra.sft.view.adapter.ProductDetailAdapter;
import com.dravotra.sft.view.adapter.PurchaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface ProductDetail {

    /**
     * Sent locally by ProductDetailFragment after a successful detail load, with the product as
     * the "product" extra; ProductDetailBasicFragment receives it through LocalBroadcastManager.
     */
    public static final String ACTION_PRODUCT_DETAIL = "com.dravotra.sft.product_detail.action";

    /**
     * Makes ProductDetailBasicFragment start loading its detail page; its filter is registered on
     * the activity context, not on LocalBroadcastManager, so only a context-level sendBroadcast
     * reaches it.
     */
    public static final String ACTION_PRODUCT_TBPAGE_DETAIL = "com.dravotra.sft.product_tbpage_detail.action";

    public static class ProductDetailFragment extends Fragment implements
            PlayRequestListener {
        private final static String TAG = ProductDetailFragment.class.getSimpleName();

        /**
         * View holder built from the inflated layout in onCreateView; null before that.
         */
        private S.PlayItemProductDetailTabDetail self;

        private ProductDetailAdapter mExpandAdapter;

        private Product product;

        /**
         * True when the view is rebuilt from saved state; onCreateView then skips the server
         * request.
         */
        private boolean initialized = false;

        public ProductDetailFragment() {

        }

        /**
         * Stores the product as a serializable argument so it survives re-creation of the
         * fragment; onCreate reads it back under the same "product" key.
         */
        public static ProductDetailFragment newInstance(Product product) {
            ProductDetailFragment fragment = new ProductDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("product", product);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Logger.i(TAG, "onCreate ::");
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            Object obj = bundle.getSerializable("product");
            // A missing or non-Product value leaves product null, and getProductFromServer then
            // sends id 0.
            if (obj != null && obj instanceof Product) {
                product = (Product) obj;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                initialized = true;
            } else {
                initialized = false;
            }
            View view = inflater.inflate(
                    R.layout.play_item_product_detail_tab_detail, container, false);
            self = new S.PlayItemProductDetailTabDetail(view);

            // Group titles come from the product_detail_category string array, one group per
            // entry, in array order.
            mExpandAdapter = new ProductDetailAdapter(getActivity(), getGroups(R.array.product_detail_category),
                    product);

            self.mProductDetailExpand.setAdapter(mExpandAdapter);
            self.mProductDetailExpand.setSelector(R.drawable.shape_transparent_bg);
            // Opens groups 0 to 3 so the first four sections start expanded.
            self.mProductDetailExpand.expandGroup(0);
            self.mProductDetailExpand.expandGroup(1);
            self.mProductDetailExpand.expandGroup(2);
            self.mProductDetailExpand.expandGroup(3);
            self.mProductDetailExpand.setGroupIndicator(null);

            Logger.d(TAG, "onCreateView :: initialized = " + initialized);
            // Only a fresh view triggers the request; a restored view keeps whatever the adapter
            // was built with.
            if (!initialized) {
                getProductFromServer();
            }

            return view;
        }

        /**
         * Shows the spinner and asks the server for the product by id; the answer comes back
         * through onRequestFinished, which hides the spinner again.
         */
        private void getProductFromServer() {
            self.mProgressBar.setVisibility(View.VISIBLE);
            ProductDetailRequest detailRequest = new ProductDetailRequest();
            Logger.d(TAG, "getProductFromServer" + product);
            detailRequest.setProductId(product != null ? product.getId() : 0);
            PlayNetworkCenter.getInstance().startRequest(detailRequest, this);
        }

        /**
         * Copies the string array resource into a new list so the adapter gets a List rather than
         * an array.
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

        @Override
        public void onRequestFinished(ResultType resultType, PlayResponse response) {
            Logger.i(TAG, "resultType " + resultType + " response " + response);
            try {
                if (isAdded()) {
                    self.mProductDetailExpand.setEnabled(true);
                    ProductDetailFragmentActivity activity = (ProductDetailFragmentActivity) getActivity();
                    self.mProgressBar.setVisibility(View.GONE);
                    // A failure shows the result type's nativeString as a toast and leaves the
                    // current product in place.
                    if (resultType != ResultType.SUCCESS) {
                        Toast.makeText(getActivity(), resultType.nativeString,
                                Toast.LENGTH_SHORT).show();
                    }
                    if (resultType == ResultType.SUCCESS && response != null) {
                        if (response instanceof ProductDetailResponse) {
                            ProductDetailResponse detailResponse = (ProductDetailResponse) response;

                            Product product = detailResponse.getProduct();
                            // Only a non-null product replaces the field, is broadcast to the
                            // basic tab and is handed to the adapter.
                            if (product != null) {
                                Logger.i(TAG, "The response product => " + product);
                                this.product = product;
                                sendBroadCast(product);
                                mExpandAdapter.setProduct(product);
                            } else {
                                Logger.i(TAG, "The response product is null!!!");
                            }
                            Logger.v(TAG, "Images-=>"+product.getPhotos());
                            Logger.d(TAG, "Photos =>" + product.getPhotos());
                            Logger.i(TAG, "Acticles => " + product.getArticles());
                            Logger.d(TAG, "Comments => " + product.getComments());
                            Logger.v(TAG, "&&&&&&&&&&&&&&&&&notify&&&&&&&&&&&&&&&&&");
                            // The activity gets the product before updateButtonLabelSate runs; the
                            // adapter redraw and initilizeFavorite follow.
                            activity.setmProduct(product);
                            activity.updateButtonLabelSate();
                            mExpandAdapter.notifyDataSetChanged();
                            activity.initilizeFavorite();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Wraps the product in an ACTION_PRODUCT_DETAIL intent and sends it through
         * LocalBroadcastManager, so only receivers registered in this app process see it; errors
         * are printed, not rethrown.
         */
        private void sendBroadCast(Product product) {
            try {
                Intent intentTime = new Intent();
                intentTime.setAction(ACTION_PRODUCT_DETAIL);
                intentTime.putExtra("product", product);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            Logger.d(TAG, "onResume:");
        }
    }

    /**
     * Shows the product's detail page in a WebView. Loading starts only on an
     * ACTION_PRODUCT_TBPAGE_DETAIL broadcast, not when the view is created.
     */
    public static class ProductDetailBasicFragment extends Fragment implements
            PlayRequestListener {
        private static final String TAG = ProductDetailBasicFragment.class.getSimpleName();

        private Product product;

        private S.PlayItemProductDetailTabBasic self;

        /**
         * Set once the first load starts, so repeated TBPAGE broadcasts lead to at most one load
         * per fragment instance.
         */
        private boolean loadedBasic;

        private int initNum;

        /**
         * The address loaded or requested last; onPause saves the WebView's data to the cache
         * under this key.
         */
        private String url;

        /**
         * One receiver handles both actions; registerReceiver attaches it twice, once per filter
         * and manager.
         */
        private ProductReceiver productReceiver = new ProductReceiver();

        private IntentFilter intentFilter = new IntentFilter(ACTION_PRODUCT_TBPAGE_DETAIL);

        private IntentFilter productIntentFilter = new IntentFilter(ACTION_PRODUCT_DETAIL);

        public ProductDetailBasicFragment() {
        }

        public static ProductDetailBasicFragment newInstance(Product product) {
            ProductDetailBasicFragment fragment = new ProductDetailBasicFragment();
            Bundle args = new Bundle();
            args.putSerializable("product", product);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Logger.i(TAG, "onCreate ::");
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            Object obj = bundle.getSerializable("product");
            if (obj != null && obj instanceof Product) {
                product = (Product) obj;
            }
        }

        /**
         * Called by the receiver; changes which detail link the next startDetailBasicRequest uses
         * but does not reload the page.
         */
        public void setProduct(Product product) {
            this.product = product;
        }

        /**
         * Runs only with a product whose detail link is non-null, while attached and before any
         * earlier load. It hides the error views, shows the spinner, then either loads a cached
         * address straight into the WebView or sends a request whose HTML arrives in
         * onRequestFinished.
         */
        private void startDetailBasicRequest() {
            if (product != null) {
                final String descUrl = product.getDetail_link();
                if (descUrl != null) {
                    if (isAdded() && !loadedBasic) {
                        // Set before any work, so a second broadcast during the request does
                        // nothing.
                        loadedBasic = true;
                        processErrorOrNoData(false);
                        self.mProgressBar.setVisibility(View.VISIBLE);
                        TBProductDetailRequest afterRequest = new TBProductDetailRequest();
                        // The page is decoded as GBK; the WebView's default text encoding is also
                        // GBK.
                        afterRequest.setResponseContentCharset("GBK");
                        afterRequest.setApiName(descUrl);
                        url = descUrl;
                        Logger.i(TAG, "detail,URL:" + descUrl);

                        // Sends a desktop browser user agent with the request.
                        afterRequest.getRequestHeaders().put("User-Agent:",
                                "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/535.1 (KHTML, like Gecko) Chrome/14.0.835.202 Safari/535.1");
                        // The cache is keyed by the "webview" group and the detail link; on a hit,
                        // url becomes the cached value.
                        if (CacheCenter.getInstance().isWebViewDataCached(
                                "webview", descUrl)) {
                            url = CacheCenter.getInstance().getCachedWebViewData(
                                    "webview", descUrl);
                        }
                        // Example: no cache entry leaves url equal to descUrl, so the request is
                        // sent; a cached value that differs from descUrl is loaded straight into
                        // the WebView, and no request is sent.
                        if (!TextUtils.isEmpty(url) && !url.equals(descUrl)) {
                            self.mWebView.loadUrl(url);
                        } else {
                            PlayNetworkCenter.getInstance().startRequest(afterRequest, this);
                        }
                    }
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            Logger.d(TAG, "onResume:" + initNum);
        }

        /**
         * Saves the WebView's data each time the fragment pauses, so a later
         * startDetailBasicRequest in a new instance can find it.
         */
        @Override
        public void onPause() {
            super.onPause();
            Logger.d(TAG, "onResume");
            CacheCenter.getInstance().saveWebViewDataToCache("webview", url, self.mWebView);
        }

        /**
         * ACTION_PRODUCT_DETAIL is registered locally and ACTION_PRODUCT_TBPAGE_DETAIL on the
         * activity context; each registration gets its own filter. Errors are printed and leave
         * the receiver partly or wholly unregistered.
         */
        private void registerReceiver() {
            try {
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(productReceiver,
                        productIntentFilter);
                getActivity().registerReceiver(productReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reverses both registrations in registerReceiver; exceptions from either are caught and
         * printed.
         */
        private void unregisterReceiver() {
            try {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(productReceiver);
                getActivity().unregisterReceiver(productReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The receivers live from onAttach to onDetach, which spans more than the view's lifetime.
         */
        @Override
        public void onAttach(Activity activity) {
            registerReceiver();
            super.onAttach(activity);
            Logger.d(TAG, "onAttach");
        }

        @Override
        public void onDetach() {
            Logger.i(TAG, "onDetach ::");
            unregisterReceiver();
            super.onDetach();
        }

        /**
         * Turns on JavaScript and zoom and installs a client that handles every link itself. The
         * view opens on the error layout showing the loading text, with the spinner hidden, until
         * a load starts.
         */
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.play_item_product_detail_tab_basic, container,
                    false);
            self = new S.PlayItemProductDetailTabBasic(view);

            self.mWebView.getSettings().setJavaScriptEnabled(true);
            self.mWebView.getSettings().setSupportZoom(true);
            self.mWebView.getSettings().setBuiltInZoomControls(true);

            self.mWebView.getSettings().setDefaultTextEncodingName("GBK");
            self.mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.i(TAG, "shouldOverrideUrlLoading :: url " + url);
                    if (url != null && url.startsWith("app://api/v1/products?article_id=")) {
                        String tmpArticleId = url.substring("app://api/v1/products?article_id=".length());
                        Logger.d(TAG, "shouldOverrideUrlLoading :: tmpArticleId = " + tmpArticleId);
                        Intent intent = new Intent(getActivity(), ProductsActivity.class);
                        // Clears the existing task and its activities, so ProductsActivity starts
                        // in a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("article_id", Integer.parseInt(tmpArticleId));
                        startActivity(intent);
                    }
                    // Returning true for every link means the WebView itself never navigates away
                    // from the loaded page.
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Logger.i(TAG, "onPageStarted :: url = " + url);
                    // The spinner follows the WebView's own page loads, including cached addresses
                    // that never go through onRequestFinished.
                    self.mProgressBar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.i(TAG, "onPageFinished :: url = " + url);
                    self.mProgressBar.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
                }

            });
            // processErrorOrNoData always sets the no-data text, so the loading text must be set
            // after it to be the one shown.
            processErrorOrNoData(true);
            self.mTextException.setText(getString(R.string.state_connect_loading));
            self.mProgressBar.setVisibility(View.GONE);
            return view;
        }

        @Override
        public void onRequestFinished(ResultType resultType, PlayResponse response) {
            self.mProgressBar.setVisibility(View.GONE);
            try {
                if (isAdded()) {
                    Logger.d(TAG,
                            "type:" + resultType.nativeString + " response:" + response
                            + " statusCode:" + (response != null ? response.getStatusCode() : 0));
                    if (resultType == ResultType.SUCCESS && response != null) {
                        if (response instanceof TBProductDetailResponse) {
                            TBProductDetailResponse afterResponse = (TBProductDetailResponse) response;
                            String htmlCode = afterResponse.getHtmlCode();
                            Logger.i(TAG, "htmlCode:" + htmlCode);
                            if (htmlCode != null) {
                                self.mExceptionLayout.setVisibility(View.GONE);
                                // The HTML is already a Java string, so it is handed over as UTF-8
                                // with no base URL.
                                self.mWebView.loadDataWithBaseURL(null, htmlCode, "text/html",
                                        "UTF-8", null);
                            } else {
                                processErrorOrNoData(true);
                            }
                        } else {
                            processErrorOrNoData(true);
                        }
                    } else {
                        processErrorOrNoData(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows or hides the error layout, its text and its image together; whichever way it goes,
         * the text is set to no-data.
         */
        private void processErrorOrNoData(boolean open) {
            int visible = open ? View.VISIBLE : View.GONE;
            self.mExceptionLayout.setVisibility(visible);
            self.mTextException.setVisibility(visible);
            self.mImageException.setVisibility(visible);
            self.mTextException.setText(getString(R.string.state_no_data));
        }

        /**
         * Handles both actions in one onReceive; each intent is checked against each action
         * separately.
         */
        private class ProductReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && ACTION_PRODUCT_DETAIL.equals(intent.getAction())) {
                    Object obj = intent.getSerializableExtra("product");
                    // Non-Product extras are ignored and the current product is kept.
                    if (obj != null && obj instanceof Product) {
                        Product product = (Product) obj;
                        setProduct(product);
                    }
                }
                if (intent != null && ACTION_PRODUCT_TBPAGE_DETAIL.equals(intent.getAction())) {
                    // Starts the detail load using whatever product this fragment holds at this
                    // moment.
                    startDetailBasicRequest();
                }
            }
        }
    }

    /**
     * Lists the orders for a product, one page per request. Each response is appended to orders
     * and a footer row loads the next page. The filter button clears the list and starts again
     * from page 1 with the other filter.
     */
    public static class ProductDetailPurchase extends Fragment implements PlayRequestListener {
        private final static String TAG = ProductDetailPurchase.class.getSimpleName();

        private S.PlayItemProductDetailTabPurchase self;

        private Product product;

        /**
         * Orders from every page loaded so far under the current filter; the adapter is given this
         * same list.
         */
        private List<Order> orders = new ArrayList<Order>();
        private com.dravotra.sft.view.adapter.PurchaseAdapter mAdapter;

        /**
         * mPage is the 1-based page of the latest request; mPer is the page size sent to the
         * server and the threshold for showing the footer.
         */
        private int mPage = 1, mPer = 20;
        /**
         * Sent as the "filter" parameter; the filter button toggles it between all and comments.
         */
        private CommonDefine.PurchaseFilter mFilter = CommonDefine.PurchaseFilter.all;

        /**
         * Captured in onCreate and used to build the adapter.
         */
        private Context context;

        private View mFooterView;

        private S.PlayItemFooter mFooterHolder;

        private boolean initialized = false;

        public ProductDetailPurchase() {

        }

        public static ProductDetailPurchase newInstance(Product product) {
            ProductDetailPurchase fragment = new ProductDetailPurchase();
            Bundle args = new Bundle();
            args.putSerializable("product", product);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Logger.i(TAG, "onCreate ::");
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            Object obj = bundle.getSerializable("product");
            if (obj != null && obj instanceof Product) {
                product = (Product) obj;
            }
            // Kept so the adapter can be built with it in onCreateView.
            context = getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // On restore no request is made; on a fresh view page 1 is requested below.
            if (savedInstanceState != null) {
                initialized = true;
            } else {
                initialized = false;
            }

            // Inflated with no parent and attached by the fragment manager afterwards.
            View view = inflater.inflate(R.layout.play_item_product_detail_tab_purchase, null);
            self = new S.PlayItemProductDetailTabPurchase(view);

            mFooterView = inflater.inflate(R.layout.play_item_footer, null);
            mFooterHolder = new S.PlayItemFooter(mFooterView);

            mFooterHolder.mFooterLayout.setClickable(true);
            mFooterHolder.mFooterLayout.setVisibility(View.GONE);
            // Load-more: moves to the next page and requests it with the same filter;
            // getProductOrdersFromServer makes the footer unclickable until the response arrives.
            mFooterHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPage = mPage + 1;
                    getProductOrdersFromServer(product);
                }
            });

            mAdapter = new PurchaseAdapter(context, orders, product);

            // The footer is added before setAdapter, which older ListView versions require for
            // footers.
            self.mListView.addFooterView(mFooterView);
            self.mListView.setAdapter(mAdapter);
            self.mListView.setFooterDividersEnabled(false);
            // Tapping the error layout repeats the request with the current page and filter.
            self.mExceptionLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "onClick ::");
                    getProductOrdersFromServer(product);
                }
            });

            // Switching filter restarts paging: page 1, empty list, footer hidden, then a new
            // request with the other filter.
            self.mPurchaseFilterIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPage = 1;
                    orders.clear();
                    mFooterHolder.mFooterLayout.setVisibility(View.GONE);
                    if (mFilter == CommonDefine.PurchaseFilter.all) {
                        mFilter = CommonDefine.PurchaseFilter.comments;
                        // Both branches run the same half-turn rotation; only the image set at the
                        // end differs.
                        applyRotation(self.mPurchaseFilterIv, R.drawable.selector_purchase_comment, 0f, 180f);
                    } else {
                        mFilter = CommonDefine.PurchaseFilter.all;
                        applyRotation(self.mPurchaseFilterIv, R.drawable.selector_purchase_all, 0f, 180f);
                    }

                    getProductOrdersFromServer(product);
                }
            });

            Logger.d(TAG, "onCreateView :: initialized = " + initialized);
            if (!initialized) {
                getProductOrdersFromServer(product);
            }

            return view;
        }

        /**
         * Rotates the view about its centre; for a 48 by 48 view the centre is (24, 24). Width and
         * height are read when called, so a view not yet laid out rotates about (0, 0).
         */
        private void applyRotation(ImageView view, int resId, float start, float end) {
            final float centerX = view.getWidth() / 2.0f;
            final float centerY = view.getHeight() / 2.0f;

            final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY,
                    0.0f, true);
            rotation.setDuration(500);
            // The view does not keep the end rotation; DisplayNextView swaps the image when the
            // animation ends.
            rotation.setFillAfter(false);
            rotation.setInterpolator(new AccelerateInterpolator());
            rotation.setAnimationListener(new DisplayNextView(view, resId));

            view.startAnimation(rotation);
        }

        /**
         * Sets the filter button's new image once its rotation ends, so the change appears after
         * the turn rather than before.
         */
        private final class DisplayNextView implements Animation.AnimationListener {
            private final int mResId;

            private ImageView mView;

            private DisplayNextView(ImageView view, int resId) {
                this.mView = view;
                this.mResId = resId;
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mView.setImageResource(mResId);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }

        /**
         * Hides the main spinner. A failure shows a toast and replaces the list with the purchase
         * error views; a successful ProductDetailOrdersResponse has its orders appended by
         * updateProductOrders.
         */
        @Override
        public void onRequestFinished(ResultType resultType, PlayResponse response) {
            self.mProgressBar.setVisibility(View.GONE);
            if (resultType != ResultType.SUCCESS) {
                Toast.makeText(getActivity(), resultType.nativeString,
                        Toast.LENGTH_SHORT).show();

                self.mListView.setVisibility(View.GONE);
                self.mExceptionLayout.setVisibility(View.VISIBLE);
                self.mTextException.setVisibility(View.VISIBLE);
                self.mImageException.setVisibility(View.VISIBLE);
                self.mTextException.setText(R.string.product_purchase_error);
            }
            if (resultType == ResultType.SUCCESS && response != null) {
                if (response instanceof ProductDetailOrdersResponse) {
                    ProductDetailOrdersResponse productDetailOrdersResponse
                    = (ProductDetailOrdersResponse) response;
                    updateProductOrders(productDetailOrdersResponse.getOrders());
                }
            }

        }

        /**
         * Shows both spinners and hides the error views, then sends page, per and filter for the
         * given product; the result arrives in onRequestFinished.
         */
        private void getProductOrdersFromServer(Product product) {
            Logger.i(TAG, "getProductOrdersFromServer ::");
            mFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
            // The footer stays unclickable until updateProductOrders shows it again, so load-more
            // cannot send a second request while one is pending.
            mFooterHolder.mFooterLayout.setClickable(false);
            self.mProgressBar.setVisibility(View.VISIBLE);
            self.mExceptionLayout.setVisibility(View.GONE);

            ProductDetailOrdersRequest request = new ProductDetailOrdersRequest();
            // The product must be non-null here; its id selects whose orders are returned.
            request.setProductId(product.getId());
            request.getRequestParams().put("page", mPage);
            request.getRequestParams().put("per", mPer);
            request.getRequestParams().put("filter", mFilter);
            PlayNetworkCenter.getInstance().startRequest(request, this);
        }

        /**
         * Decides between list and empty state, decides whether more pages may exist, then appends
         * and redraws.
         */
        private void updateProductOrders(List<Order> tmpOrders) {
            // Reads as (non-empty page) or (not page 1). Example: page 1 with 0 orders shows the
            // empty state; page 3 with 0 orders keeps the list, since earlier pages are already in
            // it.
            if (tmpOrders != null && tmpOrders.size() != 0 || mPage != 1) {
                self.mListView.setVisibility(View.VISIBLE);
                self.mExceptionLayout.setVisibility(View.GONE);
            } else {
                Logger.w(TAG, "updateProductOrders :: Product detail orders from server is null or zero!!!");

                self.mListView.setVisibility(View.GONE);
                self.mExceptionLayout.setVisibility(View.VISIBLE);
                self.mTextException.setVisibility(View.VISIBLE);
                self.mImageException.setVisibility(View.VISIBLE);
                self.mTextException.setText(R.string.product_purchase_no_any);
            }
            // A page shorter than mPer counts as the last one. With mPer 20, a page of 7 hides the
            // footer; a page of exactly 20 shows it, even if the next page turns out empty.
            if (tmpOrders == null || tmpOrders.size() < mPer) {
                mFooterHolder.mFooterLayout.setVisibility(View.GONE);
            } else {
                mFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
                mFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
                mFooterHolder.mFooterLayout.setClickable(true);
            }
            if (tmpOrders != null) {
                // Appends rather than replaces, so pages add up until the filter button clears the
                // list.
                orders.addAll(tmpOrders);
            }
            Logger.d(TAG, "updateProductOrders :: order size = " + orders.size());
            mAdapter.setOrders(orders);
            mAdapter.notifyDataSetChanged();
        }

    }
}
