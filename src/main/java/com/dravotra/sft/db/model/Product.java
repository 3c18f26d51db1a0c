/*
 * Holds one product record: price, coupon, commission, seller-rating and shipping values, plus
 * nested image, background, articles, photos, comments, props and promotion strings. A Product is
 * either built empty and filled through setters, or built from a JSONObject through the JSON
 * constructor, which hands the object to PlayObject's initWithJson. The overridden
 * initParamWithJsonAndKey sets one field from one JSON key and builds nested model objects for
 * object and array values. Fields with a Property annotation also name a column and type in the
 * PRODUCT table, and the fields without one have no column. isCoupon is worked out from
 * original_price and price, not read from a stored flag.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场次商品实体
 */
@CommonDefine.Persistent(table = "PRODUCT")
public class Product extends PlayObject {
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Read from the JSON "id" key with getInt, and stays 0 when that key never arrives.
	 */
	@CommonDefine.Property(column = "_ID", type = "INTEGER")
	private int id;
	
	@CommonDefine.Property(column = "BRAND_ID", type = "INTEGER")
	private int brand_id;
	
	@CommonDefine.Property(column = "CREATED_AT", type = "CHAR")
	private String created_at;
	
	@CommonDefine.Property(column = "UPDATED_AT", type = "CHAR")
	private String updated_at;
	
	/**
	 * Starts as an empty Image, so getImage returns a non-null value until setImage is given null;
	 * parsing an "image" key replaces it with a new Image.
	 */
	@CommonDefine.Property(column = "IMAGE_URL", type = "CHAR")
	private Image image = new Image();
	
	/**
	 * Starts as an empty Background for the same reason as image, and is replaced when a
	 * "background" key is parsed.
	 */
	@CommonDefine.Property(column = "BACKGROUND_URL", type = "CHAR")
	private Background background = new Background();
	
	@CommonDefine.Property(column = "PRICE", type = "FLOAT")
	private float price;
	
	/**
	 * A long in Java even though the annotation declares INTEGER; parsing reads it with getLong.
	 */
	@CommonDefine.Property(column = "RANK", type = "INTEGER")
	private long rank;
	
	@CommonDefine.Property(column = "SELL_LINK", type = "VARCHAR")
	private String sell_link;
	
	@CommonDefine.Property(column = "TITLE", type = "VARCHAR")
	private String title;
	
	/**
	 * Unlike the list fields, this starts as null and stays null until a "tags" array is parsed or
	 * setTags is called.
	 */
	@CommonDefine.Property(column = "TAGS", type = "VARCHAR")
	private String[] tags;
	
	@CommonDefine.Property(column = "BANNER", type = "BOOLEAN")
	private boolean banner;
	
	@CommonDefine.Property(column = "DESCRIPTION", type = "VARCHAR")
	private String description;
	
	@CommonDefine.Property(column = "VOLUME", type = "INTEGER")
	private long volume;
	
	/**
	 * The list fields start empty, not null; parsing does not append to them but swaps in a newly
	 * built list.
	 */
	private List<Article> articles = new ArrayList<Article>();
	
	private List<Image> photos = new ArrayList<Image>();
	
	private List<Comment> comments = new ArrayList<Comment>();
	
	//佣金
	private float commission;
	
	//佣金笔数
	private int commission_num;
	
	//佣金比率
	private float commission_rate;
	
	//佣金量
	private float commission_volume;
	
	//券后价
	private float coupon_price;
	
	//优惠券面额
	private float coupon_rate;
	
	//优惠券开始日期
	private String coupon_start_time;
	
	//优惠券结束日期
	private String coupon_end_time;
	
	//是否有优惠券
	private boolean isCoupon;
	
	//是否推荐过
	private boolean recommended;
	
	//是否同城
	private boolean same_city;
	
	/**
	 * Set from the JSON "shipping" boolean; the shipping cost itself goes into fare, from the
	 * "shipping_charge" key.
	 */
	private boolean shipping;
	
