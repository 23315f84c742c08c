/*
 * Broadcast receiver type with a package-visible field that can refer to an Audio52390 activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52390$AudioCacheServiceReceiver extends BroadcastReceiver {

	Audio52390 activity;

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
