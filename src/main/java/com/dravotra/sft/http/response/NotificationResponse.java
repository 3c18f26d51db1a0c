/*
 * Collects an optional "article" object and an optional "product" object from a JSON object body
 * into one list of PlayObject, reading each through its own model constructor.
 */
package com.dravotra.sft.http.response;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationResponse extends PlayResponse {

	private static final long serialVersionUID = 1L;
	private static final String TAG = NotificationResponse.class.getSimpleName();
	
	/**
	 * Parsing never clears this list, so a second parse appends to the entries from the first.
	 */
	private List<PlayObject> playObjects = new ArrayList<PlayObject>();

	@Override
	public void parseResonseData() {
		if (getBodyContent() != null) {
			try {
				JSONObject rootJsonObject = new JSONObject(getBodyContent());
				Iterator<String> keyIt = rootJsonObject.keys();
				while (keyIt.hasNext()) {
					String key = keyIt.next();
					if ("article".equals(key)){
						// This catch swallows any Exception, so a malformed article is skipped
						// without stopping the product from being read. The product branch has the
						// same guard.
						try {
							JSONObject articleObject = rootJsonObject.getJSONObject(key);
							getPlayObjects().add(new Article(articleObject));
						} catch (Exception e) {
						}
						continue;
					}
					if ("product".equals(key)){
						try {
							JSONObject productObject = rootJsonObject.getJSONObject(key);
							getPlayObjects().add(new Product(productObject));
						} catch (Exception e) {
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.e(TAG, "jsonException:" + e);
			}
		}
	}

	public List<PlayObject> getPlayObjects() {
		return playObjects;
	}

	public void setPlayObjects(List<PlayObject> playObjects) {
		this.playObjects = playObjects;
	}

}
