/*
 * Tracks the activity's binding to the audio cache service. On connect, it stores the service
 * taken from the binder, sets cacheConnected and switches the service to the
 * "Audio57224_cache.dat" file. On disconnect, it clears the flag and calls back into the activity.
 * The casts throw ClassCastException unless the binder is a ServiceBinder holding an
 * AudioCacheService.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio57224CacheServiceConnection implements ServiceConnection {

    final Audio57224 activity;

    Audio57224CacheServiceConnection(Audio57224 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();

        this.activity.cacheConnected = true;

        this.activity.cacheService.switchCache("Audio57224_cache.dat");
        Audio57224.access$4600();
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        this.activity.cacheConnected = false;

        Audio57224.access$7400(this.activity);
        Audio57224.access$4600();
    }
}
