/*
 * Connects the activity to the audio service. On connect it stores the service, refreshes the
 * controls and reconciles the activity's playlist with the service's, then may start playback. A
 * missing or empty service playlist is replaced by the activity's. One with the same source is
 * taken over by the activity and its adapter. On disconnect only the bound flag is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection37 implements ServiceConnection {
    final Audio52099 activity;

    PlaybackServiceConnection37(Audio52099 audio) {
        this.activity = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.audioService = (AudioService) ((ServiceBinder) iBinder).getService();
        this.activity.audioServiceBound = true;
        this.activity.updateControls();
        Audio52099.access$3900();
        if (this.activity.audioService.getState() == PlaybackState.Paused) {
            Audio52099.access$6400(this.activity);
        }
        if (this.activity.playlist != null && this.activity.audioService != null) {
            Playlist current = this.activity.audioService.getPlaylist();
            // A missing or empty service list gets ours, then is refreshed and given options. A
            // non-empty list from a different source is left as is, and the activity keeps its
            // own.
            if (current == null || current.size() == 0) {
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.refresh();
                this.activity.audioService.applyOptions(Audio52099.access$4600());
            } else if (this.activity.playlist.hasSameSource(current)) {
                // The service already plays this list, so its instance is taken over.
                this.activity.playlist = current;
                this.activity.audioService.refresh();
                this.activity.audioService.applyOptions(Audio52099.access$4600());
                Audio52099.access$4600();
                // The adapter is pointed at the adopted instance as well, or it would keep showing
                // the replaced playlist object.
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) this.activity.getListAdapter();
                if (playlistAdapter != null) {
                    playlistAdapter.setPlaylist(current);
                }
            }
            Audio52099.access$4600();
            // With playOnConnect set, two more helpers run only after the playlist has been
            // settled above.
            if (this.activity.playOnConnect) {
                Audio52099.access$7200(this.activity);
                Audio52099.access$7300(this.activity);
            }
        }
        // This runs on every connect, including when the activity has no playlist.
        Audio52099.access$6700(this.activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // audioService is left assigned; only the flag records the lost connection.
        this.activity.audioServiceBound = false;
    }
}
