/*
 * Binds the activity to the cache service. On connect it stores the service, marks it bound and
 * opens the cache under a fixed file name. On disconnect it clears the bound flag and hands off to
 * onCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection42 implements ServiceConnection {
    final AudioPlayerActivity activity;

    CacheServiceConnection42(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        activity.cacheBound = true;
        activity.cacheService.openCache("Audio52323_cache.dat");
        activity.getCurrentIndex();
    }

    public final void onServiceDisconnected(ComponentName className) {
        activity.cacheBound = false;
        AudioPlayerActivity.onCacheDisconnected(activity);
        activity.getCurrentIndex();
    }
}
