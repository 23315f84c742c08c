/*
 * Binding callbacks for AudioActivity's playback service. On connect, they store the service,
 * refresh the controls and bring the playlists in line. A service with no tracks takes the
 * screen's playlist, while a matching service playlist replaces the screen's copy and is passed to
 * the list adapter. A pending playback request then runs through access$7200 and access$7300.
 * Disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection24 implements ServiceConnection {
        final AudioActivity activity;

        PlaybackServiceConnection24(final AudioActivity activitya) {
            activity = activitya;
        }

        public final void onServiceConnected(final ComponentName name, final IBinder service) {
            // The cast throws ClassCastException unless the binder is a ServiceBinder.
            activity.audioService = (AudioService) ((ServiceBinder)service).getService();
            activity.audioServiceBound = true;
            activity.refreshPlayerControls();
            AudioActivity.access$3900();
            // A paused service also triggers access$6400, before the playlists are synced.
            if (activity.audioService.getState() == PlaybackState.Paused)
                AudioActivity.access$6400(activity);
            // Without a playlist on the screen, the sync and the pending playback step are
            // skipped.
            if (activity.playlist != null && activity.audioService != null) {
                final Playlist playlist;
                if ((playlist = activity.audioService.getPlaylist()) == null || playlist.size() == 0) {
                    // The service has no tracks yet, so it takes this screen's playlist.
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.preparePlaylist();
                    activity.audioService.setPlaybackOptions(AudioActivity.access$4600());
                } else if (activity.playlist.matches(playlist)) {
                    activity.playlist = playlist;
                    activity.audioService.preparePlaylist();
                    activity.audioService.setPlaybackOptions(AudioActivity.access$4600());
                    AudioActivity.access$4600();
                    final PlaylistAdapter adaptera;
                    if ((adaptera = (PlaylistAdapter) activity.getListAdapter()) != null)
                        adaptera.setPlaylist(playlist);
                }
                AudioActivity.access$4600();
                // Playback is started only after the service holds a playlist.
                if (activity.pendingPlayback) {
                    AudioActivity.access$7200(activity);
                    AudioActivity.access$7300(activity);
                }
            }
            // Runs on every connect, whether or not the sync ran.
            AudioActivity.access$6700(activity);
        }

        public final void onServiceDisconnected(final ComponentName componentName) {
            activity.audioServiceBound = false;
        }
    }
