/*
 * Parses the home screen JSON object by walking its keys. Tags become Tag categories, orders
 * become Order objects and coupons become Coupon objects. The banner object is turned into one
 * list of Article and Product items, sorted by identifiers assigned during parsing. Other keys are
 * logged and skipped. A JSONException ends the walk, and lists already stored for earlier keys are
 * kept; getters return null for any key the body lacks.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.Tag;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = HomeResponse.class.getSimpleName();

    private List<Tag> productCategorys;
    private List<Order> orders;
    private List<Coupon> coupons;

    /**
     * Sorted by identifier: about_us is 1, articles start at 5 and products at 15. With twelve or
     * more articles the ranges overlap and the two kinds interleave. Equal identifiers keep
     * insertion order, since Collections.sort is stable.
     */
    private List<PlayObject> homeBanners;

    @Override
    public void parseResonseData() {

        if (null == getBodyContent()) {
            return;
        }

        try {

            JSONObject rootJsonObject = new JSONObject(getBodyContent());
            Iterator<String> keysIterator = rootJsonObject.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();

                // Every top-level key is logged, including the ones the loop ignores.
                Logger.d(TAG, "key:" + key);

                if ("tags".equals(key)) {
                    List<Tag> productCategorys = new ArrayList<Tag>();
                    JSONArray array = rootJsonObject.getJSONArray(key);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject tagsObject = array.getJSONObject(i);
                        productCategorys.add(new Tag(tagsObject));
                    }
                    setProductCategory(productCategorys);
                } else if ("orders".equals(key)) {
                    List<Order> orders = new ArrayList<Order>();
                    JSONArray array = rootJsonObject.getJSONArray(key);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject orderObject = array.getJSONObject(i);
                        orders.add(new Order(orderObject));
                    }
                    setOrders(orders);
                } else if ("banner".equals(key)) {
                    List<PlayObject> homeBanners = new ArrayList<PlayObject>();

                    // The single article and the single product are held aside, because they are
                    // used only when the matching plural key gives no items.
                    Article oneArticle = null;
                    Product oneProduct = null;

                    List<Article> articlesList = new ArrayList<Article>();
                    List<Product> productsList = new ArrayList<Product>();

                    // banner must be a JSON object here; otherwise getJSONObject throws and the
                    // whole parse ends.
                    JSONObject bannerObject = rootJsonObject.getJSONObject(key);
                    Iterator<String> keysIterator2 = bannerObject.keys();

                    while (keysIterator2.hasNext()) {
                        String bannerKey = keysIterator2.next();
                        Logger.d(TAG, "bannerKey," + bannerKey);
                        if ("about_us".equals(bannerKey)) {
                            // Each banner entry has its own silent catch, so a malformed entry is
                            // dropped without affecting the others or the outer walk.
                            try {
                                JSONObject articleObject = bannerObject.getJSONObject(bannerKey);
                                Article about_us = new Article(articleObject);
                                // Identifier 1 puts about_us first after sorting.
                                about_us.setIdentifer(1);
                                homeBanners.add(about_us);
                            } catch (Exception e) {
                            }
                        } else if ("article".equals(bannerKey)) {
                            try {
                                JSONObject articleObject = bannerObject.getJSONObject(bannerKey);
                                // Given 5, the same value as the first entry of articles, since it
                                // stands in only when that list is empty.
                                oneArticle = new Article(articleObject);
                                oneArticle.setIdentifer(5);
                            } catch (Exception e) {
                            }
                        } else if ("articles".equals(bannerKey)) {
                            try {
                                JSONArray articlesArray = bannerObject.getJSONArray(bannerKey);
                                for (int i = 0; i < articlesArray.length(); i++) {
                                    JSONObject articleObject = articlesArray.getJSONObject(i);
                                    Article article = new Article(articleObject);
                                    // Identifiers run 5, 6, 7 and so on in array order. If an
                                    // element throws partway, the entries built before it are kept
                                    // and the rest are skipped.
                                    article.setIdentifer(5 + i);
                                    articlesList.add(article);
                                }

                            } catch (Exception e) {
                            }
                        } else if ("product".equals(bannerKey)) {
                            try {
                                JSONObject productObject = bannerObject.getJSONObject(bannerKey);
                                oneProduct = new Product(productObject);
                                // 15 matches the first entry of products, for the same fallback
                                // reason as the single article.
                                oneProduct.setIdentifer(15);
                            } catch (Exception e) {
                            }
                        } else if ("products".equals(bannerKey)) {
                            try {
                                JSONArray productsArray = bannerObject.getJSONArray(bannerKey);
                                for (int i = 0; i < productsArray.length(); i++) {
                                    JSONObject productObject = productsArray.getJSONObject(i);
                                    Product product = new Product(productObject);
                                    // Products get 15, 16 and so on in array order. As with
                                    // articles, entries before a failing element are kept.
                                    product.setIdentifer(15 + i);
                                    productsList.add(product);
                                }

                            } catch (Exception e) {
                            }
                        }
                    }
                    
                    // A non-empty articles list wins over the single article, which is added only
                    // as a fallback. For example, if both keys are present and articles has two
                    // entries, identifiers 5 and 6 are added and the single article is dropped.
                    if(articlesList != null && articlesList.size() > 0) {
                        for(Article article : articlesList) {
                            homeBanners.add(article);
                        }
                    } else if(oneArticle != null) {
                        homeBanners.add(oneArticle);
                    }
                    
                    // Same precedence for products: the single product appears only when products
                    // gave nothing.
                    if(productsList != null && productsList.size() > 0) {
                        for(Product product : productsList) {
                            homeBanners.add(product);
                        }
                    } else if(oneProduct != null) {
                        homeBanners.add(oneProduct);
                    }

                    // Subtraction cannot overflow here, because every identifier was set above to
                    // a small non-negative int.
                    Collections.sort(homeBanners, new Comparator<PlayObject>() {
                        public int compare(PlayObject object1, PlayObject object2) {
                            return object1.getIdentifer() - object2.getIdentifer();
                        }
                    });
                    
                    setHomeBanners(homeBanners);
                } else if("coupons".equals(key)) {
                    // Assigned to the field before its elements are read, so a JSONException
                    // partway through leaves a partly filled coupons list, unlike the other keys.
                    coupons = new ArrayList<Coupon>();
                    JSONArray jsonArray = rootJsonObject.getJSONArray(key);
                    for(int index= 0; index < jsonArray.length(); index++) {
                        Coupon coupon = new Coupon(jsonArray.getJSONObject(index));
                        coupons.add(coupon);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, "jsonException:" + e);
        }

    }

    public List<Tag> getProductCategory() {
        return productCategorys;
    }

    /**
     * The setters for categories, orders and banners are private, so only parsing fills them;
     * coupons alone has a public setter.
     */
    private void setProductCategory(List<Tag> productCategorys) {
        this.productCategorys = productCategorys;
    }

    public List<Order> getOrders() {
        return orders;
    }

    private void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public List<PlayObject> getHomeBanners() {
        return homeBanners;
    }

    private void setHomeBanners(List<PlayObject> homeBanners) {
        this.homeBanners = homeBanners;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

}
