/*
 * Broadcast receiver that starts BackgroundService whenever it receives a broadcast; peekService
 * only logs before delegating to the base class.
 */
package com.alrilor.mh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alrilor.mh.service.BackgroundService;

import mh.alrilor.com.utils.MyLog;

public class DaemonReceiver extends BroadcastReceiver {

	private String tag = "DaemonReceiver";
	@Override
	public IBinder peekService(Context myContext, Intent service) {
		MyLog.e(tag, "peekService");
		return super.peekService(myContext, service);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		MyLog.e(tag, "收到广播，重启后台服务");
		context.startService(new Intent(context,BackgroundService.class));
	}

}
