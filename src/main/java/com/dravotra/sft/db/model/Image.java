/*
 * Holds a full-size and a thumbnail image URL read from JSON, each built by putting the image
 * server address in front of the path the server sends.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.PlayApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class Image extends PlayObject {
	private static final long serialVersionUID = 1L;

	private String url;
	private String thumb_url;

	public Image() {
	}

	public Image(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	public Image(String url) {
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
		return "Image [url=" + url + ", thumb_url=" + thumb_url + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		if ("url".equals(key)) {
			String url = jsonObject.getString(key);
			// The same rule as in Background applies: null, empty, or text made only of the word
			// null and spaces leaves url unchanged.
			if (!(url == null || url.length() <= 0 || url.toLowerCase().replace("null", "").trim().length() <= 0)) {
				this.setUrl(PlayApplication.IMG_SERVER_URL() + jsonObject.getString(key));
			}
		}
		// thumb must be a nested object whose own url key is read, e.g. {"url":"/t.png"} stores
		// the server address followed by "/t.png".
		if ("thumb".equals(key)) {
			JSONObject thumbObject = jsonObject.getJSONObject(key);
			if (thumbObject != null) {
				this.setThumb_url(PlayApplication.IMG_SERVER_URL() + thumbObject.getString("url"));
			}
		}
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}
}
