/*
 * Fetches messages from the server when started with one of two actions: the private action sends
 * a MessagesRequest and the system action a SystemMessagesRequest, each with the device IMEI, the
 * highest stored message id of that kind, page 1 and 20 per page; any other intent stops the
 * service at once. onRequestFinished hands the returned list to MessageCenter as a batch when it
 * holds several messages or as one message when it holds one, and then stops the service whatever
 * the result.
 */
package com.dravotra.sft.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.db.PlayDBCenter;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.http.PlayNetworkCenter;
import com.dravotra.sft.http.PlayRequest;
import com.dravotra.sft.http.PlayRequestListener;
import com.dravotra.sft.http.PlayResponse;
import com.dravotra.sft.http.request.MessagesRequest;
import com.dravotra.sft.http.request.SystemMessagesRequest;
import com.dravotra.sft.http.response.MessagesResponse;
import com.dravotra.sft.http.response.SystemMessagesResponse;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.utils.MessageCenter;
import com.dravotra.sft.utils.MiscUtils;
import com.umeng.ad.cloud.UmengCloud;

import java.util.List;

public class MessageService extends Service implements PlayRequestListener{
	
	public static final String TAG = MessageService.class.getSimpleName();
		
	@Override
	public IBinder onBind(Intent intent) {
		Logger.d(TAG, "onBind.IntentAction:" + intent.getAction());
		return mBinder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG, "on startCommand.Action:" + (intent!=null?intent.getAction():"null"));
		
		if(intent != null && "com.dravotra.blsm.msg.push.private.action".equals(intent.getAction())) {
			PlayRequest<MessagesResponse> request = new MessagesRequest();             
			request.getRequestParams().put("device_id", MiscUtils.getIMEI(this));
			// id carries the largest private message id already in the local database, read
			// through PlayDBCenter.
			request.getRequestParams().put("id", PlayDBCenter.connect(this).getMaxMessageId("private"));
			request.getRequestParams().put("page", 1);
			request.getRequestParams().put("per", 20);
			PlayNetworkCenter.getInstance().startRequest(request, this);
		} else if (intent!=null && "com.dravotra.blsm.msg.push.system.action".equals(intent.getAction())) {
			PlayRequest<SystemMessagesResponse> request = new SystemMessagesRequest();             
			request.getRequestParams().put("device_id", MiscUtils.getIMEI(this));
			request.getRequestParams().put("id", PlayDBCenter.connect(this).getMaxMessageId("system"));
			request.getRequestParams().put("page", 1);
			request.getRequestParams().put("per", 20);
			// Apart from the request type and the system id, from=system is the only parameter
			// that differs from the private request.
			request.getRequestParams().put("from", "system");
			PlayNetworkCenter.getInstance().startRequest(request, this);
			
			// The current time modulo 10 posts Umeng data on about one in ten system polls, for
			// example when the timestamp ends in 0.
			if(System.currentTimeMillis()%10 == 0) {
				UmengCloud.postData(PlayApplication.context);
			}
		} else {
			// A null intent, which Android can pass when it restarts a service, or an unknown
			// action stops the service.
			stopSelf();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.v(TAG, "onCreate");
	}
	@Override
	public void onDestroy() {
		Logger.w(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	protected void finalize() throws Throwable {
		Logger.e(TAG, "finalize");
		super.finalize();
	}

	private final IBinder mBinder = new Binder(){
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			return super.onTransact(code, data, reply, flags);
		}	
	};

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		List<Message> messages;
		// A non-success result goes to the final branch even when a response object is present.
		if (resultType==ResultType.SUCCESS&&response!=null&&response instanceof MessagesResponse) {
			MessagesResponse msgResponse = (MessagesResponse)response;
			Logger.i(TAG, "Receive Private Msg:" + msgResponse.getMessages());
			messages = msgResponse.getMessages();
			if (messages!=null && messages.size()>0) {
				// A list of more than one message is stored as a batch tagged private; a single
				// message goes through addAMessage with false, where the system branch below
				// passes true.
				if(messages!=null&&messages.size()>1){
					MessageCenter.getInstance().addAMessages(getApplicationContext(), messages, "private");
				}else if(messages!=null&&messages.size()==1){
					MessageCenter.getInstance().addAMessage(getApplicationContext(), messages.get(0), false);
				}
			}
		} else if(resultType==ResultType.SUCCESS&&response!=null&&response instanceof SystemMessagesResponse){
			SystemMessagesResponse msgResponse = (SystemMessagesResponse)response;
			Logger.i(TAG, "Receive System Msg:" + msgResponse.getMessages());
			messages = msgResponse.getMessages();
			if (messages!=null && messages.size()>0) {
				if(messages!=null&&messages.size()>1){
					MessageCenter.getInstance().addAMessages(getApplicationContext(), messages, "system");
				}else if(messages!=null&&messages.size()==1){
					MessageCenter.getInstance().addAMessage(getApplicationContext(), messages.get(0),true);
				}
			}
		}else {
			// resultType is read here without a null check, so callers must always supply it.
			Logger.w(TAG, "finisheRequest:" + resultType.nativeString);
		}
		// stopSelf() without a start id stops the service after any answer, even if a request from
		// a later command is still in flight.
		stopSelf();
	}

}
