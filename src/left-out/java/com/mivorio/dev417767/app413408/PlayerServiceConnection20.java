/*
 * Ties Audio57200 to the player service. On connect, it stores and flags the service, syncs the
 * paused display and reconciles the activity's playlist with the service's. On disconnect, it only
 * clears playerBound and leaves the playerService reference set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection20 implements ServiceConnection {
    final Audio57200 activity;

    PlayerServiceConnection20(Audio57200 audio57200) {
        this.activity = audio57200;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.playerService = (AudioService) ((ServiceBinder) service).getService();
        this.activity.playerBound = true;
        this.activity.onPlayerServiceConnected();
        Audio57200.access$3900();
        // access$6400 runs only when the service reports Paused at bind time.
        if (this.activity.playerService.getPlaybackState() == PlaybackState.Paused) {
            Audio57200.access$6400(this.activity);
        }
        if (this.activity.playlist != null && this.activity.playerService != null) {
            Playlist remotePlaylist = this.activity.playerService.getPlaylist();
            // A service with no playlist, or an empty one, receives the activity's playlist, so an
            // existing non-empty service queue is never overwritten here.
            if (remotePlaylist == null || remotePlaylist.getCount() == 0) {
                this.activity.playerService.setPlaylist(this.activity.playlist);
                this.activity.playerService.onPlaylistChanged();
                this.activity.playerService.applyOptions(Audio57200.access$4600());
            } else if (this.activity.playlist.hasSameItems(remotePlaylist)) {
                this.activity.playlist = remotePlaylist;
                this.activity.playerService.onPlaylistChanged();
                this.activity.playerService.applyOptions(Audio57200.access$4600());
                Audio57200.access$4600();
                PlaylistAdapter adapter = (PlaylistAdapter) this.activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(remotePlaylist);
                }
            }
            Audio57200.access$4600();
            // A pending restore runs access$7200 and then access$7300, only after the playlists
            // have been reconciled.
            if (this.activity.pendingRestore) {
                Audio57200.access$7200(this.activity);
                Audio57200.access$7300(this.activity);
            }
        }
        // Runs on every connect, even when there is no activity playlist.
        Audio57200.access$6700(this.activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.activity.playerBound = false;
    }
}
