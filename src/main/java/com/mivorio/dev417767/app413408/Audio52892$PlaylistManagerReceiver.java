/*
 * Applies the results of Audio52892_PlaylistManager to the activity. PLAYLIST_LOADED and
 * PLAYLIST_EXPANDED both take the manager's static current playlist, stamp it with the stored
 * repeat and play-order modes, hand it to the service through joinPlaylist and rebuild the list
 * and the indicator icons. Only the loaded branch saves the playlist again and restarts the paused
 * blink; only the expanded branch hides the refresh spinner. PLAYLIST_NOT_LOADED starts an
 * expansion instead, an ERROR carrying ERROR_EXPANDING hides the spinner, and PLAYLIST_SAVED is
 * excluded from handling.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52892$PlaylistManagerReceiver extends BroadcastReceiver {
    final Audio52892 activity;

    public Audio52892$PlaylistManagerReceiver(Audio52892 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean updatePlayer;
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
            // updatePlayer is decided before activity.playlist is replaced. The service's playlist
            // is overwritten only if the service has none or already holds the same playlist the
            // activity showed until now. A service holding some other playlist keeps it.
            if (activity.audioService == null) {
                updatePlayer = false;
            } else {
                updatePlayer = activity.audioService.getPlaylist() == null || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist);
            }

            // The stored modes are applied below on top of whatever modes the loaded playlist
            // carried, so the user's current shuffle and repeat choices win.
            final RepeatMode repeatMode = activity.getRepeatMode();
            final PlayOrder sequenceMode = activity.getPlaylistMode();

            // getCurrentPlaylist returns the manager's static slot. When it is null, nothing else
            // in this branch runs and the list is left as it was.
            Playlist localPlaylist = Audio52892_PlaylistManager.getCurrentPlaylist();

            if (localPlaylist != null) {
                activity.playlist = localPlaylist;

                activity.playlist.setRepeatMode(repeatMode);
                activity.playlist.setPlayOrder(sequenceMode);

                // Replace the service's playlist with the loaded one
                activity.joinPlaylist(activity.playlist);

                // refreshList points the adapter at the new playlist and restores the saved scroll
                // position, which may also start a pending sync.
                activity.refreshList(activity.getListView());
                activity.updateShuffleIcon(activity.getPlaylistMode());
                activity.updateRepeatIcon(activity.getRepeatMode());
                // savePlaylist copies activity.playlist back into the manager's static slot and
                // sends a SAVE request, so the stored file picks up the stamped modes.
                activity.savePlaylist();

                if (updatePlayer) {
                    // updatePlayer is only true when audioService was non-null.
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }
                // Update the seek bar and blink the elapsed time if paused
                activity.refreshSeekBar();
                // Paused is the only state that restarts the ticker here. Every other state leaves
                // the blink as the playback receiver last set it.
                if (activity.audioService != null && activity.isPlaylistActive()) {
                    PlaybackState playbackState = activity.audioService.getPlaybackState();
                    if (playbackState == PlaybackState.Paused) {
                        if (activity.positionTicker != null) {
                            activity.positionTicker.start();
                        }
                    }
                }
            }
        } else {
            if ("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
                // When no playlist was loaded, the activity builds a playlist shell and asks the
                // manager to expand it from the track arrays, which also shows the refresh
                // spinner.
                activity.expandPlaylist();
            } else {
                if ("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
                    if (activity.audioService == null) {
                        updatePlayer = false;
                    } else {
                        // Same rule as in the loaded branch, again evaluated against the playlist
                        // the activity held before it is replaced.
                        updatePlayer = activity.audioService.getPlaylist() == null || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist);
                    }
                    final RepeatMode repeatMode = activity.getRepeatMode();
                    final PlayOrder sequenceMode = activity.getPlaylistMode();
                    Playlist localPlaylist = Audio52892_PlaylistManager.getCurrentPlaylist();

                    if (localPlaylist != null) {
                        activity.playlist = localPlaylist;

                        activity.playlist.setRepeatMode(repeatMode);
                        activity.playlist.setPlayOrder(sequenceMode);

                        // Replace the service's playlist with the expanded one
                        activity.joinPlaylist(activity.playlist);

                        activity.refreshList(activity.getListView());
                        activity.updateShuffleIcon(activity.getPlaylistMode());
                        activity.updateRepeatIcon(activity.getRepeatMode());
                        // Unlike the loaded branch, the playlist is not saved here, because
                        // expandPlaylist already sent SAVE_AFTER_EXPANDING with its request.
                        if (updatePlayer) {
                            activity.audioService.setPlaylist(activity.playlist);
                            activity.audioService.syncPlaylist();
                        }
                    }
                    // Runs even when getCurrentPlaylist is null, so a finished expansion always
                    // clears the spinner and its pending flag.
                    activity.hideRefreshProgress();
                } else if (!"com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
                    if ("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.ERROR".equals(action)) {
                        // STATUS must name a PlaylistStatus constant, or valueOf throws. Statuses
                        // other than ERROR_EXPANDING cause no change.
                        String status = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
                        if (status != null) {
                            PlaylistStatus playlistStatus =
                                    PlaylistStatus.valueOf(status);
                            switch (playlistStatus) {
                                case ERROR_EXPANDING:
                                    activity.hideRefreshProgress();
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }
}
