/*
 * Connects the activity to the playback service. On connect it stores the service, marks it bound
 * and refreshes the seek bar. It then reconciles the playlists: a non-empty service playlist
 * replaces the activity's own only when compatible, and otherwise the activity's playlist is
 * pushed into the service. Disconnect only clears serviceBound and leaves the stored service
 * reference as it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection12 implements ServiceConnection {
  final Audio52298 activity;
  
  AudioServiceConnection12(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onServiceConnected(ComponentName className, IBinder rawBinder) {
    // The binder is cast to ServiceBinder, so a binder of any other type throws ClassCastException
    // here.
    this.activity.audioService = ((AudioService)((ServiceBinder)rawBinder).getService());
    this.activity.serviceBound = true;
    this.activity.updateSeekBar();
    Audio52298.access$3900();
    if (this.activity.audioService.getState() == PlaybackState.Paused) {
      Audio52298.access$6400(this.activity);
    }
    if ((this.activity.playlist != null) && (this.activity.audioService != null)) {
      Playlist p = this.activity.audioService.getPlaylist();
      // A null or empty service playlist falls to the else branch, which hands the activity's
      // playlist to the service.
      if ((p != null) && (p.size() != 0)) {
        if (this.activity.playlist.isCompatible(p)) {
          this.activity.playlist = p;
          this.activity.audioService.reloadPlaylist();
          this.activity.audioService.setOptions(Audio52298.access$4600());
          Audio52298.access$4600();
          PlaylistAdapter adapter = (PlaylistAdapter)this.activity.getListAdapter();
          if (adapter != null) {
            adapter.setPlaylist(p);
          }
        }
      } else {
        this.activity.audioService.setPlaylist(this.activity.playlist);
        this.activity.audioService.reloadPlaylist();
        this.activity.audioService.setOptions(Audio52298.access$4600());
      }
      Audio52298.access$4600();
      if (this.activity.pendingListRefresh) {
        Audio52298.access$7200(this.activity);
        Audio52298.access$7300(this.activity);
      }
    }
    Audio52298.access$6700(this.activity);
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName className) {
    this.activity.serviceBound = false;
  }
}
