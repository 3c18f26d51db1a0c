/*
 * Caches bitmaps as PNG files in the app's storage folder, keyed by image URL, through one shared
 * instance. convertUrlToFileName maps a URL to a path, and the check, save, load and remove
 * methods all go through that path, so one URL always reaches the same file. Writes and deletions
 * take a static lock, while existence checks and decoding run without it. keepSDCacheUnderLimit
 * deletes the oldest .dat files until their total size falls below a byte threshold, and
 * clearSDCache deletes all of them.
 */
package com.dravotra.sft.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/** 将图片缓存到SDcard上 */
public class ImageSDCacher {
	private final static String TAG = ImageSDCacher.class.getSimpleName();
	private static final int FREE_SD_SPACE_NEEDED_TO_CACHE = 50;
	/**
	 * Compared in keepSDCacheUnderLimit as 15 * 1024 * 1024 = 15728640 bytes.
	 */
	private static final int THRESHOLD_CACHE_SIZE_LIMIT = 15; // MB
	private static final int MAX_CACHE_SIZE_NEEDED = 30;
	/**
	 * Static lock shared by every caller; it guards file creation and deletion in the cache
	 * folder.
	 */
	private static final byte[] _bitmapLock = new byte[0];
	private static ImageSDCacher imageSDCacher = null;
	/**
	 * Suffix on every cache file; cleanup only touches names containing it, so other files in the
	 * folder are kept.
	 */
	private static final String WHOLESALE_CONV = ".dat";

	private ImageSDCacher() {
	}

	/** 单例 */
	public static synchronized ImageSDCacher getInstance() {
		if (imageSDCacher == null) {
			imageSDCacher = new ImageSDCacher();
		}

		return imageSDCacher;
	}

	public void removeBitmapFromSD(String url, Bitmap bitmap) {
		if (!isBitmapSDCached(url)) {
			Logger.i(TAG, "removeBitmapFromSD bitmap not in SD cache, url == " + url);
			return;
		}

		final String filePath = convertUrlToFileName(url);
		synchronized (_bitmapLock) {
			File file = new File(filePath);
			if (file != null && file.exists()) {
				file.delete();
			}
		}

		System.gc();
	}

	public void saveBitmapToSD(String url, Bitmap bitmap) {
		if (bitmap == null) {
			Logger.w(TAG, "saveBitmapToSD trying to save null bitmap");
		} else if (!isBitmapSDCached(url)) {
			// Free space is compared with FREE_SD_SPACE_NEEDED_TO_CACHE in the unit
			// MiscUtils.freeSpaceOnSd reports; at or below it nothing is written.
			if (!MiscUtils.checkFsWritable() || MiscUtils.freeSpaceOnSd() <= FREE_SD_SPACE_NEEDED_TO_CACHE) {
				Logger.w(TAG, "saveBitmapToSD  no enough storage or can't write to SD. ");
				return;
			}
			synchronized (_bitmapLock) {
				File dir = new File(CommonDefine.APP_SDCARD_FOLDER);
				// Creates the folder and any missing parents on the first save.
				if (!dir.isDirectory()) {
					dir.mkdirs();
				}

				final String filePath = convertUrlToFileName(url);
				File file = new File(filePath);
				try {
					// Another thread may have created the file between the cached check and taking
					// the lock, so any such file is removed and a fresh empty one created before
					// writing.
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();
					OutputStream byteArrayOS;
					byteArrayOS = new FileOutputStream(file);
					// PNG is lossless, so the quality value 100 has no effect on the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);

					byteArrayOS.flush();
					byteArrayOS.close();
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e(TAG, "saveBitmapToSD exception == " + e);
				}
			} // synchronized
		}
	}

	public boolean isBitmapSDCached(String url) {
		boolean isSDCached = false;
		if (url != null && url.trim().length() > 0) {
			String filePath = convertUrlToFileName(url);
			if (filePath != null) {
				File f = new File(filePath);
				if (f.exists()) {
					isSDCached = true;
				}
			}
		} else {
			Logger.d(TAG, "isImageSDCached  img url is null ===false");
		}

		return isSDCached;
	}

