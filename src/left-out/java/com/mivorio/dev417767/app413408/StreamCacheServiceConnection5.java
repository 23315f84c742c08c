/*
 * Tracks the audio cache service binding. On connect it stores the service, marks it bound and
 * switches it to this activity's own cache file. On disconnect it clears the bound flag and has
 * the activity release its audio service.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamCacheServiceConnection5 implements ServiceConnection {
    StreamCacheServiceConnection5(final Audio52073 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(final ComponentName className, final IBinder service) {
        activity.audioCacheService = ((AudioCacheService) ((ServiceBinder) service).getService());
        activity.serviceBound = true;
        activity.audioCacheService.switchCache("Audio52073_cache.dat");
        Audio52073.getPlaylistId();
    }

    public final void onServiceDisconnected(final ComponentName className) {
        activity.serviceBound = false;
        Audio52073.releaseAudioService(activity);
        Audio52073.getPlaylistId();
    }

    private final Audio52073 activity;
}
