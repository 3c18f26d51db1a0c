/*
 * Topic board parsed from JSON: initParamWithJsonAndKey copies id, name and manager and skips any
 * other key.
 */
package com.dravotra.sft.db.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题版块
 */
public class Node extends PlayObject {
	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	/** 本设备是否为该版块的管理员 **/
	private boolean manager;

	public Node(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	@Override
	public String toString() {
		return "Node [id=" + id + ", name=" + name + ", manager=" + manager + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		if ("id".equals(key)) {
			// getLong accepts any JSON number and drops a fraction; an id that is not numeric
			// throws a JSONException to the caller.
			setId(jsonObject.getLong(key));
		} else if ("name".equals(key)) {
			setName(jsonObject.getString(key));
		} else if ("manager".equals(key)) {
			// When the manager key is absent the field stays false.
			setManager(jsonObject.getBoolean(key));
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isManager() {
		return manager;
	}

	public void setManager(boolean manager) {
		this.manager = manager;
	}
}
