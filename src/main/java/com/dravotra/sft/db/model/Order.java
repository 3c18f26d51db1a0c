/*
 * Models one shop order: buyer contact fields, shipping and delivery fields, state, totals, a
 * single Product, and lists of line items, coupon ids and comments. The JSON constructor sends
 * each key through initParamWithJsonAndKey, which fills order fields, writes the product keys into
 * the nested Product and builds OrderItem and Comment objects from the two arrays. Several getters
 * do more than return a field: the buyer getters and getState normalize the stored value in place,
 * getTotalPrice recomputes its result from the Product on each call, and getPay_type maps 0 to 1.
 * toString reads the raw fields, so it shows whatever those getters last stored.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order extends PlayObject {

    private static final long serialVersionUID = 1L;

    /**
     * Created empty so the parser can write num_iid, price, product_name, shipping_charge and
     * image into it straight away.
     */
    private Product           product          = new Product();

    private String            id;
    private String            device_id;
    private String            buyerName;
    private String            buyerArea;
    private String            buyerAddress;
    private String            buyerPhone;
    private String            buyerZipcode;
    private String            remark;
    private String            remarkVoiceUrl;
    // 支付类型
    private int               pay_type;
    private String            delivery_no;
    private String            delivery_vendor;
    private String            shipping_province;
    private String            shipping_city;
    private String            shipping_district;
    private String            shipping_address;

    /***
     * 客户总下订单相关
     */
    private String            created_at;
    /**
     * Filled from the JSON quantity key; getTotalPrice multiplies the unit price by it.
     */
    private int               productsNum;
    private String            state;
    /**
     * total keeps the server's value from the total key as is, while totalPrice is recomputed
     * locally by getTotalPrice; nothing ties the two together.
     */
    private float             total;
    private float             totalPrice;
    /**
     * No parser key fills this field; the JSON shipping_charge goes to the Product's fare instead.
     */
    private float             shipping_charge;
    List<OrderItem>           line_items       = new ArrayList<OrderItem>();
    /**
     * No parser key fills couponIds; it changes only through setCouponIds or the returned list.
     */
    private List<Integer>     couponIds        = new ArrayList<Integer>();
    private List<Comment>     comments         = new ArrayList<Comment>();

    public Order() {
    }

    public Order(JSONObject orderObj) {
        super.initWithJson(orderObj);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyerName() {
        // Trims the stored value and writes it back, turning null into an empty string, so after
        // this call the field is non-null until a setter runs again.
        buyerName = (buyerName != null) ? buyerName.trim() : "";
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerAddress() {
        // Same trim-and-store as getBuyerName.
        buyerAddress = (buyerAddress != null) ? buyerAddress.trim() : "";
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getBuyerPhone() {
        // Same trim-and-store as getBuyerName.
        buyerPhone = (buyerPhone != null) ? buyerPhone.trim() : "";
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerZipcode() {
        return buyerZipcode;
    }

    public void setBuyerZipcode(String buyerZipcode) {
        this.buyerZipcode = buyerZipcode;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Recomputes the price on each call and overwrites whatever setTotalPrice stored: fare plus
     * productsNum times the unit price, where the unit price is coupon_price when the product is a
     * coupon item and price otherwise. Example: fare 10, price 25, productsNum 3, no coupon gives
     * 10 + 3 × 25 = 85. A null product yields 0.
     */
    public float getTotalPrice() {
        totalPrice = 0;
        if (product != null) {
            totalPrice = 0;
            totalPrice += product.getFare();
            float productTotal = 0;
            productTotal = product.isCoupon() ? product.getCoupon_price() : product.getPrice();
            productTotal = productsNum * productTotal;
            totalPrice += productTotal;
        }
        // A negative sum, e.g. from a negative fare, is clamped to 0.
        totalPrice = totalPrice < 0 ? 0 : totalPrice;
        return totalPrice;
    }

    /**
     * The stored value lasts only until the next getTotalPrice call, though toString prints it as
     * is.
     */
    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getProductsNum() {
        return productsNum;
    }

    public void setProductsNum(int productsNum) {
        this.productsNum = productsNum;
    }

    public String getState() {
        // Trims, lowercases and deletes each occurrence of null, writing the result back; " Paid "
        // becomes "paid" and "NULL" becomes empty.
        state = (state != null) ? state.trim().toLowerCase().replaceAll("null", "") : "";
        // An empty result is replaced with the order_state_none text from the app resources, so
        // this needs PlayApplication.context to be set.
        if (state.length() < 1) {
            state = PlayApplication.context.getString(R.string.order_state_none);
        }
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Buyer fields and state appear here as last stored, untrimmed until their getters have
        // run.
        String s = "Order [id=" + id + ", device_id=" + device_id + ", buyerName=" + buyerName + ", buyerAddress="
                + buyerAddress + ", buyerPhone=" + buyerPhone + ", buyerZipcode=" + buyerZipcode + ", product="
                + product + ", totalPrice=" + totalPrice + ", productsNum=" + productsNum + ", state=" + state
                + ", created_at=" + created_at + ", buyerArea = " + buyerArea + ", remark = " + remark
                + ", remarkVoiceUrl = " + remarkVoiceUrl + "pay_type = " + pay_type;
        StringBuilder sb = new StringBuilder(s);
        sb.append(", line_items = " + line_items);
        sb.append(", shipping_charge = " + shipping_charge);
        sb.append(", shipping_province = " + shipping_province);
        sb.append(", shipping_city = " + shipping_city);
        sb.append(", shipping_district = " + shipping_district);
        sb.append(", shipping_address = " + shipping_address);
        sb.append(", total = " + total);
        sb.append(", couponIds = " + couponIds);
        sb.append(", comments = " + comments);
        sb.append("]");
        return sb.toString();

    }

    /**
     * One else-if chain, so each key touches at most one field; unknown keys are ignored.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject data, String key) throws JSONException {
        if ("id".equals(key)) {
            setId(data.getString(key));
        } else if ("name".equals(key)) {
            setBuyerName(data.getString(key));
        } else if ("address".equals(key)) {
            setBuyerAddress(data.getString(key));
        } else if ("phone".equals(key)) {
            setBuyerPhone(data.getString(key));
        } else if ("postal_code".equals(key)) {
            setBuyerZipcode(data.getString(key));
        } else if ("quantity".equals(key)) {
            setProductsNum(data.getInt(key));
        } else if ("num_iid".equals(key)) {
            // These product keys write into the nested Product, not into Order fields;
            // shipping_charge becomes the product's fare, which getTotalPrice adds.
            getProduct().setNum_iid(data.getString(key));
        } else if ("price".equals(key)) {
            getProduct().setPrice((float) data.getDouble(key));
        } else if ("product_name".equals(key)) {
            getProduct().setTitle(data.getString(key));
        } else if ("shipping_charge".equals(key)) {
            getProduct().setFare((float) data.getDouble(key));
        } else if ("image".equals(key)) {
            // The JSON value is appended to the IMG_SERVER_URL() prefix to form the image URL, and
            // a new Image replaces the product's current one.
            Image image = new Image();
            image.setUrl(PlayApplication.IMG_SERVER_URL() + data.getString(key));
            getProduct().setImage(image);
        } else if ("state".equals(key)) {
            setState(data.getString(key));
        } else if ("created_at".equals(key)) {
            // Reformatted through HelperUtils with the seconds-precision pattern yyyy-MM-dd
            // HH:mm:ss before being stored.
            setCreated_at(HelperUtils.getInstance().getFormatedDate(data.getString(key), "yyyy-MM-dd HH:mm:ss"));
        } else if ("device_id".equals(key)) {
            setDevice_id((data.getString(key)));
        } else if ("comment".equals(key)) {
            // The JSON comment key is stored as remark.
            setRemark(data.getString(key));
        } else if ("pay_type".equals(key)) {
            setPay_type(data.getInt(key));
        } else if ("delivery_no".equals(key)) {
            String tmpNo = data.getString(key);
            // Empty text and the literal text null are skipped, leaving the field at its previous
            // value, null for a fresh order; the four shipping keys below follow the same rule.
            if (tmpNo != null && tmpNo.length() > 0 && !tmpNo.equals("null")) {
                setDelivery_no(tmpNo);
            }
        } else if ("delivery_vendor".equals(key)) {
            String tmpVendor = data.getString(key);
            if (tmpVendor != null && tmpVendor.length() > 0 && !tmpVendor.equals("null")) {
                setDelivery_vendor(tmpVendor);
            }
        } else if ("shipping_province".equals(key)) {
            String tmp = data.getString(key);
            if (tmp != null && tmp.length() > 0 && !tmp.equals("null")) {
                setShipping_province(tmp);
            }
        } else if ("shipping_city".equals(key)) {
            String tmp = data.getString(key);
            if (tmp != null && tmp.length() > 0 && !tmp.equals("null")) {
                setShipping_city(tmp);
            }
        } else if ("shipping_district".equals(key)) {
            String tmp = data.getString(key);
            if (tmp != null && tmp.length() > 0 && !tmp.equals("null")) {
                setShipping_district(tmp);
            }
        } else if ("shipping_address".equals(key)) {
            String tmp = data.getString(key);
            if (tmp != null && tmp.length() > 0 && !tmp.equals("null")) {
                setShipping_address(tmp);
            }
        } else if ("total".equals(key)) {
            setTotal((float) data.getDouble(key));
        } else if ("line_items".equals(key)) {
            //line items
            JSONArray tmp = data.getJSONArray(key);
            // An empty array keeps the existing list. Items go into a new list that replaces
            // line_items only after every element has parsed; if one element is not an object,
            // getJSONObject throws, the JSON loop drops the whole key and the old list stays.
            if (tmp != null && tmp.length() > 0) {
                List<OrderItem> items = new ArrayList<OrderItem>();
                for (int i = 0; i < tmp.length(); i++) {
                    OrderItem item = new OrderItem(tmp.getJSONObject(i));
                    items.add(item);
                }
                setLine_items(items);
            }

        } else if ("comments".equals(key)) {
            JSONArray tmp = data.getJSONArray(key);
            // Same all-or-nothing build as line_items, producing Comment objects.
            if (tmp != null && tmp.length() > 0) {
                List<Comment> items = new ArrayList<Comment>();
                for (int i = 0; i < tmp.length(); i++) {
                    Comment item = new Comment(tmp.getJSONObject(i));
                    items.add(item);
                }
                setComments(items);
            }
        }

    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getBuyerArea() {
        return buyerArea;
    }

    public void setBuyerArea(String buyerArea) {
        this.buyerArea = buyerArea;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkVoiceUrl() {
        return remarkVoiceUrl;
    }

    public void setRemarkVoiceUrl(String remarkVoiceUrl) {
        this.remarkVoiceUrl = remarkVoiceUrl;
    }

    public int getPay_type() {
        // An order whose JSON lacked pay_type keeps 0 in the field and reports 1 here, while
        // toString still prints the raw 0.
        return pay_type == 0 ? 1 : pay_type;//0默认设置为1
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }

    public String getDelivery_vendor() {
        return delivery_vendor;
    }

    public void setDelivery_vendor(String delivery_vendor) {
        this.delivery_vendor = delivery_vendor;
    }

    public float getShipping_charge() {
        return shipping_charge;
    }

    public void setShipping_charge(float shipping_charge) {
        this.shipping_charge = shipping_charge;
    }

    public String getShipping_province() {
        return shipping_province;
    }

    public void setShipping_province(String shipping_province) {
        this.shipping_province = shipping_province;
    }

    public String getShipping_city() {
        return shipping_city;
    }

    public void setShipping_city(String shipping_city) {
        this.shipping_city = shipping_city;
    }

    public String getShipping_district() {
        return shipping_district;
    }

    public void setShipping_district(String shipping_district) {
        this.shipping_district = shipping_district;
    }

    public List<OrderItem> getLine_items() {
        return line_items;
    }

    public void setLine_items(List<OrderItem> line_items) {
        this.line_items = line_items;
    }

    public String getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(String shipping_address) {
        this.shipping_address = shipping_address;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public List<Integer> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<Integer> couponIds) {
        this.couponIds = couponIds;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

}
