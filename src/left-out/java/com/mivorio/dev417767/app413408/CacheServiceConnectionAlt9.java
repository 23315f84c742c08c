/*
 * Receives the cache service binding for Audio52093. On connect it stores the service, marks it
 * bound and points it at this screen's own cache file. On disconnect it clears the flag and the
 * activity's service state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionAlt9
    implements ServiceConnection
{
    final Audio52093 activity;
    
    CacheServiceConnectionAlt9(Audio52093 activity)
    {
        this.activity = activity;
    }
    
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        ServiceBinder containerBinder = (ServiceBinder)service;
        activity.audioCacheService = ((AudioCacheService)containerBinder.getService());
        activity.serviceBound = true;
        // Must come after the assignment above, because it calls through
        // activity.audioCacheService.
        activity.audioCacheService.switchCache("Audio52093_cache.dat");
        Audio52093.getSavedListPosition();
    }
    
    public final void onServiceDisconnected(ComponentName name)
    {
        activity.serviceBound = false;
        Audio52093.clearServiceState(activity);
        Audio52093.getSavedListPosition();
    }
}
