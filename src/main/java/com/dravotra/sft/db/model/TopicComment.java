/*
 * Reply to a topic parsed from JSON. The server's key names differ from the fields: nickname fills
 * userNick and body fills content. Any key not handled here is ignored.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.utils.HelperUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题的回复
 */
public class TopicComment extends PlayObject {
	private static final long serialVersionUID = 1L;

	private long id;
	private String userNick;
	private String content;
	private String createdAt;
	/** 回复者是否为版块管理员 **/
	private boolean manager;

	public TopicComment(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	@Override
	public String toString() {
		return "TopicComment [id=" + id + ", userNick=" + userNick + ", content=" + content + ", createdAt="
				+ createdAt + ", manager=" + manager + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		if ("id".equals(key)) {
			setId(jsonObject.getLong(key));
		} else if ("nickname".equals(key)) {
			setUserNick(jsonObject.getString(key));
		} else if ("body".equals(key)) {
			setContent(jsonObject.getString(key));
		} else if ("created_at".equals(key)) {
			// Unlike Coupon, the date is formatted with an explicit minute-precision pattern, so
			// the field holds this display form rather than the raw server value.
			setCreatedAt(HelperUtils.getInstance().getFormatedDate(jsonObject.getString(key), "yyyy-MM-dd HH:mm"));
		} else if ("manager".equals(key)) {
			// When the key is absent the field stays false.
			setManager(jsonObject.getBoolean(key));
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public boolean isManager() {
		return manager;
	}

	public void setManager(boolean manager) {
		this.manager = manager;
	}
}
