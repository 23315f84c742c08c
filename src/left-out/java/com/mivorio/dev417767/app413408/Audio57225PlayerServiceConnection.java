/*
 * Stores the player service when it binds, refreshes the controls and then makes the activity's
 * playlist agree with the player's. An empty or missing player playlist is replaced by the local
 * one, which the player then prepares. A player playlist with the same items replaces the local
 * reference, and the list adapter is pointed at it. Playlists with different items are left as
 * they are. A requested resume is carried out after this step. On disconnect, only
 * serviceConnected is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio57225PlayerServiceConnection implements ServiceConnection {

    final Audio57225 activity;

    Audio57225PlayerServiceConnection(Audio57225 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        // This throws ClassCastException unless the binder is a ServiceBinder whose service is an
        // AudioService.
        this.activity.service = (AudioService) ((ServiceBinder) service).getService();

        this.activity.serviceConnected = true;
        // Show controls
        this.activity.refreshControls();

        Audio57225.access$3900();
        if (this.activity.service.getPlaybackState() == PlaybackState.Paused) {
            Audio57225.access$6400(this.activity);
        }

        // The service check cannot fail here because getPlaybackState already ran on it, so only a
        // null local playlist skips this block.
        if ((this.activity.playlist != null) &&
                (this.activity.service != null)) {
            // Get current playlist from player
            final Playlist servicePlaylist = this.activity.service.getPlaylist();

            // Player has no playlist yet: hand it the local one
            if ((servicePlaylist == null) ||
                    (servicePlaylist.size() == 0)) {
                this.activity.service.setPlaylist(this.activity.playlist);
                this.activity.service.preparePlaylist();
                this.activity.service.configure(Audio57225.access$4600());
            }
            else {
                // Activity contains local copy
                // Check that both are same
                if (this.activity.playlist.hasSameItems(servicePlaylist)) {
                    // They are, so use player playlist rather than local
                    this.activity.playlist = servicePlaylist;
                    // Both sides now refer to the same Playlist object, and preparePlaylist runs
                    // on it.
                    this.activity.service.preparePlaylist();
                    this.activity.service.configure(Audio57225.access$4600());
                    Audio57225.access$4600();
                    // Update listview too
                    final PlaylistAdapter adapter = (PlaylistAdapter) this.activity.getListAdapter();

                    if (adapter != null) {
                        adapter.setPlaylist(servicePlaylist);
                    }
                }
            }

            Audio57225.access$4600();

            // Check if a resume has been requested
            if (this.activity.resumePending) {
                Audio57225.access$7200(this.activity);
                Audio57225.access$7300(this.activity);
            }
        }
        // This runs even when the activity has no playlist.
        Audio57225.access$6700(this.activity);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        this.activity.serviceConnected = false;
    }
}
