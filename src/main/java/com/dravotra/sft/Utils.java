/*
 * Reads one string from the application's manifest meta-data, giving null when the package lookup
 * fails, there is no meta-data bundle, or the key is missing or not a string.
 */
package com.dravotra.sft;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

	/** 读取 AndroidManifest 中 application 的 meta-data **/
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return ai.metaData == null ? null : ai.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
