package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Cache binding for Audio52398 with its own cache file.
 */
final class CacheServiceConnectionAlt implements ServiceConnection
{
    final Audio52398 owner;

    CacheServiceConnectionAlt(Audio52398 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        this.owner.audioCacheService = (AudioCacheService)((ServiceBinder)service).getService();
        this.owner.serviceBound = true;
        // The file name is per activity, which keeps cache entries apart between screens.
        this.owner.audioCacheService.switchCache("Audio52398_cache.dat");
        Audio52398.getSavedPlaylistKey();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        this.owner.serviceBound = false;
        // Cache state is cleared when the binding drops.
        Audio52398.clearCacheState(this.owner);
        Audio52398.getSavedPlaylistKey();
    }
}
