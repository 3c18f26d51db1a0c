/*
 * Posts a batch of product comments to "/comments" as POST_JSON, with the reply mapped to
 * CommentsCreateResponse. Comments are supplied through setComments as a map keyed by Long, not
 * through the generic parameter map, which this class leaves unused. getJsonParams turns each
 * comment into an object with product_id, order_id, name and content, prefixes the content with a
 * localized rating label taken from the application context, and sends them as one array together
 * with the device_id.
 */
package com.dravotra.sft.http.request;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.db.model.Comment;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.response.CommentsCreateResponse;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsCreateRequest implements PlayRequest<CommentsCreateResponse> {

	private static final String TAG = CommentsCreateRequest.class.getSimpleName();

	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST_JSON;

	/**
	 * Only the values reach the body; the keys are not written. The HashMap's iteration order
	 * decides the order of the array.
	 */
	private Map<Long, Comment> comments = new HashMap<Long, Comment>();

	/**
	 * 响应参数类型
	 */
	private String charset;

	public CommentsCreateRequest() {
		charset = "UTF-8";
	}

	/**
	 * 获取API名称
	 *
	 * @return
	 */
	public String getApiMethodName() {

		return "/comments";
	}

	@Override
	public void setRequestParams(Map<String, Object> parmas) {

	}

	public String getJsonParams() {
		try {
			Map<Long, Comment> tmp = getComments();
			Set<Long> keys = tmp.keySet();
			// An empty map yields "" rather than an object holding an empty array.
			if (tmp != null && tmp.size() > 0) {
				List<JSONObject> tmpList = new ArrayList<JSONObject>();
				for (Long key : keys) {
					Comment comment = tmp.get(key);
					Map<String, String> params = new HashMap<String, String>();
					// Every field goes in as a string, with the ids converted by String.valueOf.
					params.put("product_id", String.valueOf(comment.getProduct_id()));
					params.put("order_id", String.valueOf(comment.getOrder_id()));
					params.put("name", comment.getUser_nick());
					// Levels 0, 1 and 2 pick comment_one, comment_two and comment_three. Any other
					// level keeps this comment_one default.
					String level = PlayApplication.context.getString(R.string.comment_one);
					switch (comment.getLevel()) {
					case 0:
						level = PlayApplication.context.getString(R.string.comment_one);
						break;
					case 1:
						level = PlayApplication.context.getString(R.string.comment_two);
						break;
					case 2:
						level = PlayApplication.context.getString(R.string.comment_three);
						break;
					default:
						break;
					}
					// Example: level 2 with content "fast delivery" gives the comment_three text,
					// a space, then "fast delivery".
					params.put("content", level + " " + comment.getContent());
					tmpList.add(new JSONObject(params));
				}
				JSONObject jsonHolder = new JSONObject();
				// Body shape: {"comments": [ {…}, … ], "device_id": …}.
				jsonHolder.put("comments", new JSONArray(tmpList));
				jsonHolder.put("device_id", PlayApplication.device_id);
				return jsonHolder.toString();
			}
		} catch (JSONException e) {
			Logger.w(TAG, "" + e.getMessage());
		}
		// Reached when there are no comments or when the JSON cannot be built.
		return "";
	}

	public HttpMethodType getHttpMethodType() {

		return HTTP_METHOD_TYPE;
	}

	public Class<CommentsCreateResponse> getResponseClass() {

		return CommentsCreateResponse.class;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return null;
	}

	@Override
	public void setResponseContentCharset(String charset) {
		this.charset = charset;
	}

	@Override
	public String getResponseContentCharset() {
		return charset;
	}

	@Override
	public Map<String, Object> getRequestParams() {
		// The body is built from the comments map, so no parameter map is returned.
		return null;
	}

	public Map<Long, Comment> getComments() {
		return comments;
	}

	public void setComments(Map<Long, Comment> comments) {
		this.comments = comments;
	}
}
