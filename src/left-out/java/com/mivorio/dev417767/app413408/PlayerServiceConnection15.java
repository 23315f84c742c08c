/*
 * Connects the owner to the player service and brings their playlists together. On connect it
 * stores the service, marks it bound, calls onPlayerServiceBound and reacts to a paused state. It
 * then reconciles the playlists, restores saved state when pendingRestore is set, and finally
 * calls access$6700. On disconnect only serviceBound is cleared; the playerService reference is
 * kept.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection15 implements ServiceConnection {

    final Audio52336 owner;

    PlayerServiceConnection15(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        owner.playerService = (AudioService) ((ServiceBinder) service).getService();
        owner.serviceBound = true;
        owner.onPlayerServiceBound();
        Audio52336.access$3900();
        // A paused player triggers access$6400 before any playlist work.
        if (owner.playerService.getState() == PlaybackState.Paused) {
            Audio52336.access$6400(owner);
        }
        // Playlist reconciliation and restore run only when the owner has a playlist.
        if (owner.playlist != null && owner.playerService != null) {
            Playlist servicePlaylist = owner.playerService.getPlaylist();
            // A null service playlist and an empty one are treated alike: the owner's playlist is
            // handed to the service.
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                owner.playerService.setPlaylist(owner.playlist);
                owner.playerService.preparePlaylist();
                owner.playerService.setClientTag(Audio52336.access$4600());
            } else if (owner.playlist.matches(servicePlaylist)) {
                owner.playlist = servicePlaylist;
                owner.playerService.preparePlaylist();
                owner.playerService.setClientTag(Audio52336.access$4600());
                Audio52336.access$4600();
                PlaylistAdapter adapter = (PlaylistAdapter) owner.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(servicePlaylist);
                }
            }
            Audio52336.access$4600();
            // Restore calls access$7200 and then access$7300, and runs only inside the playlist
            // branch.
            if (owner.pendingRestore) {
                Audio52336.access$7200(owner);
                Audio52336.access$7300(owner);
            }
        }
        Audio52336.access$6700(owner);
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        owner.serviceBound = false;
    }
}
