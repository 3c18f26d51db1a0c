/*
 * Coupon parsed from the server's JSON, with two extra flags kept only on the device.
 * initParamWithJsonAndKey maps one key at a time onto a field and ignores keys it does not know.
 * used and notify are never read from JSON, so every freshly parsed coupon starts with both false.
 * A JSONException from a value of the wrong type is thrown out of initParamWithJsonAndKey to its
 * caller.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券，used 和 notify 只在本地记录（HelperUtils 保存的优惠券列表）
 */
public class Coupon extends PlayObject {
	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private float money;
	private String start_time;
	private String end_time;
	/** 使用限制条件 **/
	private CommonDefine.CouponCondition condition;
	/** 限制条件的金额，如 EXCEED 时需超过的金额 **/
	private float additional_condition;
	/** 单独使用的优惠券，不在列表中显示 **/
	private boolean separate;
	/** 用户是否选用 **/
	private boolean used;
	/** 是否已提醒过期 **/
	private boolean notify;

	public Coupon(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	@Override
	public String toString() {
		// Lists every field, including the device-only used and notify flags.
		return "Coupon [id=" + id + ", title=" + title + ", money=" + money + ", start_time=" + start_time
				+ ", end_time=" + end_time + ", condition=" + condition + ", additional_condition="
				+ additional_condition + ", separate=" + separate + ", used=" + used + ", notify=" + notify + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		if ("id".equals(key)) {
			setId(jsonObject.getInt(key));
		} else if ("title".equals(key)) {
			setTitle(jsonObject.getString(key));
		} else if ("money".equals(key)) {
			// JSON numbers arrive as double and are narrowed to float, so a value such as 12.5
			// stays exact while 0.1 loses precision.
			setMoney((float) jsonObject.getDouble(key));
		} else if ("start_time".equals(key)) {
			// Both times are stored in the form HelperUtils formats them, not as the raw server
			// string.
			setStart_time(HelperUtils.getInstance().getFormatedDate(jsonObject.getString(key)));
		} else if ("end_time".equals(key)) {
			setEnd_time(HelperUtils.getInstance().getFormatedDate(jsonObject.getString(key)));
		} else if ("condition".equals(key)) {
			// only / except / include / exceed，未知的值抛出异常，该字段被跳过
			setCondition(CommonDefine.CouponCondition.valueOf(jsonObject.getString(key).toUpperCase()));
		} else if ("additional_condition".equals(key)) {
			setAdditional_condition((float) jsonObject.getDouble(key));
		} else if ("separate".equals(key)) {
			// getBoolean also accepts the strings true and false.
			setSeparate(jsonObject.getBoolean(key));
		}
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

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	/**
	 * Null when the JSON had no condition key or its value matched no CouponCondition constant.
	 */
	public CommonDefine.CouponCondition getCondition() {
		return condition;
	}

	public void setCondition(CommonDefine.CouponCondition condition) {
		this.condition = condition;
	}

	public float getAdditional_condition() {
		return additional_condition;
	}

	public void setAdditional_condition(float additional_condition) {
		this.additional_condition = additional_condition;
	}

	public boolean isSeparate() {
		return separate;
	}

	public void setSeparate(boolean separate) {
		this.separate = separate;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public boolean isNotify() {
		return notify;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}
}
