/*
 * Cache-service broadcast receiver whose onReceive ignores every intent, so no cache broadcast
 * changes the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52130$AudioCacheServiceReceiver extends BroadcastReceiver
{
	Audio52130 activity;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// 缓存广播在此无需处理
	}
}
