/* Stand-in for the Umeng update SDK: every check answers that there is no update (status 1). */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static final int NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;
	private static boolean pending;

	public static void update(Context context) {
		pending = true;
		answer();
	}

	/** The answer of a check made before the listener was set goes to it, as the SDK's does. */
	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
		answer();
	}

	private static void answer() {
		if (pending && updateListener != null) {
			pending = false;
			updateListener.onUpdateReturned(NO_UPDATE, null);
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	public static void setOnDownloadListener(UmengDownloadListener listener) {
	}
}
