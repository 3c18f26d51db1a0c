package com.dravotra.sft.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dravotra.sft.BaiduDownloadActivity;

import java.io.File;

/**
 * 百度搜索推广：未下载过百度搜索安装包时，提示一次下载（BaiduDownloadActivity, DownloadAPK）
 */
public class BaiduUtils {

	private static final String TAG = "BaiduUtils";
	private static final String PREF_KEY_BAIDU_DOWNLOAD_SHOWN = "baidu_download_shown";

	public static void showBaiduDownload(Context context) {
		SharedPreferences sp = context.getSharedPreferences(CommonDefine.APP_PREF_FILE, Context.MODE_PRIVATE);
		boolean downloaded = new File(CommonDefine.APP_SDCARD_FOLDER, "baidusearch.apk").exists();
		Logger.d(TAG, "showBaiduDownload :: downloaded = " + downloaded);
		if (downloaded || sp.getBoolean(PREF_KEY_BAIDU_DOWNLOAD_SHOWN, false)) {
			return;
		}
		sp.edit().putBoolean(PREF_KEY_BAIDU_DOWNLOAD_SHOWN, true).commit();
		context.startActivity(new Intent(context, BaiduDownloadActivity.class));
	}
}
