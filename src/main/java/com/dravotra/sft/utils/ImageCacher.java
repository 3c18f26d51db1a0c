/*
 * Keeps decoded bitmaps in memory in two tiers held in static maps, so every caller shares them. A
 * put that takes the hard map past twenty entries moves its least recently used bitmap into the
 * soft map as a SoftReference that the collector may clear. The soft map then drops its oldest
 * insertion once it passes twenty. Reads check the hard map first, then the soft map, and all
 * puts, removes and clears lock on one shared byte array.
 */
package com.dravotra.sft.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片在内存中的缓存
 * 
 *
 */
public class ImageCacher {
	
    private static final String TAG = ImageCacher.class.getSimpleName();
	
	private static ImageCacher imageCacher = null;
	
	private static final byte[] _caherLock = new byte[1];
	
	//一级缓存最大数量
	private static final int HARD_CACHE_SIZE = 20;
	//二级缓存最大数量
	private static final int SOFT_CACHE_SIZE = 20; 
	
	//一级缓存，超出数量时将最旧的移入二级缓存
	private static HashMap<String, Bitmap> mHardBitmapCache =
			new LinkedHashMap<String, Bitmap>(10, 0.75f, true) {	
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
		    // Example: the twenty-first distinct url gives size 21, so the eldest bitmap is
		    // wrapped into the soft map and then dropped here.
		    if (size() > HARD_CACHE_SIZE) {
		    	mSoftBitmapCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
		        return true;
		    }else
		        return false; 
		} 
	};
	
	//对二级缓存的定义
	private static HashMap<String, SoftReference<Bitmap>> mSoftBitmapCache =
			 new LinkedHashMap<String, SoftReference<Bitmap>>(10) {
		private static final long serialVersionUID = 1L;
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
		    if (size() > SOFT_CACHE_SIZE){
		    	return true;
		    }else
		        return false;
		}
	};
	
	private ImageCacher(){
		 
	}
	
	public static synchronized ImageCacher getInstance(){
		if (imageCacher == null) {
	    	imageCacher = new ImageCacher();
		}
	    
	    return imageCacher;
	}
	
	
	protected void saveBitmapToCache(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			// A url present in either tier blocks the put, so an existing bitmap is never replaced
			// here.
			if (!isBitmapCached(url)) {
				synchronized (_caherLock) {
					mHardBitmapCache.put(url, bitmap);
				}
			}
		}
	}
	
	public void removeBitmapFromHardCache(String url, Bitmap bitmap){		
		synchronized (_caherLock) {
			mHardBitmapCache.remove(url);
		}
	}
	
	public void saveBitmapToHardCache(String url, Bitmap bitmap) {
		synchronized (_caherLock) {
			mHardBitmapCache.put(url, bitmap);
		}
	}
	
	public void removeBitmapFromSoftCache(String url, Bitmap bitmap){
		synchronized (_caherLock) {
			mSoftBitmapCache.remove(url);
		}
	}
	 
	/**
	 * 清除所有图片缓存
	 */
	 public void clearCache() {
		 synchronized (_caherLock){
			 mHardBitmapCache.clear();
			 mSoftBitmapCache.clear();
		 }
		 System.gc();
	 }   
	 
	 protected boolean isBitmapCached(String url){
		boolean bBitmapCached = false;
		if (url != null) {
			 if (mHardBitmapCache.containsKey(url)){
				 bBitmapCached = true;
			 }else if (mSoftBitmapCache.containsKey(url)){
				 SoftReference<Bitmap> bitmapReference = mSoftBitmapCache.get(url);
				 if (bitmapReference != null) {
					 bBitmapCached = true;
				 }
			 }
		}
		
		return bBitmapCached;
	 }
	 
	 protected Bitmap getBitmapFromCache(String url){
		Bitmap bitmap = null;
	    if (url != null && url.length() != 0) {
			synchronized (_caherLock) {
				bitmap = mHardBitmapCache.get(url);
			}
		    if (bitmap != null) {
		    	synchronized (_caherLock) {
			    	mHardBitmapCache.remove(url);//将最近访问的元素移到链表末尾
		            mHardBitmapCache.put(url, bitmap);
				}
			    return bitmap;
		    }else {
			    // A soft hit is returned without being moved back into the hard map.
			    SoftReference<Bitmap> bitmapReference = mSoftBitmapCache.get(url);
			   
			    if (bitmapReference != null) {
				    bitmap = bitmapReference.get();
				    if (bitmap != null) {
				    	return bitmap;
				    }else {
				    	synchronized (_caherLock) {
				    		// The collector cleared this bitmap, so the stale entry is removed and
				    		// null is returned.
				    		mSoftBitmapCache.remove(url);
						}
			        }
			    }
		    }
	    }
	    
		return null;
	 }	
}
