package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * On bind, hands the playlist to the audio service or takes over the service's copy of the same
 * playlist.
 */
final class AudioServiceConnection21 implements ServiceConnection
{
  AudioServiceConnection21(final Audio52073 activity)
  {
    this.activity = activity;
  }

  public final void onServiceConnected(final ComponentName className, final IBinder service)
  {
    this.activity.audioService = ((AudioService)((ServiceBinder)service).getService());
    this.activity.serviceConnected = true;
    this.activity.refreshPlaybackControls();
    Audio52073.updateSeekBar();
    // A paused service restores the paused UI before the playlist is checked.
    if (this.activity.audioService.getPlayState() == PlaybackState.Paused) {
      this.activity.restorePausedState();
    }
    if ((this.activity.playlist != null) && (this.activity.audioService != null))
    {
      Playlist playlist = this.activity.audioService.getPlaylist();
      // An idle service with no or an empty playlist gets this activity's playlist and syncs to
      // it; playback is not started.
      if ((playlist == null) || (playlist.size() == 0))
      {
        this.activity.audioService.setPlaylist(this.activity.playlist);
        this.activity.audioService.syncPlaylist();
        this.activity.audioService.setPlaylistId(Audio52073.getPlaylistId());
      }
      else if (this.activity.playlist.isSamePlaylist(playlist))
      {
        // If the service holds this same playlist, the activity adopts the service's copy and
        // updates the list adapter; another one is left alone.
        this.activity.playlist = playlist;
        this.activity.audioService.syncPlaylist();
        this.activity.audioService.setPlaylistId(Audio52073.getPlaylistId());
        Audio52073.getPlaylistId();
        PlaylistAdapter adapter = (PlaylistAdapter)this.activity.getListAdapter();
        if (adapter != null) {
          adapter.setPlaylist(playlist);
        }
      }
      Audio52073.getPlaylistId();
      // The cache sync runs only when the activity has flagged it as needed.
      if (this.activity.needsPlaylistSync)
      {
        this.activity.syncPlaylistCache();
        this.activity.syncCacheState();
      }
    }
    this.activity.restorePlaybackUi();
  }

  public final void onServiceDisconnected(final ComponentName className) {
    this.activity.serviceConnected = false;
  }

  private final Audio52073 activity;
}
