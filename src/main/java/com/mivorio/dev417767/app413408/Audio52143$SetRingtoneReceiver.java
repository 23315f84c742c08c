/*
 * Receives the ringtone service's result broadcasts for the activity, which registers it in
 * onStart and unregisters it in onStop; neither the set action nor the error action changes any
 * state.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52143$SetRingtoneReceiver extends BroadcastReceiver {
	final Audio52143 activity;

	public Audio52143$SetRingtoneReceiver(
			Audio52143 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET"
				.equals(action)) {
		} else if ("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR"
				.equals(action)) {
		}
	}
}
