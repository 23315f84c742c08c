/*
 * Binding callbacks for the cache service of AudioActivity. On connect they store the service
 * taken from the binder, mark it bound and switch it to this screen's own cache file. On
 * disconnect they clear the bound flag and call the activity's access hooks.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection59 implements ServiceConnection {
        final AudioActivity activity;

        CacheServiceConnection59(final AudioActivity activitya) {
            activity = activitya;
        }

        public final void onServiceConnected(final ComponentName name, final IBinder service) {
            // The cast throws ClassCastException unless the binder is a ServiceBinder.
            activity.cacheService = (AudioCacheService) ((ServiceBinder)service).getService();
            activity.cacheServiceBound = true;
            // Needs cacheService assigned just above.
            activity.cacheService.switchCache("Audio57203_cache.dat");
            AudioActivity.access$4600();
        }

        public final void onServiceDisconnected(final ComponentName componentName) {
            activity.cacheServiceBound = false;
            AudioActivity.access$7400(activity);
            AudioActivity.access$4600();
        }
    }
