/*
 * Reads the success flag from a JSON object body. parseResonseData fills it, and getSuccess
 * returns it afterwards.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点统计接口
 */
public class AnalysisResponse extends PlayResponse{
	private static final long serialVersionUID = 1L;
	private static final String TAG = AnalysisResponse.class.getSimpleName();
	/**
	 * Stays false if the body is null, is not a JSON object, or lacks a success key readable as a
	 * boolean. Parse errors are only logged as warnings.
	 */
	private boolean success;
	
	@Override
	public void parseResonseData() {
        if(null == getBodyContent()) {
            return;
        }
        
        try {
        	JSONObject jsonObject = new JSONObject(getBodyContent());
        	success = jsonObject.getBoolean("success");
        } catch (JSONException e) {
        	Logger.w(TAG, "" + e.getMessage());
        }
	}
	
	public boolean getSuccess() {
		return success;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
}
