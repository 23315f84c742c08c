package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts from the ringtone service.
 */
public class Audio57231$SetRingtoneReceiver extends BroadcastReceiver {

	/** Main activity. */
	final Audio57231 activity;

	/**
	 * Holds the activity; the receiver is registered in onStart.
	 */
	public Audio57231$SetRingtoneReceiver(Audio57231 activity) {
		// Save activity
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Both actions are recognised but produce no visible result here.
		if ("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
			// Nothing to do
		} else if ("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action)) {
			// Nothing to do
		}
	}

}
