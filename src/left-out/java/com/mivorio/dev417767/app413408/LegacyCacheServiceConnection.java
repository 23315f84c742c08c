/*
 * Connects Audio51643 to the cache service. On connect it stores the AudioCacheService taken from
 * the binder, sets cacheBound and switches the service to the activity's own cache file. On
 * disconnect it clears cacheBound and then runs the activity's follow-up calls.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class LegacyCacheServiceConnection
    implements ServiceConnection {

    final Audio51643 activity;

    LegacyCacheServiceConnection(Audio51643 audio51643)
    {
        activity = audio51643;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // The casts require a ServiceBinder that serves an AudioCacheService; any other binder
        // throws ClassCastException.
        activity.audioCacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheBound = true;
        activity.audioCacheService.switchCache("Audio51643_cache.dat");
        Audio51643.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.cacheBound = false;
        Audio51643.access$7400(activity);
        Audio51643.access$4600();
    }
}
