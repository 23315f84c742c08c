/*
 * Handles binding Audio57213 to the playback service. On connect it stores the service, refreshes
 * the UI and state, then reconciles playlists. An empty service playlist is filled from the
 * activity, while a matching one replaces the activity's own so both use one instance. Scroll and
 * playback are restored if restoreFlag is set, and clearPending runs last. Disconnect only clears
 * serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection implements ServiceConnection {
  final Audio57213 activity;

  PlaybackServiceConnection(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    activity.service = (AudioService) ((ServiceBinder) service).getService();
    activity.serviceBound = true;

    activity.updateUi();
    activity.refreshState();

    // A service that was already paused before binding gets the activity's paused handling at
    // once.
    if (activity.service.getState() == PlaybackState.Paused) {
      activity.onPaused();
    }

    // Check/update service playlist
    if (activity.playlist != null && activity.service != null) {
      Playlist servicePlaylist = activity.service.getPlaylist();

      // A null or empty service playlist has nothing to keep, so the activity's list, refresh and
      // name are pushed to the service.
      if (servicePlaylist == null || servicePlaylist.size() == 0) {
        // Reset service playlist
        activity.service.setPlaylist(activity.playlist);
        activity.service.refresh();
        activity.service.setPlaylistName(activity.getPlaylistName());
      } else {
        // Attempt to restore service playlist
        if (activity.playlist.matches(servicePlaylist)) {
          // Adopting the service's instance puts the activity, adapter and service on the same
          // object; a non-matching service playlist is left untouched.
          activity.playlist = servicePlaylist;
          activity.service.refresh();
          activity.service.setPlaylistName(activity.getPlaylistName());
          activity.getPlaylistName();

          PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
          if (adapter != null) {
            adapter.setPlaylist(servicePlaylist);
          }
        }
      }

      activity.getPlaylistName();

      // Restore happens only inside the playlist check, so it is skipped when the activity has no
      // playlist.
      if (activity.restoreFlag) {
        activity.restoreScroll();
        activity.restorePlayback();
      }
    }

    // Called on every connect, whether or not a playlist was reconciled.
    activity.clearPending();
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    activity.serviceBound = false;
  }
}
