/*
 * Reads the result of creating a topic: a JSON object whose "success" and "message" values are
 * copied into fields for getSuccess and getMessage. Both fields keep their earlier values when the
 * body is null, is not JSON, or lacks a key.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应话题创建
 * */
public class TopicCreateResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = TopicCreateResponse.class.getSimpleName();
    private boolean success;
    private String message;
    
    @Override
    public void parseResonseData() {        
        if(getBodyContent() != null) {
            try {
                new JSONObject(getBodyContent());
                JSONObject rootJsonObject = new JSONObject(getBodyContent());
                Iterator<String> keys;
                Logger.d(TAG, "rootJsonObject =>" + rootJsonObject);
                // Looping over the keys rather than calling getBoolean and getString directly
                // means a body missing either key does not throw; the other key is still read.
                keys = rootJsonObject.keys();
                
                while (keys.hasNext()) {
                    String key = keys.next();
                    
                    if ("success".equals(key)) {
                    	// A non-boolean "success" throws here and ends the loop, so "message" is
                    	// set only if its key was visited earlier.
                    	success = rootJsonObject.getBoolean(key);
                    }
                    
                    if ("message".equals(key)) {
                    	message = rootJsonObject.getString(key);
                    }
                }
            } catch (JSONException e) {
                Logger.w(TAG, "" + e.getMessage());
            }
        }
    }
    
    /**
     * Null until a body containing "message" has been parsed.
     */
    public String getMessage() {
		return message;
	}
    
    public boolean getSuccess(){
    	return success;
    }
    
    public void setSuccess(boolean success) {
		this.success = success;
	}
}
