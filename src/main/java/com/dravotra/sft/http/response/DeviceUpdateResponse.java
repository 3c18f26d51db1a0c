/*
 * Reads the success flag from a JSON object body through setSuccess; getSuccess returns it.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUpdateResponse extends PlayResponse {
    private static final long serialVersionUID = 1L;
    private static final String TAG = DeviceUpdateResponse.class.getSimpleName();
    /**
     * Null when the body is null, is not a JSON object or has no success key, so null means
     * nothing was read, while false is a reply.
     */
    private Boolean success;
    
    @Override
    public void parseResonseData() {
        if(null != getBodyContent()) {

            try {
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
