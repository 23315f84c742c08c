package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The cache service connection implementation that will indicate when a connection has been made
 * or lost to the service.
 */
final class CacheServiceConnection83 implements ServiceConnection {
    /**
     * Save the reference to the main activity.
     */
    final Audio52095 activity;

    /**
     * Return a new instance.
     *
     * @param activityRef Hosting activity reference.
     */
    CacheServiceConnection83(final Audio52095 activityRef) {
        /*
         * Save the reference.
         */
        this.activity = activityRef;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName,
     * android.os.IBinder)
     */
    @Override
    public final void onServiceConnected(final ComponentName className, final IBinder service) {
        /*
         * Save the service reference.
         */
        this.activity.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        // Marks the cache service usable before the cache file is set and state updated.
        this.activity.serviceBound = true;

        /*
         * Set the cache file name.
         */
        this.activity.audioCacheService.setCacheFileName("Audio52095_cache.dat");

        // State is refreshed now that cache data is available.
        Audio52095.updateState();
    }

    /*
     * (non-Javadoc)
     * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
     */
    @Override
    public final void onServiceDisconnected(final ComponentName className) {
        // The cache refresh is cancelled because it reads the cache service each pass.
        this.activity.serviceBound = false;

        Audio52095.cancelCacheRefresh(
                this.activity);

        Audio52095.updateState();
    }
}
