/*
 * Describes one installed app and converts it to and from JSON. toJsonObject writes the keys name,
 * pkgname, version and time. initParamWithJsonAndKey reads name, pkgname, version and
 * first_install_time, so the install time it reads comes from a different key than the one
 * written. isUserApp is not part of either JSON form.
 */
package com.dravotra.sft.db.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo extends PlayObject {
	private static final long serialVersionUID = 1L;

	private String appName;
	private String packageName;
	private String appVersion;
	private boolean isUserApp;
	private long firstInstallTime;

	public AppInfo() {
	}

	public AppInfo(JSONObject jsonObject) {
		super.initWithJson(jsonObject);
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public boolean isUserApp() {
		return isUserApp;
	}

	public void setUserApp(boolean isUserApp) {
		this.isUserApp = isUserApp;
	}

	public long getFirstInstallTime() {
		return firstInstallTime;
	}

	public void setFirstInstallTime(long firstInstallTime) {
		this.firstInstallTime = firstInstallTime;
	}

	@Override
	public String toString() {
		return "AppInfo [appName=" + appName + ", packageName=" + packageName + ", isUserApp=" + isUserApp + ", firstInstallTime=" + firstInstallTime + " ]\n";
	}

	public JSONObject toJsonObject() {
		JSONObject jsonObject = new JSONObject();
		// Any exception is printed, and the object is returned with whatever keys were already
		// added.
		try {
			jsonObject.put("name", getAppName());
			jsonObject.put("pkgname", getPackageName());
			jsonObject.put("version", getAppVersion());
			jsonObject.put("time", getFirstInstallTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
		// Each call handles a single key, and unknown keys leave every field unchanged. getString
		// and getLong throw JSONException when the value cannot be converted.
		if ("name".equals(key)) {
			this.setAppName(jsonObject.getString(key));
		} else if ("pkgname".equals(key)) {
			this.setPackageName(jsonObject.getString(key));
		} else if ("version".equals(key)) {
			this.setAppVersion(jsonObject.getString(key));
		} else if ("first_install_time".equals(key)) {
			this.setFirstInstallTime(jsonObject.getLong(key));
		}
	}

}