	//货到付款
	private boolean isCashOnDelivery;
	
	//30天送货速度
	private float delivery_score;
	
	//宝贝所在地
	private String item_location;
	
	//宝贝描述
	private float item_score;
	
	//阿里巴巴商品id
	private String num_iid;
	
	//卖家
	private String seller;
	
	//卖家信用
	private float seller_credit_score;
	
	//卖家服务态度
	private float  service_score;
	
	//连接至卖家店铺
	private String shop_link;
	
	//运费
	private float fare;
	
	//评价详情链接
	private String feed_back;
	
	//宝贝描述比
	private String item_score_compare;
	
	//卖家服务比
	private String service_score_compare;
	
	//物流服务比
	private String delivery_score_compare;
	
	//连接至详情页
	private String detail_link;
	
	/**
	 * Filled from the JSON key "product_props", not "props".
	 */
	private List<ProductProp> props = new ArrayList<ProductProp>();
	
	/**
	 * Never set by JSON parsing; only setSku assigns it, so it stays null until then.
	 */
	private ProductProp sku;
	
	/**
	 * Like sku, checked and buy_time, this is never set from JSON and only changes through its
	 * setter.
	 */
	private int product_num;
	
	private boolean checked;
	
	//购买时间
	private long buy_time;
	
	private boolean fashion;
	
	//原价
	private float original_price;
	
	/**
	 * Filled from the JSON "popularize" array, one string per element.
	 */
	private List<String> popularize = new ArrayList<String>();

	public Product() {
	}
	
	/**
	 * Passes the JSON to PlayObject's initWithJson; any field whose key is absent keeps its
	 * default (0, false, null, or the empty objects and lists above).
	 */
	public Product(JSONObject json){
		super.initWithJson(json);
	}

	/**
	 * 购买数量
	 */
	public int getProduct_num() {
		return product_num;
	}

	public void setProduct_num(int product_num) {
		this.product_num = product_num;
	}



	/**
	 * 根据所选型号取得sku
	 */
	public ProductProp getSku() {
		return sku;
	}

	public void setSku(ProductProp sku) {
		this.sku = sku;
	}



	public void setDetail_link(String detail_link) {
		this.detail_link = detail_link;
	}

	/**
	 * 详情页链接地址
	 */
	public String getDetail_link() {
		return detail_link;
	}

	/**
	 * 30天物流运输速度
	 */
	public String getDelivery_score_compare() {
		return delivery_score_compare;
	}

	public void setDelivery_score_compare(String delivery_score_compare) {
		this.delivery_score_compare = delivery_score_compare;
	}

	/**
	 * 宝贝描述比
	 */
	public String getItem_score_compare() {
		return item_score_compare;
	}

	public void setItem_score_compare(String item_score_compare) {
		this.item_score_compare = item_score_compare;
	}

	/**
	 * 卖家服务态度比
	 */
	public String getService_score_compare() {
		return service_score_compare;
	}

	public void setService_score_compare(String service_score_compare) {
		this.service_score_compare = service_score_compare;
	}

	/**
	 * 评论
	 */
	public String getFeed_back() {
		return feed_back;
	}

	public void setFeed_back(String feed_back) {
		this.feed_back = feed_back;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getBrand_id() {
		return brand_id;
	}
	
	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}
	
	public String getCreated_at() {
		return created_at;
	}
	
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	
	public Image getImage() {
		return image;
	}
	
	public void setImage(Image image) {
		this.image = image;
	}

	
	
