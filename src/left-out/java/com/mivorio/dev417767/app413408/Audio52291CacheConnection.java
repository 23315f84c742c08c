/*
 * Binds the activity to its audio cache service. On connect it stores the service, marks it bound,
 * switches the service to this activity's cache file and redraws the list. On disconnect it clears
 * the flag, calls the static clearCacheService helper and redraws the list.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52291CacheConnection implements ServiceConnection {
    final Audio52291 audioActivity;

    Audio52291CacheConnection(Audio52291 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audioActivity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        audioActivity.cacheBound = true;
        // The cache file is switched before refreshList so the list is built from this activity's
        // cache entries.
        audioActivity.cacheService.switchCache("Audio52291_cache.dat");
        audioActivity.refreshList();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        audioActivity.cacheBound = false;
        Audio52291.clearCacheService(audioActivity);
        audioActivity.refreshList();
    }
}
