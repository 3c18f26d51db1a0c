/*
 * Holds one background image URL read from JSON, with the image server address put in front of the
 * path the server sends.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.PlayApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class Background extends PlayObject {
	private static final long serialVersionUID = 1L;

	private String url;

	public Background() {
	}

	public Background(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	public Background(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "Background [url=" + url + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		if ("url".equals(key)) {
			String url = jsonObject.getString(key);
			// Skips null, empty, and values made only of the word null and spaces in any case. For
			// example, "NULL " lowercases to "null ", the replace leaves " ", trimming leaves "",
			// and url keeps its old value.
			if (!(url == null || url.length() <= 0 || url.toLowerCase().replace("null", "").trim().length() <= 0)) {
				this.setUrl(PlayApplication.IMG_SERVER_URL() + jsonObject.getString(key));
			}
		}
	}
}
