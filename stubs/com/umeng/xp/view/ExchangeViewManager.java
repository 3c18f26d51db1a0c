/* Stand-in for the Umeng app-exchange (ad) SDK's view manager: it shows no recommended apps. */
package com.umeng.xp.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.xp.controller.ExchangeDataService;

public class ExchangeViewManager {

	public ExchangeViewManager(Context context, ExchangeDataService service) {
	}

	public void addView(ViewGroup father, ListView list) {
	}
}
