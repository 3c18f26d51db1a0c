/*
 * Holds one product property entry: a name, a values string, a sale price and an original price,
 * tied to a product by product_id. It is filled either through setters or from a JSONObject, with
 * initParamWithJsonAndKey mapping each known key to its setter.
 */
package com.dravotra.sft.db.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品其他详情
 *
 */
public class ProductProp extends PlayObject {

	
	private static final long serialVersionUID = 5881228622950998250L;
	
	private long id;
	
	private long product_id;
	
	private String name;
	
	private String values;
	
	private float sale_price;
	
	private float original_price;
	
	
	

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getProduct_id() {
		return product_id;
	}

	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

	public float getSale_price() {
		return sale_price;
	}

	public void setSale_price(float sale_price) {
		this.sale_price = sale_price;
	}
	
	public float getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(float original_price) {
		this.original_price = original_price;
	}

	public ProductProp() {
	}

	/**
	 * Passes the JSON to PlayObject's initWithJson; fields whose keys never arrive keep 0 or null.
	 */
	public ProductProp(JSONObject json) {
		super.initWithJson(json);
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		// Unknown keys are ignored. Both ids are read as long, prices are narrowed from double to
		// float, and a JSONException for a mistyped value propagates. values is kept as a single
		// string, not split.
		if("id".equals(key)){
			this.setId(json.getLong(key));
		}else if("product_id".equals(key)){
			this.setProduct_id(json.getLong(key));
		}else if("name".equals(key)){
			this.setName(json.getString(key));
		}else if("values".equals(key)){
			this.setValues(json.getString(key));
		}else if("sale_price".equals(key)){
			this.setSale_price((float)json.getDouble(key));
		}else if("original_price".equals(key)){
			this.setOriginal_price((float)json.getDouble(key));
		}
	}

	@Override
	public String toString() {
		return "ProductProp [id=" + id + ", product_id=" + product_id
				+ ", name=" + name + ", values=" + values + ", sale_price="
				+ sale_price + ", original_price=" + original_price + "]";
	}
	
	
}
