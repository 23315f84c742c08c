/*
 * On connecting to the audio service, stores it, marks it bound and refreshes the controls. It
 * then reconciles the activity's playlist with the service's before the autoplay calls.
 * Disconnecting only clears serviceBound, so player.service keeps its last reference.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltPlayerServiceConnection2 implements ServiceConnection {

    AltPlayerServiceConnection2(Audio57208 audio) {
        player = audio;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        player.service = (AudioService) ((ServiceBinder) binder).getService();
        player.serviceBound = true;
        player.refreshControls();
        Audio57208.access$3900();
        PlaybackState status = player.service.getPlaybackState();
        if (status == PlaybackState.Paused) {
            Audio57208.access$6400(player);
        }
        // Needs both an activity playlist and a non-null service; otherwise reconciliation and
        // autoplay are skipped and only the final call runs.
        if (player.playlist != null && player.service != null) {
            Playlist servicePlaylist = player.service.getPlaylist();
            // An empty or missing service playlist is seeded from the activity; either way the
            // service only syncs to the playlist, and playback is not started.
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                player.service.setPlaylist(player.playlist);
                player.service.syncPlaylist();
                player.service.setIndex(Audio57208.access$4600());
            } else if (player.playlist.isSamePlaylist(servicePlaylist)) {
                player.playlist = servicePlaylist;
                player.service.syncPlaylist();
                player.service.setIndex(Audio57208.access$4600());
                Audio57208.access$4600();
                // The cast assumes the list adapter is a PlaylistAdapter; a null adapter is
                // skipped.
                PlaylistAdapter adapter = (PlaylistAdapter) player.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(servicePlaylist);
                }
            }
            Audio57208.access$4600();
            // Autoplay runs whenever the flag is set, whichever reconcile branch was taken.
            if (player.autoPlay) {
                Audio57208.access$7200(player);
                Audio57208.access$7300(player);
            }
        }
        Audio57208.access$6700(player);
    };

    @Override
    public void onServiceDisconnected(ComponentName name) {
        player.serviceBound = false;
    };
    final Audio57208 player;
}
