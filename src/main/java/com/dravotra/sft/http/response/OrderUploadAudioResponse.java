/*
 * Reads the "success" flag and the numeric "id" from a JSON object response body, without logging
 * the body.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUploadAudioResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = OrderUploadAudioResponse.class.getSimpleName();
	
    /**
     * Null until a parse sets it, while orderId defaults to 0.
     */
    private Boolean success;
    private long orderId;
	
	@Override
	public void parseResonseData() {
		if (getBodyContent() != null){
			try{
				JSONObject rootJsonObject = new JSONObject(getBodyContent());
				success = rootJsonObject.getBoolean("success");
				// This runs only when success has parsed, so a bad or missing "id" leaves success
				// set with orderId still 0, and the JSONException is logged as a warning.
				orderId = rootJsonObject.getLong("id");
			}catch(JSONException e){
				Logger.w(TAG, ""+e.getMessage());
			}
		}
	}
	
	public Boolean getSuccess() {
		return success;
	}
	public void setSuccess(Boolean success) {
		this.success = success;
	}
	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	
	
}
