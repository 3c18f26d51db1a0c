/*
 * Downloads a file from a URL on a background thread, saves it as path + name, shows progress in a
 * ProgressBar and TextView, and then opens the file with the package-archive viewer. startDownload
 * stores the context and views and starts DownloadThread, which runs downFile. downFile learns the
 * size, sends DOWN_START, copies the bytes while advancing downLoadFilePosition, and sends
 * DOWN_COMPLETE, or Down_ERROR on failure. The handler turns these messages into UI work and
 * drives a once-a-second progress tick. fileSize and downLoadFilePosition are written by the
 * worker thread and read on the handler's thread.
 */
package com.dravotra.sft.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载辅助类
 */
public class DownloadAPK {

	/**
	 * 下载文件名
	 */
	private String FileName = "baidu_khl.apk";
	private static final String TAG = "BaiduUtils";

	/**
	 * 存放下载文件的位置
	 */
	private String downloadFilePath;
	private ProgressBar progressBar;
	private TextView textView;

	private int fileSize;
	private int downLoadFilePosition;

	private Context context;

	private final int DOWN_START = 0xa1;
	private final int DOWN_POSITION = 0xa2;
	private final int DOWN_COMPLETE = 0xa3;
	private final int Down_ERROR = 0xa4;

	/**
	 * A single instance, so removeCallbacks can cancel the exact object that was posted.
	 */
	private DownloadRunnable downloadRunnable = new DownloadRunnable();
	/**
	 * A Handler built with no Looper argument binds to the thread that constructs it, so
	 * DownloadAPK must be created on a thread that has a Looper. The view updates below need that
	 * to be the UI thread.
	 */
	private Handler downloadHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if (Thread.currentThread().isInterrupted()) {

			} else {
				switch (msg.what) {
				case DOWN_START:
					// The maximum is the byte count, so setProgress can take the byte position
					// directly.
					progressBar.setMax(fileSize);
					downloadHandler.post(downloadRunnable);
					updateUI();
					break;
				case DOWN_POSITION:
					updateUI();
					break;
				case DOWN_COMPLETE:
					// Forces the position to the total, so the bar fills and the text reads 100%.
					downLoadFilePosition = fileSize;
					updateUI();
					// Without this, the runnable would keep rescheduling itself every second.
					downloadHandler.removeCallbacks(downloadRunnable);
					Toast.makeText(context, "下载完成！", Toast.LENGTH_LONG).show();
					((Activity)context).finish();
					MobclickAgent.onEvent(context, "baidusearch_download_ok");
					Intent intent = new Intent(Intent.ACTION_VIEW);    
					intent.setDataAndType(Uri.parse("file://" + downloadFilePath),    
							"application/vnd.android.package-archive");   
					context.startActivity(intent);    
					break;
				case Down_ERROR:
					Toast.makeText(context, "下载出错！", Toast.LENGTH_LONG).show();
					downloadHandler.removeCallbacks(downloadRunnable);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 进度更新的线程
	 */
	private class DownloadRunnable implements Runnable{

		@Override
		public void run() {
			// Posts itself again after 1000 ms, which makes a repeating tick until it is removed.
			downloadHandler.sendEmptyMessage(DOWN_POSITION);
			downloadHandler.postDelayed(this, 1000);
		}

	}
	/**
	 * 下载线程
	 *
	 */
	private class DownloadThread extends Thread{
		private String url;
		private String path;
		private String fileName;
		public DownloadThread(String downFileURL, String path,String fileName) {
			this.url = downFileURL;
			this.path = path;
			this.fileName = fileName;
		}

		@Override
		public void run() {

			try {
				downFile(url, path,fileName);	
			} catch (Exception e) {
				e.printStackTrace();
				downloadHandler.sendEmptyMessage(Down_ERROR);
			}

		}
	}

	/**
	 * 下载文件，并将文件保存到指定路径
	 * @param downFileURL
	 * @param path
	 * @param fileName 
	 * @throws IOException
	 */
	public void downFile(String downFileURL, String path, String fileName) throws IOException  {
		if(fileName != null && !fileName.equals("")) {
			FileName = fileName;  
		}else {
			// With no name given, the text after the last "/" is used. For example,
			// ".../x/app.apk" gives "app.apk".
			FileName = downFileURL.substring(downFileURL.lastIndexOf("/") + 1);  
		}
		// The name is appended directly to path, so path must end with a separator, for example
		// "/sdcard/dl/".
		downloadFilePath= path + FileName; 
		//创建连接 
		URL Url = new URL(downFileURL);  
		URLConnection conn = Url.openConnection();  
		conn.connect();  

		//获得文件大小
		InputStream is = conn.getInputStream();  
		fileSize =conn.getContentLength();
		// getContentLength returns -1 when the length is unknown. Throwing here means DOWN_START
		// is never sent with a size of zero.
		if(fileSize<=0){
			throw new RuntimeException("无法获知文件大小 ");  
		}     

		//通知开始下载
		downloadHandler.sendEmptyMessage(DOWN_START);

		if(is==null){  
			sendMsg(Down_ERROR);
			throw new RuntimeException("无法获取文件");  
		}     
		new File(path).mkdirs();
		FileOutputStream FOS = new FileOutputStream(path+FileName); 

		//初始化read_length
		byte buf[ ]= new byte[1024];
		downLoadFilePosition = 0;
		int numread;
		// Each read adds its actual count, which can be less than 1024. An IOException here
		// propagates up to DownloadThread, which reports Down_ERROR.
		while((numread=is.read(buf))!=-1){  
			FOS.write(buf,0,numread);
			downLoadFilePosition += numread;
		}
		try {  
			FOS.close();
			is.close();
			downloadHandler.sendEmptyMessage(DOWN_COMPLETE);
		} catch (Exception ex) {  
			ex.printStackTrace();  
			downloadHandler.sendEmptyMessage(Down_ERROR);
		}

	}

	/**
	 * 启动下载线程
	 */
	public void startDownload(Context context,String downFileURL, String path,String fileName, ProgressBar progressBar,TextView textView){
		this.context = context;
		this.progressBar = progressBar;
		this.textView = textView;
		DownloadThread thread = new DownloadThread(downFileURL, path,fileName);
		thread.start();
	}

	private void sendMsg(int flag){
		downloadHandler.sendEmptyMessage(flag);
	}

	private void updateUI(){
		// For example, 1 of 3 bytes gives 33.333334, which is cut to "33.3". A value of 100.0 cuts
		// to "100.", which the check below replaces with "100%".
		float progress = downLoadFilePosition / (fileSize + 0.0f);
		Logger.d(TAG, "progress:"+progress);
		String prString = (progress*100)+"";
		if (prString.length() >= 4) {
			prString = prString.substring(0, 4);
		}
		textView.setText(prString + "%");
		if (downLoadFilePosition == fileSize) {
			textView.setText("100%");
		}
		progressBar.setProgress(downLoadFilePosition);
	}
}
