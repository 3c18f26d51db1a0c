/*
 * Named label parsed from JSON, where only the name key is read.
 */
package com.dravotra.sft.db.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签（商品分类、热门搜索词）
 */
public class Tag extends PlayObject {
	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * No-argument constructor for building a tag by hand; name stays null until it is set.
	 */
	public Tag() {
	}

	public Tag(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	@Override
	public String toString() {
		return "Tag [name=" + name + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		if ("name".equals(key)) {
			setName(jsonObject.getString(key));
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