	public Background getBackground() {
		return background;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	/**
	 * 价格
	 */
	public float getPrice() {
		return price;
	}
	
	public void setPrice(float price) {
		this.price = price;
	}
	
	public long getRank() {
		return rank;
	}
	
	public void setRank(long rank) {
		this.rank = rank;
	}
	
	public String getSell_link() {
		return sell_link;
	}
	
	public void setSell_link(String sell_link) {
		this.sell_link = sell_link;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getUpdated_at() {
		return updated_at;
	}
	
	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
	
	public String[] getTags() {
		return tags;
	}
	
	public void setTags(String[] tags) {
		this.tags = tags;
	}
	
	public boolean isBanner() {
		return banner;
	}
	
	public void setBanner(boolean banner) {
		this.banner = banner;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public long getVolume() {
		return volume;
	}
	
	public void setVolume(long volume) {
		this.volume = volume;
	}
	
	public List<Article> getArticles() {
		return articles;
	}
	
	public void setArticles(List<Article> articles) {
		this.articles = articles;
	}
	
	public List<Image> getPhotos() {
		return photos;
	}
	
	public void setPhotos(List<Image> photos) {
		this.photos = photos;
	}
	
	public List<Comment> getComments() {
		return comments;
	}
	
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public float getCommission() {
		return commission;
	}

	public void setCommission(float commission) {
		this.commission = commission;
	}

	public int getCommission_num() {
		return commission_num;
	}

	public void setCommission_num(int commission_num) {
		this.commission_num = commission_num;
	}

	public float getCommission_rate() {
		return commission_rate;
	}

	public void setCommission_rate(float commission_rate) {
		this.commission_rate = commission_rate;
	}

	public float getCommission_volume() {
		return commission_volume;
	}

	public void setCommission_volume(float commission_volume) {
		this.commission_volume = commission_volume;
	}

	public float getCoupon_price() {
		return coupon_price;
	}

	public void setCoupon_price(float coupon_price) {
		this.coupon_price = coupon_price;
	}

	public float getCoupon_rate() {
		return coupon_rate;
	}

	public void setCoupon_rate(float coupon_rate) {
		this.coupon_rate = coupon_rate;
	}

	public float getDelivery_score() {
		return delivery_score;
	}

	public void setDelivery_score(float delivery_score) {
		this.delivery_score = delivery_score;
	}

	public String getItem_location() {
		return item_location;
	}

	public void setItem_location(String item_location) {
		this.item_location = item_location;
	}

	public float getItem_score() {
		return item_score;
	}

	public void setItem_score(float item_score) {
		this.item_score = item_score;
	}

	public String getNum_iid() {
		return num_iid;
	}

	public void setNum_iid(String num_iid) {
		this.num_iid = num_iid;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public float getSeller_credit_score() {
		return seller_credit_score;
	}

	public void setSeller_credit_score(float seller_credit_score) {
		this.seller_credit_score = seller_credit_score;
	}

	public float getService_score() {
		return service_score;
	}

	public void setService_score(float service_score) {
		this.service_score = service_score;
	}

	public String getShop_link() {
		return shop_link;
	}

	public void setShop_link(String shop_link) {
		this.shop_link = shop_link;
	}

	public String getCoupon_start_time() {
		return coupon_start_time;
	}

	public void setCoupon_start_time(String coupon_start_time) {
		this.coupon_start_time = coupon_start_time;
	}

	public String getCoupon_end_time() {
		return coupon_end_time;
	}

	public void setCoupon_end_time(String coupon_end_time) {
		this.coupon_end_time = coupon_end_time;
	}

	public float getFare() {
		return fare;
	}

	public void setFare(float fare) {
		this.fare = fare;
	}

	public boolean isRecommended() {
		return recommended;
	}

	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	/**
	 * Worked out on each call rather than stored: original_price 99.0 with price 79.0 gives true,
	 * while equal values or both unset at 0 give false.
	 */
	public boolean isCoupon() {
		return getOriginal_price() > getPrice();
	}
	
	
	public boolean isSame_city() {
		return same_city;
	}

	public void setSame_city(boolean same_city) {
		this.same_city = same_city;
	}

	/**
	 * Writes the isCoupon field, which toString prints but isCoupon() does not consult.
	 */
	public void setCoupon(boolean isCoupon) {
		this.isCoupon = isCoupon;
	}

	public boolean isCashOnDelivery() {
		return isCashOnDelivery;
	}

	public void setCashOnDelivery(boolean isCashOnDelivery) {
		this.isCashOnDelivery = isCashOnDelivery;
	}
	

	public boolean isShipping() {
		return shipping;
	}

	public void setShipping(boolean shipping) {
		this.shipping = shipping;
	}
	
	public boolean isFashion() {
		return fashion;
	}

	public void setFashion(boolean fashion) {
		this.fashion = fashion;
	}

	/**
	 * 原价
	 */
	public float getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(float original_price) {
		this.original_price = original_price;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		// Compares the key against each known name in turn and calls the matching setter. A key
		// that matches none is ignored without error. A JSONException from a typed getter (missing
		// value or wrong type) propagates to the caller.
		if("id".equals(key)){
			this.setId(json.getInt(key));
		}else if("brand_id".equals(key)){
			this.setBrand_id(json.getInt(key));
		}else if("created_at".equals(key)){
			this.setCreated_at(json.getString(key));
		}else if("updated_at".equals(key)){
			this.setUpdated_at(json.getString(key));
		}else if("image".equals(key)){
			// getJSONObject throws JSONException if the value is not a JSON object, so a plain
			// string here fails the parse rather than being kept.
			JSONObject imageObj = json.getJSONObject(key);
			this.setImage(new Image(imageObj));
		}else if("background".equals(key)){
			JSONObject imageObj = json.getJSONObject(key);
			this.setBackground(new Background(imageObj));
		}else if("price".equals(key)){
			// The double from JSON is narrowed to float, so a value such as 19.99 is kept as the
			// nearest float, not the exact decimal.
			this.setPrice(Double.valueOf(json.getDouble(key)).floatValue());
		}else if("rank".equals(key)){
			this.setRank(json.getLong(key));
		}else if("sell_link".equals(key)){
			this.setSell_link(json.getString(key));
		}else if("title".equals(key)){
			this.setTitle(json.getString(key));
		}else if("tags".equals(key)){
			// Each element becomes its String.valueOf text, so ["sale", 3] gives {"sale", "3"},
			// and the array keeps the JSON array's length and order.
			JSONArray tagsArr = json.getJSONArray(key);
			if(tagsArr!=null){
				String[] tags = new String[tagsArr.length()];
				for(int i=0;i<tagsArr.length();i++){
					tags[i] = String.valueOf(tagsArr.get(i));
				}
				this.setTags(tags);
			}
		}else if("banner".equals(key)){
			this.setBanner(json.getBoolean(key));
		}else if("description".equals(key)){
			this.setDescription(json.getString(key));
		}else if("volume".equals(key)){
			this.setVolume(json.getLong(key));
		}else if("articles".equals(key)){
			// Each element must be a JSON object, which is turned into an Article in array order;
			// the new list replaces the old one.
			JSONArray articlesArr = json.getJSONArray(key);
			if(articlesArr!=null){
				List<Article> articles = new ArrayList<Article>();
				for(int i=0;i<articlesArr.length();i++){
					articles.add(new Article(articlesArr.getJSONObject(i)));
				}
				this.setArticles(articles);
			}
		}else if("photos".equals(key)){
			JSONArray photoArr = json.getJSONArray(key);
			if(photoArr!=null){
				List<Image> images = new ArrayList<Image>();
				for(int i=0;i<photoArr.length();i++){
					// Each photo element is an object wrapping the image. Only its "image" key is
					// used and any other keys are skipped, so [{"image":{...}}, {"x":1}] yields a
					// list of one Image.
					JSONObject tmpJson = photoArr.getJSONObject(i);
					@SuppressWarnings("unchecked")
					Iterator<String> it = (Iterator<String>)tmpJson.keys();
					String keysStr;
					while(it.hasNext()){
						keysStr = it.next();
						if("image".equals(keysStr)){
							images.add(new Image(tmpJson.getJSONObject(keysStr)));
						}
					}
				}
				this.setPhotos(images);
			}
		}else if("comments".equals(key)){
			JSONArray commentsArr = json.getJSONArray(key);
			if(commentsArr!=null){
				List<Comment> comments = new ArrayList<Comment>();
				for(int i=0;i<commentsArr.length();i++){
					// Builds one Comment per object, in array order, and then replaces the whole
					// comments list.
					comments.add(new Comment(commentsArr.getJSONObject(i)));
				}
				this.setComments(comments);
			}
		}else if("commission".equals(key)){
			// Like the other score and money values below, the JSON double is cast straight to
			// float.
			this.setCommission((float)json.getDouble(key));
		}else if("commission_num".equals(key)){
			this.setCommission_num(json.getInt(key));
		}else if("commission_rate".equals(key)){
			this.setCommission_rate((float)json.getDouble(key));
		}else if("commission_volume".equals(key)){
			this.setCommission_volume((float)json.getDouble(key));
		}else if("coupon_price".equals(key)){
			this.setCoupon_price((float)json.getDouble(key));
		}else if("coupon_rate".equals(key)){
			this.setCoupon_rate((float)json.getDouble(key));
		}else if("coupon_start_time".equals(key)){
			// The stored start and end dates are the result of HelperUtils' getFormatedDate on the
			// JSON string, not the string as received.
			this.setCoupon_start_time(HelperUtils.getInstance().getFormatedDate(json.getString(key)));
		}else if("coupon_end_time".equals(key)){
			this.setCoupon_end_time(HelperUtils.getInstance().getFormatedDate(json.getString(key)));
		}else if("coupon".equals(key)){
			// Stores the JSON "coupon" flag through setCoupon; isCoupon() still answers from the
			// two prices.
			this.setCoupon(json.getBoolean(key));
		}else if("shipping_charge".equals(key)){
			// The JSON key "shipping_charge" fills fare; no field carries that key's name.
			this.setFare((float)json.getDouble(key));
		}else if("delivery_score".equals(key)){
			this.setDelivery_score((float)json.getDouble(key));
		}else if("item_location".equals(key)){
			this.setItem_location(json.getString(key));
		}else if("item_score".equals(key)){
			this.setItem_score((float)json.getDouble(key));
		}else if("num_iid".equals(key)){
			this.setNum_iid(json.getString(key));
		}else if("recommended".equals(key)){
			this.setRecommended(json.getBoolean(key));
		}else if("shipping".equals(key)){
			this.setShipping(json.getBoolean(key));
		}else if("same_city".equals(key)){
			this.setSame_city(json.getBoolean(key));
		}else if("seller".equals(key)){
			this.setSeller(json.getString(key));
		}else if("seller_credit_score".equals(key)){
			this.setSeller_credit_score((float)json.getDouble(key));
		}else if("service_score".equals(key)){
			this.setService_score((float)json.getDouble(key));
		}else if("shop_link".equals(key)){
			this.setShop_link(json.getString(key));
		}else if("cash_on_delivery".equals(key)){
			// The key "cash_on_delivery" maps to the isCashOnDelivery field.
			this.setCashOnDelivery(json.getBoolean(key));
		}else if("item_score_compare".equals(key)){
			this.setItem_score_compare(json.getString(key));
		}else if("service_score_compare".equals(key)){
			this.setService_score_compare(json.getString(key));
		}else if("delivery_score_compare".equals(key)){
			this.setDelivery_score_compare(json.getString(key));
		}else if("feed_back".equals(key)){
			this.setFeed_back(json.getString(key));
		}else if("detail_link".equals(key)){
			this.setDetail_link(json.getString(key));
		}else if("product_props".equals(key)){
			// Each element becomes a ProductProp through its own JSON constructor, so that class's
			// key mapping decides what each prop holds.
			JSONArray propsArr = json.getJSONArray(key);
			if(propsArr!=null){
				List<ProductProp> props = new ArrayList<ProductProp>();
				for(int i=0;i<propsArr.length();i++){
					props.add(new ProductProp(propsArr.getJSONObject(i)));
				}
				this.setProps(props);
			}
		}else if("original_price".equals(key)){
			// original_price feeds isCoupon together with price, so both keys need to be present
			// for that result to mean anything.
			this.setOriginal_price((float)json.getDouble(key));
		}else if("fashion".equals(key)){
			this.setFashion(json.getBoolean(key));
		}else if("popularize".equals(key)){
			JSONArray popuArr = json.getJSONArray(key);
			// The elements are read with getString, in order, into a new list that replaces the
			// current one.
			if(popuArr!=null){
				List<String> popus = new ArrayList<String>();
				for(int i=0;i<popuArr.length();i++){
					popus.add(popuArr.getString(i));
				}
				this.setPopularize(popus);
			}
		}
		
	}

	/**
	 * Returns the list object itself, so changes made by the caller alter this product's state;
	 * the other list getters behave the same way.
	 */
	public List<String> getPopularize() {
		return popularize;
	}

	public void setPopularize(List<String> popularize) {
		this.popularize = popularize;
	}

	/**
	 * 产品一些详情
	 */
	public List<ProductProp> getProps() {
		return props;
	}

	public void setProps(List<ProductProp> props) {
		this.props = props;
	}
	

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	

	public long getBuy_time() {
		return buy_time;
	}

	public void setBuy_time(long buy_time) {
		this.buy_time = buy_time;
	}
	

	@Override
	public String toString() {
		// tags goes through Arrays.toString because an array's own toString prints its type and
		// hash, not its elements. The lists and nested objects print through their own toString.
		return "Product [id=" + id + ", brand_id=" + brand_id + ", created_at="
				+ created_at + ", updated_at=" + updated_at + ", image="
				+ image + ", background=" + background + ", price=" + price
				+ ", rank=" + rank + ", sell_link=" + sell_link + ", title="
				+ title + ", tags=" + Arrays.toString(tags) + ", banner="
				+ banner + ", description=" + description + ", volume="
				+ volume + ", fare=" + fare + ", item_location="
				+ item_location + ", item_score=" + item_score
				+ ", item_score_compare=" + item_score_compare + ", num_iid="
				+ num_iid + ", seller=" + seller + ", seller_credit_score="
				+ seller_credit_score + ", service_score=" + service_score
				+ ", service_score_compare=" + service_score_compare
				+ ", shop_link=" + shop_link + ", feed_back=" + feed_back
				+ ", articles=" + articles + ", photos=" + photos
				+ ", comments=" + comments + ", commission=" + commission
				+ ", commission_num=" + commission_num + ", commission_rate="
				+ commission_rate + ", commission_volume=" + commission_volume
				+ ", coupon_price=" + coupon_price + ", coupon_rate="
				+ coupon_rate + ", coupon_start_time=" + coupon_start_time
				+ ", coupon_end_time=" + coupon_end_time + ", isCoupon="
				+ isCoupon + ", recommended=" + recommended + ", same_city="
				+ same_city + ", shipping=" + shipping + ", isCashOnDelivery="
				+ isCashOnDelivery + ", delivery_score=" + delivery_score
				+ ", delivery_score_compare=" + delivery_score_compare
				+ ", detail_link=" + detail_link + ", props=" + props
				+ ", sku=" + sku + ", product_num=" + product_num
				+ ", checked=" + checked + ", buy_time=" + buy_time
				+ ", fashion=" + fashion + ", original_price=" + original_price
				+ ", popularize=" + popularize + "]";
	}

	
}
