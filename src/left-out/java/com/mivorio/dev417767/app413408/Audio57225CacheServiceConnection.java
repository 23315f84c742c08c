/*
 * Connection callbacks for the audio cache service. On connect, the service is taken from the
 * binder and stored, cacheConnected is set, and the cache file "Audio57225_cache.dat" is selected.
 * On disconnect, the flag is cleared and the activity is called back. A binder that is not a
 * ServiceBinder holding an AudioCacheService makes the casts throw.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio57225CacheServiceConnection implements ServiceConnection {

    final Audio57225 activity;

    Audio57225CacheServiceConnection(Audio57225 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();

        this.activity.cacheConnected = true;

        this.activity.cacheService.switchCache("Audio57225_cache.dat");
        Audio57225.access$4600();
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        this.activity.cacheConnected = false;

        Audio57225.access$7400(this.activity);
        Audio57225.access$4600();
    }
}
