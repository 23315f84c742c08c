/*
 * Handles binding and unbinding of the audio cache service for Audio52299, keeping the service
 * reference and a bound flag on the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class MainCacheServiceConnection implements ServiceConnection {
    final Audio52299 activity;

    MainCacheServiceConnection(Audio52299 instance) {
        activity = instance;
    }

    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The cast expects a ServiceBinder whose getService result is an AudioCacheService; any
        // other binder throws ClassCastException here.
        activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        activity.cacheServiceBound = true;
        // The activity's own cache file is selected as soon as the service arrives, before
        // playback options are reloaded.
        activity.cacheService.switchCache("Audio52299_cache.dat");
        Audio52299.loadPlaybackOptions();
    }

    public final void onServiceDisconnected(ComponentName className) {
        activity.cacheServiceBound = false;
        activity.handleCacheServiceDisconnected();
        Audio52299.loadPlaybackOptions();
    }
}
