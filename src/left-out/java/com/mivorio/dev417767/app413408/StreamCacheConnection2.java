/*
 * Connects Audio52303 to its cache service: on connect it stores the service, sets cacheBound and
 * switches to the activity's own cache file; on disconnect it clears cacheBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamCacheConnection2 implements ServiceConnection
{
    final Audio52303 owner;

    StreamCacheConnection2(Audio52303 outer)
    {
        this.owner = outer;
    }

    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        // The binder must be a ServiceBinder whose service is an AudioCacheService, or these casts
        // throw ClassCastException.
        this.owner.cacheService = ((AudioCacheService)((ServiceBinder)service).getService());
        this.owner.cacheBound = true;
        // The cache is switched right after binding, before any other cache call made from this
        // callback.
        this.owner.cacheService.switchCache("Audio52303_cache.dat");
        Audio52303.access$4600();
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        this.owner.cacheBound = false;
        Audio52303.access$7400(this.owner);
        Audio52303.access$4600();
    }
}
