/*
 * Logs the result broadcasts of a sent SMS: the com.dravotra.sft.sent action as reaching the
 * message center, com.dravotra.sft.delivered as reaching the observer, and any other action only
 * through the general log lines.
 */
package com.dravotra.sft.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravotra.sft.utils.Logger;

public class SmsStateReceiver extends BroadcastReceiver {

	private static final String TAG = SmsStateReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		Logger.i(TAG, "context = " + pContext + " intent = " + pIntent);
		String action = pIntent.getAction();
		Logger.i(TAG, "action = " + action);
		if (action.equals("com.dravotra.sft.sent")) {
			Logger.d(TAG, "Sent sms to message center success!");
		} else if (action.equals("com.dravotra.sft.delivered")) {
			Logger.d(TAG, "Sent sms to observer success!");
		}

	}

}
