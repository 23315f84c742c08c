/*
 * Connects an Audio57227 activity to the playback service and brings their playlists into line. On
 * connect it stores the service, marks it bound and calls onServiceBound along with several
 * activity helpers. If the activity has a playlist, it hands that list to a service whose own
 * playlist is null or empty, or adopts the service's playlist when the two match, then sets the
 * service mode from access$4600. Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection29 implements ServiceConnection {
    final Audio57227 player;

    PlayerServiceConnection29(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        player.service = (AudioService)((ServiceBinder)service).getService();
        player.serviceBound = true;
        player.onServiceBound();
        Audio57227.access$3900();
        // A service that is already paused gets the extra access$6400 step before the playlist
        // sync.
        if (player.service.getPlaybackState() == PlaybackState.Paused)
            Audio57227.access$6400(player);
        // player.service was assigned and used just above, so only a missing activity playlist can
        // skip this block.
        if (player.playlist != null && player.service != null) {
            Object servicePlaylist = player.service.getPlaylist();
            // An empty service playlist is treated like none, so the activity's list replaces it.
            // If the service list is non-empty and does not match, neither branch runs and each
            // side keeps its own list.
            if (servicePlaylist == null || ((Playlist) (servicePlaylist)).size() == 0) {
                player.service.setPlaylist(player.playlist);
                player.service.refreshPlaylist();
                AudioService boundService = player.service;
                int mode = Audio57227.access$4600();
                boundService.setMode(mode);
            } else if (player.playlist.matches(((Playlist) (servicePlaylist)))) {
                // Adopt the playlist the service is already holding
                player.playlist = ((Playlist) (servicePlaylist));
                player.service.refreshPlaylist();
                AudioService boundService = player.service;
                int mode = Audio57227.access$4600();
                boundService.setMode(mode);
                Audio57227.access$4600();
                // The adapter is switched to the adopted list so that the rows show the same
                // object the service plays.
                PlaylistAdapter playlistAdapter = (PlaylistAdapter)player.getListAdapter();
                if (playlistAdapter != null)
                    playlistAdapter.setPlaylist(((Playlist) (servicePlaylist)));
            }
            Audio57227.access$4600();
            // resumeOnConnect triggers two further activity steps once the playlists are in line.
            if (player.resumeOnConnect) {
                Audio57227.access$7200(player);
                Audio57227.access$7300(player);
            }
        }
        // This step runs whether or not the activity has a playlist.
        Audio57227.access$6700(player);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // player.service keeps its reference, so null checks on that field still pass after a
        // disconnect.
        player.serviceBound = false;
    }
}
