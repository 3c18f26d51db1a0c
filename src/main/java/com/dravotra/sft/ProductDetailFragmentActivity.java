/*
 * Shows one product, passed in the launching intent, across a three-page pager (detail, basic
 * info, purchase), with a bottom bar for favoriting, adding to cart, opening the cart, calling
 * customer service and, when an online parameter and the SDK level allow it, chat. Favorite state
 * lives in the local database and is re-read on every resume and after each toggle. The cart is a
 * product list stored through HelperUtils: it is reloaded into cartList on resume and after each
 * add, then uploaded whole as order items. Sharing posts a message request, but only once a
 * password is stored; if none is stored, the share resumes when the password screen returns
 * RESULT_OK. Every network request started here reports back to onRequestFinished.
 */
package com.dravotra.sft;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.ProductProp;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.CartCreateRequest;
import com.dravotra.sft.http.request.MessageCreateRequest;
import com.dravotra.sft.http.request.ProductLikeRequest;
import com.dravotra.sft.http.request.ProductUnLikeRequest;
import com.dravotra.sft.http.response.CartCreateResponse;
import com.dravotra.sft.http.response.MessageCreateResponse;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;
import com.dravotra.sft.view.ProductDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Activity that hosts the product pager. It restyles the three tab buttons on page changes,
 * handles tab and share clicks in one onClick, and receives the responses of all its network
 * requests.
 */
public class ProductDetailFragmentActivity extends S.PlayActivityfProductDetailFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener, PlayRequestListener {

    /**
     * Page count returned by MyAdapter.getCount. getItem maps position 0, position 1 and every
     * other position, so raising this without extending getItem repeats the purchase page.
     */
    private static final int NUM_ITEMS = 3;

    /**
     * Lets onActivityResult tell the password-screen result apart from other results.
     */
    private static final int PASSWORD_SET_REQUEST_CODE = 1;

    private static final String TAG = ProductDetailFragmentActivity.class.getSimpleName();

    private MyAdapter myAdapter;

    /**
     * Product being shown, read from the "product" extra and replaceable through setmProduct. It
     * is what gets shared, favorited and added to the cart.
     */
    private Product mProduct;

    private Context context;

    /**
     * Mirrors whether the database holds mProduct as a favorite. initilizeFavorite sets it, and
     * clickFavorite picks the like or unlike request from it.
     */
    private boolean mLiked;

    /**
     * Incremented by addToCart only when a new cart entry is created. updateCartList writes its
     * own local total to the same label afterwards.
     */
    private int mCartNum = 0;

    /**
     * In-memory copy of the stored cart. updateCartList replaces it with a fresh read, so entries
     * are merged into the latest stored list.
     */
    List<Product> cartList = new ArrayList<Product>();

    /**
     * True when launched with the "from_notification" extra. finish then opens MainActivity, so
     * closing this screen lands on the main screen.
     */
    private boolean isFromNotification = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate ::");
        super.onCreate(savedInstanceState);
        context = this;
        // check lock pattern
        LockPatternUtils lockPatternUtils = new LockPatternUtils(this);
        lockPatternUtils.checkLock();

        isHome = false;
        MobclickAgent.onError(this);
        // product detail
        MobclickAgent.onEvent(this, "prod_detail_click_count");

        // getSerializableExtra returns null when the extra is absent, so mProduct can be null from
        // here on.
        mProduct = (Product) getIntent().getSerializableExtra("product");
        Logger.d(TAG, "onCreate :: mProduct = " + mProduct);

        isFromNotification = getIntent().getBooleanExtra("from_notification", false);
        Logger.d(TAG, "onCreate :: isFromNotification = " + isFromNotification);

        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
        mSTitlebarView.setVisibility(View.VISIBLE);
        mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
        mSTitlebarRightbutton.setVisibility(View.VISIBLE);
        mSTitlebarRightbutton.setImageResource(R.drawable.selector_titlebar_share);

