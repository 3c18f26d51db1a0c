/*
 * Shows one product as a tappable card: the price (with the original price struck through when a
 * coupon applies), an image downloaded over a placeholder, the title, badges and the sales volume,
 * while a tap opens ProductDetailFragmentActivity with the product as the "product" extra. The
 * product comes from the one-argument constructor or, after the fragment is recreated, from the
 * saved bundle, which onSaveInstanceState writes and onCreate reads under the same "product" key.
 * onAttach caches the activity as mContext, which onCreateView then uses for strings and the
 * downloader. The product must be set before onCreateView, which dereferences it without a check.
 */
package com.dravotra.sft.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravotra.sft.ProductDetailFragmentActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.ImageDownloader;
import com.dravotra.sft.utils.Logger;

/**
 * Lint warns about the non-default constructor because the framework recreates fragments through
 * the no-argument one, so the product then survives only through the saved bundle.
 */
@SuppressLint("ValidFragment")
public class ProductFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = ProductFragment.class.getSimpleName();

    private S.PlayItemMessageDetailProdut mProductItem;
    private Product product;
    private Context mContext;

    /**
     * Used by the framework on recreation; product stays null until onCreate copies it from the
     * saved state.
     */
    public ProductFragment() {
    }

    /**
     * Keeps the product in a field rather than an arguments bundle, so onSaveInstanceState must
     * persist it.
     */
    public ProductFragment(Product p) {
        product = p;
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.i(TAG, "onAttach activity = " + activity);
        super.onAttach(activity);
        // Cached here because onCreateView reads strings and the application context from it.
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate savedInstanceState = " + savedInstanceState);
        if (savedInstanceState != null) {
            Product saveProduct = (Product) savedInstanceState.getSerializable("product");
            // A product already supplied through the constructor wins; the saved one is used only
            // when the field is still null.
            if (product == null && saveProduct != null) {
                product = saveProduct;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView inflater = " + inflater + " container = " + container
                + " savedInstanceState " + savedInstanceState);
        Logger.d(TAG, "Product = " + product);
        LayoutInflater layoutinflater =
                (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView =
                layoutinflater.inflate(R.layout.play_item_message_detail_produt, null);
        mProductItem = new S.PlayItemMessageDetailProdut(convertView);
        mProductItem.mProductsLayout.setOnClickListener(this);
        if (product.isCoupon()) {
            Logger.i(TAG, "Product has discount!!!");
            mProductItem.mProductPrice.setText(mContext.getString(R.string.product_price_symbol)
                    + product.getCoupon_price());
            mProductItem.mProductOriginal.setVisibility(View.VISIBLE);
            mProductItem.mProductOriginal.setText(mContext
                    .getString(R.string.product_price_symbol) + product.getPrice());
            // setFlags replaces every paint flag, so ANTI_ALIAS_FLAG is set together with the
            // strike-through line.
            mProductItem.mProductOriginal.getPaint().setFlags(
                    product.isCoupon() ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG
                            : Paint.ANTI_ALIAS_FLAG);
        } else {
            Logger.i(TAG, "Product hasn't discount!!!");
            mProductItem.mProductPrice.setText(mContext.getString(R.string.product_price_symbol)
                    + product.getPrice());
            mProductItem.mProductOriginal.setVisibility(View.GONE);
        }
        // The placeholder shows until the download finishes, and the same drawable is also passed
        // to the downloader.
        mProductItem.mProductImage.setImageResource(R.drawable.image_default_small);
        String image_path = product.getImage().getUrl();
        ImageDownloader.getInstance(mContext.getApplicationContext()).download(image_path,
                mProductItem.mProductImage, R.drawable.image_default_small);
        mProductItem.mProductText.setText(product.getTitle());
        mProductItem.mTextSameCity.setVisibility(product.isSame_city() ?
                View.VISIBLE : View.GONE);
        mProductItem.mTextCashOnDelivery.setVisibility(product.isShipping() ?
                View.VISIBLE : View.GONE);
        mProductItem.mTextimageCoupon.setVisibility(product.isCoupon() ? View.VISIBLE : View.GONE);
        // For a volume of 12 the label is the product_volume string, then "12", then the
        // product_volume_unit string.
        String text = mContext.getString(R.string.product_volume)
                + product.getVolume()
                + mContext.getString(R.string.product_volume_unit);
        mProductItem.mProductVolume.setText(text);

        return convertView;
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Logger.i(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.i(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate under the same key when the fragment is recreated.
        outState.putSerializable("product", product);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), ProductDetailFragmentActivity.class);
        intent.putExtra("product", product);
        startActivity(intent);
    }

}
