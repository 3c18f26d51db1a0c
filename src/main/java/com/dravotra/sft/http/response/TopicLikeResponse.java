/*
 * Reads the result of liking a topic: the "success" boolean of the JSON body is stored for
 * getSuccess.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题点赞的回应
 * */
public class TopicLikeResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = TopicLikeResponse.class.getSimpleName();
    private boolean success;
    
    
    @Override
    public void parseResonseData() {
        // Runs before the null check, so a missing body is logged as "null".
        Logger.d(TAG, "rootjJsonObject =>" + getBodyContent());
        if(getBodyContent() != null) {
            try {
                JSONObject rootjJsonObject = new JSONObject(getBodyContent());
                Logger.d(TAG, "rootjJsonObject =>" + rootjJsonObject);
                // A missing or non-boolean "success" throws; the catch logs it and success keeps
                // its earlier value.
                success = rootjJsonObject.getBoolean("success");
            } catch (JSONException e) {
                Logger.w(TAG, "" + e.getMessage());
            }
        }
    }
    
    public boolean getSuccess(){
        return success;
    }
    
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
