/*
 * Binds Audio52113 to the audio cache service. On connect it stores the service, marks it bound,
 * switches to this activity's own cache file and calls getPlayOrder. On disconnect it clears the
 * bound flag, calls onCacheLost and then getPlayOrder again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheConnection implements ServiceConnection
{
	// ---------------------------------------------------------------
	// Local objects

    final Audio52113 audio;

	// ---------------------------------------------------------------
	// Construction

    CacheConnection(Audio52113 parent)
    {
    	audio = parent;
    }

	// ---------------------------------------------------------------
	// ServiceConnection implementation

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) 
    {
        audio.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        audio.cacheBound = true;

        // switchCache runs on the just-stored cacheService, so it must come after the assignment
        // above.
        audio.cacheService.switchCache("Audio52113_cache.dat");
        audio.getPlayOrder();
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name) 
    {
    	audio.cacheBound = false;

        audio.onCacheLost();
        audio.getPlayOrder();
    }
}
