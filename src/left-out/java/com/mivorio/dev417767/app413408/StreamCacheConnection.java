/*
 * Tracks the cache service for Audio52297. On connect it keeps the AudioCacheService, sets
 * serviceStarted and switches the service to this activity's own cache file. On disconnect it
 * clears the flag and calls access$7400 with the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamCacheConnection implements ServiceConnection {
    StreamCacheConnection(Audio52297 audio) {
        activity = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder ibinder) {
        activity.audioCacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.serviceStarted = true;
        // The file name is fixed per activity, so this cache stays separate from the one
        // Audio52296 uses.
        activity.audioCacheService.switchCache("Audio52297_cache.dat");
        Audio52297.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        activity.serviceStarted = false;
        Audio52297.access$7400(activity);
        Audio52297.access$4600();
    }

    final Audio52297 activity;
}
