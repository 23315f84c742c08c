/*
 * On connect, stores the AudioService, sets serviceBound, refreshes the controls and then matches
 * the activity's playlist against the one the player holds. An empty player is given the
 * activity's playlist and loaded. A player already holding the same playlist is reloaded, and its
 * instance replaces both the activity's playlist and the adapter's data; any other playlist is
 * left untouched. A pending resume is then handled, and disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection9 implements ServiceConnection {
    final Audio52310 activity;

    PlayerServiceConnection9(Audio52310 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        this.activity.playerService = (AudioService) ((ServiceBinder) service).getService();
        this.activity.serviceBound = true;
        this.activity.updateControls();
        Audio52310.access$3900();
        if (this.activity.playerService.getState() == PlaybackState.Paused) {
            Audio52310.access$6400(this.activity);
        }
        if (!(this.activity.playlist == null || this.activity.playerService == null)) {
            Playlist playerPlaylist = this.activity.playerService.getPlaylist();
            // An empty player takes this playlist; a player holding this same playlist wins and
            // replaces the adapter's data, and another one is left alone.
            if (playerPlaylist == null || playerPlaylist.size() == 0) {
                this.activity.playerService.setPlaylist(this.activity.playlist);
                this.activity.playerService.load();
                this.activity.playerService.setPlayOrder(Audio52310.access$4600());
            } else if (this.activity.playlist.isSamePlaylist(playerPlaylist)) {
                // Adopting the player's instance leaves the activity, the adapter and the player
                // all referring to the same Playlist object.
                this.activity.playlist = playerPlaylist;
                this.activity.playerService.load();
                this.activity.playerService.setPlayOrder(Audio52310.access$4600());
                Audio52310.access$4600();
                PlaylistAdapter adapter = (PlaylistAdapter) this.activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playerPlaylist);
                }
            }
            Audio52310.access$4600();
            // pendingResume is read but not cleared in this method; the two activity calls below
            // act on it.
            if (this.activity.pendingResume) {
                Audio52310.access$7200(this.activity);
                Audio52310.access$7300(this.activity);
            }
        }
        Audio52310.access$6700(this.activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
        // Only the flag is cleared here; playerService keeps its last reference.
        this.activity.serviceBound = false;
    }
}
