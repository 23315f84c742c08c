/*
 * Applies the results of the playlist manager service to the audio screen. A loaded or expanded
 * playlist replaces the screen's playlist, takes the saved shuffle and repeat modes, is
 * synchronised with the audio service, and refreshes the list and indicators. A failed load falls
 * back to expandPlaylist, which rebuilds the playlist from resources, and an expansion error stops
 * the refresh spinner. The new playlist is read from Audio52338_PlaylistManager's static current
 * playlist rather than from the broadcast itself.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52338$PlaylistManagerReceiver extends BroadcastReceiver {
    final Audio52338 activity;

    public Audio52338$PlaylistManagerReceiver(Audio52338 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
            // updatePlayer is worked out before activity.playlist is replaced: true if the service
            // had no playlist or held the same one.
            boolean updatePlayer = activity.audioService != null && (activity.audioService.getPlaylist() == null || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist));
            // Modes come from the screen's shared preferences and replace whatever the loaded
            // playlist carried.
            RepeatMode repeatMode = activity.getRepeatMode();
            PlayOrder playOrder = activity.getPlaylistMode();
            Playlist loadedPlaylist = Audio52338_PlaylistManager.getCurrentPlaylist();
            if (loadedPlaylist != null) {
                activity.playlist = loadedPlaylist;
                activity.playlist.setRepeatMode(repeatMode);
                activity.playlist.setPlayOrder(playOrder);

                // syncPlayer carries the service's current track and playback state over when the
                // service holds an equivalent list, and returns early when it holds an unrelated
                // one.
                activity.syncPlayer(activity.playlist);
                activity.updateListView(activity.getListView());
                activity.updateShuffleIndicator(activity.getPlaylistMode());
                activity.updateRepeatIndicator(activity.getRepeatMode());

                // Saving also makes this list the manager's current playlist again.
                activity.savePlaylist();

                // Hands the list over even when syncPlayer returned early, as long as the service
                // had no list or held the screen's list from before the replacement.
                if (updatePlayer) {
                    activity.audioService.setPlaylist(activity.playlist);

                    activity.audioService.syncPlaylist();
                }

                activity.updateSeekBar();

                // Restarts positionUpdater when the service is paused on this playlist, as a
                // Paused state broadcast would.
                if (activity.audioService != null) {
                    if (activity.isServicePlayingPlaylist() && activity.audioService.getPlaybackState() == PlaybackState.Paused) {
                        if (activity.positionUpdater != null) {
                            activity.positionUpdater.start();
                        }
                    }
                }
            }
        } else if ("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
            // load failed
            activity.expandPlaylist();
        } else if ("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
            // Same steps as PLAYLIST_LOADED except saving, since expandPlaylist already asks the
            // manager to save after expanding, and except the seek bar refresh.
            boolean updatePlayer = activity.audioService != null && (activity.audioService.getPlaylist() == null || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist));
            RepeatMode repeatMode = activity.getRepeatMode();
            PlayOrder playOrder = activity.getPlaylistMode();
            Playlist loadedPlaylist = Audio52338_PlaylistManager.getCurrentPlaylist();
            if (loadedPlaylist != null) {
                activity.playlist = loadedPlaylist;
                activity.playlist.setRepeatMode(repeatMode);
                activity.playlist.setPlayOrder(playOrder);

                activity.syncPlayer(activity.playlist);

                activity.updateListView(activity.getListView());
                activity.updateShuffleIndicator(activity.getPlaylistMode());
                activity.updateRepeatIndicator(activity.getRepeatMode());

                if (updatePlayer) {
                    activity.audioService.setPlaylist(activity.playlist);

                    activity.audioService.syncPlaylist();
                }
            }

            // Runs even when no playlist came back, so the spinner is removed after any expansion
            // broadcast.
            activity.hideRefreshProgress();
        } else if ("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.ERROR".equals(action)) {
            String statusString =
                    intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            if (statusString != null) {
                // valueOf throws for a status name that is no PlaylistStatus constant; only
                // ERROR_EXPANDING changes the screen.
                PlaylistStatus status = PlaylistStatus.valueOf(statusString);
                switch (status) {
                    case ERROR_EXPANDING:
                        activity.hideRefreshProgress();
                        break;
                }
            }
        }
    }
}
