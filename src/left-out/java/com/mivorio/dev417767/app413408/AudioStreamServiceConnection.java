/*
 * Connects Audio52294 to the audio service: stores it, marks it bound, lets the activity react and
 * refreshes the controls, then reconciles playlists. An equivalent non-empty service playlist
 * replaces the local one. An empty or missing one receives the local playlist. A non-empty but
 * different one is left as it is. The queue is prepared and the selected item chosen only in the
 * first two cases. Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioStreamServiceConnection implements ServiceConnection {
  final Audio52294 activity;

  AudioStreamServiceConnection(Audio52294 audio) {
    activity = audio;
  }

  public final void onServiceConnected(ComponentName className, IBinder service) {
    activity.audioService = (AudioService) ((ServiceBinder) service).getService();
    activity.serviceBound = true;
    activity.onAudioServiceBound();
    activity.updateControls();

    if (activity.audioService.getState() == PlaybackState.Paused)
      activity.showPausedState();

    // Sync the local playlist with the service
    if (activity.playlist != null && activity.audioService != null) {
      final Playlist serviceList = activity.audioService.getPlaylist();
      if (serviceList != null && serviceList.size() != 0) {
        if (activity.playlist.isEquivalent(serviceList)) {
          // Switch activity to use service list
          activity.playlist = serviceList;

          activity.audioService.prepareQueue();
          activity.audioService.selectItem(activity.getSelectedItem());
          activity.getSelectedItem();

          final PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
          if (adapter != null)
            adapter.setPlaylist(serviceList);
        }
      }
      else {
        // Push local playlist to service
        activity.audioService.setPlaylist(activity.playlist);

        activity.audioService.prepareQueue();
        activity.audioService.selectItem(activity.getSelectedItem());
      }

      activity.getSelectedItem();
      // Only when resuming are the controls and player view pulled from the service.
      if (activity.resuming) {
        // Update controls and player view from service
        activity.refreshControlState();
        activity.refreshPlayerView();
      }
    }

    // This runs even when no playlist is loaded.
    activity.updatePlaybackState();
  }

  public final void onServiceDisconnected(ComponentName className) {
    activity.serviceBound = false;
  }
}
