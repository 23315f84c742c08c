/*
 * Tracks the Audio52139 activity's binding to the audio cache service. On connect it stores the
 * service, sets cacheBound and switches the service to the Audio52139_cache.dat cache file; on
 * disconnect it clears cacheBound and calls addCacheMenuItems, leaving the cacheService field
 * still pointing at the old service.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection12 implements ServiceConnection
{
    final Audio52139 activity;

    CacheServiceConnection12(Audio52139 audio)
    {
        activity = audio;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder ibinder)
    {
        activity.cacheService = (AudioCacheService) ((ServiceBinder)ibinder).getService();
        activity.cacheBound = true;
        activity.cacheService.switchCache("Audio52139_cache.dat");
        Audio52139.getPlayMode();
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.cacheBound = false;
        activity.addCacheMenuItems();
        Audio52139.getPlayMode();
    }
}
