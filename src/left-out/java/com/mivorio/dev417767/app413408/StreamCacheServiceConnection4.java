/*
 * Binds an Audio57228 activity to the audio cache service. On connect it stores the service taken
 * from the binder, marks the cache as bound and switches the service to the activity's own cache
 * file. On disconnect it clears the bound flag and calls back into the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamCacheServiceConnection4 implements ServiceConnection {
    final Audio57228 stream;

    StreamCacheServiceConnection4(Audio57228 audio57228){
        stream = audio57228;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a ServiceBinder whose service is an AudioCacheService; any other type
        // fails here with a ClassCastException.
        stream.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        stream.cacheBound = true;
        // This call must come after cacheService is assigned above, because switchCache is invoked
        // on that field.
        stream.cacheService.switchCache("Audio57228_cache.dat");
        Audio57228.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        stream.cacheBound = false;
        Audio57228.access$7400(stream);
        Audio57228.access$4600();
    }
}
