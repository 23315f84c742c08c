/*
 * Connects the playback service to Audio52326. On connect it stores the service, marks it bound,
 * lets the activity react and refreshes the UI; if playback is paused it starts the blinking
 * indicator. It then reconciles playlists: a non-empty service playlist that matches the
 * activity's replaces the activity's instance, while an empty or null one is overwritten by the
 * activity's playlist. Selection and scroll are restored only when resumeOnConnect is set, and
 * onServiceReady runs last in every case.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection17
implements ServiceConnection {
    final Audio52326 activity;

    PlaybackServiceConnection17(Audio52326 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.playbackService = (AudioService)((ServiceBinder)iBinder).getService();
        this.activity.serviceBound = true;
        this.activity.onPlaybackServiceBound();
        Audio52326.refreshPlaybackUi();
        // Playback found paused at bind time is shown as paused; it is not resumed.
        if (this.activity.playbackService.getState() == PlaybackState.Paused) {
            Audio52326.startBlinking(this.activity);
        }
        if (this.activity.playlist != null && this.activity.playbackService != null) {
            Playlist servicePlaylist = this.activity.playbackService.getPlaylist();
            if (servicePlaylist != null && servicePlaylist.size() != 0) {
                // When the service's non-empty playlist does not match, neither side's playlist is
                // replaced.
                if (this.activity.playlist.matches(servicePlaylist)) {
                    // After this, the activity, the adapter and the service all refer to the same
                    // Playlist object.
                    this.activity.playlist = servicePlaylist;
                    this.activity.playbackService.preparePlaylist();
                    // The value returned by syncPlayback supplies the options handed to
                    // setPlaybackOptions.
                    this.activity.playbackService.setPlaybackOptions(Audio52326.syncPlayback());
                    Audio52326.syncPlayback();
                    PlaylistAdapter playlistAdapter = (PlaylistAdapter)this.activity.getListAdapter();
                    if (playlistAdapter != null) {
                        playlistAdapter.setPlaylist(servicePlaylist);
                    }
                }
            } else {
                this.activity.playbackService.setPlaylist(this.activity.playlist);
                this.activity.playbackService.preparePlaylist();
                this.activity.playbackService.setPlaybackOptions(Audio52326.syncPlayback());
            }
            Audio52326.syncPlayback();
            if (this.activity.resumeOnConnect) {
                Audio52326.restoreSelection(this.activity);
                Audio52326.restoreScroll(this.activity);
            }
        }
        Audio52326.onServiceReady(this.activity);
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the flag is cleared; playbackService still holds the old reference.
        this.activity.serviceBound = false;
    }
}
