/*
 * Parses a top-level JSON array body into Message objects, marks each with the "system"
 * classification, and exposes them through getMessages.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessagesResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = SystemMessagesResponse.class.getSimpleName();
	
	private List<Message> orders;
	@Override
	public void parseResonseData() {
		try {
			if (getBodyContent() != null) {
				JSONArray rootJsonArray = new JSONArray(getBodyContent());
				List<Message> orders = new ArrayList<Message>();
				for(int i=0; i <rootJsonArray.length();i++){
					JSONObject orderJsonObject = rootJsonArray.getJSONObject(i);
					Message message = new Message(orderJsonObject);
					// This is set after construction, so every message in this list carries
					// "system" whatever its JSON element held.
					message.setClassified("system");
					orders.add(message);
				}
				// The list is published only after all elements have parsed, so any JSONException
				// leaves the previous list, which is null on a new instance.
				setMessages(orders);
			}
		}catch(JSONException ex){
			Logger.w(TAG, "e:"+ex.getMessage());
		}
	}
	public List<Message> getMessages() {
		return orders;
	}
	public void setMessages(List<Message> messages) {
		this.orders = messages;
	}

}
