/*
 * Reads the result of deleting a comment: the "success" boolean of the JSON body is stored for
 * isSuccess.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论删除的回应
 * */
public class TopicReplyDeleteResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = TopicReplyDeleteResponse.class.getSimpleName();
    private boolean success;        
    
    @Override
    public void parseResonseData() {        
        if(getBodyContent() != null) {
            try {
                Logger.d(TAG, "Body = " + getBodyContent());
                JSONObject rootJsonObject = new JSONObject(getBodyContent());
                
                Logger.d(TAG, "rootJsonObject =>" + rootJsonObject);
                
                // A missing or non-boolean "success" throws and is only logged, so success keeps
                // its earlier value, false by default.
                success = rootJsonObject.getBoolean("success");
                
            } catch (JSONException e) {
                Logger.w(TAG, "" + e.getMessage());
            }
        }
    }    
    
    /**
     * Meaningful only after parseResonseData has run on a body; until then it returns false or the
     * value from setSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
