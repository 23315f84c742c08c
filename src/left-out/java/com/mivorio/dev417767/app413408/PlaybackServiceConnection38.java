/*
 * Handles the playback service binding for the activity. On connect it stores the service, reports
 * the bind and refreshes controls. It then reconciles the activity's playlist with the service's
 * playlist and, when restoreState is set, restores the player state and seek position before
 * updating the UI.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection38 implements ServiceConnection {
  final AudioActivity activity;

  PlaybackServiceConnection38(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void onServiceConnected(ComponentName paramComponentName,
      IBinder paramIBinder) {
    this.activity.playbackService = ((AudioService) ((ServiceBinder) paramIBinder)
        .getService());
    this.activity.playbackBound = true;
    this.activity.bindCompleted();
    this.activity.refreshControls();
    if (this.activity.playbackService.getPlayState() == PlaybackState.Paused)
      this.activity.resumeUi();
    if ((this.activity.playlist != null)
        && (this.activity.playbackService != null)) {
      Playlist localPlaylist = this.activity.playbackService.getPlaylist();
      // A non-empty service playlist wins when it is this same playlist, and another one is left
      // alone; an empty or missing one is replaced by the activity's playlist.
      if ((localPlaylist != null) && (localPlaylist.size() != 0)) {
        if (this.activity.playlist.isSamePlaylist(localPlaylist)) {
          // The activity adopts the service's playlist object, so both now refer to the same list,
          // and the adapter is updated with it.
          this.activity.playlist = localPlaylist;
          this.activity.playbackService.refresh();
          this.activity.playbackService
              .setPlayIndex(this.activity.getCurrentQueueIndex());
          this.activity.getCurrentQueueIndex();
          PlaylistAdapter localPlaylistAdapter = (PlaylistAdapter) this.activity.getListAdapter();
          if (localPlaylistAdapter != null)
            localPlaylistAdapter.update(localPlaylist);
        }
      } else {
        // The service takes the activity's playlist and is pointed at the activity's current queue
        // index.
        this.activity.playbackService.setPlaylist(this.activity.playlist);
        this.activity.playbackService.refresh();
        this.activity.playbackService
            .setPlayIndex(this.activity.getCurrentQueueIndex());
      }
      this.activity.getCurrentQueueIndex();
      // Restoring runs only after the service has been given its playlist and play index.
      if (this.activity.restoreState) {
        this.activity.restorePlayerState();
        this.activity.restoreSeek();
      }
    }
    this.activity.updateUi();
  }

  public final void onServiceDisconnected(ComponentName paramComponentName) {
    // Only the bound flag is cleared; playbackService keeps its last reference.
    this.activity.playbackBound = false;
  }
}
