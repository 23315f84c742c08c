/*
 * A broadcast receiver whose onReceive returns without acting on any intent it is given; it
 * carries a reference to the Audio52144 screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52144$AudioCacheServiceReceiver extends BroadcastReceiver {
	
	Audio52144 activity;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Cache broadcasts need no handling here
	}
	
}
