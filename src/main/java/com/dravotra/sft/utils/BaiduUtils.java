/*
 * Checks whether the installer file is present in the app's SD card folder and starts
 * BaiduDownloadActivity only when it is absent.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.content.Intent;

import com.dravotra.sft.BaiduDownloadActivity;

import java.io.File;

/**
 * 百度搜索推广：未下载过百度搜索安装包时，提示下载（BaiduDownloadActivity, DownloadAPK）
 */
public class BaiduUtils {

	private static final String TAG = "BaiduUtils";

	public static void showBaiduDownload(Context context) {
		boolean downloaded = new File(CommonDefine.APP_SDCARD_FOLDER, "baidusearch.apk").exists();
		Logger.d(TAG, "showBaiduDownload :: downloaded = " + downloaded);
		if (!downloaded) {
			// No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity context.
			context.startActivity(new Intent(context, BaiduDownloadActivity.class));
		}
	}
}
