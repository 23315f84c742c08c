/*
 * Binds the activity to its audio cache service. On connect it stores the service, marks it bound,
 * points it at this activity's own cache file and redraws the list. On disconnect it clears the
 * flag, calls the activity's static clearCacheService helper and redraws the list again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio51641CacheConnection implements ServiceConnection {
    final Audio51641 audioActivity;

    Audio51641CacheConnection(Audio51641 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audioActivity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        audioActivity.cacheBound = true;
        // The cache file is switched before refreshList so that the refresh reads entries from
        // this activity's cache file.
        audioActivity.cacheService.switchCache("Audio51641_cache.dat");
        audioActivity.refreshList();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        audioActivity.cacheBound = false;
        Audio51641.clearCacheService(audioActivity);
        audioActivity.refreshList();
    }
}
