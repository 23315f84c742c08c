/*
 * Tracks the cache service binding for Audio52089. On connect it stores the service, sets
 * cacheBound and switches the service to the file "Audio52089_cache.dat". On disconnect it clears
 * cacheBound and calls onCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection80 implements ServiceConnection
{
    final Audio52089 activity;

    CacheServiceConnection80(Audio52089 activity)
    {
        this.activity = activity;
    }




    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)iBinder).getService();
        activity.cacheBound = true;
        // The file name comes from a literal string, so renaming the class leaves it unchanged.
        activity.cacheService.switchCache("Audio52089" + "_cache.dat");
        Audio52089.getPlayMode();
    }




    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {
        activity.cacheBound = false;
        Audio52089.onCacheDisconnected(activity);
        Audio52089.getPlayMode();
    }
}
