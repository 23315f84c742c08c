/*
 * Stores the audio service when it connects, flags it bound and refreshes the controls. It then
 * lines up the activity's playlist with the service's and, if autoPlay is set, runs the autoplay
 * calls. Disconnecting only resets serviceBound, so player.service still holds the old service.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection21 implements ServiceConnection {

    PlayerServiceConnection21(Audio57207 audio) {
        this.player = audio;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        player.service = (AudioService) ((ServiceBinder) binder).getService();
        player.serviceBound = true;
        player.refreshControls();
        Audio57207.access$3900();
        PlaybackState status = player.service.getPlaybackState();
        if (status == PlaybackState.Paused) {
            Audio57207.access$6400(player);
        }
        // Both an activity playlist and the service are required; without either, only the final
        // call runs.
        if (player.playlist != null && player.service != null) {
            Playlist servicePlaylist = player.service.getPlaylist();
            // An empty or missing service playlist is seeded from the activity; either way the
            // service only syncs to the playlist, and playback is not started.
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                player.service.setPlaylist(player.playlist);
                player.service.syncPlaylist();
                player.service.setIndex(Audio57207.access$4600());
            } else if (player.playlist.isSamePlaylist(servicePlaylist)) {
                player.playlist = servicePlaylist;
                player.service.syncPlaylist();
                player.service.setIndex(Audio57207.access$4600());
                Audio57207.access$4600();
                // The cast assumes a PlaylistAdapter; when no adapter is set, this step is
                // skipped.
                PlaylistAdapter adapter = (PlaylistAdapter) player.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(servicePlaylist);
                }
            }
            Audio57207.access$4600();
            // Autoplay runs after either reconcile branch, or after neither, whenever the flag is
            // set.
            if (player.autoPlay) {
                Audio57207.access$7200(player);
                Audio57207.access$7300(player);
            }
        }
        Audio57207.access$6700(player);
    };

    @Override
    public void onServiceDisconnected(ComponentName name) {
        player.serviceBound = false;
    };
    final Audio57207 player;
}
