/*
 * Broadcast receiver that the activity registers in onStart for the ringtone service's
 * RINGTONE_SET and ERROR actions; it keeps its constructor's activity and tests each incoming
 * action against both.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52390$SetRingtoneReceiver extends BroadcastReceiver {

	final Audio52390 activity;
	
	public Audio52390$SetRingtoneReceiver(Audio52390 audio52390) {
		super();
		activity = audio52390;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
		} else if ("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action)) {
		}
	}
}
