/*
 * Holds one product comment parsed from server JSON. initParamWithJsonAndKey maps each key to one
 * field, and toString lists every field for logging. The JSON key name fills user_nick. comment_at
 * is passed through HelperUtils before it is stored, while created_at and updated_at are kept as
 * the server sent them.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.utils.HelperUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment extends PlayObject {
	private static final long serialVersionUID = 1L;

	private int id;
	private String user_nick;
	private String content;
	private long product_id;
	private String comment_at;
	private long comment_num;
	private String created_at;
	private String device_id;
	private String order_id;
	private String updated_at;
	private int level;

	public Comment() {
	}

	/**
	 * Fields whose keys are never handled keep their defaults, 0 for numbers and null for strings.
	 */
	public Comment(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(
				"Comment [id=" + id + ", user_nick=" + user_nick + ", content=" + content + ", product_id=" + product_id + ", comment_at=" + comment_at);
		sb.append(", comment_num = " + comment_num);
		sb.append(", created_at = " + created_at);
		sb.append(", device_id = " + device_id);
		sb.append(", order_id = " + order_id);
		sb.append(", updated_at = " + updated_at);
		sb.append(", level = " + level);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		// One key per call, and unknown keys are ignored. level has no JSON key here, so it
		// changes only through setLevel.
		if ("id".equals(key)) {
			setId(jsonObject.getInt(key));

		} else if ("name".equals(key)) {
			setUser_nick(jsonObject.getString(key));

		} else if ("product_id".equals(key)) {
			// The value is read with getInt and widened into the long field.
			setProduct_id(jsonObject.getInt(key));

		} else if ("comment_at".equals(key)) {
			// The raw string is reformatted by the HelperUtils singleton, so comment_at holds the
			// formatted text, not the server value.
			setComment_at(HelperUtils.getInstance().getFormatedDate(jsonObject.getString(key)));

		} else if ("content".equals(key)) {
			setContent(jsonObject.getString(key));

		} else if ("comment_num".equals(key)) {
			// Unlike id and product_id, comment_num is read with getLong.
			setComment_num(jsonObject.getLong(key));
		} else if ("created_at".equals(key)) {
			setCreated_at(jsonObject.getString(key));
		} else if ("device_id".equals(key)) {
			setDevice_id(jsonObject.getString(key));
		} else if ("order_id".equals(key)) {
			setOrder_id(jsonObject.getString(key));
		} else if ("updated_at".equals(key)) {
			setUpdated_at(jsonObject.getString(key));
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public void setUser_nick(String user_nick) {
		this.user_nick = user_nick;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getProduct_id() {
		return product_id;
	}

	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	public String getComment_at() {
		return comment_at;
	}

	public void setComment_at(String comment_at) {
		this.comment_at = comment_at;
	}

	public long getComment_num() {
		return comment_num;
	}

	public void setComment_num(long comment_num) {
		this.comment_num = comment_num;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
