/*
 * Binds an Audio52077 to the cache service. On connect it stores the service taken from the
 * binder, marks it bound, opens the cache file "Audio52077_cache.dat" and refreshes the play
 * options. On disconnect it clears the bound flag, stops cache updates and refreshes the options
 * again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077, ServiceBinder, AudioCacheService

final class AudioCacheServiceConnection4
    implements ServiceConnection
{

    AudioCacheServiceConnection4(Audio52077 audio52077)
    {
        audio = audio52077;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // The binder must be a ServiceBinder whose service is an AudioCacheService, or these casts
        // throw ClassCastException.
        audio.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        audio.cacheBound = true;
        audio.cacheService.switchCache("Audio52077_cache.dat");
        Audio52077.updatePlayOptions();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        audio.cacheBound = false;
        audio.stopCacheUpdates();
        Audio52077.updatePlayOptions();
    }

    final Audio52077 audio;
}
