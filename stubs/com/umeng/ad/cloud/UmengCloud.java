/* Stand-in for the Umeng cloud ad SDK: nothing is sent. */
package com.umeng.ad.cloud;

import android.content.Context;

public class UmengCloud {

	public static void setLogEnable(boolean enable) {
	}

	public static void init(Context context) {
	}

	public static void start(Context context) {
	}

	public static void postData(Context context) {
	}
}
