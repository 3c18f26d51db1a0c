/*
 * Reads the optional "success" flag and "message" text from a JSON object response body by walking
 * its keys, and exposes them through getSuccess and getMessage.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeUserBlockResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = NodeUserBlockResponse.class.getSimpleName();
	
	private boolean success;
	private String message;

	@Override
	public void parseResonseData() {
		if (getBodyContent() != null) {

			try {
				Logger.d(TAG, "content:" + getBodyContent());
				JSONObject rootJsonObject = new JSONObject(getBodyContent());
				Logger.d(TAG, "rootJsonObject =>" + rootJsonObject);
				Iterator<String> keysIt = rootJsonObject.keys();
				// Each key is checked on its own, so either field may be missing: success then
				// stays false and message stays null. A value of the wrong type throws and ends
				// the loop, and fields already read stay set.
				while (keysIt.hasNext()) {
					String key = keysIt.next();
					if ("success".equals(key)) {
						success = rootJsonObject.getBoolean(key);
					}
					
					if ("message".equals(key)) {
						message = rootJsonObject.getString(key);
					}
				}
			} catch (JSONException e) {
				Logger.w(TAG, "" + e.getMessage());
			}
		}
	}

	public String getMessage() {
		return message;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
