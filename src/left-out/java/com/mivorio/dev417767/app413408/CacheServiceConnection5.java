/*
 * Tracks the binding to the cache service for an Audio52125 activity. On connect it stores the
 * service, sets cacheBound and loads the index file. On disconnect it clears cacheBound and runs
 * two activity helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection5
implements ServiceConnection
{
CacheServiceConnection5(Audio52125 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
{
activity.cacheService = ((AudioCacheService)((ServiceBinder)paramIBinder).getService());
activity.cacheBound = true;
// The index file name is a fixed literal.
String str = "Audio52125_cache.dat";
activity.cacheService.loadIndex(str);
Audio52125.access$4600();
}

@Override
public final void onServiceDisconnected(ComponentName paramComponentName)
{
activity.cacheBound = false;
Audio52125.access$7400(activity);
Audio52125.access$4600();
}
    final Audio52125 activity;
}
