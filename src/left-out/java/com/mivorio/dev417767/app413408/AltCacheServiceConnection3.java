/*
 * Keeps the Audio52290 activity's cacheService and cacheBound fields in step with the cache
 * service connection, and picks the activity's cache file on each connect.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltCacheServiceConnection3 implements ServiceConnection
{
    final Audio52290 activity;
    
    AltCacheServiceConnection3(final Audio52290 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        this.activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        this.activity.cacheBound = true;
        // The file name is built from the activity class, so this activity's entries stay apart
        // from Audio52289's, which uses its own file.
        this.activity.cacheService.switchCache("Audio52290_cache.dat");
        Audio52290.access$4600();
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        // cacheService still refers to the disconnected service after this, so only cacheBound
        // tells callers whether it is usable.
        this.activity.cacheBound = false;
        Audio52290.access$7400(this.activity);
        Audio52290.access$4600();
    }
}
