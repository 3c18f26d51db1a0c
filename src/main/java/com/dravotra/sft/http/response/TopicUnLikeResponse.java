/*
 * Reads the result of withdrawing a like from a topic: the "success" boolean of the JSON body is
 * stored for getSuccess.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题 撤销点赞的回应  
 * */
public class TopicUnLikeResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = TopicUnLikeResponse.class.getSimpleName();
    private boolean success;
    
    @Override
    public void parseResonseData() {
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
