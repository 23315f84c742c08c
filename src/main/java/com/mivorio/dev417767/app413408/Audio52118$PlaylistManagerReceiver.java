/*
 * Applies playlist-manager broadcasts to the Audio52118 activity. Load and expand results are
 * taken from the manager's static current-playlist slot and given the activity's stored shuffle
 * and repeat modes. The playlist is then attached to the list and, if the service had no playlist
 * or the previous one, handed to the service as well. A failed load starts an expansion, and an
 * expansion result or an expansion error hides the refresh spinner. Only the load path saves the
 * playlist again and refreshes the seek bar.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52118$PlaylistManagerReceiver extends BroadcastReceiver {
    final Audio52118 activity;

    public Audio52118$PlaylistManagerReceiver(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
            // Computed before activity.playlist is replaced, because it compares the service's
            // playlist with the one the activity held until now; after the swap it would compare
            // against the new playlist.
            boolean syncService = activity.audioService != null
                    && (activity.audioService.getPlaylist() == null
                    || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist));
            // The modes come from the activity's preferences and are reapplied, so a stored
            // playlist cannot override the user's current shuffle and repeat choice.
            RepeatMode repeat = activity.getRepeatMode();
            PlayOrder shuffle = activity.getPlaylistMode();
            Playlist loaded = Audio52118_PlaylistManager.getCurrentPlaylist();
            if (loaded != null) {
                activity.playlist = loaded;
                activity.playlist.setRepeatMode(repeat);
                activity.playlist.setPlayOrder(shuffle);
                activity.syncPlaylist(activity.playlist);
                activity.restoreListState(activity.getListView());
                activity.updateShuffleIndicator(activity.getPlaylistMode());
                activity.updateRepeatIndicator(activity.getRepeatMode());
                activity.savePlaylist();
                // The service gets the new playlist only if it had none or was playing the
                // previous one.
                if (syncService) {
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }
                activity.updateSeekBar();
                if (activity.audioService != null) {
                    // For a paused service on this playlist, the ticker is stopped so the elapsed
                    // time does not advance.
                    if (activity.isPlayingPlaylist() && activity.audioService.getPlaybackState() == PlaybackState.Paused) {
                        activity.stopTicker();
                    }
                }
            }

        } else if ("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
            // Nothing usable was loaded, so the playlist is rebuilt from resources through the
            // manager's expand action.
            activity.expandPlaylist();

        } else if ("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
            boolean syncService = activity.audioService != null
                    && (activity.audioService.getPlaylist() == null
                    || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist));
            RepeatMode repeat = activity.getRepeatMode();
            PlayOrder shuffle = activity.getPlaylistMode();
            Playlist loaded = Audio52118_PlaylistManager.getCurrentPlaylist();
            if (loaded != null) {
                activity.playlist = loaded;
                activity.playlist.setRepeatMode(repeat);
                activity.playlist.setPlayOrder(shuffle);
                activity.syncPlaylist(activity.playlist);
                activity.restoreListState(activity.getListView());
                activity.updateShuffleIndicator(activity.getPlaylistMode());
                activity.updateRepeatIndicator(activity.getRepeatMode());
                if (syncService) {
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }
            }
            // Runs even when no playlist came back, so the spinner stops once expansion ends.
            activity.hideRefreshProgress();

        } else if ("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
            // no action needed

        } else if ("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.ERROR".equals(action)) {
            String statusStr = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            if (statusStr != null) {
                // An unknown status name makes valueOf throw; only ERROR_EXPANDING has an effect.
                PlaylistStatus status = PlaylistStatus.valueOf(statusStr);
                switch (status) {
                    case ERROR_EXPANDING:
                        activity.hideRefreshProgress();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
