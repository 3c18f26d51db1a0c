/*
 * Resolves an image for a view by checking the memory cache, then the SD card cache, and only when
 * both miss, starting a background HTTP download. While a download runs, the view shows a
 * placeholder DownloadedDrawable that is also set as the view's tag and weakly points to the task.
 * The task compares that tag with itself before showing its result, so a view re-bound to another
 * url ignores stale results. A successful, uncancelled download is written to both caches. Each
 * download call restarts a timer that clears the memory cache thirty seconds after the last
 * request. A listener passed to loadImage is told about delivered bitmaps.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.view.CategoryFeaturedView;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * 遍历本地目录寻求本地缓存图片
 * 或从网络下载图片
 *
 */
public class ImageDownloader{

	private static final String TAG = ImageDownloader.class.getSimpleName();
	
	private ImageSDCacher mImageSDCacher = null;
	
	private ImageCacher mImageCacher = null;
	
	private static final int DELAY_BEFORE_PURGE = 30 * 1000; // in milliseconds
	
	private static ImageDownloader mInstance = null;
	
	private WeakReference<ImageLoadListener> imgLoadReference;
	
	/**
	 * Context from the first getInstance call, used for resources when drawables are built.
	 */
	private Context mContext;
	
	/**
	 * 最后一次请求30秒后清理内存中缓存的图片
	 * 减少内存的消耗
	 */
	private final Handler purgeHandler = new Handler();
	/**
	 * The Handler field is built with the Looper of the thread that constructs this instance, so
	 * this purge runs on that thread.
	 */
	private final Runnable purger = new Runnable() {
		public void run() {
			clearCache();
		}
	};
	
	private ImageDownloader(Context context) {
		mImageSDCacher = ImageSDCacher.getInstance();
		mImageCacher = ImageCacher.getInstance();
		mContext = context;
	}
	
	/**
	 * Only the first context is stored; later arguments are ignored once the instance exists.
	 */
	public static synchronized ImageDownloader getInstance(Context context){
		if (mInstance == null) {
			mInstance = new ImageDownloader(context);
		}
		
		return mInstance;
	} 
	 
	public void download(String url, View view, int defaultDrawableResId) {
		download(url, view, null, defaultDrawableResId);
	}
	
	public void loadImage(String url, View view, int defaultDrawableResId
			, ImageLoadListener imgLoadListener) {
		imgLoadReference = null;
		// The weak listener is held only during this call. A download started here keeps its own
		// copy, and a plain download() sees no listener.
		imgLoadReference = new WeakReference<ImageLoadListener>(imgLoadListener);
		download(url, view, null, defaultDrawableResId);
		imgLoadReference = null;
	}
	
	/**
	 * 下载图片
	 * @param url
	 * @param view
	 * @param cookie
	 */
	public void download(String url, View view, String cookie, int defaultDrawableResId) {
		Logger.i(TAG, "download url:" + url);
		
		// Restarting the timer on every call means the purge happens thirty seconds after the most
		// recent request, not the first.
		resetPurgeTimer();
		
		Bitmap bitmap = getBitmapFromCache(url);
       
		// A memory miss falls back to the SD card, and loadFromSDCache copies any SD hit into
		// memory so the next request skips the card.
		if (bitmap == null) {
			//从SD卡获取图片
			bitmap = loadFromSDCache(url);
			Logger.d(TAG, "download after loadFromSDCache bitmap == " + bitmap);
		}
		
        if (bitmap == null) {
        	forceDownload(url, view, cookie, defaultDrawableResId);
        }else {
        	// A pending task for a different url on this view is cancelled, so it cannot later
        	// overwrite the bitmap shown here.
        	cancelPotentialDownload(url, view, imgLoadReference);
        	
        	// Other view types receive nothing here, but the listener below is still told.
        	if (view instanceof ImageView) {
        		ImageView tmpImgView = (ImageView)view;
        		tmpImgView.setImageBitmap(bitmap);
        	}
        	
        	if (view instanceof CategoryFeaturedView) {
        		CategoryFeaturedView tmpCFView = (CategoryFeaturedView)view;
        		tmpCFView.setCFDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
        	}
        	
        	tellImageBitmapLoaded(imgLoadReference, bitmap);
        }
        
	}
	
	/**
	 * A null reference or an already collected listener is skipped silently.
	 */
	private static void tellImageBitmapLoaded(WeakReference<ImageLoadListener> imgLoadReference, Bitmap bitmap) {
		if (imgLoadReference != null) {
			ImageLoadListener imgLoadListener = imgLoadReference.get();
			if (imgLoadListener != null) {
				imgLoadListener.onImageLoaded(bitmap);
			}
		}
	}
	
