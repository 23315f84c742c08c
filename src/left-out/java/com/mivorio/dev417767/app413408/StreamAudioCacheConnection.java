package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the cache service that switches it to this activity's cache.
 */
final class StreamAudioCacheConnection implements ServiceConnection
{
    final Audio52307 activity;
    
    StreamAudioCacheConnection(Audio52307 activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service)
    {
        // We've bound to AudioCacheService, cast the IBinder and get AudioCacheService instance
        activity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        // Set before switchCache so anything it triggers sees the cache service as bound.
        activity.cacheServiceBound = true;

        //  Now the service is there switch to our cache
        activity.cacheService.switchCache("Audio52307_cache.dat");
        
        Audio52307.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0)
    {
        // cacheService keeps its old reference. Only the bound flag marks it as gone.
        activity.cacheServiceBound = false;
        
        Audio52307.access$7400(activity);

        Audio52307.access$4600();
    }
}
