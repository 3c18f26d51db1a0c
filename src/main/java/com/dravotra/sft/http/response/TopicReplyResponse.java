/*
 * Reads the result of posting a comment reply: a JSON object whose "success" and "message" values
 * are copied into fields read through isSuccess and getMesssage. Either field keeps its earlier
 * value when the body is null, is not valid JSON, or lacks that key.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论回复的回应
 * */
public class TopicReplyResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = TopicReplyResponse.class.getSimpleName();
    private boolean success;
    private String messsage;
    
    @Override
    public void parseResonseData() {        
        if(getBodyContent() != null) {
            try {               
                JSONObject rootJsonObject;
                Logger.d(TAG, "Body = " + getBodyContent());
                rootJsonObject = new JSONObject(getBodyContent());
                Iterator<String> keys;
                Logger.d(TAG, "rootJsonObject =>" + rootJsonObject);
                // Iterating the keys lets a body without "message", or without "success", still
                // set the other field instead of throwing.
                keys = rootJsonObject.keys();
                
                while (keys.hasNext()) {
                    String key = keys.next();
                    
                    if ("success".equals(key)) {
                        // If "success" is not a boolean this throws and ends the loop, so whether
                        // "message" was read depends on the order the keys were visited.
                        success = rootJsonObject.getBoolean(key);
                    }
                    
                    if ("message".equals(key)) {
                        messsage = rootJsonObject.getString(key);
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
    public String getMesssage() {
        return messsage;
    }   
    
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
