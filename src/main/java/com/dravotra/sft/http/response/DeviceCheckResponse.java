/*
 * Reads the need_update flag from a JSON object body; getNeedUpdate returns it after
 * parseResonseData has run.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCheckResponse extends PlayResponse{
    
	private static final long serialVersionUID = 1L;

	private static final String TAG = DeviceCheckResponse.class.getSimpleName();
	
	/**
	 * Stays null when the body is null, unparseable or lacks need_update, so callers must check
	 * for null before unboxing.
	 */
	private Boolean needUpdate;
	
	@Override
	public void parseResonseData() {
		if(null != getBodyContent()) {
                try {
                	JSONObject jsonObject = new JSONObject(getBodyContent());
            		needUpdate = jsonObject.getBoolean("need_update");
                }  catch (JSONException e) {
                    Logger.w(TAG, "" + e.getMessage());
                } 
		}
	}

	public Boolean getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(Boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

}
