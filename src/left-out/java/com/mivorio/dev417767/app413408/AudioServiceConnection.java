/*
 * Connects the Audio52122 screen to its playback service. On connect it stores the service, marks
 * it bound, refreshes the controls and player state, and then reconciles the screen's playlist
 * with the one the service holds before finishing setup. An empty service is seeded from the
 * screen's playlist, while a service that already holds the same items keeps its own list and the
 * screen adopts it. On disconnect only the bound flag is cleared, so the stored service reference
 * stays set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection
  implements ServiceConnection
{
  final Audio52122 audio;
  
  AudioServiceConnection(Audio52122 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    // The binder is cast straight to ServiceBinder, so this connection only works with a service
    // that returns that binder type.
    this.audio.audioService = ((AudioService)((ServiceBinder)binder).getService());
    this.audio.audioServiceBound = true;
    this.audio.updateControls();
    Audio52122.refreshPlayerState();
    // A service that is already paused when the screen binds gets the paused state applied to the
    // screen here.
    if (this.audio.audioService.getPlaybackState() == PlaybackState.Paused) {
      Audio52122.onPlaybackPaused(this.audio);
    }
    if ((this.audio.playlist != null) && (this.audio.audioService != null))
    {
      Playlist servicePlaylist = this.audio.audioService.getPlaylist();
      // A missing or empty service playlist means nothing is queued there, so the screen's
      // playlist is handed over together with the index from getPlaylistIndex.
      if ((servicePlaylist == null) || (servicePlaylist.size() == 0))
      {
        this.audio.audioService.setPlaylist(this.audio.playlist);
        this.audio.audioService.refreshQueue();
        this.audio.audioService.setCurrentIndex(Audio52122.getPlaylistIndex());
      }
      else if (this.audio.playlist.hasSameItems(servicePlaylist))
      {
        // With matching items the screen takes the service's playlist and points the adapter at
        // it, so both work on the same list.
        this.audio.playlist = servicePlaylist;
        this.audio.audioService.refreshQueue();
        this.audio.audioService.setCurrentIndex(Audio52122.getPlaylistIndex());
        Audio52122.getPlaylistIndex();
        PlaylistAdapter adapter = (PlaylistAdapter)this.audio.getListAdapter();
        if (adapter != null) {
          adapter.setPlaylist(servicePlaylist);
        }
      }
      Audio52122.getPlaylistIndex();
      // The saved playlist and position are restored only after reconciliation, and only while
      // restorePending is set.
      if (this.audio.restorePending)
      {
        Audio52122.restoreSavedPlaylist(this.audio);
        Audio52122.restoreSavedPosition(this.audio);
      }
    }
    Audio52122.finishServiceSetup(this.audio);
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    this.audio.audioServiceBound = false;
  }
}
