/*
 * Turns a JSON object body into one mixed list for display: messages in order, with one nested
 * list of products and articles inserted among them. parseResonseData first sorts the four known
 * keys into separate lists and only then assembles them, so the order keys() yields has no effect
 * on the result. The assembled list is published through setComments and read back with
 * getComments.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailResponse extends PlayResponse {

	private static final long serialVersionUID = 1L;
	private static final String TAG = MessageDetailResponse.class.getSimpleName();

	private List<Object> comments;

	@Override
	public void parseResonseData() {
		try {
			if (getBodyContent() != null) {
				List<Object> objs = new ArrayList<Object>();

				List<Message> messages = new ArrayList<Message>();
				List<Object> products = new ArrayList<Object>();
				List<Product> productlist= new ArrayList<Product>();
				List<Article> articlelist= new ArrayList<Article>();
				
				// Defaults to 0 when the body has no "position" key, which puts the product group
				// ahead of every message.
				int position = 0;
				JSONObject rootJsonObject = new JSONObject(getBodyContent());
				Iterator<String> keysIt = rootJsonObject.keys();
				while (keysIt.hasNext()) {
					String key = keysIt.next();
					if (key.equals("messages")) {
						JSONArray temp = rootJsonObject.getJSONArray(key);
						for (int i = 0; i < temp.length(); i++) {
							JSONObject messageJsonObject = temp.getJSONObject(i);
							messages.add(new Message(messageJsonObject));
						}
					} else if (key.equals("products")) {
						JSONArray temp = rootJsonObject.getJSONArray(key);
						for (int i = 0; i < temp.length(); i++) {
							JSONObject messageJsonObject = temp.getJSONObject(i);
							productlist.add(new Product(messageJsonObject));
						}
					} else if (key.equals("articles")) {
						JSONArray temp = rootJsonObject.getJSONArray(key);
						for (int i = 0; i < temp.length(); i++) {
							JSONObject messageJsonObject = temp.getJSONObject(i);
							articlelist.add(new Article(messageJsonObject));
						}
					} else if (key.equals("position")) {
						position = rootJsonObject.getInt(key);
					}
					
				}
				

				if (messages != null && messages.size() > 0) {
					objs.addAll(messages);
				}
				
				
				
				
				if (productlist != null && productlist.size() > 0){
					if (products != null)
					products.addAll(productlist);
				}
				
				// articles go in at index 1 once the group holds more than one item
				if (articlelist != null && articlelist.size() > 0){
					// Trace with products [P1, P2] and articles [A1, A2]: A1 goes to index 1,
					// giving [P1, A1, P2], then A2 gives [P1, A2, A1, P2]. With no products, A1
					// and A2 are appended and only a third article would go to index 1.
					if (products != null){
						for (Article art : articlelist) {
							if (products.size() > 1) {
								products.add(1, art);
							} else {
								products.add(art);
							}
						}
					}

				}
				
				
				// The group is inserted as one element, not spread out: three messages and
				// position 2 give [M1, M2, group, M3]. Position must lie between 0 and the number
				// of messages, because a larger value makes add throw IndexOutOfBoundsException.
				if (products != null && products.size() > 0){
					if(position >= 0)
					objs.add(position, products);
				}

				setComments(objs);
			}
		} catch (JSONException ex) {
			// On a JSONException setComments is never reached, so comments keeps its previous
			// value, which is null on a new instance.
			Logger.w(TAG, "e:" + ex.getMessage());
		}
	}

	public List<Object> getComments() {
		return comments;
	}

	public void setComments(List<Object> comments) {
		this.comments = comments;
	}

}
