/*
 * Connects the activity to the cache service. On connection it stores the service, marks it bound
 * and switches the service to the activity's own cache file. On disconnection it clears the bound
 * flag and the track-info task.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection11
implements ServiceConnection
{

 CacheServiceConnection11(final Audio52135 activity)
 {
						this.activity = activity;
 }
	@Override
 public final void onServiceConnected(final ComponentName componentName, final IBinder binder)
 {
						// Both casts throw ClassCastException unless the binder is a ServiceBinder
						// wrapping an AudioCacheService.
						activity.audioCacheService = (AudioCacheService)((ServiceBinder)binder).getService();
						activity.cacheServiceBound = true;
						activity.audioCacheService.switchCache("Audio52135_cache.dat");
						Audio52135.shouldRefreshCache();
 }

 @Override
 public final void onServiceDisconnected(final ComponentName componentName)
 {
						// cacheServiceBound follows the connection: true once connected, false on
						// disconnect.
						activity.cacheServiceBound = false;
						activity.trackInfoTask = null;
						Audio52135.shouldRefreshCache();
 }
final Audio52135 activity;
}
