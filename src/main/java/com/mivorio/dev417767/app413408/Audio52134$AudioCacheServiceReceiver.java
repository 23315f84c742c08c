/*
 * Holds a reference to the activity but takes no action on any broadcast it receives.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52134$AudioCacheServiceReceiver extends BroadcastReceiver {
	Audio52134 activity;

	@Override
	public void onReceive(Context context, Intent intent) {
      // Cache broadcasts need no handling here
	}
   
}
