/*
 * Binds Audio52140 to the audio playback service and reconciles playlists once bound.
 * onServiceConnected stores the service, sets playerBound and runs activity callbacks. It then
 * either hands the activity's playlist to a service that has none, or adopts the service's
 * playlist when it holds the same items and points the list adapter at it. Disconnecting only
 * clears playerBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection5 implements ServiceConnection {
  final Audio52140 activity;

  PlayerServiceConnection5(Audio52140 activity) {
    this.activity = activity;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    final ServiceBinder binder = (ServiceBinder) service;
    activity.audioService = (AudioService) binder.getService();
    activity.playerBound = true;

    activity.onAudioServiceBound();

    Audio52140.access$3900();

    // Paused playback gets an extra callback before the playlists are compared.
    if (activity.audioService.getPlaybackState() == PlaybackState.Paused) {
      Audio52140.access$6400(activity);
    }

    // Check if there is already a playlist
    if (activity.playlist != null && activity.audioService != null) {
      final Playlist servicePlaylist = activity.audioService.getPlaylist();
      // An empty service playlist is treated like a missing one, so the activity's playlist is
      // pushed to the service.
      if (servicePlaylist == null || servicePlaylist.size() == 0) {
        // Pass the playlist to the service
        activity.audioService.setPlaylist(activity.playlist);
        activity.audioService.refreshPlaylist();
        activity.audioService.setClient(Audio52140.access$4600());
      } else {
        // See if the playlist in the service is the same
        if (activity.playlist.hasSameItems(servicePlaylist)) {
          // Set the service playlist
          activity.playlist = servicePlaylist;
          // Reached only when both lists hold the same items; when they differ, neither playlist
          // is changed and the service keeps its own.
          activity.audioService.refreshPlaylist();
          activity.audioService.setClient(Audio52140.access$4600());
          Audio52140.access$4600();
          // Set the adapter contents
          PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
          // The adapter may not be set yet; when it is, it is pointed at the adopted list object
          // so its rows match the service.
          if (adapter != null) {
            adapter.setPlaylist(activity.playlist);
          }
        }
      }

      Audio52140.access$4600();

      // See if we need to update the play state
      if (activity.restorePending) {
        // These run only when the activity had a playlist; with none, restorePending has no effect
        // on this connect.
        Audio52140.access$7200(activity);
        Audio52140.access$7300(activity);
      }
    }

    // Runs on every connect, with or without a playlist.
    Audio52140.access$6700(activity);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    // audioService is not cleared, so code that tests it for null still sees the old service after
    // a disconnect.
    activity.playerBound = false;
  }

}
