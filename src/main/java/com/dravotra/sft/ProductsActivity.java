/*
 * Shows a paged product list for a category tag or article id in two layouts: a
 * one-product-per-row list backed by mProducts, and a "layer" layout where ProductsMoreAdapter
 * shows mProductsMore, the same products grouped two per row. onCreate sends a filter request and
 * a first-page products request. Both answers arrive in onRequestFinished, which tells them apart
 * by response type: a ClassifiedResponse fills the three popup grids, and any other result appends
 * products and advances mPage. Picking a grid entry rebuilds the filter parameters through
 * resetFilterParams and reloads from page 1. Further pages load on a footer click in list mode or
 * on scrolling to the end in layer mode, with isLoading preventing a second request while one is
 * running.
 */
package com.dravotra.sft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.ClassifiedRequest;
import com.dravotra.sft.http.request.ProductsRequest;
import com.dravotra.sft.http.response.ClassifiedResponse;
import com.dravotra.sft.http.response.ProductsResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.ClassifiedAdapter;
import com.dravotra.sft.view.adapter.ProductsAdapter;
import com.dravotra.sft.view.adapter.ProductsMoreAdapter;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductsActivity extends S.PlayActivityProducts
        implements PlayRequestListener, SListener.ProductsActivityListener, AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, View.OnClickListener {

    private final String TAG = ProductsActivity.class.getSimpleName();
    /**
     * Category tag from the launching intent; it is sent as the "tag" request parameter and is
     * also the popup label's fallback text.
     */
    private String mTAG; // 商品分类标签

    /**
     * Article id from the intent; 0 means none, and then no "article_id" parameter is sent.
     */
    private int mArticle_id;// 普通文章

    private Context context;
    /**
     * Every product loaded so far, in arrival order; the list-mode adapter's data and the list
     * that onItemClick indexes into.
     */
    private List<Product> mProducts = new ArrayList<Product>();// 显示获取已
    // 到的商品的List
    private List<List<Product>> mProductsMore = new ArrayList<List<Product>>();// 兴趣爱好等分类中’更多’商品的List
    /**
     * Page size sent as "per"; also the threshold onRequestFinished uses to decide whether the
     * footer offers another page.
     */
    private int mPer = 10;
    /**
     * Next page to request; starts at 1, grows only after a non-empty products response and is
     * reset to 1 when filters change.
     */
    private int mPage = 1;
    /**
     * True until the first non-empty response, which clears both product lists before appending.
     */
    private boolean firstInit = true;
    private S.PlayItemFooter mFooterHolder;
    private PlayNetworkCenter.NetworkTask mTaskProducts;
    private PlayNetworkCenter.NetworkTask mTaskTagFilters;
    private ProductsAdapter mProductsAdapter;
    private ProductsMoreAdapter mProductsMoreAdapter;
    private boolean isLoading = false;// 当前是否在加载下一页商品
    /**
     * Set by onScroll in layer mode when the visible items reach the end of the list;
     * onScrollStateChanged reads it to load the next page.
     */
    private boolean isNeedLoadImages = false;
    private boolean isLayerMode = false; // layer模式(true)或列表模式(false)
    /**
     * First visible position, kept so a mode switch can scroll the new adapter to about the same
     * products.
     */
    private int mTopPosition = 0; // 列表的当前第一个位置

    // /////////////POPUP 窗口相关/////////////////////////////////////////
    private PopupWindow mWindowClassified;
    private View mPopWindowView;
    private S.PlayItemProductClassified mPopViewHolder;
    /**
     * Entry 0 of this list and of the brand and price lists is always the "all" text from
     * initTheTagsList; server values are appended after it.
     */
    private List<String> mClassiChildren = new ArrayList<String>();// 分类列表
    private List<String> mBrands = new ArrayList<String>();// 品牌列表
    private List<String> mPrices = new ArrayList<String>();// 价格列表
    private ClassifiedAdapter mPopClassiAdapter;// 根据不同分类
    // ，向GridView添加不同的数据集
    private ClassifiedAdapter mPopBrandAdapter;// 根据不同品牌，向GridView添加不同的数据集
    private ClassifiedAdapter mPopPriceAdapter;// 根据不同价格，向GridView添加不同的数据集
    /**
     * Filter parameters rebuilt from the popup selections on every resetFilterParams call.
     */
    private HashMap<String, Object> mFilterParams = new HashMap<String, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lock-pattern check runs before anything else in onCreate.
        new LockPatternUtils(this).checkLock();
        Logger.i(TAG, "onCreate ::");

        mTAG = getIntent().getStringExtra("tag");
        mArticle_id = getIntent().getIntExtra("article_id", 0);
        // The title shows the tag exactly as received, before the mapping below may replace it.
        if (mTAG != null) {
            setTitle(mTAG);
        }
        if (getString(R.string.product_category_czxf).equals("" + mTAG)) {
            mTAG = getString(R.string.product_category_czxf);
        }
        // Concatenating with "" turns a null tag into the text "null", so these equals calls
        // cannot throw.
        if (("" + mTAG).equals(getString(R.string.product_category_man))) {
            mTAG = getString(R.string.product_category_man);
        } else if (("" + mTAG).equals(getString(R.string.product_category_woman))) {
            mTAG = getString(R.string.product_category_woman);
        } else if (("" + mTAG).equals(getString(R.string.product_category_czxf))) {
            // The czxf category is sent under the string resource for its old name, while the
            // title keeps the received text.
            mTAG = getString(R.string.product_category_czxf_old);
        }
        super.onCreate(savedInstanceState);
        context = this;
        MobclickAgent.onError(this);
        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
        mSTitlebarLeftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
            }
        });
        // The filter label stays hidden until showMyChoice finds a non-"all" choice.
        mTextFilter.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.play_item_footer, null);
        mFooterHolder = new S.PlayItemFooter(footerView);
        // The footer is added before any setAdapter call, which older Android ListView versions
        // require.
        mProductsListView.addFooterView(footerView);
        mProductsListView.setFooterDividersEnabled(false);
        // The footer is hidden until onRequestFinished decides that more pages may exist.
        mFooterHolder.mFooterLayout.setVisibility(View.GONE);
        mProductsListView.setItemsCanFocus(true);
        mProductsListView.setClickable(true);

        mSTitlebarRightbutton.setImageResource(R.drawable.selector_products_list);
        mSTitlebarRightbutton.setVisibility(View.VISIBLE);
        mSTitlebarRightbutton.setOnClickListener(this);

        mProductsMoreAdapter = new ProductsMoreAdapter(this, mProductsMore);
        mProductsAdapter = new ProductsAdapter(this, mProducts);
        // The tag decides the starting layout; the title-bar button switches between the two
        // later.
        if (isProductsMore()) {
            Logger.i(TAG, "More Interest");
            mProductsListView.setAdapter(mProductsMoreAdapter);
            mProductsListView.setDividerHeight(0);
            // In layer mode paging is driven only by scrolling, so the footer gets no click
            // listener here.
            mProductsListView.setOnScrollListener(this);
            mFooterHolder.mText.setText(getString(R.string.get_loading));
            isLayerMode = true;
        } else {
            Logger.i(TAG, "Not More Interest");
            mSTitlebarRightbutton.setImageResource(R.drawable.selector_products_layer);
            mProductsListView.setSelector(getResources().getDrawable(R.drawable.selector_listview_selection));
            // In list mode a footer tap loads the next page and makes the footer unclickable;
            // onRequestFinished makes it clickable again, so taps during a load are ignored.
            mFooterHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startProductsRequest();
                    mFooterHolder.mFooterLayout.setClickable(false);
                }
            });
            mProductsListView.setAdapter(mProductsAdapter);
            mProductsListView.setOnItemClickListener(this);
            mProductsListView.setOnScrollListener(this);
        }

        // 分类弹出窗口
        mPopWindowView = inflater.inflate(R.layout.play_item_product_classified, null);
        mPopViewHolder = new S.PlayItemProductClassified(mPopWindowView);
        // Seeds each list with its "all" entry before the adapters are built, so position 0 always
        // means no filter.
        initTheTagsList();
        mPopClassiAdapter = new ClassifiedAdapter(this, mClassiChildren, "category");
        mPopBrandAdapter = new ClassifiedAdapter(this, mBrands, "brand");
        mPopPriceAdapter = new ClassifiedAdapter(this, mPrices, "price");

        mPopViewHolder.mGridClass.setAdapter(mPopClassiAdapter);
        mPopViewHolder.mGridBrand.setAdapter(mPopBrandAdapter);
        mPopViewHolder.mGridPrice.setAdapter(mPopPriceAdapter);
        // The grids share this activity's item listener with the product list; onItemClick tells
        // them apart by the parent view's id.
        mPopViewHolder.mGridClass.setOnItemClickListener(this);
        mPopViewHolder.mGridBrand.setOnItemClickListener(this);
        mPopViewHolder.mGridPrice.setOnItemClickListener(this);
        mPopViewHolder.mGridClass.setSelector(R.drawable.selector_listview_selection);
        mPopViewHolder.mGridBrand.setSelector(R.drawable.selector_listview_selection);
        mPopViewHolder.mGridPrice.setSelector(R.drawable.selector_listview_selection);

        // 首先获取所有
        startToGetTagFilters();
        // 再去获取商品列表
        startProductsRequest();
        // Tapping the error area retries the current page; the area is disabled until
        // onRequestFinished enables it again, so repeated taps send only one request.
        mExceptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExceptionLayout.setVisibility(View.INVISIBLE);
                mImageException.setVisibility(View.INVISIBLE);
                mTextException.setVisibility(View.INVISIBLE);
                startProductsRequest();
                mExceptionLayout.setEnabled(false);
            }
        });
    }

    /**
     * Resets the three filter lists to just the "all" entry.
     */
    private void initTheTagsList() {
        mClassiChildren.clear();
        mBrands.clear();
        mPrices.clear();
        mClassiChildren.add(getString(R.string.product_classified_all));
        mBrands.add(getString(R.string.product_classified_all));
        mPrices.add(getString(R.string.product_classified_all));
    }

    @Override
    public synchronized void onRequestFinished(ResultType resultType, PlayResponse result) {
        // 设置筛选
        if (resultType == ResultType.SUCCESS && result != null && result instanceof ClassifiedResponse) {// 如果是筛选
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
            mSTitlebarRightBtn.startAnimation(animation);
            mSTitlebarRightBtn.setVisibility(View.VISIBLE);
            mSTitlebarRightBtn.setBackgroundResource(R.drawable.icon_category_bg);
            // Reuses the button's RelativeLayout params when it has them, otherwise creates params
            // of title-bar height.
            ViewGroup.LayoutParams object = mSTitlebarRightBtn.getLayoutParams();
            RelativeLayout.LayoutParams params;
            if (object != null && object instanceof RelativeLayout.LayoutParams) {
                params = (RelativeLayout.LayoutParams) object;
                params.height = getResources().getDimensionPixelSize(R.dimen.dimen_titlebar_height);
            } else {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.dimen_titlebar_height));
            }

            mSTitlebarRightBtn.setLayoutParams(params);
            mSTitlebarRightBtn.setPadding(0, 0, 0, 0);
            mSTitlebarRightBtn.setText(getString(R.string.product_classified));
            mSTitlebarRightBtn.setOnClickListener(this);

            ClassifiedResponse cResponse = (ClassifiedResponse) result;
            // Keys are "category", "brand" and "price"; a missing key leaves that grid with only
            // its "all" entry.
            HashMap<String, List<String>> catogries = cResponse.getCatogories();
            List<String> classiFied = catogries.get("category");
            List<String> brands = catogries.get("brand");
            List<String> prices = catogries.get("price");
            if (classiFied != null) {
                // Server values are appended after "all"; the lists are not cleared here.
                mClassiChildren.addAll(classiFied);
            }
            if (brands != null) {
                mBrands.addAll(brands);
            }
            if (prices != null) {
                mPrices.addAll(prices);
            }
            mPopClassiAdapter.notifyDataSetChanged();
            mPopBrandAdapter.notifyDataSetChanged();
            mPopPriceAdapter.notifyDataSetChanged();
        } else if (result == null || !(result instanceof ClassifiedResponse)) {// 如果是获取商品
            // Whatever the outcome, loading indicators are hidden and the footer becomes clickable
            // again.
            mProgressBar.setVisibility(View.GONE);
            mFooterHolder.mProgressBar.setVisibility(View.INVISIBLE);
            mFooterHolder.mFooterLayout.setClickable(true);

            mSTitlebarRightprogress.setVisibility(View.INVISIBLE);
            Logger.d(TAG, "resutlType:" + resultType.nativeString);
            Logger.d(TAG, "data:" + (result != null ? result.getBodyContent() : null));
            mExceptionLayout.setEnabled(true);
            // A toast is shown only when the failure still carries a ProductsResponse.
            if (resultType != ResultType.SUCCESS) {
                if (result != null && result instanceof ProductsResponse) {
                    Toast.makeText(this, resultType.nativeString, Toast.LENGTH_SHORT).show();
                }
            }
            List<Product> responseProducts = null;
            if (result != null && result instanceof ProductsResponse) {
                ProductsResponse productsResponse = (ProductsResponse) result;
                Logger.d(TAG, "dataObject:" + productsResponse.getProductsList());
                responseProducts = productsResponse.getProductsList();
                // mPage advances only for a non-empty page, so after an empty or failed response
                // the next request asks for the same page again.
                if (responseProducts != null && responseProducts.size() > 0) {
                    refreshProductsListView(responseProducts);
                    mPage++;
                }
            }
            isLoading = false;
            // 如果商品总数大于每页显示总数，并且最后一页返回的数据不等于0(如果第一次请求就无数据返回，footer应该是隐藏状态)
            // 说明如果最后一次请求的数据不等于0那么应该还有下一页数据
            if (mProducts.size() >= mPer
                    && ((responseProducts != null && responseProducts.size() >= mPer) || resultType != ResultType.SUCCESS)) {
                mFooterHolder.mFooterLayout.setVisibility(View.VISIBLE);
            } else {
                mFooterHolder.mFooterLayout.setVisibility(View.INVISIBLE);
            }
            // The error area is hidden once products exist, except after a no-network result.
            if ((resultType != ResultType.NO_NETWORK) && (mProducts.size() > 0)) {
                mExceptionLayout.setVisibility(View.GONE);
                mImageException.setVisibility(View.GONE);
                mTextException.setVisibility(View.GONE);
            }
            // With nothing loaded, the error area shows "no data" after a success and a connection
            // message otherwise.
            if (mProducts.size() < 1) {
                mExceptionLayout.setVisibility(View.VISIBLE);
                mImageException.setVisibility(View.VISIBLE);
                mTextException.setVisibility(View.VISIBLE);
                if (resultType == ResultType.SUCCESS) {
                    mTextException.setText(getString(R.string.state_no_data));
                } else {
                    mTextException.setText(getString(R.string.state_connect_exception));
                }
            }
        }
    }

    /**
     * Cancels any running filter request before sending a new one for the current tag.
     */
    private void startToGetTagFilters() {
        ClassifiedRequest request = new ClassifiedRequest();
        request.getRequestParams().put("tag", mTAG);
        if (mTaskTagFilters != null && !mTaskTagFilters.isCancelled()) {
            mTaskTagFilters.cancel(true);
        }
        mTaskTagFilters = PlayNetworkCenter.getInstance().startRequest(request, this);
    }

    @Override
    public synchronized void startProductsRequest() {
        mFooterHolder.mProgressBar.setVisibility(View.VISIBLE);
        ProductsRequest request = new ProductsRequest();
        if (mTAG != null) {// 分类标签
            request.getRequestParams().put("tag", mTAG);
        }
        if (mArticle_id != 0) {// 文章
            request.getRequestParams().put("article_id", mArticle_id);
        }
        // 页数
        request.getRequestParams().put("page", mPage);
        // 每页数量
        request.getRequestParams().put("per", mPer);
        // resetFilterParams returns false when any grid has a non-"all" choice; it rebuilds
        // mFilterParams on every call, even when they are not used.
        if (!resetFilterParams()) {
            request.setApiMethodName("/products/list");
            request.getRequestParams().putAll(mFilterParams);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // The first-load date from HelperUtils is sent only when it is non-empty.
        String loadDate = HelperUtils.getInstance().getFirstLoadDate(this);
        if (!TextUtils.isEmpty(loadDate)) {
            request.getRequestParams().put("date", loadDate);
        }

        // 取消其他任务
        if (mTaskProducts != null && !mTaskProducts.isCancelled()) {
            mTaskProducts.cancel(true);
        }

        mTaskProducts = PlayNetworkCenter.getInstance().startRequest(request, this);
        // Cleared again in onRequestFinished; onScrollStateChanged checks it before starting
        // another page.
        isLoading = true;// 正在加载
    }

    /**
     * 收到网络数据之后刷新界面
     *
     * @param responseProducts
     */
    @Override
    public void refreshProductsListView(List<Product> responseProducts) {

        // Only the first non-empty response clears the lists; startGetProductsUseFilter clears
        // them itself because firstInit is never set back to true.
        if (firstInit) {
            mProducts.clear();
            mProductsMore.clear();
            firstInit = !firstInit;
        }
        if (responseProducts != null) {
            mProducts.addAll(responseProducts);
        }

        Logger.i(TAG, "start make data");
        if (responseProducts != null && responseProducts.size() > 0) {
            List<Product> list = new ArrayList<Product>();
            boolean hasSingle = true;
            for (Product product : responseProducts) {
                list.add(product);
                if (list.size() == 2) {
                    mProductsMore.add(list);
                    list = new ArrayList<Product>();
                    hasSingle = false;
                } else if (list.size() == 1) {
                    hasSingle = true;
                }

            }
            if (hasSingle && list.size() > 0) {
                mProductsMore.add(list);
            }
        }
        Logger.i(TAG, "end make data");
        // Both adapters are notified so that whichever is attached updates, and the other is
        // current when the mode is switched.
        if (mProductsMore != null && mProductsMore.size() > 0) {
            mProductsMoreAdapter.notifyDataSetChanged();
        }
        if (mProducts != null && mProducts.size() > 0) {
            mProductsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initDefaultProductsItem() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(TAG, "parent " + parent + " position " + position + " id " + id);
        if (parent.getId() == mProductsListView.getId()) {
            if (mProducts.size() > position) {
                Product product = mProducts.get(position);
                Intent intent = new Intent(this, ProductDetailFragmentActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        } else {// 处理窗口选择
            if (parent.getId() == mPopViewHolder.mGridClass.getId()) {
                mPopClassiAdapter.setCurrentItemPosition(position);
                mPopClassiAdapter.notifyDataSetChanged();
            }
            if (parent.getId() == mPopViewHolder.mGridBrand.getId()) {
                mPopBrandAdapter.setCurrentItemPosition(position);
            }
            if (parent.getId() == mPopViewHolder.mGridPrice.getId()) {
                mPopPriceAdapter.setCurrentItemPosition(position);
            }
            // 重新显示列表数据
            startGetProductsUseFilter(true);
            mWindowClassified.dismiss();
        }

    }

    /**
     * Resets paging to page 1 and notifies both adapters so the emptied list shows at once, then
     * requests using the current filter selections.
     */
    private synchronized void startGetProductsUseFilter(boolean clearAllData) {
        if (clearAllData) {
            mProducts.clear();
            mProductsMore.clear();
        }
        mPage = 1;
        if (mProductsMoreAdapter != null) {
            mProductsMoreAdapter.notifyDataSetChanged();
        }
        if (mProductsAdapter != null) {
            mProductsAdapter.notifyDataSetChanged();
        }
        startProductsRequest();
    }

    /**
     * 根据弹出窗口中的选择重新设置筛选参数(category, brand, min_price, max_price)
     *
     * @return 未选择任何筛选条件时返回true
     */
    private boolean resetFilterParams() {
        boolean noFilter = false;
        mFilterParams.clear();
        int classPos = mPopClassiAdapter.getCurrentItemPosition();
        if (classPos != 0 && classPos < mClassiChildren.size()) {
            mFilterParams.put("category", mClassiChildren.get(classPos));
        }
        int brandPos = mPopBrandAdapter.getCurrentItemPosition();
        if (brandPos != 0 && brandPos < mBrands.size()) {
            mFilterParams.put("brand", mBrands.get(brandPos));
        }
        int pricePos = mPopPriceAdapter.getCurrentItemPosition();
        if (pricePos < mPrices.size()) {
            if (pricePos == 0) {// 所有
                mFilterParams.put("min_price", 0);
                mFilterParams.put("max_price", 100000000);
            } else if (pricePos == 1) {// <XXX
                mFilterParams.put("min_price", 0);
                mFilterParams.put("max_price", mPrices.get(pricePos));
            } else if (pricePos == mPrices.size() - 1) {// >XXX
                mFilterParams.put("min_price", mPrices.get(pricePos));
                mFilterParams.put("max_price", 100000000);
            } else {
                String price = mPrices.get(pricePos);// 220-300
                if (price != null) {
                    try {
                        // An entry without '-' adds no price parameters at all.
                        if (price.split("-").length > 1) {
                            String[] priceRange = price.split("-");
                            mFilterParams.put("min_price", priceRange[0]);
                            mFilterParams.put("max_price", priceRange[1]);
                        }
                    } catch (Exception e) {// 起码不要让程序在这里挂掉.
                        mFilterParams.put("min_price", 0);
                        mFilterParams.put("max_price", 100000000);
                    }
                }
            }
        }
        // Only all three positions at 0 count as no filter; a price-only choice still returns
        // false.
        if (classPos == 0 && brandPos == 0 && pricePos == 0) {// all selected: no filter
            noFilter = true;
        } else {
            noFilter = false;
        }
        return noFilter;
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
    protected void onDestroy() {
        // Running network requests are cancelled before the activity is torn down.
        if (mTaskProducts != null && !mTaskProducts.isCancelled()) {
            mTaskProducts.cancel(true);
        }
        if (mTaskTagFilters != null && !mTaskTagFilters.isCancelled()) {
            mTaskTagFilters.cancel(true);
        }
        // UmengCloud is started with the application context rather than with this activity.
        UmengCloud.start(PlayApplication.context);
        super.onDestroy();

    }

    // ////////////////////////滑动列表刷新逻辑/////////////////////////////////////////
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Recorded in both modes so onClick can map the position when the layout is switched.
        mTopPosition = firstVisibleItem;
        if (isLayerMode) {
            // The count includes the footer row; e.g. first 8, visible 5, total 14 gives 13 >= 13,
            // so the end is reached.
            if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1)) {
                isNeedLoadImages = true;
            } else {
                isNeedLoadImages = false;
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Scroll state 0 is SCROLL_STATE_IDLE. mPage > 1 means the first page has already arrived,
        // so the load started in onCreate is not repeated.
        if (isLayerMode && scrollState == 0) {
            if (mPage > 1 && !isLoading && isNeedLoadImages && isLayerMode) {
                startProductsRequest();
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v == mSTitlebarRightbutton) {
            // Toggles the layout while keeping both product lists, so no reload is needed.
            isLayerMode = !isLayerMode;
            Logger.d(TAG, "isLayerMode => " + isLayerMode);
            Logger.i(TAG, "Before mode change  mTopPosition = " + mTopPosition);
            int oldTop = mTopPosition;
            // Read before the adapter is swapped, so it refers to list-mode positions.
            int lastVisiblePosition = mProductsListView.getLastVisiblePosition();
            if (isLayerMode) {
                Logger.i(TAG, "More Interest");
                if (mProductsMoreAdapter == null) {
                    mProductsMoreAdapter = new ProductsMoreAdapter(this, mProductsMore);
                }
                mProductsListView.setAdapter(mProductsMoreAdapter);
                mProductsListView.setDividerHeight(0);
                mProductsListView.setOnScrollListener(this);
                mFooterHolder.mText.setText(getString(R.string.get_loading));

                mSTitlebarRightbutton.setImageResource(R.drawable.selector_products_list);
                mSTitlebarRightbutton.setVisibility(View.VISIBLE);
                mSTitlebarRightbutton.setOnClickListener(this);
                mProductsMoreAdapter.notifyDataSetChanged();
                // Two products per layer row, so list position 7 becomes row 3; the reverse below
                // doubles row 3 to 6, capped at the list count. Odd-sized batches make the mapping
                // approximate.
                int newTop = (int) (oldTop / 2);
                Logger.d(TAG, "Layer mode newTop = " + newTop);

                mProductsListView.setSelection(newTop);
                Logger.d(TAG, "lastVisiblePosition = " + lastVisiblePosition);
                Logger.d(TAG, "mProductsAdapter.getCount() = " + mProductsAdapter.getCount());
                // A value equal to the list adapter's count means the footer row was visible, so
                // the next page is requested at once in layer mode.
                if (lastVisiblePosition == mProductsAdapter.getCount()) {
                    startProductsRequest();
                }
            } else {
                Logger.i(TAG, "Not More Interest");

                mSTitlebarRightbutton.setImageResource(R.drawable.selector_products_layer);
                mSTitlebarRightbutton.setVisibility(View.VISIBLE);
                mSTitlebarRightbutton.setOnClickListener(this);
                mFooterHolder.mText.setText(getString(R.string.get_more));
                mProductsListView.setSelector(getResources().getDrawable(R.drawable.selector_listview_selection));
                // The footer listener is set here as well because a screen that started in layer
                // mode never had one.
                mFooterHolder.mFooterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startProductsRequest();
                        mFooterHolder.mFooterLayout.setClickable(false);
                    }
                });
                if (mProductsAdapter == null) {
                    mProductsAdapter = new ProductsAdapter(this, mProducts);
                }
                mProductsListView.setAdapter(mProductsAdapter);
                mProductsListView.setOnItemClickListener(this);
                mProductsListView.setOnScrollListener(this);
                mProductsAdapter.notifyDataSetChanged();
                int newTop = (oldTop * 2) > mProductsAdapter.getCount() ? mProductsAdapter.getCount() : oldTop * 2;
                Logger.d(TAG, "List mode newTop = " + newTop);
                mProductsListView.setSelection(newTop);
            }
        }
        // Checked separately from the mode button; the filter popup is built on first use and
        // reused after that.
        if (v.getId() == mSTitlebarRightBtn.getId()) { // 点击分类筛选的顶部按钮
            if (mWindowClassified == null) {
                mWindowClassified = makePopupWindow(this);
            }
            mTextFilter.setVisibility(View.GONE);
            mWindowClassified.showAsDropDown(mSTitlebarTitle);
        }
    }

    /**
     * Only the two named category tags start in layer mode; a null tag starts in list mode.
     */
    private boolean isProductsMore() {
        return mTAG != null
                && (mTAG.contentEquals(getString(R.string.product_category_gdqq)) || mTAG
                .contentEquals(getString(R.string.product_category_qqny)));
    }

    /**
     * The popup fills the screen and is focusable and outside-touchable, so touching outside it or
     * pressing back dismisses it, and every dismissal runs showMyChoice.
     */
    private PopupWindow makePopupWindow(Context cx) {
        PopupWindow window = new PopupWindow(cx);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_alpha_bg_gray));
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setContentView(mPopWindowView);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                showMyChoice();
            }

        });
        return window;
    }

    /**
     * Builds the filter label from the three chosen entries with the "all" text removed, joined by
     * spaces; e.g. category "X", brand all, price "220-300" gives "X 220-300". If all three are
     * "all" the label is hidden. Any exception, such as an out-of-range position, is only printed.
     */
    private void showMyChoice() {
        try {
            int position = mPopPriceAdapter.getCurrentItemPosition();
            String price = mPrices.get(position);
            String category = mClassiChildren.get(mPopClassiAdapter.getCurrentItemPosition());
            category = category.replace(getString(R.string.product_classified_all), "");
            String brand = mBrands.get(mPopBrandAdapter.getCurrentItemPosition());
            brand = brand.replace(getString(R.string.product_classified_all), "");

            price = price.replace(getString(R.string.product_classified_all), "");
            String msg = category + (category.length() > 0 ? " " : "") + brand + (brand.length() > 0 ? " " : "") + price;
            if (msg.trim().length() < 1) {
                msg = mTAG;
                mTextFilter.setVisibility(View.GONE);
            } else {
                mTextFilter.setVisibility(View.VISIBLE);
                mTextFilter.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
