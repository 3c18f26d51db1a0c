/*
 * Reads the "success" flag and the numeric "id" of the created order from a JSON object response
 * body.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCreateResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = OrderCreateResponse.class.getSimpleName();
	
	private Boolean success;
	private long orderId;

	@Override
	public void parseResonseData() {
		if (getBodyContent() != null) {
			try {
				Logger.d(TAG, "Body = " + getBodyContent());
				JSONObject rootJsonObject = new JSONObject(getBodyContent());
				success = rootJsonObject.getBoolean("success");
				// This is read after success, so if "id" is missing or not numeric, success is
				// already set while orderId stays 0 on a new instance, and the error is only
				// logged.
				orderId = rootJsonObject.getLong("id");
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

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

}
