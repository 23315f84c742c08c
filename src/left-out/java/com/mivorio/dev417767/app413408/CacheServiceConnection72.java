/*
 * Ties the activity to the cache service. On connect it stores the service, marks it running,
 * switches it to this activity's own cache file and calls access$4600. On disconnect it clears the
 * running flag, then calls access$7400 and access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection72 implements ServiceConnection {
    final Audio57230 activity;

    CacheServiceConnection72(Audio57230 audio) {
        activity = audio;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        activity.audioCacheService = (AudioCacheService) ((ServiceBinder) ibinder).getService();
        activity.serviceRunning = true;
        activity.audioCacheService.switchCache("Audio57230_cache.dat");
        Audio57230.access$4600();
    }

    public final void onServiceDisconnected(ComponentName componentname) {
        activity.serviceRunning = false;
        Audio57230.access$7400(activity);
        Audio57230.access$4600();
    }
}
