/*
 * Turns an order-list JSON body into a compact JSON string holding one sid and a trimmed list of
 * orders, and records the first order id it meets. parseResonseData walks each element of "data",
 * keeps title, quantity and tradeStatus, and pulls orderId, sid and seller_id out of the query
 * strings of orderUrl and sellerUrl through parseParams. Results sit in fields that the getters
 * read, so they mean something only after parseResonseData has run. Nothing is reset at the start
 * of a parse, so a later call keeps the earlier oneOrderId and, on a failed body, the earlier
 * ordersJsonArray.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TBOrdersResponse extends PlayResponse{
    private static final long serialVersionUID = 1L;
    private static final String TAG = TBOrdersResponse.class.getSimpleName();
    
    /**
     * First non-null payOrderId across all orders, in array order; once set it is never
     * overwritten by later orders or later parses.
     */
    private String oneOrderId = null;
    private boolean success = false;
    /**
     * Despite the name, this holds a serialized JSON object of the form {"sid": ..., "orders":
     * [...]}; it stays null until a body with success true is parsed.
     */
    private String ordersJsonArray;

    @Override
    public void parseResonseData() {
        if (getBodyContent() != null) {
            try {
                JSONObject rootjJsonObject = new JSONObject(getBodyContent());
                // getBoolean throws if "success" is missing or not a boolean; the outer catch then
                // logs it and leaves success false and ordersJsonArray unchanged.
                success = rootjJsonObject.getBoolean("success");
                
                if (success) {//成功的情况下继续
                    JSONArray filteredArray = new JSONArray();
                    String sid = null;
                    
                    JSONArray datArray = rootjJsonObject.getJSONArray("data");
                    for (int i = 0; i < datArray.length(); i++) {
                        JSONObject jsonObject = datArray.getJSONObject(i);
                        JSONObject filteredJsonObject = new JSONObject();//过滤出需要的字段
                        // Keys are checked one by one so that missing fields are simply skipped
                        // instead of throwing for the whole order.
                        Iterator<String> keys = jsonObject.keys(); 
                        while (keys.hasNext()) {  
                            String key = keys.next();
                            // Each key has its own catch, so one malformed field drops only that
                            // field and the rest of the order is still kept.
                            try {
                                if ("title".equals(key)) {
                                    filteredJsonObject.put(key, jsonObject.getString(key));
                                }
                                if ("quantity".equals(key)) {
                                    filteredJsonObject.put(key, jsonObject.getInt(key));
                                }
                                if ("tradeStatus".equals(key)) {
                                    filteredJsonObject.put(key, jsonObject.getString(key));
                                }
                                if ("orderUrl".equals(key)) {
                                    String url = jsonObject.getString(key);
                                    try {//异常捕获
                                        HashMap<String, String> paramMap = parseParams(url);
                                        String orderId = paramMap.get("payOrderId");
                                        // If the URL has no payOrderId, orderId is null and
                                        // org.json's put removes the key, so the filtered order
                                        // simply lacks "orderId".
                                        filteredJsonObject.put("orderId", orderId);//获取orderId
                                        if (oneOrderId == null && orderId != null) {
                                            oneOrderId = orderId;//记录一个
                                        }
                                        // sid comes from the first orderUrl that carries one;
                                        // later orders do not change it.
                                        if (sid == null) {
                                            sid = paramMap.get("sid");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if ("sellerUrl".equals(key)) {
                                    // parseParams never throws and returns an empty map on a bad
                                    // URL, so seller_id is then null and left out of the order.
                                    HashMap<String, String> paramMap = parseParams(jsonObject.getString(key));
                                    filteredJsonObject.put("seller_id", paramMap.get("user_id"));//获取seller_id
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        filteredArray.put(filteredJsonObject);
                    }
                    
                    // Replaced with an empty string because a null put would drop the "sid" key,
                    // and readers of the result can then rely on it being present.
                    if (sid == null) {
                        sid = "";
                    }
                    JSONObject ordersJsonObject = new JSONObject();
                    ordersJsonObject.put("sid", sid);
                    ordersJsonObject.put("orders", filteredArray);
                    ordersJsonArray = ordersJsonObject.toString();
                }
            } catch (JSONException e) {
                Logger.w(TAG, "e:" + e.getMessage());
            }
        }
    }
    
    /**
     * Always returns a map, never null: a URL without "?" gives an empty map, and a pair without
     * "=" stops the loop, keeping only the pairs read before it.
     */
    private HashMap<String, String> parseParams(String url) {
        Logger.i(TAG, "url:" + url);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        try {
            // Only the text after the first "?" is read, and pairs are split on the literal
            // "&amp;", not a plain "&". For example, "a?x=1&amp;y=2" gives {x=1, y=2}.
            String[] paramArray = url.split("\\?")[1].split("\\&amp;");
            for (String s : paramArray) {
                // A pair with an empty value, such as "x=", is kept with an empty string. A value
                // that contains "=" keeps only the part before its first "=".
                String[] params = s.split("\\=", -1);
                paramMap.put(params[0], params[1]);
                Logger.d(TAG, "key:" + params[0] + " value:" + params[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramMap;
    }
    
    public String getOneOrderId() {
        return oneOrderId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOrdersJsonArray() {
        return ordersJsonArray;
    }

    public void setOrdersJsonArray(String ordersJsonArray) {
        this.ordersJsonArray = ordersJsonArray;
    }
}
