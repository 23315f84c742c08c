/*
 * Handles the playback service bind by storing the service, refreshing the controls and
 * reconciling the activity's playlist with the service's. If the service already holds a non-empty
 * playlist from the same source, the activity adopts that instance and the adapter is pointed at
 * it. If the service's playlist is null or empty, the activity's playlist is handed to the
 * service. A pending play request is then carried out, and the playback views are refreshed in
 * every case; disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Handles the binding of the media playback service connection to the activity.
 *
 */
final class PlaybackServiceConnection11 implements ServiceConnection {
    final Audio52155 activity;

    PlaybackServiceConnection11(Audio52155 audio52155) {
        this.activity = audio52155;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.audioService = (AudioService) ((ServiceBinder) iBinder).getService();
        this.activity.audioServiceBound = true;
        this.activity.updateControls();
        Audio52155.logDebug();
        // A service that is already paused is shown as paused right away.
        if (this.activity.audioService.getState() == PlaybackState.Paused) {
            Audio52155.showPaused(this.activity);
        }
        // audioService was set just above, so only a missing activity playlist skips the
        // reconciliation.
        if (this.activity.playlist != null && this.activity.audioService != null) {
            Playlist playlist = this.activity.audioService.getPlaylist();
            if (playlist != null && playlist.size() != 0) {
                // adopt the service's playlist when it holds the same list
                if (this.activity.playlist.isSameSource(playlist)) {
                    // After this the activity and the service hold the same Playlist object.
                    this.activity.playlist = playlist;
                    this.activity.audioService.refreshPlaylist();
                    // The result of updateCacheStatus is passed to the service, and the status is
                    // updated once more afterwards.
                    this.activity.audioService.setCacheStatus(Audio52155.updateCacheStatus());
                    Audio52155.updateCacheStatus();
                    PlaylistAdapter playlistAdapter = (PlaylistAdapter) this.activity.getListAdapter();
                    if (playlistAdapter != null) {
                        playlistAdapter.setPlaylist(playlist);
                    }
                }
            } else {
                // A non-empty service playlist from another source is left untouched; only a null
                // or empty one is replaced by the activity's.
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.refreshPlaylist();
                this.activity.audioService.setCacheStatus(Audio52155.updateCacheStatus());
            }
            Audio52155.updateCacheStatus();
            // playOnConnect lets a play request made before the service was bound run now.
            if (this.activity.playOnConnect) {
                Audio52155.playPendingTrack(this.activity);
                Audio52155.updatePlayButtons(this.activity);
            }
        }
        Audio52155.updatePlaybackViews(this.activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.activity.audioServiceBound = false;
    }
}
