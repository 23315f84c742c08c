package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered in onStart, but both actions are ignored.
 */
public class Audio52144$SetRingtoneReceiver extends BroadcastReceiver {
	
	final Audio52144 activity;
	
	public Audio52144$SetRingtoneReceiver(Audio52144 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
			// No feedback is shown once the ringtone is set
		} else if ("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action)) {
			// Errors are not reported to the user
		}
	}
	
}
