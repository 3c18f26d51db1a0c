/*
 * Walks the keys of a JSON object body, reading success as a boolean and taking the tag_list
 * string from the device_info object as the tags. Keys are handled in the order the iterator gives
 * them. A failure on one key stops the walk through the catch, so only the fields reached before
 * it may be set.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTagPostResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    
    private static final String TAG = DeviceTagPostResponse.class.getSimpleName();
    
    /**
     * Null unless the body has a success key readable as a boolean.
     */
    private Boolean success;
    /**
     * orderId is filled only through its setter; parsing leaves it at 0.
     */
    private long orderId;
    /**
     * Null when device_info has no tag_list, since optString is given null as its fallback; kept
     * as the raw string and never split.
     */
    private String tags;
    
    @Override
    public void parseResonseData() {
        if(null != getBodyContent()) {
            try {
                Logger.d(TAG, "Body = " + getBodyContent());
                JSONObject jsonObject = new JSONObject(getBodyContent());
                
                Iterator<String> keys = jsonObject.keys();

                while( keys.hasNext() ){

                String key = keys.next();

                if (key.equals("success")){
                	setSuccess(jsonObject.getBoolean("success"));
                	Logger.d(TAG, "trues = " + jsonObject.getBoolean("success"));
                	}

                // Of device_info only its tag_list is kept, as the tags.
                if (key.equals("device_info")) { 
    
                	Logger.d(TAG, "Body = " + getBodyContent());
                	// getJSONObject throws if device_info is not an object, which ends the key
                	// walk through the catch.
                	setTags(jsonObject.getJSONObject("device_info").optString("tag_list", null));

                } 

                }
  
            } catch (JSONException e) {
                Logger.w(TAG, "" + e.getMessage());
            }
        }
    }

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

}
