/*
 * Keeps the owner's cache-service reference and bound flag in step with the binding, and points
 * the service at the Audio52393_cache.dat store as soon as it connects.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection52 implements ServiceConnection
{
    final Audio52393 owner;

    CacheServiceConnection52(Audio52393 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        // The binder must be a ServiceBinder whose service is an AudioCacheService, otherwise
        // these casts throw ClassCastException.
        this.owner.audioCacheService = (AudioCacheService)((ServiceBinder)service).getService();
        this.owner.serviceBound = true;
        this.owner.audioCacheService.switchCache("Audio52393_cache.dat");
        Audio52393.getSavedPlaylistKey();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        this.owner.serviceBound = false;
        // On loss of the binding the flag drops before the owner's cache state is cleared.
        Audio52393.clearCacheState(this.owner);
        Audio52393.getSavedPlaylistKey();
    }
}
