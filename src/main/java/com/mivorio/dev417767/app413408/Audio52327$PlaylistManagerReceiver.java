/*
 * Reacts to the playlist manager service's broadcasts for this screen. A loaded or expanded
 * playlist is read from the manager's static current playlist, given the shuffle and repeat modes
 * from preferences, handed to the audio service and shown in the list. When nothing could be
 * loaded, an expansion is started, which later ends in PLAYLIST_EXPANDED or an ERROR. The refresh
 * spinner is hidden once expansion finishes or fails.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52327$PlaylistManagerReceiver
extends BroadcastReceiver {
    final Audio52327 activity;

    public Audio52327$PlaylistManagerReceiver(Audio52327 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean updatePlayer;
        Playlist newPlaylist;
        RepeatMode mode;
        PlayOrder playOrder;
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
            // Worked out before the screen's playlist is replaced: the service only gets the new
            // list when it has no playlist or still holds this screen's old one, so playback of
            // another screen's list is left alone.
            updatePlayer = this.activity.audioService != null && (this.activity.audioService.getPlaylist() == null || this.activity.audioService.getPlaylist().isSamePlaylist(this.activity.playlist));
            // Modes come from preferences rather than the stored playlist, so the user's latest
            // shuffle and repeat choice always wins.
            mode = this.activity.getRepeatMode();
            playOrder = this.activity.getShuffleMode();
            newPlaylist = Audio52327_PlaylistManager.getCurrentPlaylist();
            if (newPlaylist != null) {
                this.activity.playlist = newPlaylist;
                this.activity.playlist.setRepeatMode(mode);
                this.activity.playlist.setPlayOrder(playOrder);
                this.activity.syncServicePlaylist(this.activity.playlist);
                this.activity.refreshList(this.activity.getListView());
                this.activity.updateIndicators();
                // Saves the loaded playlist again through the manager, now carrying the modes that
                // were just applied.
                this.activity.savePlaylist();
                if (updatePlayer) {
                    this.activity.audioService.setPlaylist(this.activity.playlist);
                    this.activity.audioService.syncPlaylist();
                }
                this.activity.updateSeekBar();
                // A paused service restarts the blinking time display, which updateSeekBar does
                // not do.
                if (this.activity.audioService != null && this.activity.isServicePlayingPlaylist() && this.activity.audioService.getPlaybackState() == PlaybackState.Paused) {
                    this.activity.startProgressUpdater();
                }
            }
        } else if ("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
            // No usable saved playlist, so one is built from the track resource arrays; its result
            // comes back as PLAYLIST_EXPANDED.
            this.activity.expandPlaylist();
        } else if ("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
            updatePlayer = this.activity.audioService != null && (this.activity.audioService.getPlaylist() == null || this.activity.audioService.getPlaylist().isSamePlaylist(this.activity.playlist));
            mode = this.activity.getRepeatMode();
            playOrder = this.activity.getShuffleMode();
            newPlaylist = Audio52327_PlaylistManager.getCurrentPlaylist();
            if (newPlaylist != null) {
                this.activity.playlist = newPlaylist;
                this.activity.playlist.setRepeatMode(mode);
                this.activity.playlist.setPlayOrder(playOrder);
                this.activity.syncServicePlaylist(this.activity.playlist);
                this.activity.refreshList(this.activity.getListView());
                this.activity.updateIndicators();
                // No save here, because expandPlaylist already asks the manager to save once it
                // has expanded.
                if (updatePlayer) {
                    this.activity.audioService.setPlaylist(this.activity.playlist);
                    this.activity.audioService.syncPlaylist();
                }
            }
            // The spinner is hidden even when the manager returned no playlist.
            this.activity.hideRefreshProgress();
        } else if (!"com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)
                && "com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.ERROR".equals(action)) {
            // PLAYLIST_SAVED needs no action. For ERROR only the ERROR_EXPANDING status ends the
            // spinner; a missing status is ignored, and a name that is not a PlaylistStatus
            // constant makes valueOf throw.
            String statusString = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            if (statusString != null) {
                switch (PlaylistStatus.valueOf(statusString)) {
                    case ERROR_EXPANDING: {
                        this.activity.hideRefreshProgress();
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
