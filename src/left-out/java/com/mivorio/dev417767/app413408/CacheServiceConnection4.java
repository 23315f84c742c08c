/*
 * Tracks the audio cache service for Audio52122. On connect it stores the service, marks it bound
 * and switches it to the Audio52122_cache.dat cache. On disconnect it clears the bound flag and
 * calls onCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection4
  implements ServiceConnection
{
  final Audio52122 audio;
  
  CacheServiceConnection4(Audio52122 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.audio.cacheService = ((AudioCacheService)((ServiceBinder)binder).getService());
    this.audio.cacheServiceBound = true;
    this.audio.cacheService.switchCache("Audio52122_cache.dat");
    Audio52122.getPlaylistIndex();
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    this.audio.cacheServiceBound = false;
    Audio52122.onCacheDisconnected(this.audio);
    Audio52122.getPlaylistIndex();
  }
}