        mSTitlebarRightbutton.setOnClickListener(this);
        mSTitlebarTitle.setText(getString(R.string.title_activity_product_detail));
        // The adapter keeps the product it was built with, so a later setmProduct does not change
        // what the pages were created from.
        myAdapter = new MyAdapter(getSupportFragmentManager(), mProduct);
        mPager.setAdapter(myAdapter);
        mPager.setOnPageChangeListener(this);
        mBtnBasic.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
        mTabPurchaseBtn.setOnClickListener(this);
        // first time load for selection sate
        updateButtonLabelSate();
        // favorite tab
        initBottomTab();
    }

    @Override
    protected void onResume() {
        // The favorite icon and the cart count are both re-read on each resume, so changes made
        // while another screen was on top show up here.
        initilizeFavorite();
        super.onResume();
        MobclickAgent.onResume(this);
        updateCartList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initBottomTab() {
        // Favorite and buy stay disabled until setmProduct sees a product that has properties.
        mProductDetailFavorite.setEnabled(false);
        mProductDetailBuy.setEnabled(false);
        // check if chat is needed.
        final String marketingQQUrl = HelperUtils.getInstance()
                .getUmengOnlineParamMarketingQQUrl(context);
        Logger.d(TAG, "initBottomTab :: marketingQQUrl = " + marketingQQUrl);
        // Stays 0 if parsing fails, and the check below treats 0 as too old, so chat is hidden.
        int sdk_ver = 0;
        try {
            sdk_ver = Integer.parseInt(MiscUtils.getSDKVer());
            Logger.d(TAG, "initBottomTab :: sdk_ver = " + sdk_ver);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "initBottomTab :: Parser sdk version error " + e.getMessage());
        }
        // update layout
        if (!TextUtils.isEmpty(marketingQQUrl) && (sdk_ver >= 11)) {
            mProductDetailChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chat opens only with a network connection; without one a long toast is shown
                    // instead.
                    if (MiscUtils.checkNet(context)) {
                        startActivity(new Intent(context, ChatActivity.class));
                    } else {
                        Toast.makeText(context, R.string.chat_no_network, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            });
        } else {
            // update favorite
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    60, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

            mProductDetailFavorite.setLayoutParams(params1);
            // update cs
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    60, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // RIGHT_OF and ALIGN_BASELINE refer to view ids, so these rules work only if the
            // favorite and customer-service views have ids.
            params2.addRule(RelativeLayout.RIGHT_OF, mProductDetailFavorite.getId());
            params2.addRule(RelativeLayout.ALIGN_BASELINE, mProductDetailFavorite.getId());
            mProductDetailCs.setLayoutParams(params2);

            mProductDetailChat.setVisibility(View.GONE);
            // update cart
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            params4.addRule(RelativeLayout.RIGHT_OF, mProductDetailCs.getId());
            params4.addRule(RelativeLayout.ALIGN_BASELINE, mProductDetailFavorite.getId());
            mProductDetailCart.setLayoutParams(params4);
        }
        // add customer service
        mProductDetailCs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCSDialog();
            }
        });
        // add favorite
        mProductDetailFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFavorite();
            }
        });
        // add cart activity
        mProductDetailCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jump to the cart screen
                Intent intent = new Intent(ProductDetailFragmentActivity.this,
                        ProductCartActivity.class);
                startActivity(intent);
            }
        });

        // add to cart
        mProductDetailBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
    }

    /**
     * Sends the custom product-basic-page broadcast whenever the basic-info page is chosen, by tab
     * click or by swipe. Any exception is logged and swallowed, so a failure never reaches the
     * click or page handlers.
     */
    private void sendBroadCast() {
        try {
            Logger.i(TAG, "sendBroadCast");
            Intent intentTime = new Intent();
            intentTime.setAction("com.dravotra.sft.product_tbpage_detail.action");
            sendBroadcast(intentTime);
        } catch (Exception e) {
            Logger.e(TAG, "e" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Static pager adapter that holds the product passed to its constructor and builds one
     * fragment per position from it.
     */
    public static class MyAdapter extends FragmentPagerAdapter {

        private Product product;

        public MyAdapter(FragmentManager fm, Product product) {
            super(fm);
            this.product = product;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the detail fragment, 1 the basic-info fragment, and 2 or any other
            // value the purchase fragment. This matches the tab handling in onClick, which sends
            // mBtnDetail to 0, mBtnBasic to 1 and the purchase tab to 2.
            return (position == 0) ? ProductDetail.ProductDetailFragment.newInstance(product)
                    : (position == 1) ? ProductDetail.ProductDetailBasicFragment.newInstance(product)
                            : ProductDetail.ProductDetailPurchase.newInstance(product);
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks are routed by view id. The purchase tab is matched by object identity instead, so
        // it works even if its id equals another button's.
        if (v.getId() == mBtnDetail.getId()) {
            mPager.setCurrentItem(0, true);
        } else if (v.getId() == mBtnBasic.getId()) {
            mPager.setCurrentItem(1, true);
            // send broadcast message
            sendBroadCast();
        } else if (v == mTabPurchaseBtn) {
            mPager.setCurrentItem(2, true);
        } else if (v.getId() == mSTitlebarRightbutton.getId()) {
            // Sharing needs a stored user password. When it is null or empty, the password screen
            // opens for a result and the share continues in onActivityResult.
            String password = HelperUtils.getInstance().getUserPwd(this);
            // 如果没有设置过密码, 要求用户先设置锁屏密码
            if (TextUtils.isEmpty(password)) {
                Intent intent = new Intent();
                intent.setAction("com.dravotra.blsm.product.action");
                intent.setClass(this, PasswordActivity.class);
                startActivityForResult(intent, PASSWORD_SET_REQUEST_CODE);
                Toast.makeText(this, R.string.share_need_password, Toast.LENGTH_LONG).show();
                return;
            }
            // share product
            shareProduct();
        }
    }

    /**
     * Resets all three tabs to the unselected look, then highlights the one for the position. Any
     * position other than 0 or 1 counts as the purchase tab, matching MyAdapter.getItem.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.i(TAG, "onPageSelected ::");
        mBtnDetail.setBackgroundResource(R.drawable.fragment_unselected_holo);
        mBtnDetail.setTextColor(getResources().getColor(R.color.color_dark_gray));
        mImgDetail.setImageResource(R.drawable.seprator_line);
        mBtnBasic.setBackgroundResource(R.drawable.fragment_unselected_holo);
        mBtnBasic.setTextColor(getResources().getColor(R.color.color_dark_gray));
        mImgBasic.setImageResource(R.drawable.seprator_line);
        mTabPurchaseBtn.setBackgroundResource(R.drawable.fragment_unselected_holo);
        mTabPurchaseBtn.setTextColor(getResources().getColor(R.color.color_dark_gray));
        mTabPurchaseSepratorLine.setImageResource(R.drawable.seprator_line);
        if (position == 0) {
            mBtnDetail.setBackgroundResource(R.drawable.fragment_selected_holo);
            mBtnDetail.setTextColor(getResources().getColor(R.color.pink_text_deep));
            mImgDetail.setImageResource(R.drawable.favorite_seperator);
        } else if (position == 1) {
            mBtnBasic.setBackgroundResource(R.drawable.fragment_selected_holo);
            mBtnBasic.setTextColor(getResources().getColor(R.color.pink_text_deep));
            mImgBasic.setImageResource(R.drawable.favorite_seperator);
            // send broadcast message
            sendBroadCast();
        } else {
            mTabPurchaseBtn.setBackgroundResource(R.drawable.fragment_selected_holo);
            mTabPurchaseBtn.setTextColor(getResources().getColor(R.color.pink_text_deep));
            mTabPurchaseSepratorLine.setImageResource(R.drawable.favorite_seperator);
        }
        // setBackgroundResource can replace a view's padding with the drawable's own padding, so
        // the small vertical padding is applied to all three tabs after the backgrounds change.
        mBtnDetail.setPadding(0,
                (int) getResources().getDimension(R.dimen.padding_small), 0,
                (int) getResources().getDimension(R.dimen.padding_small));
        mBtnBasic.setPadding(0,
                (int) getResources().getDimension(R.dimen.padding_small), 0,
                (int) getResources().getDimension(R.dimen.padding_small));
        mTabPurchaseBtn.setPadding(0,
                (int) getResources().getDimension(R.dimen.padding_small), 0,
                (int) getResources().getDimension(R.dimen.padding_small));
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "requestCode " + requestCode + " resultCode " + resultCode + " data " + data);
        // Only the password request is handled. A canceled or failed password screen leaves the
        // product unshared.
        if (requestCode == PASSWORD_SET_REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    // share product
                    shareProduct();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestFinished(ResultType resultType, PlayResponse response) {
        if ((response instanceof CartCreateResponse)) {
            // nothing
        } else {
            mSTitlebarRightbutton.setEnabled(true);
            if (resultType == ResultType.SUCCESS && response != null
                    && response instanceof MessageCreateResponse) {
                final MessageCreateResponse messageCreateResponse = (MessageCreateResponse) response;
                if (messageCreateResponse.getSuccess()) {
                    Toast.makeText(this, R.string.share_product_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.share_product_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts the product as a message with the title as subject, a body made of the share prefix
     * and the title in brackets, the product id, and category "product". Without a product it only
     * shows a toast.
     */
    private void shareProduct() {
        if (mProduct != null) {
            // The share button stays disabled until onRequestFinished receives a non-cart
            // response, which blocks repeated shares while one is in flight.
            mSTitlebarRightbutton.setEnabled(false);
            final MessageCreateRequest request = new MessageCreateRequest();
            final Map<String, Object> parmas = new HashMap<String, Object>();
            parmas.put("subject", mProduct.getTitle());
            String body = getString(R.string.share_from_product) + "【" + mProduct.getTitle() + "】";
            parmas.put("body", body);
            parmas.put("object_id", mProduct.getId());
            parmas.put("category", "product");
            request.setRequestParams(parmas);
            PlayNetworkCenter.getInstance().startRequest(request, this);
        } else {
            Toast.makeText(this, getString(R.string.product_is_null), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * change the favorite button if needed.
     */
    public synchronized void initilizeFavorite() {
        // Reads the favorite flag from the database through the application context and picks the
        // matching top drawable. The method is synchronized on the activity.
        mLiked = PlayDBCenter.connect(PlayApplication.context).isFavoriteProduct(mProduct);
        if (mLiked) {
            mProductDetailFavorite.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.selector_product_detail_favorite, 0, 0);
        } else {
            mProductDetailFavorite.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.selector_product_detail_unfavorite, 0, 0);
        }
    }

    public void updateButtonLabelSate() {
    }

    public Product getmProduct() {
        return mProduct;
    }

    /**
     * Favorite and buy are enabled only when the product has at least one property; a null or
     * empty property list keeps both disabled.
     */
    public void setmProduct(Product mProduct) {
        this.mProduct = mProduct;
        List<ProductProp> props = mProduct.getProps();
        if (props != null && props.size() > 0) {
            mProductDetailFavorite.setEnabled(true);
            mProductDetailBuy.setEnabled(true);
        } else {
            mProductDetailFavorite.setEnabled(false);
            mProductDetailBuy.setEnabled(false);
        }
    }

    /**
     * Adds mProduct to the stored cart with quantity 1 and the current time, merging it into an
     * existing entry that has the same product id and sku id. For example, if the cart holds id 5,
     * sku 9 with quantity 2, adding id 5, sku 9 gives quantity 3; adding id 5, sku 8 creates a new
     * entry. It then saves the cart, shows a confirmation dialog and uploads the whole cart.
     */
    public void addToCart() {

        //analyz if needed
        HelperUtils.getInstance().analyzeCartCount(this);

        if (cartList == null) {
            cartList = new ArrayList<Product>();
        }
        mProduct.setBuy_time(new Date().getTime());
        mProduct.setProduct_num(1);
        // newProduct is mProduct itself, so a new cart entry is this same object, which is marked
        // checked below.
        Product newProduct = mProduct;
        Product oldProduct = null;
        Iterator<Product> iterator = cartList.iterator();
        while (iterator.hasNext()) {
            Product tmpProduct = iterator.next();
            if (tmpProduct.getId() == newProduct.getId()
                    && tmpProduct.getSku().getId() == newProduct.getSku().getId()) {
                oldProduct = tmpProduct;
                break;
            }
        }
        if (oldProduct != null) {
            // Merged entries add 1, the quantity set above, and are re-checked so the cart screen
            // counts them as selected.
            oldProduct.setProduct_num(oldProduct.getProduct_num() + newProduct.getProduct_num());
            oldProduct.setChecked(true);
        } else {
            mCartNum++;
            mProductCartNum.setText("" + mCartNum);
            mProduct.setChecked(true);
            cartList.add(newProduct);
        }

        // The cart is saved before updateCartList, which reloads it from storage and shows the
        // summed quantity.
        HelperUtils.getInstance().saveCartList(this, cartList);
        updateCartList();

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(R.string.product_add_product_title);
        mBuilder.setIcon(R.drawable.menu_cart);
        mBuilder.setMessage("【" + mProduct.getTitle() + "】 " +
                getString(R.string.product_add_product_msg));
        mBuilder.setPositiveButton(R.string.product_add_product_cart,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(
                                new Intent(ProductDetailFragmentActivity.this,
                                        ProductCartActivity.class));
                    }
                });
        mBuilder.setNegativeButton(R.string.product_add_product_view,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mBuilder.create().show();

        // Order items are built from the whole stored cart, not only this product. The product id
        // comes from the sku, and the sku id goes in as the property id.
        List<OrderItem> orderItemList = new ArrayList<OrderItem>();
        final List<Product> uploadCartList = HelperUtils.getInstance().getCartList(this);
        Iterator<Product> it = uploadCartList.iterator();
        while (it.hasNext()) {
            Product product = it.next();
            OrderItem item = new OrderItem();
            item.setTime(product.getBuy_time());
            item.setProduct_id(product.getSku().getProduct_id());
            item.setProduct_prop_id(product.getSku().getId());
            item.setQuantity(product.getProduct_num());
            orderItemList.add(item);
        }
        // The upload is skipped when the stored cart is empty, so no empty cart request is sent.
        if (orderItemList != null && orderItemList.size() > 0) {
            Logger.d(TAG, "addToCart :: upload cart list");
            CartCreateRequest request = new CartCreateRequest();
            request.setOrderItemList(orderItemList);
            PlayNetworkCenter.getInstance().startRequest(request, this);
        }
    }

    /**
     * Sums the quantities of the stored cart for the badge. For example, entries with quantities 2
     * and 3 show "5", and a null or empty cart shows "0".
     */
    private void updateCartList() {
        int mCartNum = 0;
        cartList = HelperUtils.getInstance().getCartList(this);
        if (cartList != null && cartList.size() > 0) {
            for (Product product : cartList) {
                mCartNum += product.getProduct_num();
            }
        } else {
            mCartNum = 0;
        }
        mProductCartNum.setText("" + mCartNum);
    }

    /**
     * Sends a like or unlike request depending on the current mLiked, without waiting for a reply,
     * then toggles the local database on its own. The local result alone decides the icon and the
     * toast.
     */
    public void clickFavorite() {

        if (mProduct != null) {
            if (!mLiked) {
                final ProductLikeRequest request = new ProductLikeRequest();
                request.setProductId(mProduct.getId());
                PlayNetworkCenter.getInstance().startRequest(request, this);
            } else {
                final ProductUnLikeRequest request = new ProductUnLikeRequest();
                request.setProductId(mProduct.getId());
                PlayNetworkCenter.getInstance().startRequest(request, this);
            }
        }

        Logger.d(TAG, "Before DB mLike = " + mLiked);
        final boolean success;
        // For example, with mLiked true and a successful removal, mLiked becomes false and the
        // remove-success message is chosen below.
        if (mLiked) {
            success = PlayDBCenter.connect(PlayApplication.context)
                    .removeFavoriteProduct(mProduct);
            if (success) {
                mLiked = false;
            } else {
                mLiked = true;
            }
        } else {
            success = PlayDBCenter.connect(PlayApplication.context).addFavoriteProduct(mProduct);
            if (success) {
                mLiked = true;
            } else {
                mLiked = false;
            }
        }
        Logger.d(TAG, "After DB mLike = " + mLiked);
        // Re-reads the database, so mLiked ends up as the value stored there, even if it differs
        // from the value just set.
        initilizeFavorite();

        String message;
        if (mLiked) {
            if (success) {
                message = getResources().getString(R.string.favorite_state_add_success);
            } else {
                message = getResources().getString(R.string.favorite_state_add_failed);
            }
        } else {
            if (success) {
                message = getResources().getString(R.string.favorite_state_remove_success);
            } else {
                message = getResources().getString(R.string.favorite_state_remove_failed);
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a customer-service dialog. Confirming starts a call to the csphone number with the
     * CALL action, which dials directly and needs the CALL_PHONE permission; cancelling only
     * closes the dialog.
     */
    private void showCSDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.alertcstitle));
        builder.setIcon(R.drawable.menu_cs);
        builder.setMessage(getString(R.string.alertcs));
        builder.setPositiveButton(getString(R.string.alertcst),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(
                                "android.intent.action.CALL",
                                Uri.parse("tel:" + getString(R.string.csphone)));
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton(getString(R.string.alertcsf),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void finish() {
        if (isFromNotification) {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        super.finish();
    }
}
