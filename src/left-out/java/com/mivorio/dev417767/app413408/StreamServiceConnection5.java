/*
 * Connects an Audio57228 activity to the playback service and brings their playlists into line. On
 * connect it stores the service, marks it bound and calls onServiceBound along with several
 * activity helpers. If the activity has a playlist, it hands that list to a service whose own
 * playlist is null or empty, or adopts the service's playlist when the two match, then sets the
 * service mode from access$4600. Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamServiceConnection5 implements ServiceConnection {
    final Audio57228 stream;

    StreamServiceConnection5(Audio57228 audio57228){
        stream = audio57228;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        stream.service = (AudioService)((ServiceBinder)service).getService();
        stream.serviceBound = true;
        stream.onServiceBound();
        Audio57228.access$3900();
        // A service that is already paused gets the extra access$6400 step before the playlist
        // sync.
        if (stream.service.getPlaybackState() == PlaybackState.Paused)
            Audio57228.access$6400(stream);
        // stream.service was assigned and used just above, so only a missing activity playlist can
        // skip this block.
        if (stream.playlist != null && stream.service != null) {
            Object servicePlaylist = stream.service.getPlaylist();
            // An empty service playlist is treated like none, so the activity's list replaces it.
            // If the service list is non-empty and does not match, neither branch runs and each
            // side keeps its own list.
            if (servicePlaylist == null || ((Playlist) (servicePlaylist)).size() == 0) {
                stream.service.setPlaylist(stream.playlist);
                stream.service.refreshPlaylist();
                AudioService boundService = stream.service;
                int mode = Audio57228.access$4600();
                boundService.setMode(mode);
            } else if (stream.playlist.matches(((Playlist) (servicePlaylist)))) {
                // Adopt the playlist the service is already holding
                stream.playlist = ((Playlist) (servicePlaylist));
                stream.service.refreshPlaylist();
                AudioService boundService = stream.service;
                int mode = Audio57228.access$4600();
                boundService.setMode(mode);
                Audio57228.access$4600();
                // The adapter is switched to the adopted list so that the rows show the same
                // object the service plays.
                PlaylistAdapter playlistAdapter = (PlaylistAdapter)stream.getListAdapter();
                if (playlistAdapter != null)
                    playlistAdapter.setPlaylist(((Playlist) (servicePlaylist)));
            }
            Audio57228.access$4600();
            // resumeOnConnect triggers two further activity steps once the playlists are in line.
            if (stream.resumeOnConnect) {
                Audio57228.access$7200(stream);
                Audio57228.access$7300(stream);
            }
        }
        // This step runs whether or not the activity has a playlist.
        Audio57228.access$6700(stream);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // stream.service keeps its reference, so null checks on that field still pass after a
        // disconnect.
        stream.serviceBound = false;
    }
}
