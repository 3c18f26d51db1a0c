/*
 * Reads the boolean "success" flag from a JSON object response body and exposes it through
 * isSuccess.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUpdateResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = MessageUpdateResponse.class.getSimpleName();
	
	private boolean success;

	@Override
	public void parseResonseData() {
		if (getBodyContent() != null) {

			try {
				Logger.d(TAG, "Body = " + getBodyContent());
				JSONObject rootJsonObject = new JSONObject(getBodyContent());
				Logger.d(TAG, "rootJsonObject =>"+rootJsonObject);
				// getBoolean throws JSONException when the key is absent or not a boolean, and the
				// flag then keeps its prior value, which is false on a new instance.
				success = rootJsonObject.getBoolean("success");
			} catch (JSONException e) {
				Logger.w(TAG, "" + e.getMessage());
			}
		}
	}
	
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
