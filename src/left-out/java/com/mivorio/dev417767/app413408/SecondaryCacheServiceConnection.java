/*
 * Tracks the cache service binding for Audio52090. On connect it stores the service, sets
 * cacheBound and switches the service to "Audio52090_cache.dat". On disconnect it clears
 * cacheBound and calls onCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class SecondaryCacheServiceConnection implements ServiceConnection
{
    final Audio52090 activity;

    SecondaryCacheServiceConnection(Audio52090 activity)
    {
        this.activity = activity;
    }




    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)iBinder).getService();
        activity.cacheBound = true;
        // The name is built from a literal string, so it does not follow a class rename.
        activity.cacheService.switchCache("Audio52090" + "_cache.dat");
        Audio52090.getPlayMode();
    }




    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {
        activity.cacheBound = false;
        Audio52090.onCacheDisconnected(activity);
        Audio52090.getPlayMode();
    }
}
