/*
 * Runs one background thread that cycles through the application's recent orders and, on each pass
 * that finds data, broadcasts a com.dravotra.blsm.adv intent whose adv_value text names a buyer
 * address and one product title. onStartCommand starts the thread only if none is alive, and
 * onDestroy sets the stop flag that ends the loop at its next check. The loop walks the orders
 * with a two-index cursor, skips orders without line items and wraps to the start after the last
 * order.
 */
package com.dravotra.sft.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.db.model.Order;
import com.dravotra.sft.db.model.OrderItem;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MiscUtils;

import java.util.List;

public class AdvService extends Service{
		
	public static final String TAG = AdvService.class.getSimpleName();

	private PlayApplication app;

	private Thread thread;
	/**
	 * Checked at the top of each loop pass; once true the thread leaves the loop.
	 */
	private boolean stop = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		Logger.d(TAG, "onBind.IntentAction:" + intent.getAction());
		return mBinder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG, "onStartCommand......");
		// Assigned before sendAdv because the thread reads its orders from app.
		app = (PlayApplication) getApplication();		
		if (thread==null || !thread.isAlive()) {
			sendAdv();
		}	
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void sendAdv() {
		 thread = new Thread() {
			@Override
			public void run() {
				List<Order> orders = app.getRecentOrders();
				// win[0]: 当前订单下标, win[1]: 当前订单内商品下标
				int win[] = new int[]{0,0};
				
				while (!stop) { 			
					// Random delay from 0 to 59 seconds: Math.random() stays below 1, so 59.99
					// truncates to 59.
					int interval = (int)(Math.random()*60);	
					boolean isConnected = MiscUtils.isNetworkConnected(AdvService.this);
					Logger.d(TAG, "isConnected = " + isConnected);
					
					if(!isConnected){
						try {
							sleep(interval*1000);
						} catch (Exception e) {
						}	
						continue;
					}
					
					// Draws below 10 skip the pass without sleeping, so broadcast delays fall
					// between 10 and 59 seconds; with no orders the thread sleeps and reloads
					// them.
					if(interval < 10 || orders == null || orders.size() == 0) {
						if(orders == null || orders.size() == 0) {
							try {
								sleep(interval*1000);
							} catch (Exception e) {
							}				
							orders = app.getRecentOrders();
						}
						
						continue;
					}
					

					String s = "";
					String prod_name = "";
					// Example with two orders holding 2 and 0 items: the cursor goes (0,0), (0,1),
					// then (0,2) moves to (1,0), the empty order moves it to (2,0), and past the
					// end it resets to (0,0).
					if(orders.size() > win[0]) {
						if(orders.get(win[0]).getLine_items() == null || orders.get(win[0]).getLine_items().size() == 0) {
							win[0]++;
							win[1] = 0;
							continue;
						} else if(orders.get(win[0]).getLine_items().size() > win[1]) {
							prod_name = ((OrderItem) orders.get(win[0]).getLine_items().get(win[1])).getProduct_title();
							s = orders.get(win[0]).getBuyerAddress();
							win[1]++;
						} else {
							win[0]++;
							win[1] = 0;
							continue;
						}
					} else {
						win[0] = win[1] = 0;
						continue;
					}
					
					// An empty title or address skips the broadcast, but the cursor has already
					// advanced.
					if(prod_name == null || prod_name.length()==0 || s == null || s.length() == 0)
						continue;	
						
					s =  getString(R.string.adv_from) + s + getString(R.string.adv_buy) + " ["+ prod_name + "]";
					
					Logger.d(TAG, "adv to be displayed: " + s);

					try {
						// The sleep comes before the broadcast, so each ad follows its own random
						// delay; an exception here ends the thread.
						sleep(interval*1000);
						Logger.d(TAG,"sendAdv:com.dravotra.blsm.adv with interval " + interval);
						Intent it = new Intent("com.dravotra.blsm.adv");
						it.putExtra("adv_value", s);
						AdvService.this.sendBroadcast(it);
						
					} catch (Exception e) {
						e.printStackTrace();
						Logger.e(TAG, "sendAdv error");
						break;
					}
				}//end of while
			}
		};
		
		thread.start();		
	}
	
	@Override
	public void onDestroy() {
		Logger.w(TAG, "onDestroy");
		stop = true;
		super.onDestroy();
	}

	
	private final IBinder mBinder = new Binder(){
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			return super.onTransact(code, data, reply, flags);
		}	
	};
	

}//end of class AdvService
