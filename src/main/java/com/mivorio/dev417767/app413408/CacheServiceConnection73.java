package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * This class handles connection to the audio cache service.
 */
final class CacheServiceConnection73 implements ServiceConnection
{
	/**
	 * Set once at construction; the connection updates this player's cache fields.
	 */
	final Audio57231 player;


	CacheServiceConnection73(Audio57231 audioPlayer)
	{
		player = audioPlayer;
	}

	/**
	 * Once we have bound to the service, store the reference to the
	 * AudioCacheService and open this player's cache.
	 */
	@Override
	public final void onServiceConnected(ComponentName className, IBinder iBinder) 
	{
		ServiceBinder binder = (ServiceBinder) iBinder;
		player.audioCacheService = (AudioCacheService) binder.getService();
		// This flag tracks the cache service binding, separate from serviceBound for the audio
		// service.
		player.cacheServiceBound = true;

		// Open only the cache we need
		player.audioCacheService.switchCache("Audio57231_cache.dat");
	}
	
	/**
	 * Called when the service has been disconnected and can no 
	 * longer be used.
	 */
	@Override
	public final void onServiceDisconnected(ComponentName className) 
	{
		player.cacheServiceBound = false;
		// The pending task is dropped on disconnect.
		player.expandTask = null;
	}
}
