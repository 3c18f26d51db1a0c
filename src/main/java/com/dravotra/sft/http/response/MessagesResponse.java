/*
 * Parses a body that is a top-level JSON array, builds one Message per element, and stores the
 * list behind getMessages and setMessages.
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

public class MessagesResponse extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = MessagesResponse.class.getSimpleName();
	
	/**
	 * Holds Message objects despite its name, and stays null until a parse completes.
	 */
	private List<Message> orders;
	@Override
	public void parseResonseData() {
		try {
			if (getBodyContent() != null) {
				JSONArray rootJsonArray = new JSONArray(getBodyContent());
				List<Message> orders = new ArrayList<Message>();
				for(int i=0; i <rootJsonArray.length();i++){
					JSONObject orderJsonObject = rootJsonArray.getJSONObject(i);
					orders.add(new Message(orderJsonObject));
				}
				// The list is published only after every element has parsed, so a failure at any
				// index leaves the earlier list in place rather than a partial one.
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
