/*
 * Holds one article and maps it both to the ARTICLE table and from server JSON. Each stored field
 * carries a Property annotation with its column and SQL type, and PlaySQLHelper reads these by
 * reflection to build the table, taking the table name from the Persistent annotation.
 * initParamWithJsonAndKey maps snake_case keys such as created_at and reading_count onto setters
 * and builds nested Image and Background objects. image and background start as empty objects, not
 * null.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.utils.CommonDefine;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CommonDefine.Persistent(table = "ARTICLE")
public class Article extends PlayObject {
	private static final long serialVersionUID = 1L;

	/**
	 * 表ARTICLE的_ID
	 * */
	@CommonDefine.Property(column = "_ID", type = "INTEGER")
	private int id;

	/**
	 * 表ARTICLE的TITLE
	 * */
	@CommonDefine.Property(column = "TITLE", type = "VARCHAR")
	private String title;

	/**
	 * 表ARTICLE的IMAGE_URL
	 * */
	@CommonDefine.Property(column = "IMAGE_URL", type = "CHAR")
	private Image image = new Image();

	/**
	 * 表ARTICLE的BACKGROUND_URL
	 * */
	@CommonDefine.Property(column = "BACKGROUND_URL", type = "CHAR")
	private Background background = new Background();

	/**
	 * 表ARTICLE的DESCRIPTION
	 * */
	@CommonDefine.Property(column = "DESCRIPTION", type = "VARCHAR")
	private String description;

	/**
	 * 表ARTICLE的BODY
	 * */
	@CommonDefine.Property(column = "BODY", type = "TEXT")
	private String body;

	/**
	 * 表ARTICLE的CREATED_AT
	 * */
	@CommonDefine.Property(column = "CREATED_AT", type = "CHAR")
	private String createdAt;

	/**
	 * 表ARTICLE的UPDATED_AT
	 * */
	@CommonDefine.Property(column = "UPDATED_AT", type = "CHAR")
	private String updatedAt;

	/**
	 * 表ARTICLE的TAGS
	 * */
	@CommonDefine.Property(column = "TAGS", type = "VARCHAR")
	private String[] tags;

	/**
	 * 表ARTICLE的BANNER
	 * */
	@CommonDefine.Property(column = "BANNER", type = "BOOLEAN")
	private boolean banner;

	/**
	 * 表ARTICLE的READING_COUNT 阅读的次数
	 * */
	@CommonDefine.Property(column = "READING_COUNT", type = "INTEGER")
	private int reading_count;

	/**
	 * Field initializers still run here, so image and background are empty objects rather than
	 * null.
	 */
	public Article() {
	}

	public Article(String title) {
		this.title = title;
	}

	/**
	 * The field initializers have already run when this body starts, so an Image or Background set
	 * from JSON is not replaced by the empty default afterwards.
	 */
	public Article(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public Background getBackground() {
		return background;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public boolean isBanner() {
		return banner;
	}

	public void setBanner(boolean banner) {
		this.banner = banner;
	}

	@Override
	public String toString() {
		// description and banner are not part of this text.
		return "Article [id=" + id + ", title=" + title + ", image=" + image + ", body=" + body + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", tags=" + Arrays.toString(tags) + ", reading_count = " + reading_count + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		// Each call handles one key, and keys not matched are ignored. id and reading_count use
		// getInt, which also converts a numeric string such as "12" to 12.
		if ("id".equals(key)) {
			setId(jsonObject.getInt(key));

		} else if ("image".equals(key)) {
			// getJSONObject throws JSONException when the value is not an object, such as a JSON
			// null or a bare URL string. The current image is then kept.
			JSONObject imageObject = jsonObject.getJSONObject(key);
			setImage(new Image(imageObject));

		} else if ("background".equals(key)) {
			JSONObject imageObject = jsonObject.getJSONObject(key);
			setBackground(new Background(imageObject));

		} else if ("title".equals(key)) {
			setTitle(jsonObject.getString(key));

		} else if ("description".equals(key)) {
			setDescription(jsonObject.getString(key));

		} else if ("body".equals(key)) {
			setBody(jsonObject.getString(key));

		} else if ("created_at".equals(key)) {
			setCreatedAt(jsonObject.getString(key));

		} else if ("updated_at".equals(key)) {
			setUpdatedAt(jsonObject.getString(key));

		} else if ("tags".equals(key)) {
			JSONArray tagsArray = jsonObject.getJSONArray(key);
			if (tagsArray != null) {
				// Every element becomes text through String.valueOf, so [1, "news"] yields {"1",
				// "news"}.
				String[] tags = new String[tagsArray.length()];
				for (int i = 0; i < tagsArray.length(); i++) {
					tags[i] = String.valueOf(tagsArray.get(i));
				}
				setTags(tags);
			}

		} else if ("banner".equals(key)) {
			// getBoolean also accepts the strings "true" and "false" in any letter case.
			setBanner(jsonObject.getBoolean(key));
		} else if ("reading_count".equals(key)) {
			setReadingCount(jsonObject.getInt(key));
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getReadingCount() {
		return reading_count;
	}

	public void setReadingCount(int reading_count) {
		this.reading_count = reading_count;
	}
}
