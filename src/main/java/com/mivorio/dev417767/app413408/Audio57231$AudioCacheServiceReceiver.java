package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Audio Cache service receiver.
 */
public class Audio57231$AudioCacheServiceReceiver extends BroadcastReceiver {

	/** Activity to receive events. */
	Audio57231 activity;

	/**
	 * Does nothing.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
