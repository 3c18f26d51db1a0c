/*
 * Backs the shopping cart list and derives the cart's money figures from the same product list.
 * Each row binds a product's image, title, sku price and quantity. Its checkbox and plus/minus
 * buttons change the shared Product objects, notify the list and save the whole list through
 * HelperUtils. The figures are computed on demand: getCollect sums the checked items, getShipping
 * depends on that sum, getTotal adds the two, and getPayment subtracts the balance. Reading any of
 * them therefore reflects the latest edits.
 */
package com.dravotra.sft.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.ProductProp;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.ImageDownloader;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车的adapter
 */
public class CartAdapter extends BaseAdapter {
    private static final String TAG = CartAdapter.class.getSimpleName();

    private Context context; 
    private List<Product> products = new ArrayList<Product>();

    private float shipping = 0;
    private float collect = 0;
    private float total = 0;
    private float balance = 0;
    private float payment = 0;

    public CartAdapter() {
    	
    }
    
    public CartAdapter(Context context, List<Product> products) {
		super();
		this.context = context;
		this.products = products;
	}

	@Override
    public int getCount() {
    	// A null product list gives zero rows.
    	return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	Logger.i(TAG, "getView :: position = " + position + " convertView = " + convertView + " parent = " + parent);
    	final S.PlayItemProductCart cartItem;
        if (convertView == null) {
        	LayoutInflater cLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = cLayoutInflater.inflate(R.layout.play_item_product_cart, null);
            cartItem = new S.PlayItemProductCart(convertView);
            convertView.setTag(cartItem);
        } else {
        	cartItem = (S.PlayItemProductCart) convertView.getTag();
        	
        	//remove listener
        	cartItem.mProductCheckbox.setOnCheckedChangeListener(null);
        	cartItem.mNumPlus.setOnClickListener(null);
        	cartItem.mNumSub.setOnClickListener(null);
        }
        
        final Product product = (Product) getItem(position);
		ImageDownloader.getInstance(context.getApplicationContext())
					   .download(product.getImage().getUrl(),
								 cartItem.mProductIv,
								 R.drawable.image_default_small);
		
		cartItem.mProductTitle.setText(product.getTitle());
		cartItem.mProductCheckbox.setChecked(product.isChecked());
		// The listener captures this row's product, so a check change updates only that product.
		// It then redraws the rows and persists the full list.
		cartItem.mProductCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Logger.i(TAG, "onCheckedChanged position = " + position);
				product.setChecked(isChecked);
				notifyDataSetChanged(); //更新合计数据
				
				HelperUtils.getInstance().saveCartList(context, products);
			}
		});
		
		// A product without a sku shows only the currency sign, with no amount after it.
		cartItem.mProductPrice.setText("￥" + (product.getSku() == null ? "" : product.getSku().getSale_price()));
		cartItem.mNumText.setText("" + product.getProduct_num());
		
		final S.PlayItemProductCart cart = cartItem;
		
		cartItem.mNumPlus.setOnClickListener(new View.OnClickListener() {  
            @Override
            public void onClick(View v) {
            	Logger.i(TAG, "onClick :: mNumPlus");
            	int productNum = product.getProduct_num();
            	// Pre-increment, so both the stored value and the displayed value are the new
            	// count.
            	product.setProduct_num(++ productNum);
            	cart.mNumText.setText("" + productNum);
            	getTotal();  // 合计金额
            	notifyDataSetChanged();
            	
            	HelperUtils.getInstance().saveCartList(context, products);
            }  
        }); 
		
		cartItem.mNumSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Logger.i(TAG, "onClick :: mNumSub");
            	int productNum = product.getProduct_num();
            	// The quantity floors at zero: 1 goes to 0, and 0 stays 0.
            	productNum = productNum <= 0 ? 0 : productNum - 1;
            	product.setProduct_num(productNum);
            	cart.mNumText.setText("" + productNum);
            	getTotal();  // 合计金额
            	notifyDataSetChanged();
            	HelperUtils.getInstance().saveCartList(context, products);
            }
        }); 

		ProductProp sku = product.getSku();
		// Without a sku, the label and value views are hidden instead of showing empty text.
		if(sku != null) {
			cartItem.mProductSkuLabel.setText(sku.getName() + ":");
			cartItem.mProductSkuText.setText("" + sku.getValues());
		} else {
			cartItem.mProductSkuLabel.setVisibility(View.GONE);
			cartItem.mProductSkuText.setVisibility(View.GONE);
		}
		
    	return convertView;
    }

    private int getCheckNum(){
    	int number = 0;
    	for (Product product : products) {
    		if(product.isChecked())
    			number ++;
		}
    	return number;
    }
    
	public float getShipping() {
		// Shipping is 0 when the checked subtotal is exactly zero, and a flat 20 otherwise.
		if (getCollect() == 0) {
			return 0; // 不收邮费
		}
		return 20;
	}

	public void setShipping(float shipping) {
		this.shipping = shipping;
	}
	public float getTotal() {
		// With a checked subtotal of 26, shipping is 20 and the total is 46. With nothing checked,
		// the total is 0.
		return getCollect() + getShipping();// 合计
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public float getBalance() {
		return 0;  // 余额
		}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public float getPayment() {
		// The result is never negative. Because the balance is 0, the payment equals the total,
		// for example 46.
		return getBalance() >= getTotal() ? 0 : getTotal() - getBalance();  //总金额-余额
	}

	public void setPayment(float payment) {
		this.payment = payment;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	/**
	 * Recomputed on every call and kept in collect. Unchecked items and items without a sku are
	 * ignored.
	 */
	public float getCollect() {
		// Reset before summing, so repeated calls do not accumulate onto the previous result.
		collect = 0f;
		if (products == null) {
			return collect;
		}
		for (Product product : products) {
    		if(product.isChecked() && product.getSku() != null) {
    			float price = product.getSku().getSale_price();
    			int num = product.getProduct_num();
    			// For checked items priced 10.5 with quantity 2 and 5 with quantity 1, the sum is
    			// 21 + 5 = 26.
    			collect += price * num;
    		}
		}
		return collect;
	}
	public void setCollect(float collect) {
		this.collect = collect;
	}
}
