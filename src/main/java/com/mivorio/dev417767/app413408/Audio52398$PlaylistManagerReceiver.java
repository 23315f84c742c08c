/*
 * Handles the playlist manager's replies for the activity. After a load or an expansion it takes
 * the manager's current playlist and gives it the repeat and shuffle modes from preferences. It
 * then hands the playlist to the audio service with the playing position carried over, and redraws
 * the list and indicators. If the service was playing the activity's previous playlist, or had
 * none, the service is pointed at the new one and resynced. A failed load starts an expansion
 * instead, and a finished or failed expansion hides the refresh spinner.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52398$PlaylistManagerReceiver extends BroadcastReceiver {
    final Audio52398 activity;

    public Audio52398$PlaylistManagerReceiver(Audio52398 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
            // This is worked out before activity.playlist is replaced, because it compares the
            // service's playlist with the old one. A bound service with no playlist counts as
            // playing it.
            boolean wasPlayingPlaylist = false;

            if (activity.audioService == null) {
                wasPlayingPlaylist = false;
            } else if (activity.audioService.getPlaylist() == null) {
                wasPlayingPlaylist = true;
            } else {
                wasPlayingPlaylist = activity.audioService.getPlaylist().isSamePlaylist(activity.playlist);
            }

            // The playlist was loaded successfully.

            RepeatMode repeat = activity.getRepeatMode();
            // The modes are read from preferences, so the user's saved modes override the ones
            // inside the loaded playlist.
            PlayOrder shuffle = activity.getShuffleMode();
            Playlist newPlaylist = Audio52398_PlaylistManager.getCurrentPlaylist();

            if (newPlaylist != null) {
                activity.playlist = newPlaylist;

                activity.playlist.setRepeatMode(repeat);
                activity.playlist.setPlayOrder(shuffle);

                // The service gets the new playlist, keeping its current track, before the list is
                // redrawn against it.
                Audio52398.syncServicePlaylist(activity, activity.playlist);
                Audio52398.refreshListView(activity, activity.getListView());
                Audio52398.updateIndicators(activity);
                // A loaded playlist is saved again at once, which also makes it the manager's
                // current playlist.
                activity.savePlaylist();

                if (wasPlayingPlaylist) {
                    // audioService is non-null here, since wasPlayingPlaylist is only true with a
                    // bound service.
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }

                activity.updateSeekBar();

                // Blinking restarts when this playlist's track is paused, so the paused state
                // still shows after the reload.
                if (activity.audioService != null && activity.isPlayingPlaylist()
                        && activity.audioService.getPlaybackState() == PlaybackState.Paused) {
                    Audio52398.startBlinking(activity);
                }
            }

        } else if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
            // No saved copy could be used, so the playlist is rebuilt from the activity's resource
            // arrays.
            activity.expandPlaylist();
        } else if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
            boolean wasPlayingPlaylist = false;

            if (activity.audioService == null) {
                wasPlayingPlaylist = false;
            } else if (activity.audioService.getPlaylist() == null) {
                wasPlayingPlaylist = true;
            } else {
                wasPlayingPlaylist = activity.audioService.getPlaylist().isSamePlaylist(activity.playlist);
            }

            // The playlist was expanded successfully.

            RepeatMode repeat = activity.getRepeatMode();
            PlayOrder shuffle = activity.getShuffleMode();
            Playlist newPlaylist = Audio52398_PlaylistManager.getCurrentPlaylist();

            // These are the same steps as after a load, except that there is no save (the expand
            // request asks the manager to save) and no seek bar update.
            if (newPlaylist != null) {
                activity.playlist = newPlaylist;

                activity.playlist.setRepeatMode(repeat);
                activity.playlist.setPlayOrder(shuffle);

                Audio52398.syncServicePlaylist(activity, activity.playlist);
                Audio52398.refreshListView(activity, activity.getListView());
                Audio52398.updateIndicators(activity);

                if (wasPlayingPlaylist) {
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }
            }

            // This runs even when no playlist came back, so the spinner started by expandPlaylist
            // goes away after any expansion reply.
            activity.hideRefreshProgress();

        } else if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
        } else if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.ERROR".equals(action)) {
            String statusName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            if (statusName != null) {
                // valueOf throws for a name outside PlaylistStatus. Only an expansion error needs
                // handling here, to clear the spinner.
                PlaylistStatus status = PlaylistStatus.valueOf(statusName);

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
