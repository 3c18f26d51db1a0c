/*
 * Callback that receives a bitmap once ImageDownloader delivers it.
 */
package com.dravotra.sft.utils;

import android.graphics.Bitmap;

public interface ImageLoadListener{

	public void onImageLoaded(Bitmap bitmap);
}
