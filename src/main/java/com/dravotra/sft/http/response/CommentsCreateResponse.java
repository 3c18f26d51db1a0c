/*
 * Logs the raw body, then reads the success flag from it as a JSON object; getSuccess exposes the
 * result.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsCreateResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = CommentsCreateResponse.class.getSimpleName();
    /**
     * A boxed Boolean, so it stays null when the body is null, unparseable or has no success key,
     * which callers can tell apart from a false reply.
     */
    private Boolean success ;
    
    @Override
    public void parseResonseData() {
        if(null != getBodyContent()) {

            try {
                Logger.d(TAG, "Body = " + getBodyContent());
                JSONObject jsonObject = new JSONObject(getBodyContent());
                setSuccess(jsonObject.getBoolean("success"));
            }  catch (JSONException e) {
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
}
