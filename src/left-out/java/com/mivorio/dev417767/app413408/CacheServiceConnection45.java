/*
 * Receives the audio cache service binding for PlaybackListActivity. On connect it stores the
 * service, marks it bound, loads the named cache file and calls access$4600. On disconnect it
 * clears the bound flag, then calls access$7400 and access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection45
        implements ServiceConnection
{
    CacheServiceConnection45(PlaybackListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        activity.cacheBound = true;
        activity.cacheService.loadCache("Audio52329_cache.dat");
        PlaybackListActivity.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        activity.cacheBound = false;
        PlaybackListActivity.access$7400(activity);
        PlaybackListActivity.access$4600();
    }

    final PlaybackListActivity activity;
}
