/*
 * Runs when Audio52143 binds the playback service. It stores the service, refreshes the seek bar
 * and starts the progress ticker when playback is paused. A null or empty service playlist
 * receives the activity's playlist, while a matching one replaces the activity's copy and the
 * adapter's, and a different non-empty one is left alone. Track 0 is played if a restore was
 * pending, and the shuffle and repeat indicators are then updated from the activity's current
 * settings.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection4 implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audio.audioService = (AudioService) ((ServiceBinder) service).getService();
        audio.isBound = true;
        audio.refreshSeekBar();
        Audio52143.shouldLogPosition();
        if (audio.audioService.getPlaybackState() == PlaybackState.Paused) {
            // The ticker starts only for the paused state here; other states leave it untouched.
            audio.progressTicker.start();
        }
        if (audio.playlist != null && audio.audioService != null) {
            Playlist playlist = audio.audioService.getPlaylist();
            if (playlist == null || playlist.size() == 0) {
                audio.audioService.setPlaylist(audio.playlist);
                audio.audioService.syncPlaylist();
                audio.audioService.setLoggingEnabled(Audio52143.shouldRefreshCache());
            } else if (audio.playlist.isSamePlaylist(playlist)) {
                // Taking the service's instance keeps the activity, the adapter and the service on
                // one playlist object.
                audio.playlist = playlist;
                audio.audioService.syncPlaylist();
                audio.audioService.setLoggingEnabled(Audio52143.shouldRefreshCache());
                Audio52143.shouldRefreshCache();
                PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }
            Audio52143.shouldRefreshCache();
            // needsRestore is cleared after playTrack(0) so that a reconnect does not play the
            // first track again.
            if (audio.needsRestore) {
                audio.playTrack(0);
                audio.needsRestore = false;
            }
        }
        audio.updateShuffleIndicator(audio.getPlayOrder());
        audio.updateRepeatIndicator(audio.getRepeatMode());
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Disconnect clears only the bound flag; the audioService reference remains set.
        audio.isBound = false;
    }

    AudioServiceConnection4(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}
