package com.mivorio.dev417767.app413408;

final class PlaybackCacheServiceConnection implements android.content.ServiceConnection {

	final Audio52079                           screen;     // the audio screen which created the listener

	/**
	 * Creates the PlaybackCacheServiceConnection which will call the given
	 * audio screen to respond to events.
	 *
	 * @param	owner	the audio screen which created the listener
	 */
	PlaybackCacheServiceConnection(Audio52079 owner){ screen = owner; }

	/**
	 * Called by Android when the AudioCacheService service connects.
	 *
	 * We set the AudioCacheService reference we got back from the given binder and
	 * the bound-service flag to true.  We switch the bound service to use a cache file
	 * which is unique to the audio screen which created the connection.
	 *
	 * @param	className	not used
	 * @param	service		the IBinder instance to which to bind the service
	 */
	public final void onServiceConnected(android.content.ComponentName className, android.os.IBinder service){
		screen.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
		screen.cacheBound = true;
		// The cache file name is derived from the screen's class name, giving
		// "Audio52079_cache.dat".
		screen.cacheService.switchCache("Audio52079" + "_cache.dat");
		Audio52079.access$4600();
	}

	/**
	 * Called by Android when a previously-bound service object is disconnected.
	 *
	 * We clear the bound-service flag.
	 *
	 * @param	className	not used
	 */
	public final void onServiceDisconnected(android.content.ComponentName className){
		screen.cacheBound = false;
		// Losing the cache service also triggers screen-side cleanup, not just the flag change.
		Audio52079.access$7400(screen);
		Audio52079.access$4600();
	}
}
