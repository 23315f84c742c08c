/*
 * Broadcast receiver that holds a reference to the activity and takes no action on any broadcast
 * it receives.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52143$AudioCacheServiceReceiver extends BroadcastReceiver {
	Audio52143 activity;

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