	private Bitmap loadFromSDCache(String url) {
		Bitmap bmp = null;
		if (mImageSDCacher.isBitmapSDCached(url)) {
			bmp = mImageSDCacher.getBitmapFromSD(url);
			if (bmp != null) {
				mImageCacher.saveBitmapToCache(url, bmp);
		    }
		}
		
		return bmp;
	}
	
	private void forceDownload(String url, View view, String cookie, int defaultDrawableResId) {
		 // Nothing happens for a null url, or when this view already has a task for the same url,
		 // so repeated binds do not start duplicate downloads.
		 if (url != null && cancelPotentialDownload(url, view, imgLoadReference)) {
	        	BitmapDownloaderTask task = new BitmapDownloaderTask(view, mContext);
	        	// The placeholder shows the default resource bitmap until the task finishes.
	        	DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task, mContext, defaultDrawableResId);
	        	
	        	if (view instanceof ImageView) {
	        		ImageView tmpImgView = (ImageView)view;
	        		tmpImgView.setImageDrawable(downloadedDrawable);
	        	} else if (view instanceof CategoryFeaturedView) {
	        		CategoryFeaturedView tmpCFView = (CategoryFeaturedView)view;
	        		tmpCFView.setCFDrawable(downloadedDrawable);
	        	}

	        	//使得view和该下载请求绑定
	        	view.setTag(downloadedDrawable);	        	
	        	// The array becomes params[0] and params[1] of doInBackground, and the cookie may
	        	// be null.
	        	task.execute(new String[]{url, cookie});	        	
	      }
	}
	
	 public void clearCache() {
		Logger.i(TAG, "clearCache clear all cached bitmap in RAM .");
		mImageCacher.clearCache();
	 }
	 
	 private void resetPurgeTimer(){
		// Removing the queued purger before posting keeps at most one purge of it pending.
		purgeHandler.removeCallbacks(purger);
		purgeHandler.postDelayed(purger, DELAY_BEFORE_PURGE);
	}
	
	private static boolean cancelPotentialDownload(String url, View view
			, WeakReference<ImageLoadListener> imgLoadReference) {
		Logger.w(TAG, "cancelPotentialDownload:" + view + " url:" + url 
				+ " listener: " + imgLoadReference); 
		// Example: a view tagged with a task for a.png that is now asked for b.png cancels that
		// task and returns true, while a new request for a.png returns false. The task's url is
		// only set once doInBackground starts, so a task that has not run yet has a null url and
		// is cancelled for any request.
		BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(view);
		
		if (bitmapDownloaderTask != null) {
            String bitmapUrl = bitmapDownloaderTask.url;
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                bitmapDownloaderTask.cancel(true);
            }else {
                // The same URL is already being downloaded.
                return false;
            }
		}
		
		return true;
	}
	
	/**
	 * Returns the BitmapDownloaderTask associated with a View
	 * @param view
	 */
	private static BitmapDownloaderTask getBitmapDownloaderTask(View view) {
		if (view != null) {
            // The task is found through the tag rather than the drawable, so this works for
            // CategoryFeaturedView too. It yields null once the weak task reference is cleared.
            Object objDrawable = view.getTag();
            if (objDrawable !=null && objDrawable instanceof DownloadedDrawable) {
            	DownloadedDrawable downloadedDrawable = (DownloadedDrawable)objDrawable;
            	return downloadedDrawable.getBitmapDownloaderTask();
            }
		}
		return null;
	}
	
	 
	public Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = null;
		
		// Null or empty urls return null without touching the cache, and the SD card is not
		// consulted here.
		if (url != null && url.length() != 0){
				bitmap = mImageCacher.getBitmapFromCache(url);
				if (bitmap == null) {
					
				}
		}
		return bitmap;
	}
	
	 
	private Bitmap getDefaultBitmap(Context context, int defaultDrawableResId){
	    Bitmap bmp = getBitmapByResId(context, defaultDrawableResId);
	    
	    return bmp;
	}
	
	public Bitmap getBitmapByResId(Context context, int defaultDrawableResId){
		//根据id获取drawable(主要是缺省的)，也对它做了缓存
		String cacheKey = ((Integer)defaultDrawableResId).toString();
		Bitmap resBitmap = mImageCacher.getBitmapFromCache(cacheKey);
		if (resBitmap == null) {
			try {
				resBitmap = BitmapFactory.decodeResource(context.getResources(), defaultDrawableResId);
			    mImageCacher.saveBitmapToCache(cacheKey, resBitmap);
			} catch (OutOfMemoryError e) {
				// If decoding runs out of memory, the error is logged and null is returned, since
				// saveBitmapToCache ignores a null bitmap.
				Logger.e(TAG, "getBitmapByResId()", e);
				System.gc();
			}
		}
		
		return resBitmap;
	}
	
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap);
	}
	
	/*
	 * Downloads an image in the background and binds it to the associated view.
	 * A null bitmap is returned if an error occurs.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Set from params[0] in doInBackground, not at construction, and used both as the cache
		 * key and by cancelPotentialDownload.
		 */
		private String url;
		private WeakReference<ImageView> imageViewReference = null;
		private WeakReference<CategoryFeaturedView> cfViewReference = null;
		private final WeakReference<Context> contextReference;
		private final WeakReference<ImageLoadListener> listenerReference = imgLoadReference;
		private static final int IO_BUFFER_SIZE = 4 * 1024;
		
		public BitmapDownloaderTask(View view, Context context) {
			//弱引用，为了GC回收
			contextReference = new WeakReference<Context>(context);
			
            // At most one of the two view references is set; for any other View type both stay
            // null and the result is only cached.
            if (view instanceof ImageView) {
            	imageViewReference = new WeakReference<ImageView>((ImageView)view);
             	cfViewReference = null;
            } else if (view instanceof CategoryFeaturedView) {
            	imageViewReference = null;
            	cfViewReference = new WeakReference<CategoryFeaturedView>((CategoryFeaturedView)view);
            }
        }
		/**
		 * Actual download method
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			this.url = params[0];	
			
			if (this.url == null) {
				this.url = PlayApplication.APP_SERVER_URL();
			}

   			HttpGet getRequest = null;
  			   	
			boolean bValidUrl  = false;
			try {
				// HttpGet rejects a malformed url with an exception, which leaves bValidUrl false
				// and ends the task with null.
				getRequest = new HttpGet(this.url);
				
				String cookie = params[1];
				if (cookie != null) {
					getRequest.setHeader("cookie", cookie);
				}
				bValidUrl = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (!bValidUrl) {
				Logger.w(TAG, "invalid url:" + this.url);
				return null;
			}
			
			 // One client per task; the finally block closes it on every path, including the early
			 // non-200 return.
			 AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
			 try {
			     HttpResponse response = client.execute(getRequest);
			     final int statusCode = response.getStatusLine().getStatusCode();
			     if (statusCode != HttpStatus.SC_OK) {        
			         Logger.w("ImageDownloader", "Error " + statusCode +
			                 " while retrieving bitmap from " + this.url);        
			         return null;
			     }
			     
			     final HttpEntity entity = response.getEntity();
			     if (entity != null) {
			         InputStream inputStream = null;
			         try {
			             inputStream = entity.getContent(); 
			             //慢速连接下skip方法有bug，用FlushedInputStream包装
			             Logger.v(TAG, "do in back inputStream:" + inputStream);
			             Bitmap bitmap = BitmapFactory.decodeStream(new FlushedInputStream(inputStream));
			             Logger.d(TAG, "do in back return " + bitmap);
			             return bitmap;
			         } catch (Exception e){
			        	 Logger.e(TAG, "do in back exception:" + e.getMessage());
			        	 e.printStackTrace();
			         } finally {
			             if (inputStream != null) {
			                 inputStream.close();
			             }  
			             // Closing the stream or consuming the entity can throw IOException, which
			             // the outer handler catches before aborting the request.
			             entity.consumeContent();
			         }
			     }
			 } catch (IOException e) {
			     getRequest.abort();
			     Logger.w(TAG, "I/O error while retrieving bitmap from " + this.url, e);
			 } catch (IllegalStateException e) {
			     getRequest.abort();
			     Logger.w(TAG, "Incorrect URL: " + this.url);
			 } catch (Exception e) {
			     getRequest.abort();
			     Logger.w(TAG, "Error while retrieving bitmap from " + this.url, e);
			 } catch(OutOfMemoryError e){
			    	Logger.e(TAG, "OutOfMemoryError e == " + e); 
			 } finally {
			     if (client != null) {
			         client.close();
			     }
			 }
			 
			 return null;
		}

		
		/*
		 * Once the image is downloaded, associates it to the imageView
		 */
		@Override
        protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task neither caches nor shows its bitmap.
			if (isCancelled()) {
                return;
            }
			
			if (bitmap != null) {
				// Results are cached under this.url before the view is checked, so a stale
				// download still fills both caches.
				mImageCacher.saveBitmapToCache(this.url, bitmap);
				mImageSDCacher.saveBitmapToSD(this.url, bitmap);
			}
			
            if (imageViewReference != null) {
            	final ImageView imageView = imageViewReference.get();
            	if (imageView == null) {
            		Logger.w(TAG, "imageReference null");
            		return;
            	}
            	
            	// Example: a list row bound to a.png and then re-bound to b.png has a tag pointing
            	// at the b.png task, so the a.png result is cached but not shown.
            	BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);
            	// Change bitmap only if this process is still associated with it
            	if (this == bitmapDownloaderTask && bitmap != null) {
            		// The fade runs only while the weakly held context is alive, but it loads the
            		// animation through the view's own context.
            		if (contextReference != null) {
            			Context context = contextReference.get();
            			if (context != null) {
            				Animation fadeAnim = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_show_alpha);
            				fadeAnim.setFillAfter(false);
            				imageView.startAnimation(fadeAnim);
            			}
            		}
            		imageView.setImageBitmap(bitmap);
            		// The listener is told only on this ImageView path; the CategoryFeaturedView
            		// path below does not notify it.
            		tellImageBitmapLoaded(listenerReference, bitmap);
            		Logger.i(TAG, "imageView." + imageView + " getBitmap");
                }else{
                	Logger.w(TAG, "^ @" + imageView + " bitmapDownloaderTask " + bitmapDownloaderTask
                			+ " bitmap " + bitmap );
                }
            }else{
            	Logger.w(TAG, "imageViewReference is null");
            }
            
            if (cfViewReference != null) {
            	final CategoryFeaturedView cfView = cfViewReference.get();
            	// If the view was collected, cfView is null and getBitmapDownloaderTask returns
            	// null, so the mismatch sends control to the log branch.
            	BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(cfView);
            	// Change bitmap only if this process is still associated with it
            	if (this == bitmapDownloaderTask && bitmap != null) {
            		cfView.setCFDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
            		Logger.i(TAG, "cfViewReference " + cfView + " get the bitmap");
                }else{
                	Logger.w(TAG, "cfView ："+ cfView  + " did not get the bitmap");
                }
            }else{
            	Logger.w(TAG, "cfViewReference is null");
            }
        }
		
		 /**
		  * Copies in 4 KB chunks until read returns -1; neither stream is closed or flushed.
		  */
		 public void copy(InputStream in, OutputStream out) throws IOException {
		      byte[] b = new byte[IO_BUFFER_SIZE];
		      int read;
		      while ((read = in.read(b)) != -1) {
		          out.write(b, 0, read);
		      }
		 }
		
	}
	
	/*
	 * This Drawable subclass shows the default bitmap. It is associated to the view and stores a reference to the download task.
	 */
	class DownloadedDrawable extends BitmapDrawable {
		/**
		 * Held weakly, so the drawable kept by the view does not by itself keep the task
		 * reachable.
		 */
		private final WeakReference<BitmapDownloaderTask> bitmapDownloaderTaskReference;

		public DownloadedDrawable(BitmapDownloaderTask bitmapDownloaderTask
				, Context context
				, int defaultDrawableResId) {
	        // getDefaultBitmap reads the resource bitmap through the shared memory cache, decoding
	        // it only on a miss.
	        super(context.getResources(), getDefaultBitmap(context, defaultDrawableResId)); 
	        bitmapDownloaderTaskReference = new WeakReference<BitmapDownloaderTask>(bitmapDownloaderTask);
		}
		
		
		public BitmapDownloaderTask getBitmapDownloaderTask() {
	        return bitmapDownloaderTaskReference.get();
	    }
	 }
	
	/**
	 * Works around InputStream.skip() returning 0 before the end of the stream:
	 * in that case a single byte is read instead.
	 *
	 */
	 static class FlushedInputStream extends FilterInputStream {
	        public FlushedInputStream(InputStream inputStream) {
	            super(inputStream);
	        }

	        @Override
	        public long skip(final long n) throws IOException {
	            // Example: for n = 10, if the wrapped stream skips 4 bytes and then reports 0, one
	            // byte is read to make 5, and the loop asks again for the remaining 5. At end of
	            // stream, or on any swallowed exception, the count so far is returned, which may
	            // be under n.
	            long totalBytesSkipped = 0L;
	            try{
	            	while (totalBytesSkipped < n) {
		                long bytesSkipped = in.skip(n - totalBytesSkipped);
		                if (bytesSkipped == 0L) {
		                    int i = this.read();
		                    if (i < 0) {
		                        break; // we reached EOF
		                    } else {
		                        bytesSkipped = 1; // we read one byte
		                    }
		                }
		                totalBytesSkipped += bytesSkipped;
		            }
	            }catch(Exception e){
	            	
	            }
	          
	            return totalBytesSkipped;
	        }
	    }
}
