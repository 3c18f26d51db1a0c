/*
 * Reads the result of deleting a topic: the "success" boolean of the JSON body goes into a field
 * read through isSuccess.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应话题删除
 * */
public class TopicDeleteResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = TopicDeleteResponse.class.getSimpleName();
    private boolean success;    
    
    @Override
    public void parseResonseData() {        
        if(getBodyContent() != null) {
            try {
                JSONObject rootJsonObject;
                Logger.d(TAG, "Body = " + getBodyContent());
                rootJsonObject = new JSONObject(getBodyContent());
                Logger.d(TAG, "rootJsonObject =>" + rootJsonObject);
                // A missing or non-boolean "success" throws; the catch logs it and success keeps
                // its earlier value, false by default.
                success = rootJsonObject.getBoolean("success");
            } catch (JSONException e) {
                Logger.w(TAG, "" + e.getMessage());
            }
        }
    }   
    
    /**
     * Only meaningful after parseResonseData; before that it returns the default false or whatever
     * setSuccess stored.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
