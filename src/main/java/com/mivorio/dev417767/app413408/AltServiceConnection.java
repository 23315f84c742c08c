/*
 * Runs when Audio52144 binds the playback service. It stores the service, refreshes the seek bar
 * and starts the time blink if playback is paused. It then reconciles playlists: an empty service
 * gets the activity's playlist, and a matching one replaces the activity's copy, while a different
 * non-empty playlist is left alone. Finally it plays track 0 if a reload was pending and refreshes
 * the mode indicators.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltServiceConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audio.audioService = (AudioService) ((ServiceBinder) service).getService();
        audio.serviceBound = true;
        audio.updateSeekBar();
        Audio52144.shouldLogPosition();
        // Blinking the time label signals a paused state; playing or stopped states do not start
        // it.
        if (audio.audioService.getPlaybackState() == PlaybackState.Paused) {
            audio.startTimeBlink();
        }
        if (audio.playlist != null && audio.audioService != null) {
            Playlist playlist = audio.audioService.getPlaylist();
            // A null or empty service playlist counts as nothing playing, so the activity's
            // playlist is pushed into the service.
            if (playlist == null || playlist.size() == 0) {
                audio.audioService.setPlaylist(audio.playlist);
                audio.audioService.syncPlaylist();
                audio.audioService.setLoggingEnabled(Audio52144.shouldRefreshCache());
            } else if (audio.playlist.isSamePlaylist(playlist)) {
                // Adopting the service's instance lets the activity, the adapter and the service
                // share one playlist object.
                audio.playlist = playlist;
                audio.audioService.syncPlaylist();
                audio.audioService.setLoggingEnabled(Audio52144.shouldRefreshCache());
                Audio52144.shouldRefreshCache();
                PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }
            Audio52144.shouldRefreshCache();
            // needsReload is reset right after playTrack(0), so a later reconnect does not restart
            // playback.
            if (audio.needsReload) {
                audio.playTrack(0);
                audio.needsReload = false;
            }
        }
        audio.updateModeIndicators();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the bound flag is cleared; the audioService reference is kept as it was.
        audio.serviceBound = false;
    }

    AltServiceConnection(Audio52144 audio) {
        this.audio = audio;
    }

    final Audio52144 audio;
}
