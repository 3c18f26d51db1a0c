/*
 * Represents one line of an order: product id, title, image, option name and value, quantity and
 * sale price. Order builds one per element of its line_items array through the JSON constructor,
 * which hands each key to initParamWithJsonAndKey. No parser key fills time or product_prop_id, so
 * those change only through their setters.
 */
package com.dravotra.sft.db.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderItem extends PlayObject {
    private static final long serialVersionUID = 1L;
    private long              time;
    private long              product_id;
    private long              product_prop_id;
    private float             sale_price;
    /**
     * Stays null unless the JSON supplies a usable product_image.
     */
    private Image             product_image;
    private String            product_title;
    private int               quantity;
    private String            product_prop_name;
    private String            product_prop_value;


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }


    public long getProduct_prop_id() {
        return product_prop_id;
    }


    public void setProduct_prop_id(long product_prop_id) {
        this.product_prop_id = product_prop_id;
    }


    public float getSale_price() {
        return sale_price;
    }

    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }

    public Image getProduct_image() {
        return product_image;
    }

    public void setProduct_image(Image product_image) {
        this.product_image = product_image;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProduct_prop_name() {
        return product_prop_name;
    }

    public void setProduct_prop_name(String product_prop_name) {
        this.product_prop_name = product_prop_name;
    }

    public String getProduct_prop_value() {
        return product_prop_value;
    }

    public void setProduct_prop_value(String product_prop_value) {
        this.product_prop_value = product_prop_value;
    }
    public OrderItem() {

    }

    /**
     * Parses data at once; keys with unexpected types are skipped one by one, so a partly valid
     * object still gives a partly filled item.
     */
    public OrderItem(JSONObject data) {
        super.initWithJson(data);
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject data, String key) throws JSONException {
        if ("product_id".equals(key)) {
            setProduct_id(data.getLong(key));
        } else if ("sale_price".equals(key)) {
            // Read as a double and narrowed to float, so digits beyond float precision are lost.
            setSale_price((float) data.getDouble(key));
        } else if ("product_image".equals(key)) {
            // The value is a wrapper whose image member holds the image data; a wrapper without
            // image makes getJSONObject throw, the JSON loop drops the key and product_image stays
            // null.
            JSONObject product_image = data.getJSONObject(key);
            if (product_image != null) {
                setProduct_image(new Image(product_image.getJSONObject("image")));
            }

        } else if ("product_title".equals(key)) {
            setProduct_title(data.getString(key));
        } else if ("quantity".equals(key)) {
            setQuantity(data.getInt(key));
        } else if ("product_prop_name".equals(key)) {
            setProduct_prop_name(data.getString(key));
        } else if ("product_prop_value".equals(key)) {
            setProduct_prop_value(data.getString(key));
        } 
        
    }

    @Override
    public String toString() {
        // Prints every field, including time and product_prop_id, which stay 0 for items built
        // only from JSON.
        StringBuilder sb = new StringBuilder();
        sb.append(OrderItem.class.getSimpleName() + "[");
        sb.append("time = " + time);
        sb.append(", product_id = " + product_id);
        sb.append(", product_prop_id = " + product_prop_id);
        sb.append(", sale_price = " + sale_price);
        sb.append(", product_image = " + product_image);
        sb.append(", product_title = " + product_title);
        sb.append(", quantity = " + quantity);
        sb.append(", product_prop_name = " + product_prop_name);
        sb.append(", product_prop_value = " + product_prop_value);
        sb.append("]");
        return sb.toString();
    }
}