	/** 通过url查询自定义缓存，如果存在则返回bitmap对象，否则返回null */
	public Bitmap getBitmapFromSD(String url) {
		Bitmap bmp = null;

		if (isBitmapSDCached(url)) {
			String filePath = convertUrlToFileName(url);
			try {
				// Decoding returns null for a file it cannot read, and out-of-memory errors are
				// caught too, so callers get either a bitmap or null.
				bmp = BitmapFactory.decodeFile(filePath);
			} catch (Exception e) {
				Logger.e(TAG, "getBitmapFromSD exception e == " + e);
			} catch (OutOfMemoryError error) {
				Logger.e(TAG, "getBitmapFromSD OutOfMemoryError error == " + error);
			}

		} else {
			Logger.w(TAG, "getBitmapFromSD Pictures didn't cached in SDCard.");
		}

		Logger.d(TAG, "getImageFrmCache>bitmap:" + bmp);

		return bmp;
	}

	/** 将http url变为可保存在sd卡中的文件路径 */
	public String convertUrlToFileName(String imgUrl) {
		String filePath = "";
		if (imgUrl != null && imgUrl.trim().length() > 0) {
			// Only http and https URLs are hashed into the cache folder; any other non-empty
			// string is used as a path itself with .dat appended. Null or blank input gives the
			// empty string.
			if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
				filePath += CommonDefine.APP_SDCARD_FOLDER + File.separator;
				// For a URL whose hashCode is 1000 and whose length is 25, the file name is
				// 1025.dat; a negative hash gives a name starting with a minus sign.
				int c = imgUrl.hashCode() + imgUrl.length();
				filePath += String.valueOf(c) + WHOLESALE_CONV;
			} else {
				filePath += imgUrl + WHOLESALE_CONV;
			}
		}

		return filePath;
	}

	/** 清空Dir中的缓存图片文件 */
	public void clearSDCache() {
		synchronized (_bitmapLock) {
			final String dirPath = CommonDefine.APP_SDCARD_FOLDER;

			File dir = new File(dirPath);
			File[] files = null;
			if (dir.exists()) {
				files = dir.listFiles();
			}

			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].exists() && files[i].getName().contains(WHOLESALE_CONV)) {
						files[i].delete();
					}
				}
			}
		}

		System.gc();
	}

	/** 将缓存控制在指定范围，若超出范围，删除最旧的40%文件 */
	public void keepSDCacheUnderLimit() {
		Logger.i(TAG, "keepSDCacheUnderLimit ");

		final String dirPath = CommonDefine.APP_SDCARD_FOLDER;

		File dir = new File(dirPath);
		File[] files = null;
		if (dir.exists() && dir.isDirectory()) {
			files = dir.listFiles();
		} else {
			Logger.i(TAG, "keepSDCacheUnderLimit no app folder at all.");
			return;
		}

		int dirSize = 0;
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].exists() && files[i].getName().contains(WHOLESALE_CONV)) {
					dirSize += files[i].length();
				}
			}
		} else {
			Logger.i(TAG, "keepSDCacheUnderLimit no files in app folder at all.");
			return;
		}

		Logger.i(TAG, "doInBackground total " + files.length + " files,  dirsize == " + dirSize);

		while (dirSize >= THRESHOLD_CACHE_SIZE_LIMIT * 1024 * 1024) {
			// Deletes 40% of the listing plus one, truncated: 10 files give (int) 5.0 = 5, and 3
			// files give (int) 2.2 = 2. The count is taken over every listed file, not only .dat
			// ones.
			int numDelete = (int) (0.4 * files.length + 1);
			Logger.i(TAG, "doInBackground expect to delete " + numDelete + "" + " files ");
			// 按最后修改时间升序排列，最旧的在前
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File f1, File f2) {
					if (f1.lastModified() > f2.lastModified()) {
						return 1;
					} else if (f1.lastModified() == f2.lastModified()) {
						return 0;
					} else {
						return -1;
					}
				}
			});

			Logger.i(TAG, "doInBackground delete files begin. ");
			int deleted = 0;
			for (int i = 0; i < files.length && deleted < numDelete; i++) {
				if (files[i].exists() && files[i].getName().contains(WHOLESALE_CONV) && files[i].delete()) {
					deleted++;
				}
			}
			// Stops when nothing could be deleted, because the size would not shrink and the loop
			// would never end.
			if (deleted == 0) {
				Logger.i(TAG, "keepSDCacheUnderLimit no file could be deleted.");
				return;
			}

			// Re-lists and re-sums so the loop condition sees the size left after this round of
			// deletions.
			files = dir.listFiles();
			dirSize = 0;
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].exists() && files[i].getName().contains(WHOLESALE_CONV)) {
						dirSize += files[i].length();
					}
				}
			} else {
				Logger.i(TAG, "keepSDCacheUnderLimit no files in app folder now.");
				return;
			}

			Logger.i(TAG, "doInBackground total " + files.length + " files,  dirsize == " + dirSize);
		}
	}
}
