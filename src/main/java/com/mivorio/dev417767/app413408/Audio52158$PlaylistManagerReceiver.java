/*
 * Handles the playlist manager service's replies for the activity. A loaded or expanded playlist
 * is fetched from Audio52158_PlaylistManager.getCurrentPlaylist and replaces the activity's
 * playlist. It receives the stored repeat and shuffle modes and is matched to the service's
 * current track through attachPlaylist, after which the list and mode indicators refresh. A failed
 * load starts an expansion instead. Expansion results and expansion errors also clear the refresh
 * action's progress spinner, which expandPlaylist started.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52158$PlaylistManagerReceiver
extends BroadcastReceiver {
    final Audio52158 activity;

    public Audio52158$PlaylistManagerReceiver(Audio52158 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
            // Computed before the playlist field is replaced, so it compares the service's
            // playlist with the previous one. The service takes the new playlist only if it had
            // none or was already playing this list; a service playing a different playlist is
            // left alone.
            boolean updatePlayer = this.activity.audioService != null && (this.activity.audioService.getPlaylist() == null || this.activity.audioService.getPlaylist().isSamePlaylist(this.activity.playlist));
            // The modes come from shared preferences (or the fallbacks in getRepeatMode and
            // getShuffleMode). They are copied onto the new playlist, so the loaded data cannot
            // replace the user's current choices.
            RepeatMode repeatMode = this.activity.getRepeatMode();
            PlayOrder playOrder = this.activity.getShuffleMode();
            Playlist playlist = Audio52158_PlaylistManager.getCurrentPlaylist();
            // A null current playlist leaves the activity's playlist and list untouched.
            if (playlist != null) {
                this.activity.playlist = playlist;
                this.activity.playlist.setRepeatMode(repeatMode);
                this.activity.playlist.setPlayOrder(playOrder);
                // attachPlaylist runs after the field is replaced, so inside it audio.playlist and
                // the argument are the same object.
                Audio52158.attachPlaylist(this.activity, this.activity.playlist);
                Audio52158.refreshListFor(this.activity, this.activity.getListView());
                Audio52158.updateModeIndicators(this.activity);
                // Only a load saves right away, because the expand request already asks the
                // manager to save after expanding.
                this.activity.savePlaylist();
                if (updatePlayer) {
                    this.activity.audioService.setPlaylist(this.activity.playlist);
                    this.activity.audioService.syncPlaylist();
                }
                Audio52158.shouldUpdateSeekBar();
                this.activity.updateSeekBar();
                Audio52158.shouldLogPosition();
                // A paused service playing this playlist restarts the blinking that marks the
                // pause.
                if (this.activity.audioService != null && this.activity.isPlayingThisPlaylist() && this.activity.audioService.getPlaybackState() == PlaybackState.Paused) {
                    Audio52158.startBlinking(this.activity);
                }
                Audio52158.shouldRefreshCache();
            }
            return;
        } else {
            if ("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
                // No usable saved playlist: rebuild it from the resource arrays. This shows the
                // progress spinner until PLAYLIST_EXPANDED or an expansion error arrives.
                this.activity.expandPlaylist();
                return;
            }
            if ("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
                boolean updatePlayer = this.activity.audioService != null && (this.activity.audioService.getPlaylist() == null || this.activity.audioService.getPlaylist().isSamePlaylist(this.activity.playlist));
                RepeatMode repeatMode = this.activity.getRepeatMode();
                PlayOrder playOrder = this.activity.getShuffleMode();
                Playlist playlist = Audio52158_PlaylistManager.getCurrentPlaylist();
                if (playlist != null) {
                    this.activity.playlist = playlist;
                    this.activity.playlist.setRepeatMode(repeatMode);
                    this.activity.playlist.setPlayOrder(playOrder);
                    Audio52158.attachPlaylist(this.activity, this.activity.playlist);
                    Audio52158.refreshListFor(this.activity, this.activity.getListView());
                    Audio52158.updateModeIndicators(this.activity);
                    if (updatePlayer) {
                        this.activity.audioService.setPlaylist(this.activity.playlist);
                        this.activity.audioService.syncPlaylist();
                    }
                    Audio52158.shouldRefreshCache();
                }
                // Reached even when no playlist was returned, so the spinner is cleared after
                // every expansion reply.
                this.activity.hideProgressAction();
                return;
            }
            if ("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
                // Save confirmations need no UI change.
                return;
            }
            if (!"com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.ERROR".equals(action)) return;
            String status = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            if (status == null) return;
            // valueOf throws on a status string that is not a PlaylistStatus constant name. Valid
            // statuses other than ERROR_EXPANDING leave the spinner as it is.
            switch (PlaylistStatus.valueOf(status)) {
                case ERROR_EXPANDING:
                    this.activity.hideProgressAction();
                    break;
                default:
                    break;
            }
        }
    }
}
