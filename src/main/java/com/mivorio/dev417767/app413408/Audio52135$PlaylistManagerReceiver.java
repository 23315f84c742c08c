/*
 * Applies the playlist manager's results to the Audio52135 screen. When a playlist is loaded or
 * expanded it takes the manager's current playlist, reapplies the repeat and shuffle modes from
 * preferences, hands it to the audio service and refreshes the list and the mode icons. A failed
 * load starts an expansion from the bundled resources. When an expansion ends, or fails while
 * expanding, the refresh spinner is hidden. Whether the service's playlist gets replaced is
 * decided before activity.playlist is swapped, because the test compares the service against the
 * old playlist.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52135$PlaylistManagerReceiver extends BroadcastReceiver {
    final Audio52135 activity;

    public Audio52135$PlaylistManagerReceiver(Audio52135 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
            // The service's playlist is replaced only if it has none or already plays this
            // screen's playlist, so a playlist started elsewhere keeps running.
            boolean syncPlayerPlaylist = false;
            if (this.activity.audioService != null) {
                Playlist servicePlaylist = this.activity.audioService.getPlaylist();
                if (servicePlaylist == null || servicePlaylist.isSamePlaylist(this.activity.playlist)) {
                    syncPlayerPlaylist = true;
                }
            }
            // The modes are read from preferences first, so the user's stored choice overrides
            // whatever modes the newly loaded playlist carries.
            RepeatMode currentRepeatMode = this.activity.getRepeatMode();
            PlayOrder currentPlaylistMode = this.activity.getPlaylistMode();
            Playlist newPlaylist = Audio52135_PlaylistManager.getCurrentPlaylist();
            if (newPlaylist != null) {
                this.activity.playlist = newPlaylist;
                this.activity.playlist.setRepeatMode(currentRepeatMode);
                this.activity.playlist.setPlayOrder(currentPlaylistMode);
                // syncServicePlaylist returns early when the service holds an unrelated playlist,
                // and keeps the service's current track selected when it does not.
                this.activity.syncServicePlaylist(this.activity.playlist);
                this.activity.updateListAdapter(this.activity.getListView());
                this.activity.updateModeIndicators();
                // Only the load path saves at once; the expand path relies on the
                // SAVE_AFTER_EXPANDING extra that expandPlaylist sends.
                this.activity.savePlaylist();
                if (syncPlayerPlaylist) {
                    // syncPlayerPlaylist can only be true when audioService was non-null above.
                    this.activity.audioService.setPlaylist(this.activity.playlist);
                    this.activity.audioService.syncPlaylist();
                }
                this.activity.updateSeekBar();
                // When the service is paused on this playlist the repeating timer is restarted, as
                // the Paused state broadcast would do.
                if (this.activity.audioService != null && this.activity.isPlayingPlaylist()
                    && this.activity.audioService.getPlaybackState() == PlaybackState.Paused) {
                    if (this.activity.progressTimer != null) {
                        this.activity.progressTimer.start();
                    }
                }
            }
        } else if ("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(
                action)) {
            // No stored playlist could be loaded, so one is built from the resources; its result
            // arrives later as PLAYLIST_EXPANDED.
            this.activity.expandPlaylist();
        } else if ("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(
                action)) {
            boolean syncPlayerPlaylist = false;
            if (this.activity.audioService != null) {
                Playlist servicePlaylist = this.activity.audioService.getPlaylist();
                if (servicePlaylist == null || servicePlaylist.isSamePlaylist(this.activity.playlist)) {
                    syncPlayerPlaylist = true;
                }
            }
            RepeatMode currentRepeatMode = this.activity.getRepeatMode();
            PlayOrder currentPlaylistMode = this.activity.getPlaylistMode();
            Playlist newPlaylist = Audio52135_PlaylistManager.getCurrentPlaylist();
            if (newPlaylist != null) {
                this.activity.playlist = newPlaylist;
                this.activity.playlist.setRepeatMode(currentRepeatMode);
                this.activity.playlist.setPlayOrder(currentPlaylistMode);
                this.activity.syncServicePlaylist(this.activity.playlist);
                this.activity.updateListAdapter(this.activity.getListView());
                this.activity.updateModeIndicators();
                if (syncPlayerPlaylist) {
                    this.activity.audioService.setPlaylist(this.activity.playlist);
                    this.activity.audioService.syncPlaylist();
                }
            }
            // Runs whether or not a playlist was produced, so the spinner stops once expansion has
            // finished.
            this.activity.hideRefreshProgress();
        } else if ("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
            // Nothing to do once the playlist is saved.
        } else if ("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.ERROR".equals(action)) {
            String statusName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            if (statusName != null) {
                // valueOf throws for a status name that is not a PlaylistStatus constant.
                PlaylistStatus playlistStatus = PlaylistStatus.valueOf(
                        statusName);
                switch (playlistStatus) {
                // Only a failed expansion needs UI work here: stopping the spinner that
                // expandPlaylist started.
                case ERROR_EXPANDING:
                    this.activity.hideRefreshProgress();
                    break;
                default:
                    break;
                }
            }
        }
    }
}
