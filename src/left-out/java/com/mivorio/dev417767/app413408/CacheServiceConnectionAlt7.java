/*
 * Binds Audio52334 to the audio cache service. On connect it stores the service, marks it bound
 * and switches the service to this activity's own cache file. On disconnect it clears the bound
 * flag and hands the event to onCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionAlt7 implements ServiceConnection {
    final Audio52334 activity;

    CacheServiceConnectionAlt7(Audio52334 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        activity.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        activity.cacheServiceBound = true;
        // The file name carries the activity's class name, which keeps this cache apart from the
        // one Audio52333 selects.
        activity.cacheService.switchCache("Audio52334_cache.dat");
        Audio52334.getCurrentPlaylist();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        activity.cacheServiceBound = false;
        Audio52334.onCacheDisconnected(activity);
        Audio52334.getCurrentPlaylist();
    }
}
