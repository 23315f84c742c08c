package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the playback service and brings the local playlist and the service's playlist into
 * agreement.
 */
final class Audio52311PlaybackConnection implements ServiceConnection {
    final Audio52311 audio;

    Audio52311PlaybackConnection(Audio52311 x0) {
        audio = x0;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        audio.audioService = (AudioService) ((ServiceBinder) ibinder).getService();
        // serviceBound is set before refresh() so that refresh sees the connected state.
        audio.serviceBound = true;

        audio.refresh();

        Audio52311.access$3900();
        PlaybackState audioState = audio.audioService.getState();
        // The paused state is handled before the playlist sync.
        if (audioState == PlaybackState.Paused) {
            Audio52311.access$6400(audio);
        }
        // Sync the playlist with the service.
        if (audio.playlist != null && audio.audioService != null) {
            Playlist svcPlaylist = audio.audioService.getPlaylist();

            // If the service has no playlist give it ours; if it has this same one use its copy
            if (svcPlaylist == null || svcPlaylist.size() == 0) {
                audio.audioService.setPlaylist(audio.playlist);
                // Set the default order.
                audio.audioService.syncPlaylist();
                audio.audioService.setPlayOrder(Audio52311.access$4600());
            } else if (audio.playlist.isSamePlaylist(svcPlaylist)) {
                // Replace out local list with the one from the service.
                audio.playlist = svcPlaylist;

                audio.audioService.syncPlaylist();
                audio.audioService.setPlayOrder(Audio52311.access$4600());
                Audio52311.access$4600();

                PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(svcPlaylist);
                }
            }
            Audio52311.access$4600();

            // Finish the pending restore.
            if (audio.restorePending) {
                Audio52311.access$7200(audio);
                Audio52311.access$7300(audio);
            }
        }

        Audio52311.access$6700(audio);
    }

    /**
     * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        // Only the flag is cleared; audioService keeps its last reference.
        audio.serviceBound = false;
    }
}
