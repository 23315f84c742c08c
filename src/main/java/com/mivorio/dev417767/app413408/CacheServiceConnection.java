/*
 * Tracks the audio cache service for Audio52118. On connect it stores the service, marks it bound
 * and switches to that activity's own cache file. On disconnect it clears both the flag and the
 * reference. Both paths finish by calling getPlaylistMode.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection implements ServiceConnection
{
	// ---------------------------------------------------------------
	// Local objects

    final Audio52118 audio;

	// ---------------------------------------------------------------
	// Construction

    CacheServiceConnection(Audio52118 parent)
    {
    	audio = parent;
    }

	// ---------------------------------------------------------------
	// ServiceConnection implementation

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) 
    {
        audio.audioCacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        audio.cacheServiceBound = true;

        audio.audioCacheService.switchCache("Audio52118_cache.dat");
        audio.getPlaylistMode();
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name) 
    {
    	audio.cacheServiceBound = false;

        // Clearing the reference as well as the flag means any null check on audioCacheService
        // sees that the service is gone.
        audio.audioCacheService = null;
        audio.getPlaylistMode();
    }
}
