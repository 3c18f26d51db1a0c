/*
 * Reads the "success" flag from a JSON object response body.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = OrderCancelResponse.class.getSimpleName();
	
	/**
	 * A boxed Boolean, so it stays null until a parse succeeds, and unboxing getSuccess() before
	 * then throws NullPointerException.
	 */
	private Boolean success;

	@Override
	public void parseResonseData() {
		if (getBodyContent() != null) {
			try {
				JSONObject rootjJsonObject = new JSONObject(getBodyContent());
				Logger.d(TAG, "rootjJsonObject =>"+rootjJsonObject);
				// An absent or non-boolean "success" makes getBoolean throw JSONException, which
				// is only logged.
				success = rootjJsonObject.getBoolean("success");
			} catch (JSONException e) {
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
