/*
 * Stores the bound cache service on the stream activity when it connects, marks it bound and
 * switches it to the file "Audio52117_cache.dat". On disconnect it clears only the bound flag and
 * calls onCacheServiceLost.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection2 implements ServiceConnection
{
	final Audio52117 streamActivity;

	CacheServiceConnection2(Audio52117 activity)
	{
		streamActivity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		streamActivity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
		streamActivity.cacheBound = true;
		streamActivity.cacheService.switchCache("Audio52117_cache.dat");
		Audio52117.getPlaybackCallback();
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname)
	{
		streamActivity.cacheBound = false;
		Audio52117.onCacheServiceLost(streamActivity);
		Audio52117.getPlaybackCallback();
	}
}
