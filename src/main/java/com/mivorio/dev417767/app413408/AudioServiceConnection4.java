package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the playback service and merges this screen's playlist with the one the service already
 * holds.
 */
final class AudioServiceConnection4 implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audio.audioService = (AudioService) ((ServiceBinder) service).getService();
        audio.serviceBound = true;
        audio.updateSeekBar();
        Audio52143.access$3900();
        if (audio.audioService.getState() == PlaybackState.Paused) {
            Audio52143.access$6400(audio);
        }
        if (audio.playlist != null && audio.audioService != null) {
            Playlist playlist = audio.audioService.getPlaylist();
            // An empty service takes this screen's playlist and ownership.
            if (playlist == null || playlist.size() == 0) {
                audio.audioService.setPlaylist(audio.playlist);
                audio.audioService.syncPlaylist();
                audio.audioService.setPlaylistOwner(Audio52143.access$4600());
            } else if (audio.playlist.matches(playlist)) {
                audio.playlist = playlist;
                audio.audioService.syncPlaylist();
                audio.audioService.setPlaylistOwner(Audio52143.access$4600());
                Audio52143.access$4600();
                PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }
            Audio52143.access$4600();
            // A pending reload is handled only after the playlist has been settled with the
            // service.
            if (audio.needsReload) {
                Audio52143.access$7200(audio);
                Audio52143.access$7300(audio);
            }
        }
        Audio52143.access$6700(audio);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The service reference is kept; only the bound flag is cleared.
        audio.serviceBound = false;
    }

    AudioServiceConnection4(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}
