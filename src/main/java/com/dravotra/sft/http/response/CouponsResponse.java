/*
 * Converts a JSON array body into Coupon objects, one per element in array order, kept in
 * couponsList.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Coupon;
import com.dravotra.sft.http.PlayResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    
    /**
     * Null until a parse succeeds; an empty array yields an empty list.
     */
    private List<Coupon> couponsList;

    @Override
    public void parseResonseData() {
        if (null == getBodyContent()) {
            return;
        }
        
        try {
            JSONArray rootJsonArray = new JSONArray(getBodyContent());            
            // Filled locally and set only after the loop, so a JSONException from any element
            // leaves couponsList as it was. Only JSONException is caught, so other exceptions from
            // the Coupon constructor reach the caller.
            List<Coupon> coupons = new ArrayList<Coupon>();
            for(int index = 0; index < rootJsonArray.length(); index++) {
                JSONObject couponJsonObject = rootJsonArray.getJSONObject(index);
                Coupon coupon = new Coupon(couponJsonObject);
                coupons.add(coupon);
            }
            
            setCouponsList(coupons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }

    public List<Coupon> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<Coupon> couponsList) {
        this.couponsList = couponsList;
    }
    
    
}
